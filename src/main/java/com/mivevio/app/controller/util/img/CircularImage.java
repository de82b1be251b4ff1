/*
 * ImageView with only the XML inflation constructor and no drawing of its own, so it renders as a
 * plain ImageView.
 */
package com.mivevio.app.controller.util.img;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class CircularImage extends ImageView {
	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
