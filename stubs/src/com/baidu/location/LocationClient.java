// Stand-in for the Baidu location SDK (the device's positioning cannot be had here).
// start() reports one fix to the registered listeners through the main looper. The fix is read
// from the JVM properties location.latitude / location.longitude, or is a point in Hangzhou.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	public static final double DEFAULT_LATITUDE = 30.274085;
	public static final double DEFAULT_LONGITUDE = 120.155070;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	/**
	 * Ignores the option here, while Baidu's client applies it, including the scan interval and
	 * the coordinate type.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		final BDLocation fix = new BDLocation(
				Double.parseDouble(System.getProperty("location.latitude", "" + DEFAULT_LATITUDE)),
				Double.parseDouble(System.getProperty("location.longitude", "" + DEFAULT_LONGITUDE)));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(fix);
				}
			}
		});
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
	}
}
