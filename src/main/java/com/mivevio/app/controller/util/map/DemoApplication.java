/*
 * Application subclass that, when the process starts, copies the package's version name and
 * version code into shared statics, with the code stored as text. A lookup failure is only logged
 * and leaves those statics unchanged.
 */
package com.mivevio.app.controller.util.map;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.mivevio.app.controller.util.statics.WeicaiStatics;

/**
 * 应用：启动时记下版本，地图页面用前准备地图
 */
public class DemoApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			WeicaiStatics.weicai_Versionname = info.versionName;
			WeicaiStatics.weicai_Version = String.valueOf(info.versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 地图页面打开前调用；地图引擎随 MapView 一起准备好，这里不需要再启动
	 */
	public void enSureMapManager() {
	}
}
