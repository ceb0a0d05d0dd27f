/*
 * Adds the payload, decoded as the type each GbApi call names, such as PayModel.
 */
package cdv.tongliang.mobilestation.api;

/**
 * A server answer that carries data.
 */
public class AbsObject<T> extends Abs {
	public T data;
}
