/*
 * Static logging helpers that send error and info messages to Android's log under one shared tag,
 * but only while DEBEUG is true.
 */
package com.mivevio.app.controller.images;

import android.util.Log;

public class LogOut {
	
	public static String TAG = "\u03a2\ufffd\ufffd:"; 
	public static boolean DEBEUG = true;//logout enable
	 
	public static void E(String msg) {
		if (DEBEUG)
			Log.e(TAG, msg);
	}
	 
	public static void I(String msg) {
		if (DEBEUG) 
			Log.i(TAG, msg);
	}
}
