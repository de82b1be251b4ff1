/*
 * Static helpers that show a long-duration toast to the user and write info-level log lines under
 * one fixed tag.
 */
package com.mivevio.app.controller.util.messg;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Tool {
	// Toast
	public static void ShowMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	// Log
	public static void Logshow(String msg) {
		Log.i("qjcs", msg);
	}

}
