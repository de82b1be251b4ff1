/*
 * Persists small per-user data for one Context: an integer uid in the private "lwx" preferences
 * file, and free text in private app-internal files. save and getPreferences pair up through the
 * "uid" key. saveToRom and readFile pair up through the filename, and readFile hands the text back
 * under the "name" key.
 */
package com.mivevio.app.controller.util.prefence;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivevio.app.controller.util.json.StreamTools;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 读写SharedPreference的服务类
 * 
 */
public class PreferencesService {

	private Context context;

	public PreferencesService(Context context) {
		this.context = context;

	}

	/**
	 * 保存preferences
	 * */
	public void save( int uid) {
		System.out.println(this.context + "*****************");
		SharedPreferences preferences = this.context.getSharedPreferences(
				"lwx", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("uid", uid);
		editor.commit();
	}

	/**
	 * 获取preferences
	 * */
	public Map<String, String> getPreferences() {
		SharedPreferences preferences = this.context.getSharedPreferences(
				"lwx", Context.MODE_PRIVATE);
		Map<String, String> params = new HashMap<String, String>();
		// A uid never saved reads as 0, so the map always has a "uid" entry, for example
		// {"uid":"0"} on first run.
		params.put("uid", String.valueOf(preferences.getInt("uid", 0)));
		return params;
	}

	/** 往手机rom写文本文件 */
	public boolean saveToRom(String ch, String filename) {
		boolean isRom = false;
		try {
			// MODE_PRIVATE replaces any existing file, so each call overwrites the whole content
			// rather than appending.
			FileOutputStream outstream = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			String content = ch;
			outstream.write(content.getBytes());
			outstream.flush();
			outstream.close();
			isRom = true;
		} catch (Exception e) {
			e.printStackTrace();
			isRom = false;
		}
		return isRom;
	}
	
	//读文本文件
	public Map<String, String> readFile(String filename) {
		FileInputStream inStream;
		Map<String, String> params = null;
		try {
			inStream = context.openFileInput(filename);
			String name = StreamTools.getValue(inStream);
			if (name != null) {
				params = new HashMap<String, String>();
				params.put("name", name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the file cannot be opened or read, or when StreamTools returns null, so
		// callers must check before use.
		return params;
	}
}
