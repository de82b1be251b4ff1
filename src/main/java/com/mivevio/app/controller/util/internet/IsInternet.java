/*
 * Reports whether an active network exists and is connected; with no active network it returns
 * false. Reading this needs the network-state permission.
 */
package com.mivevio.app.controller.util.internet;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络是否可用
 */
public class IsInternet {
	public static boolean ifInternet(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
