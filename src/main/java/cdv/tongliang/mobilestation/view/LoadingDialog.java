/*
 * Not cancellable, so neither back nor an outside tap closes it; only the code's dismiss does,
 * which tests detect by this class.
 */
package cdv.tongliang.mobilestation.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The modal dialog shown while a request is under way.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setMessage("加载中...");
		setCancelable(false);
	}
}
