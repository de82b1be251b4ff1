/*
 * Maps JSON text onto a new instance of the given class by matching field names, using one shared
 * Gson.
 */
package com.mivevio.app.controller.util.json;

import com.google.gson.Gson;

/**
 * json 转 bean：按字段名对应
 */
public class JsonData {
	private static final Gson gson = new Gson();

	public <T> T jsonToBean(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
