/*
 * Returns the MD5 digest of the UTF-8 bytes of text as 32 lowercase hex digits. Masking with 0xff
 * stops negative bytes from printing as sign-extended values. Any failure, including null text, is
 * rethrown as an IllegalStateException.
 */
package com.mivevio.app.controller.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，小写十六进制
 */
public class Md5Util {
	public static String GetMD5Code(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
