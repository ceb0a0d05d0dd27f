/*
 * Drives the app in Robolectric from system properties and prints to standard output. start opens
 * the detail screen and prints it. tap clicks a named view, confirms any dialog, waits for the
 * request, then reports the toast, whether the screen closed and any screen it started, following
 * a RefundUI submit or a WebActivity page one level further. The print methods walk the view tree.
 */
package cdv.tongliang.mobilestation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cdv.tongliang.mobilestation.data.User;
import cdv.tongliang.mobilestation.ui.MineOrderDetailUI;
import cdv.tongliang.mobilestation.ui.RefundUI;
import cdv.tongliang.mobilestation.ui.WebActivity;
import cdv.tongliang.mobilestation.view.LoadingDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: the host's and the user's part around the order-detail screen, in
 * Robolectric. It signs the user -Duid in through MyApplication (the stand-in for sign-in),
 * opens MineOrderDetailUI for the order -Dorder as the order list would, prints what the screen
 * shows, then performs the taps -Dtaps (view id names, comma-separated) while it is open, answering 确定 to each
 * confirmation and typing -Dreason into RefundUI. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		MyApplication.setSignedInUser(new User(System.getProperty("uid")));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOrderDetailUI.class)
				.putExtra(MineOrderDetailUI.ORDER_Id, System.getProperty("order"));
		MineOrderDetailUI ui = Robolectric.buildActivity(MineOrderDetailUI.class, intent).setup()
				.get();
		// Waits until the order code is filled, that is, until the detail answer is on screen. The
		// result is not checked, so after about five seconds the screen is printed as it stands.
		Looping.waitFor(() -> ((TextView) ui.findViewById(R.id.mine_order_detailed_order_code))
				.length() > 0);
		print(ui);
		// Reports the latest toast if any appeared while the screen loaded.
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// Without -Dtaps the split yields one empty name, which is skipped. Taps after one that
		// closes the screen are skipped too.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (!tap.isEmpty() && !ui.isFinishing()) {
				tap(ui, tap);
			}
		}
	}

	private static void tap(Activity activity, String name) throws Exception {
		System.out.println("\n-- tap " + name);
		// The count taken before the tap tells later whether this tap showed a new toast.
		int toasts = ShadowToast.shownToastCount();
		// The name is resolved as an id entry in the app's package, so it must be a name like
		// pay_now.
		Looping.click(activity.findViewById(
				activity.getResources().getIdentifier(name, "id", activity.getPackageName())));
		// A dialog is answered only when it is an AlertDialog that is still showing, and always
		// with its positive button.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / "
					+ shadowOf((AlertDialog) dialog).getMessage() + " -> 确定");
			Looping.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
		}
		// Holds until no loading dialog is the latest showing dialog, so the request's answer has
		// been handled; a tap that starts no request passes at once.
		Looping.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		System.out.println("toast: "
				+ (ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "(none)"));
		System.out.println("screen closed: " + activity.isFinishing());
		// Consumes the next started intent, so each intent is reported once.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started == null) {
			return;
		}
		System.out.println("started: " + started.getComponent().getShortClassName());
		if (started.getComponent().getClassName().equals(RefundUI.class.getName())) {
			// The refund screen is built from the started intent, given the -Dreason text,
			// printed, and then submitted by recursing with refund_submit.
			RefundUI refund = Robolectric.buildActivity(RefundUI.class, started).setup().get();
			((TextView) refund.findViewById(R.id.refund_reason))
					.setText(System.getProperty("reason", ""));
			print(refund);
			tap(refund, "refund_submit");
		} else if (started.getComponent().getClassName().equals(WebActivity.class.getName())) {
			WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
			WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content))
					.getChildAt(0);
			// The address the WebView was told to load, read through Robolectric's shadow.
			String url = shadowOf(page).getLastLoadedUrl();
			System.out.println("\n== " + web.getTitle() + "\nWebView loads: " + url);
			// Robolectric's WebView renders nothing: the host fetches the page to show it.
			try (InputStream in = new URL(url).openStream()) {
				System.out.println(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
	}

	/**
	 * Prints a header with class and title, then the content tree, then one line of the visible
	 * buttons with entry name and text.
	 */
	private static void print(Activity activity) {
		System.out.println("\n== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		StringBuilder buttons = new StringBuilder("buttons shown:");
		print(activity.findViewById(android.R.id.content), buttons);
		System.out.println(buttons);
	}

	/**
	 * Button is tested before its superclass TextView, and ListView before ViewGroup. Buttons are
	 * therefore collected rather than printed, and list rows are read from the adapter rather than
	 * from the ListView's children.
	 */
	private static void print(View view, StringBuilder buttons) {
		if (view instanceof Button) {
			if (view.isShown()) {
				buttons.append(' ').append(view.getResources().getResourceEntryName(view.getId()))
						.append('(').append(((Button) view).getText()).append(')');
			}
		} else if (view instanceof TextView) {
			// Prints TextViews whether shown or not; each one needs an id, because
			// getResourceEntryName throws for a view without one.
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
					+ ((TextView) view).getText());
		} else if (view instanceof ListView) {
			ListAdapter adapter = ((ListView) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				StringBuilder row = new StringBuilder("goods row:");
				// Each row is built afresh, and every child of a row must be a TextView or the
				// cast fails.
				ViewGroup item = (ViewGroup) adapter.getView(i, null, (ListView) view);
				for (int j = 0; j < item.getChildCount(); j++) {
					row.append(' ').append(((TextView) item.getChildAt(j)).getText());
				}
				System.out.println(row);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), buttons);
			}
		}
	}
}
