/*
 * Bitmap helpers that re-encode images as JPEG in memory and decode them back. comB lowers quality
 * and picks a sampling factor, comBitmap lowers quality until the bytes fit about 100 KB, and
 * createBitmap draws a caption onto a copy of an image. The methods share no state.
 */
package com.mivevio.app.controller.util.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.mivevio.app.controller.util.messg.Tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ZoomImg {

	/**
	 * 对图片进行压缩
	 */
	public Bitmap comB(Bitmap bitmap) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// 以40%的质量压缩成JPEG
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bout);
		if ((bout.toByteArray().length / 1024) > 1024) {// 判断如果图片大于1M,以100%的质量重新压缩
			bout.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bout);
		}

		ByteArrayInputStream byteIn = new ByteArrayInputStream(bout.toByteArray());// 转换成流
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 先只读取图片的宽高，此时返回的bitmap为空
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass only fills outWidth and outHeight; a fresh stream
		// over the same bytes is built later because this one has been read.
		BitmapFactory.decodeStream(byteIn, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		Tool.Logshow("---图片的w，h--" + w + "--" + h);
		float hh = 1024f;// 这里设置高度为1024f
		float ww = 512f;// 这里设置宽度为512f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// For example, a 2048x1000 image gives be = 2048/512 = 4, a 600x3000 one gives 3000/1024
		// truncated to 2, and a square image matches neither branch and keeps be at 1.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		} else if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;// 设置缩放比例

		// 将缓冲文件转换成图片
		ByteArrayInputStream decodeIn = new ByteArrayInputStream(bout.toByteArray());
		Bitmap bit = BitmapFactory.decodeStream(decodeIn, null, newOpts);
		Tool.Logshow("---图片的w，h--" + bit);
		return bit;
	}

	public static Bitmap createBitmap(Bitmap src, String string) {
		int w = src.getWidth();
		int h = src.getHeight();

		// The copy matches src's size; src is drawn at the origin and the text in white 16-pixel
		// bold type with its baseline 24 pixels down.
		Bitmap bmpTemp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpTemp);
		Paint p = new Paint();
		Typeface font = Typeface.create("正楷", Typeface.BOLD); // 粗体
		p.setColor(Color.WHITE);
		p.setTypeface(font);
		p.setTextSize(16);
		// 先将原始图片加载到画布中
		// 再在画布中加入文字
		canvas.drawBitmap(src, 0, 0, p);
		canvas.drawText(string, 0, 24, p);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bmpTemp;
	}

	public Bitmap comBitmap(Bitmap bitmap) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Passes encode at 100, 90, 80 and so on until the result is 100 KB or less, or the pass
		// at quality 0 is done, since compress refuses a quality below 0.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Null options decode the compressed bytes at full size, so only the JPEG quality is
		// reduced, not the dimensions.
		bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

		return bitmap;
	}

}
