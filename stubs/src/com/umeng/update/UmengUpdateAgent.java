// Stand-in for Umeng auto-update (an outside update service that cannot be had here).
// An update check answers its listener with status 1, "no update", through the main looper.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	public static final int NO_UPDATE = 1;
	private static UmengUpdateListener listener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		final UmengUpdateListener current = listener;
		if (current == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				current.onUpdateReturned(NO_UPDATE, null);
			}
		});
	}

	/**
	 * Shows nothing in this stub, while Umeng's agent shows a dialog offering the update the
	 * response describes.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
