/*
 * Reads the stream to its end in 1 KB chunks and closes it. All bytes are decoded as UTF-8 only at
 * the end, so a character split across chunks stays intact.
 */
package com.mivevio.app.controller.util.json;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 读出输入流的全部文字
 */
public class StreamTools {
	public static String getValue(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
