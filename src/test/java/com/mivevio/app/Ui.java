package com.mivevio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Waiting for the app's network callbacks, which async-http delivers through the main looper. */
public final class Ui {
	private Ui() {
	}

	public static void waitUntil(String what, BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/** Lets pending requests answer and their callbacks run. */
	public static void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The text of the latest tip (MainData.showTips) or plain toast. */
	public static String lastTip() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		View tip = toast.getView() == null ? null : toast.getView().findViewById(R.id.tips_msg);
		return tip != null ? ((TextView) tip).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	public static void waitForTip(String text) throws Exception {
		waitUntil("tip " + text, () -> text.equals(lastTip()));
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
