/*
 * Declares the server's three form-posted calls as a Retrofit interface and hands out one shared
 * implementation. Each call posts uid and order_sn, operations add act and remark, and the answer
 * reaches the Callback asynchronously.
 */
package cdv.tongliang.mobilestation.api;

import cdv.tongliang.mobilestation.MyApplication;
import cdv.tongliang.mobilestation.R;
import cdv.tongliang.mobilestation.data.MineOrderDetailedModel;
import cdv.tongliang.mobilestation.data.PayModel;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The shop server's calls. The server address is the string resource server_url.
 */
public interface GbApi {

	@FormUrlEncoded
	@POST("/order/detail")
	void getOrderDetail(@Field("uid") String uid, @Field("order_sn") String order_sn,
			Callback<AbsObject<MineOrderDetailedModel>> callback);

	/**
	 * act names the operation; the tests send cancel, del, remind, confirm, delay, refundok,
	 * return and refund. remark may be empty.
	 */
	@FormUrlEncoded
	@POST("/order/operation")
	void orderOperation(@Field("uid") String uid, @Field("order_sn") String order_sn,
			@Field("act") String act, @Field("remark") String remark, Callback<Abs> callback);

	@FormUrlEncoded
	@POST("/order/pay")
	void gotoPay(@Field("uid") String uid, @Field("order_sn") String order_sn,
			Callback<AbsObject<PayModel>> callback);

	/**
	 * The first call loads Holder, which builds the adapter at that moment; later calls get the
	 * same instance.
	 */
	static GbApi getGbApi() {
		return Holder.API;
	}

	/**
	 * The static field is initialised on first use, so server_url is read once, and only after
	 * MyApplication.onCreate has set the instance.
	 */
	class Holder {
		static final GbApi API = new RestAdapter.Builder()
				.setEndpoint(MyApplication.getInstance().getString(R.string.server_url))
				.build().create(GbApi.class);
	}
}
