/*
 * Base JSON envelope that each call's answer is decoded into; subclasses add the payload.
 */
package cdv.tongliang.mobilestation.api;

/**
 * Every server answer: status "1" on success, otherwise msg says why.
 */
public class Abs {
	public String status;
	public String msg;
}
