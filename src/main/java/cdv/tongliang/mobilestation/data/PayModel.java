package cdv.tongliang.mobilestation.data;

/**
 * The server's answer to gotoPay: the payment page and the parameters appended to it.
 */
public class PayModel {
	private String url;
	private String param;

	public String getUrl() {
		return url;
	}

	public String getParam() {
		return param;
	}
}
