/*
 * Shared base activity offering makeToast, the short toast the screens use to report server
 * answers.
 */
package cdv.tongliang.mobilestation.ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base of the app's screens; the action bar comes from the theme.
 */
public class AbsActionUI extends Activity {

	protected void makeToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
