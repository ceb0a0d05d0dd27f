/*
 * Shows one order's details for the signed-in user and offers only the actions its current state
 * allows. The order serial arrives through the ORDER_Id intent extra, and loadDetailOrder sends it
 * to getOrderDetail with this activity as the callback. success stores the returned model and
 * calls setView, which fills the text fields, sizes the goods list and picks the visible buttons
 * from order_tag. Most action handlers send an orderOperation or gotoPay request with the current
 * oderSn while mDialog is shown; the orderOperation ones close the screen on status "1", while
 * cancelProductClick instead opens RefundUI. onResume reloads the detail, so coming back to this
 * screen refreshes it.
 */
package cdv.tongliang.mobilestation.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdv.tongliang.mobilestation.MyApplication;
import cdv.tongliang.mobilestation.R;
import cdv.tongliang.mobilestation.adapter.MineOrderDetailAdapter;
import cdv.tongliang.mobilestation.api.Abs;
import cdv.tongliang.mobilestation.api.AbsObject;
import cdv.tongliang.mobilestation.api.GbApi;
import cdv.tongliang.mobilestation.data.MineOrderDetailedModel;
import cdv.tongliang.mobilestation.data.PayModel;
import cdv.tongliang.mobilestation.view.LoadingDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is itself the callback for detail loads only; every action request passes its own
 * anonymous Callback, so their replies never reach the success or failure methods below.
 */
public class MineOrderDetailUI extends AbsActionUI implements
		Callback<AbsObject<MineOrderDetailedModel>> {

	/**
	 * Extra key under which the caller puts the order serial; if the extra is absent,
	 * getStringExtra yields null and that null is what loadDetailOrder sends.
	 */
	public static final String ORDER_Id = "key:order_id";
	/**
	 * Null until the first detail response with status "1"; each later such response replaces it,
	 * and setView always reads the latest one.
	 */
	private MineOrderDetailedModel mMineOrderDetailedModel;
	@Bind(R.id.mine_order_detailed_seller)
	TextView mDetailedSellerView;// 卖家
	@Bind(R.id.mine_order_detailed_order_time)
	TextView mDetailedOrderTimeView;// 下单时间
	@Bind(R.id.confirm_cancel_price)
	Button mConfirmCancelPriceView;// 确认退款
	@Bind(R.id.confirm_receive)
	Button mConfirmReceiveView;// 确认收货
	@Bind(R.id.listview_goods)
	ListView mGoodsList;
	@Bind(R.id.remind_fahuo)
	Button mRemindfahuoView;// 催发货
	@Bind(R.id.bottom_layout)
    LinearLayout mBottomLayout;
	/**
	 * Built on the first setView call and reused afterwards, receiving each new model through
	 * setModel.
	 */
	private MineOrderDetailAdapter adapter;
	/**
	 * One loading dialog shared by every action request; it is created in onCreate, and every
	 * click handler relies on that having run.
	 */
	private LoadingDialog mDialog;
	@Bind(R.id.mine_order_detailed_consignee)
	TextView mDetailedConsigneeView;// 收货人
	@Bind(R.id.mine_order_detailed_express_company)
	TextView mDetailedExpressOrgView;// 快递公司
	@Bind(R.id.cancel_price)
	Button mCancelPriceView;// 申请退款
	@Bind(R.id.mine_order_express_code_tip)
	TextView mExpresscodetipView;// 运单号:
	@Bind(R.id.cancel_product)
	Button mCancelProductView;// 申请退货
	@Bind(R.id.mine_order_detailed_order_code)
	TextView mDetailedOrderCodeView;// 订单号
	@Bind(R.id.mine_order_detailed_seller_phone)
	TextView mDetailedSellerPhoneView;// 卖家电话
	@Bind(R.id.mine_order_detailed_express_code)
	TextView mDetailedExpressCodeView;// 快递单号
	@Bind(R.id.mine_order_detailed_product_total_price)
	TextView mDetailedProductTotalPriceView;// 商品总额
	@Bind(R.id.delay_receive)
	Button mDelayReceiveView;// 延迟收货
	@Bind(R.id.mine_order_detailed_pay_total_price)
	TextView mDetailedPayTotalPriceView;// 付款总额
	@Bind(R.id.mine_order_detailed_consignee_address)
	TextView mDetailedConsigneeAddressView;
	@Bind(R.id.mine_order_detailed_express_time)
	TextView mDetailedExpressTimeView;
	@Bind(R.id.yituihuo)
	Button mYituihuoView;
	@Bind(R.id.mine_order_express_time_tip)
	TextView mExpresstimetipView; // 运送时间
	@Bind(R.id.mine_order_express_company_tip)
	TextView mExpresscompanytipView;
	@Bind(R.id.cancel_order)
	Button mCancelOrderView; // 撤销订单
	@Bind(R.id.textview_order_status)
	TextView mOrderStatus; // 订单状态
	@Bind(R.id.mine_order_detailed_phone)
	TextView mDetailedPhoneView;
	@Bind(R.id.del_order)
	Button mDeletView;
	@Bind(R.id.pay_now)
	Button mPayNowView;

	/**
	 * Order serial used by every request. It starts as the intent extra, and setView overwrites it
	 * with main_msg.order_sn, so actions taken after a load use the server's value.
	 */
	private String oderSn;
	/**
	 * Last order_tag seen; only the switch in setView reads it.
	 */
	private String statu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because bind looks up each view as
		// required and throws if the content view is not there yet.
		setContentView(R.layout.activity_order_detail);
		ButterKnife.bind(this);

		setTitle("订单详情");
		mDialog = new LoadingDialog(this);
		// With no intent, oderSn stays null.
		if (getIntent() != null) {
			oderSn = getIntent().getStringExtra(ORDER_Id);
		}

		// This request plus the one in onResume means two detail loads when the screen first
		// opens; whichever answer arrives last decides what is shown.
		loadDetailOrder();

	}

	/**
	 * Asynchronous: the call returns at once, and the answer comes back on the main thread through
	 * this activity's success or failure.
	 */
	private void loadDetailOrder() {
		GbApi.getGbApi().getOrderDetail(MyApplication.getSignedInUser().getUid(),
				oderSn,
				MineOrderDetailUI.this);

	}

	/**
	 * Fills the screen from mMineOrderDetailedModel. Callers must have set it, and main_msg must
	 * be non-null, or the lines below throw. The adapter is created only on the first call and is
	 * reused afterwards with the new model.
	 */
	private void setView() {
		// Lazy creation keeps one adapter for the activity's life; later loads only swap its
		// model.
		if (adapter == null) {
			adapter = new MineOrderDetailAdapter(this, mMineOrderDetailedModel);

		} else {
			adapter.setModel(mMineOrderDetailedModel);
		}

		// setAdapter runs on every call, even with the same adapter, so the list drops its old
		// rows and asks the adapter again before they are measured.
		mGoodsList.setAdapter(adapter);
		// Must follow setAdapter, because the helper reads the adapter back from the list;
		// afterwards the list is sized to hold every row at once.
		setListViewHeightBasedOnChildren(mGoodsList);
		mDetailedConsigneeView.setText(mMineOrderDetailedModel.main_msg.buyer_name);
		mDetailedPhoneView.setText(mMineOrderDetailedModel.main_msg.buyer_tel);
		mDetailedConsigneeAddressView.setText(mMineOrderDetailedModel.main_msg.buyer_address);
		mDetailedSellerView.setText(mMineOrderDetailedModel.main_msg.business_name);
		mDetailedSellerPhoneView.setText(mMineOrderDetailedModel.main_msg.business_tel);
		mOrderStatus.setText(mMineOrderDetailedModel.main_msg.order_des);
		mDetailedOrderCodeView.setText(mMineOrderDetailedModel.main_msg.order_sn);
		mDetailedOrderTimeView.setText(mMineOrderDetailedModel.main_msg.add_time);
		// The amount is appended after a currency prefix; a null money_paid would show as the
		// prefix followed by "null", since string concatenation prints null that way.
		mDetailedProductTotalPriceView.setText("￥:"
				+ mMineOrderDetailedModel.main_msg.money_paid);
		mDetailedPayTotalPriceView.setText("￥:"
				+ mMineOrderDetailedModel.main_msg.money_paid);
		mExpresscompanytipView.setText(mMineOrderDetailedModel.main_msg.des_name);
		mDetailedExpressOrgView.setText(mMineOrderDetailedModel.main_msg.shipping_name);
		mExpresscodetipView.setText(mMineOrderDetailedModel.main_msg.des_content);
		mDetailedExpressCodeView.setText(mMineOrderDetailedModel.main_msg.invoice_number);
		mExpresstimetipView.setText(mMineOrderDetailedModel.main_msg.delivery_str);
		mDetailedExpressTimeView.setText(mMineOrderDetailedModel.main_msg.delivery_time);

		// Both values are read from the fresh response. A null order_tag makes the switch below
		// throw NullPointerException, because switching on a String calls its hashCode.
		statu = mMineOrderDetailedModel.main_msg.order_tag;
		oderSn = mMineOrderDetailedModel.main_msg.order_sn;

		// the order tag decides which action buttons are shown
		switch (statu) {
		// Every case sets all eleven widgets (mBottomLayout plus ten buttons), because a reload
		// can move the order to another tag, and a button left visible from the old state would
		// stay on screen. For example, "0001" shows pay and cancel-order, while "0004" shows
		// mCancelProductView and mConfirmReceiveView.
		case "0001":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.VISIBLE);
			mCancelOrderView.setVisibility(View.VISIBLE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Tags "0002", "0005" and "0009" offer only mDeletView.
		case "0002":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.VISIBLE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0003":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.VISIBLE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0004":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.VISIBLE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.VISIBLE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0005":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.VISIBLE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// "0006", "0007", "0011" and "0012" hide the bottom layout and every button, so no action
		// is offered for these tags.
		case "0006":
			mBottomLayout.setVisibility(View.GONE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0007":
			mBottomLayout.setVisibility(View.GONE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0008":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.VISIBLE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0009":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.VISIBLE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0010":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.VISIBLE);
			break;
		case "0011":
			mBottomLayout.setVisibility(View.GONE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0012":
			mBottomLayout.setVisibility(View.GONE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// "0013" and "0014" offer only mCancelPriceView.
		case "0013":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.VISIBLE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0014":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.VISIBLE);			
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Any other tag hides only mBottomLayout; the buttons keep whatever visibility the
		// previous load gave them.
		default:
			mBottomLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void success(AbsObject<MineOrderDetailedModel> result,
			Response response) {
		// Any status other than "1" leaves the model and the screen as they were and shows nothing
		// to the user.
		if (result.status.equals("1")) {
			mMineOrderDetailedModel = result.data;
			setView();
		}
	}

	@Override
	public void failure(RetrofitError error) {
		// A failed detail load keeps the screen's previous content and tells the user.
		System.out.println("1");
		makeToast("网络异常");
	}

	/**
	 * Sets the list's height to the sum of its rows' natural heights plus the dividers between
	 * them. Each row is built fresh with getView(i, null, list), so no recycled row is reused.
	 * Returns early, changing nothing, when no adapter is attached.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// A spec of 0 decodes as MeasureSpec.UNSPECIFIED with size 0, so each row reports the
			// size it wants with no width limit.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// count − 1 gaps lie between count rows; three rows of 120 px with a 2 px divider give 360
		// + 2 × 2 = 364 px.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	@OnClick(R.id.delay_receive)
	void delayReceiveClick(View view) {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("确定延迟收货吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.show();
						// The loading dialog is shown before the request so it covers the wait;
						// both callbacks dismiss it.
						GbApi.getGbApi().orderOperation(
								MyApplication.getSignedInUser().uid, oderSn,
								"delay", "", new Callback<Abs>() {

									@Override
									public void success(Abs abs, Response response) {
										// Status "1" closes the screen; any other status shows the
										// server's msg and keeps the screen open for another try.
										// finish() only requests closing, so the dismiss below
										// still runs.
										if (abs.status.equals("1")) {
											makeToast("申请延迟收货成功");
											finish();
										} else {
											makeToast(abs.msg);
										}
										mDialog.dismiss();
									}

									@Override
									public void failure(RetrofitError error) {
										mDialog.dismiss();
										makeToast("网络异常");
									}
								});
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.confirm_cancel_price)
	void confirmCancelPriceClick(View view) {
		mDialog.show();
		GbApi.getGbApi().orderOperation(
				MyApplication.getSignedInUser().uid, oderSn,
				"refundok", "确认已收款", new Callback<Abs>() {

					@Override
					public void success(Abs abs, Response response) {
						if (abs.status.equals("1")) {
							makeToast("操作完成");
							finish();
						} else {
							makeToast(abs.msg);
						}
						mDialog.dismiss();
					}

					@Override
					public void failure(RetrofitError error) {
						mDialog.dismiss();
						makeToast("网络异常");
					}
				});
	}

	@OnClick({ R.id.cancel_price, R.id.cancel_product })
	void cancelProductClick(View view) {
		// Bound to both cancel_price and cancel_product, the clicked id picks the message:
		// cancel_price yields the first text and cancel_product the second. No request is sent
		// here. RefundUI gets the serial under "orlder_id" and the message under "msg", and this
		// screen stays open, so onResume reloads it on return.
		boolean isprice = view.getId() == R.id.cancel_price;
		String msg = isprice ? "确认退款" : "确认退货";
		Intent it = new Intent(this, RefundUI.class);
		it.putExtra("orlder_id", oderSn);
		it.putExtra("msg", msg);
		startActivity(it);
	}

	@OnClick(R.id.cancel_order)
	void cancelOrderClick(View view) {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("确定撤销订单吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.show();
						GbApi.getGbApi().orderOperation(
								MyApplication.getSignedInUser().uid, oderSn,
								"cancel", "", new Callback<Abs>() {

									@Override
									public void success(Abs abs, Response response) {
										if (abs.status.equals("1")) {
											makeToast("撤销订单成功");
											finish();
										} else {
											makeToast(abs.msg);
										}
										mDialog.dismiss();
									}

									@Override
									public void failure(RetrofitError error) {
										mDialog.dismiss();
										makeToast("网络异常");
									}
								});
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.del_order)
	void delet_order(View view) {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("确定删除订单吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.show();
						GbApi.getGbApi().orderOperation(
								MyApplication.getSignedInUser().uid, oderSn, "del",
								"", new Callback<Abs>() {

									@Override
									public void success(Abs abs, Response response) {
										if (abs.status.equals("1")) {
											makeToast("删除订单成功");
											finish();
										} else {
											makeToast(abs.msg);
										}
										mDialog.dismiss();
									}

									@Override
									public void failure(RetrofitError error) {
										mDialog.dismiss();
										makeToast("网络异常");
									}
								});
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.confirm_receive)
	void confirmReceiveClick(View view) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定收货吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.show();
						GbApi.getGbApi().orderOperation(
								MyApplication.getSignedInUser().uid, oderSn,
								"confirm", "", new Callback<Abs>() {

									@Override
									public void success(Abs abs, Response response) {
										if (abs.status.equals("1")) {
											makeToast("确认收货成功，该笔订单交易完成。");
											finish();
										} else {
											makeToast(abs.msg);
										}
										mDialog.dismiss();
									}

									@Override
									public void failure(RetrofitError error) {
										mDialog.dismiss();
										makeToast("网络异常");
									}
								});
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.yituihuo)
	void yituihuo_order(View view) {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("确定已经退货了吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.show();
						GbApi.getGbApi().orderOperation(
								MyApplication.getSignedInUser().uid, oderSn,
								"return", "", new Callback<Abs>() {

									@Override
									public void success(Abs abs, Response response) {
										if (abs.status.equals("1")) {
											finish();
										} else {
											makeToast(abs.msg);
										}
										mDialog.dismiss();
									}

									@Override
									public void failure(RetrofitError error) {
										mDialog.dismiss();
										makeToast("网络异常");
									}
								});
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.remind_fahuo)
	void remind_fahuo(View view) {
		new AlertDialog.Builder(this).setTitle("催货").setMessage("快点发货啊！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.show();
						GbApi.getGbApi().orderOperation(
								MyApplication.getSignedInUser().uid, oderSn,
								"remind", "", new Callback<Abs>() {

									@Override
									public void success(Abs abs, Response response) {
										if (abs.status.equals("1")) {
											makeToast("催货成功，静等发货");
											finish();
										} else {
											makeToast(abs.msg);
										}
										mDialog.dismiss();
									}

									@Override
									public void failure(RetrofitError error) {
										mDialog.dismiss();
										makeToast("网络异常");
									}
								});
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.pay_now)
	void payNowClick(View view) {
		mDialog.show();
		GbApi.getGbApi().gotoPay(MyApplication.getSignedInUser().uid,
				oderSn, new Callback<AbsObject<PayModel>>() {

					@Override
					public void success(AbsObject<PayModel> result, Response response) {
						if (result.status.equals("1")) {
							Intent it = new Intent(MineOrderDetailUI.this,
									WebActivity.class);
							it.putExtra("key:cntent_name", "支付宝");
							// url and param are joined with no separator, so param must begin with
							// whatever the address needs; for example, a url ending in "?" and
							// param "a=1&b=2" load as one address ending "?a=1&b=2".
							it.putExtra("key:load_url", result.data.getUrl()
									+ result.data.getParam());
							startActivity(it);
						}
						mDialog.dismiss();
					}

					@Override
					public void failure(RetrofitError error) {
						System.out.println("1");
						mDialog.dismiss();
						makeToast("网络异常");
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadDetailOrder();
	}
}
