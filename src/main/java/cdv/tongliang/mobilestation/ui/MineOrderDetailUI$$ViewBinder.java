/*
 * Connects MineOrderDetailUI's view fields and click handlers to the views of its inflated layout
 * through a ButterKnife Finder. bind walks a fixed list of ids. For each one it calls
 * findRequiredView, casts the result to the field's type with castView and stores it on the
 * target. For action buttons it also attaches a DebouncingOnClickListener that forwards the click
 * to a method of the target. unbind later clears every field that bind set, and the layout must
 * already be in place when bind runs, because every lookup is required.
 */
package cdv.tongliang.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cdv.tongliang.mobilestation.R;

/**
 * T is bounded by MineOrderDetailUI so bind and unbind can write the activity's package-private
 * fields directly; making any bound field private would stop this class from compiling.
 */
public class MineOrderDetailUI$$ViewBinder<T extends MineOrderDetailUI>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each setOnClickListener call below acts on the
		// view found just before it, which is the same object stored in the field.
		View view;
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_seller, "field 'mDetailedSellerView'");
		target.mDetailedSellerView = finder.castView(view,
				R.id.mine_order_detailed_seller, "field 'mDetailedSellerView'");
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_order_time,
				"field 'mDetailedOrderTimeView'");
		target.mDetailedOrderTimeView = finder.castView(view,
				R.id.mine_order_detailed_order_time,
				"field 'mDetailedOrderTimeView'");
		// A view that carries both a field and a handler is described with both names, so a
		// missing confirm_cancel_price view reports the lost method as well as the lost field.
		view = finder.findRequiredView(source, R.id.confirm_cancel_price,
				"field 'mConfirmCancelPriceView' and method "
						+ "'confirmCancelPriceClick'");
		target.mConfirmCancelPriceView = finder.castView(view,
				R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView'");
		// DebouncingOnClickListener drops further clicks until the main thread runs the reset it
		// posts, so a quick double tap reaches the handler once. Its enabled flag is shared by all
		// such listeners, so two different buttons tapped at the same instant also fire only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// target is captured final, so the listener always calls the same activity
				// instance that bind received.
				target.confirmCancelPriceClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.confirm_receive,
				"field 'mConfirmReceiveView' and method "
						+ "'confirmReceiveClick'");
		target.mConfirmReceiveView = finder.castView(view,
				R.id.confirm_receive, "field 'mConfirmReceiveView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.confirmReceiveClick(p0);
			}
		});
		// Views without a handler, such as the goods list and the text fields, get only the lookup
		// and the cast.
		view = finder.findRequiredView(source, R.id.listview_goods,
				"field 'mGoodsList'");
		target.mGoodsList = finder.castView(view, R.id.listview_goods,
				"field 'mGoodsList'");
		view = finder.findRequiredView(source, R.id.remind_fahuo,
				"field 'mRemindfahuoView' and method 'remind_fahuo'");
		target.mRemindfahuoView = finder.castView(view, R.id.remind_fahuo,
				"field 'mRemindfahuoView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.remind_fahuo(p0);
			}
		});
		// mBottomLayout is bound like any other view; the activity toggles its visibility per
		// order state.
		view = finder.findRequiredView(source, R.id.bottom_layout,
				"field 'mBottomLayout'");
		target.mBottomLayout = finder.castView(view, R.id.bottom_layout,
				"field 'mBottomLayout'");
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_consignee,
				"field 'mDetailedConsigneeView'");
		target.mDetailedConsigneeView = finder.castView(view,
				R.id.mine_order_detailed_consignee,
				"field 'mDetailedConsigneeView'");
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_express_company,
				"field 'mDetailedExpressOrgView'");
		target.mDetailedExpressOrgView = finder.castView(view,
				R.id.mine_order_detailed_express_company,
				"field 'mDetailedExpressOrgView'");
		// cancel_price and cancel_product both route to cancelProductClick; the handler tells them
		// apart by the clicked view's id.
		view = finder.findRequiredView(source, R.id.cancel_price,
				"field 'mCancelPriceView' and method 'cancelProductClick'");
		target.mCancelPriceView = finder.castView(view, R.id.cancel_price,
				"field 'mCancelPriceView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelProductClick(p0);
			}
		});
		view = finder.findRequiredView(source,
				R.id.mine_order_express_code_tip, "field 'mExpresscodetipView'");
		target.mExpresscodetipView = finder.castView(view,
				R.id.mine_order_express_code_tip, "field 'mExpresscodetipView'");
		view = finder.findRequiredView(source, R.id.cancel_product,
				"field 'mCancelProductView' and method 'cancelProductClick'");
		target.mCancelProductView = finder.castView(view, R.id.cancel_product,
				"field 'mCancelProductView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelProductClick(p0);
			}
		});
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_order_code,
				"field 'mDetailedOrderCodeView'");
		target.mDetailedOrderCodeView = finder.castView(view,
				R.id.mine_order_detailed_order_code,
				"field 'mDetailedOrderCodeView'");
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_seller_phone,
				"field 'mDetailedSellerPhoneView'");
		target.mDetailedSellerPhoneView = finder.castView(view,
				R.id.mine_order_detailed_seller_phone,
				"field 'mDetailedSellerPhoneView'");
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_express_code,
				"field 'mDetailedExpressCodeView'");
		target.mDetailedExpressCodeView = finder.castView(view,
				R.id.mine_order_detailed_express_code,
				"field 'mDetailedExpressCodeView'");
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_product_total_price,
				"field 'mDetailedProductTotalPriceView'");
		target.mDetailedProductTotalPriceView = finder.castView(view,
				R.id.mine_order_detailed_product_total_price,
				"field 'mDetailedProductTotalPriceView'");
		view = finder.findRequiredView(source, R.id.delay_receive,
				"field 'mDelayReceiveView' and method 'delayReceiveClick'");
		target.mDelayReceiveView = finder.castView(view, R.id.delay_receive,
				"field 'mDelayReceiveView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.delayReceiveClick(p0);
			}
		});
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_pay_total_price,
				"field 'mDetailedPayTotalPriceView'");
		target.mDetailedPayTotalPriceView = finder.castView(view,
				R.id.mine_order_detailed_pay_total_price,
				"field 'mDetailedPayTotalPriceView'");
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_consignee_address,
				"field 'mDetailedConsigneeAddressView'");
		target.mDetailedConsigneeAddressView = finder.castView(view,
				R.id.mine_order_detailed_consignee_address,
				"field 'mDetailedConsigneeAddressView'");
		view = finder.findRequiredView(source,
				R.id.mine_order_detailed_express_time,
				"field 'mDetailedExpressTimeView'");
		target.mDetailedExpressTimeView = finder.castView(view,
				R.id.mine_order_detailed_express_time,
				"field 'mDetailedExpressTimeView'");
		view = finder.findRequiredView(source, R.id.yituihuo,
				"field 'mYituihuoView' and method 'yituihuo_order'");
		target.mYituihuoView = finder.castView(view, R.id.yituihuo,
				"field 'mYituihuoView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.yituihuo_order(p0);
			}
		});
		view = finder.findRequiredView(source,
				R.id.mine_order_express_time_tip, "field 'mExpresstimetipView'");
		target.mExpresstimetipView = finder.castView(view,
				R.id.mine_order_express_time_tip, "field 'mExpresstimetipView'");
		view = finder.findRequiredView(source,
				R.id.mine_order_express_company_tip,
				"field 'mExpresscompanytipView'");
		target.mExpresscompanytipView = finder.castView(view,
				R.id.mine_order_express_company_tip,
				"field 'mExpresscompanytipView'");
		view = finder.findRequiredView(source, R.id.cancel_order,
				"field 'mCancelOrderView' and method 'cancelOrderClick'");
		target.mCancelOrderView = finder.castView(view, R.id.cancel_order,
				"field 'mCancelOrderView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelOrderClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.textview_order_status,
				"field 'mOrderStatus'");
		target.mOrderStatus = finder.castView(view, R.id.textview_order_status,
				"field 'mOrderStatus'");
		view = finder.findRequiredView(source, R.id.mine_order_detailed_phone,
				"field 'mDetailedPhoneView'");
		target.mDetailedPhoneView = finder.castView(view,
				R.id.mine_order_detailed_phone, "field 'mDetailedPhoneView'");
		view = finder.findRequiredView(source, R.id.del_order,
				"field 'mDeletView' and method 'delet_order'");
		target.mDeletView = finder.castView(view, R.id.del_order,
				"field 'mDeletView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.delet_order(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pay_now,
				"field 'mPayNowView' and method 'payNowClick'");
		target.mPayNowView = finder.castView(view, R.id.pay_now,
				"field 'mPayNowView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.payNowClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mDetailedSellerView = null;
		target.mDetailedOrderTimeView = null;
		target.mConfirmCancelPriceView = null;
		target.mConfirmReceiveView = null;
		target.mGoodsList = null;
		target.mRemindfahuoView = null;
		target.mBottomLayout = null;
		target.mDetailedConsigneeView = null;
		target.mDetailedExpressOrgView = null;
		target.mCancelPriceView = null;
		target.mExpresscodetipView = null;
		target.mCancelProductView = null;
		target.mDetailedOrderCodeView = null;
		target.mDetailedSellerPhoneView = null;
		target.mDetailedExpressCodeView = null;
		target.mDetailedProductTotalPriceView = null;
		target.mDelayReceiveView = null;
		target.mDetailedPayTotalPriceView = null;
		target.mDetailedConsigneeAddressView = null;
		target.mDetailedExpressTimeView = null;
		target.mYituihuoView = null;
		target.mExpresstimetipView = null;
		target.mExpresscompanytipView = null;
		target.mCancelOrderView = null;
		target.mOrderStatus = null;
		target.mDetailedPhoneView = null;
		target.mDeletView = null;
		target.mPayNowView = null;
	}
}
