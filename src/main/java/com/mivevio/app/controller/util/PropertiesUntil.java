/*
 * Reads and writes one Properties file at a fixed path on external storage; loadConfig returns
 * null and saveConfig false on any exception, after printing its stack trace.
 */
package com.mivevio.app.controller.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class PropertiesUntil {

	static String filePath ="/sdcard/qjcscig.properties";

	/**
     * 读取SD卡里的配置文件
     */
	public static Properties loadConfig(Context context) {
		Properties properties = new Properties();
		try (FileInputStream saveConfig = new FileInputStream(filePath)) {
			properties.load(saveConfig);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return properties;
	}

	/**
     * 存入SD卡里的配置文件
     */
	public static boolean saveConfig(Context context, Properties properties) {
		try {
			File fil = new File(filePath);
			// A missing file is created first; the store then rewrites the whole file with the
			// given properties, replacing what it held.
			if (!fil.exists()) {
				fil.createNewFile();

			}
			try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
				properties.store(outputStream, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
