/*
 * Reads the order and the label from the intent. On submit it shows the loading dialog and posts
 * an operation with act "refund" and the typed reason as remark. Status "1" toasts and closes the
 * screen, any other status toasts the server's msg and stays open, and a network failure toasts
 * 网络异常. The dialog is dismissed in every case.
 */
package cdv.tongliang.mobilestation.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cdv.tongliang.mobilestation.MyApplication;
import cdv.tongliang.mobilestation.R;
import cdv.tongliang.mobilestation.api.Abs;
import cdv.tongliang.mobilestation.api.GbApi;
import cdv.tongliang.mobilestation.view.LoadingDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Asks for a refund or a return of the order in "orlder_id", with the reason typed; "msg" (确认退款
 * or 确认退货) is the title and the button's word.
 */
public class RefundUI extends AbsActionUI {
	private LoadingDialog mDialog;
	private EditText mReasonView;
	private String oderSn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		String msg = getIntent().getStringExtra("msg");
		oderSn = getIntent().getStringExtra("orlder_id");
		setTitle(msg);
		mDialog = new LoadingDialog(this);
		mReasonView = findViewById(R.id.refund_reason);
		Button submit = findViewById(R.id.refund_submit);
		submit.setText(msg);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitClick();
			}
		});
	}

	/**
	 * Needs a signed-in user, since the uid comes straight from MyApplication. The dialog cannot
	 * be cancelled and stays up until the answer's callback dismisses it; an empty reason is sent
	 * as an empty remark.
	 */
	private void submitClick() {
		mDialog.show();
		GbApi.getGbApi().orderOperation(MyApplication.getSignedInUser().uid, oderSn, "refund",
				mReasonView.getText().toString(), new Callback<Abs>() {

					@Override
					public void success(Abs abs, Response response) {
						if (abs.status.equals("1")) {
							makeToast("申请已提交");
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
}
