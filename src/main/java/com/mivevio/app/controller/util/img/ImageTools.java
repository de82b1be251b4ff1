/*
 * Deletes path/fileName only when it is an existing regular file; null arguments or an empty name
 * do nothing.
 */
package com.mivevio.app.controller.util.img;

import java.io.File;

/**
 * 删除拍照留下的临时图片
 */
public class ImageTools {
	public static void deletePhotoAtPathAndName(String path, String fileName) {
		if (path == null || fileName == null || fileName.length() == 0) {
			return;
		}
		File file = new File(path, fileName);
		if (file.isFile()) {
			file.delete();
		}
	}
}
