package com.mivevio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.Opptions_Dialogs;
import com.mivevio.app.view.home.dialog.Common_Dialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

	/**
	 * Whether the view is shown and some of it lies on the screen, once scrolling has settled and
	 * the screen is drawn (the tests that ask run at 480×800).
	 */
	public static boolean onScreen(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View root = view.getRootView();
		root.draw(new android.graphics.Canvas(
				android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
		return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
	}

	private static NetworkInfo network;

	/** Takes the device's network away, as IsInternet sees it, and the backend with it. */
	public static void goOffline() throws IOException {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		cutBackend();
	}

	/** Points the app's client at a closed port, so its requests fail. */
	private static void cutBackend() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			HttpUntil.getClient().setProxy("127.0.0.1", socket.getLocalPort());
		}
	}

	/** Gives back the network that goOffline took, and the backend. */
	public static void goOnline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(network);
		reachBackend();
	}

	/** What a user does, in a test's own words. */
	public interface Steps {
		void run() throws Exception;
	}

	/**
	 * Takes the steps while the backend can't be reached, waits until the requests they sent have
	 * failed (after the client's retries) and were handled, and gives the backend back.
	 */
	public static void withoutBackend(Steps steps) throws Exception {
		cutBackend();
		try {
			steps.run();
			Field pool = AsyncHttpClient.class.getDeclaredField("threadPool");
			pool.setAccessible(true);
			ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(HttpUntil.getClient());
			for (int i = 0; i < 300 && (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			settle();
		} finally {
			reachBackend();
		}
	}

	/** Points the app's client at the backend again, after cutBackend. */
	public static void reachBackend() {
		HttpUntil.getClient().getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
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

	/** Answers OK on the confirm dialog of the type the screen opened for a result, and hands the answer back. */
	public static void confirm(Activity screen, String type) {
		Intent asked = nextStarted(screen);
		Assert.assertEquals(type, asked.getStringExtra("Dialogtypes"));
		Common_Dialog dialog = Robolectric.buildActivity(Common_Dialog.class, asked).setup().get();
		shown(dialog, R.id.weicai_dial_txtok).performClick();
		shadowOf(screen).receiveResult(asked, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** The position of the row whose option label (opptions_basetxt) reads label. */
	public static int rowWithLabel(ListView list, String label) {
		for (int row = 0; row < list.getAdapter().getCount(); row++) {
			View view = list.getAdapter().getView(row, null, list);
			if (label.equals(((TextView) view.findViewById(R.id.opptions_basetxt)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row " + label);
	}

	/** Taps the view that opens Opptions_Dialogs, picks the label there, and hands the pick back. */
	public static void pickOption(Activity screen, int view, String label) {
		shown(screen, view).performClick();
		Intent asked = nextStarted(screen);
		Assert.assertEquals(Opptions_Dialogs.class.getName(), asked.getComponent().getClassName());
		Opptions_Dialogs options = Robolectric.buildActivity(Opptions_Dialogs.class, asked).setup().get();
		ListView list = (ListView) options.findViewById(R.id.opptions_list);
		int row = rowWithLabel(list, label);
		list.performItemClick(null, row, row);
		shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
	}

	/** Taps the list's 查看更多 footer and lets its 2 s load-more run. */
	public static void loadMore(ListView list) throws Exception {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		settle();
	}

	/** Presses the hardware key on the screen, as a user does with a volume key. */
	public static void press(Activity screen, int key) {
		screen.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
	}

	/** How many tasks that the owner's own code posted wait on the main looper. */
	public static int tasksOf(Class<?> owner) {
		MessageQueue queue = Looper.getMainLooper().getQueue();
		int tasks = 0;
		synchronized (queue) {
			for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
				if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(owner.getName() + "$")) {
					tasks++;
				}
			}
		}
		return tasks;
	}

	/**
	 * Destroys the screen as Android does once it is left, lets the next seconds pass, and fails
	 * when the screen's own code (or the owners' code, when they are named) still has a task waiting.
	 */
	public static void leavesNoTask(Activity screen, Class<?>... owners) {
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		for (Class<?> owner : owners.length == 0 ? new Class<?>[] { screen.getClass() } : owners) {
			Assert.assertEquals(owner.getSimpleName() + " tasks left after destroy", 0, tasksOf(owner));
		}
	}

	/** A finger down at fromY on the view, moved to toY and lifted there. */
	public static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	/** A finger down and up at (x, y) on the view. */
	public static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The view, failing when a user could not see it to type into or tap it. */
	public static View shown(Activity screen, int id) {
		View view = screen.findViewById(id);
		Assert.assertTrue(screen.getResources().getResourceEntryName(id) + " is not shown", view.isShown());
		return view;
	}

	public static void type(Activity screen, int id, String text) {
		((android.widget.EditText) shown(screen, id)).setText(text);
	}

	/** Taps the button and waits for the tip it gives. */
	public static void expectTip(Activity screen, int button, String tip) throws Exception {
		shown(screen, button).performClick();
		waitForTip(tip);
	}
}
