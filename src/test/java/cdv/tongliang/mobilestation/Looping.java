/*
 * Helpers that run the paused main looper by hand. idle runs its due tasks, waitFor polls a
 * condition between idles, and click idles after each click.
 */
package cdv.tongliang.mobilestation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, where Retrofit delivers the app's callbacks; for the tests and the
 * Launcher.
 */
public final class Looping {

	private Looping() {
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles the main looper until done holds, for at most about five seconds.
	 */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of an idle plus a 10 ms sleep give about five seconds; the sleep lets the
		// HTTP thread finish and post its callback.
		for (int i = 0; i < 500; i++) {
			idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	/**
	 * ButterKnife's click listeners take the next click only once the looper has idled.
	 */
	public static void click(View view) {
		view.performClick();
		idle();
	}
}
