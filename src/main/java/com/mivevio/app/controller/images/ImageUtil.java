/*
 * Compresses a bitmap to JPEG at quality 80, then encodes the bytes as Base64 text; Base64.DEFAULT
 * wraps long output with line breaks.
 */
package com.mivevio.app.controller.images;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转成上传用的字符串（JPEG，Base64）
 */
public class ImageUtil {
	public static String BitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
