/*
 * Draws a 120 by 48 captcha bitmap with four random characters from a fixed set of digits and
 * capitals, then three random lines over them. The chosen text is only drawn; it is neither stored
 * nor returned.
 */
package com.mivevio.app.controller.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 验证码图片：随机的4位字母数字，加干扰线
 */
public class Code {
	private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int WIDTH = 120, HEIGHT = 48, LENGTH = 4;
	/**
	 * Created on the first getInstance call and reused afterwards, along with its single Random.
	 */
	private static Code instance;
	private final Random random = new Random();

	public static Code getInstance() {
		if (instance == null) {
			instance = new Code();
		}
		return instance;
	}

	public Bitmap createBitmap() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			text.append(CHARS[random.nextInt(CHARS.length)]);
		}
		String code = text.toString();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(30);
		for (int i = 0; i < LENGTH; i++) {
			// Each text colour channel stays below 150, so the glyphs stay dark on the white
			// background; the noise lines use the full 0 to 255 range.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Characters start at x=10 and sit 27 pixels apart on baseline 36, so the fourth
			// starts at 10 + 3*27 = 91, inside the 120-pixel width.
			canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 27, 36, paint);
		}
		for (int i = 0; i < 3; i++) {
			paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}
}
