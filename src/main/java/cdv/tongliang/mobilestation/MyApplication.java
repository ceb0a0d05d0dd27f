/*
 * Holds two process-wide statics: the application instance, set in onCreate, and the signed-in
 * user, which the screens read when they build requests.
 */
package cdv.tongliang.mobilestation;

import android.app.Application;

import cdv.tongliang.mobilestation.data.User;

/**
 * The app's Application. It keeps the user that sign-in hands it (sign-in itself is not part of
 * this code), and itself so that GbApi can read the server address from the resources.
 */
public class MyApplication extends Application {
	private static MyApplication sInstance;
	private static User sUser;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before the first GbApi.getGbApi() call, because that call reads the server
		// address through getInstance().
		sInstance = this;
	}

	public static MyApplication getInstance() {
		return sInstance;
	}

	/**
	 * Called by sign-in with the user who signed in; null when nobody has.
	 */
	public static void setSignedInUser(User user) {
		sUser = user;
	}

	public static User getSignedInUser() {
		return sUser;
	}
}
