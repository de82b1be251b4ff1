/*
 * Toast with a custom, centred layout holding an icon and a message. makeText builds one and sets
 * its text and duration, and setIcon fills the icon. setText is overridden to write into the
 * custom message view, because the base version expects the standard toast layout.
 */
package com.mivevio.app.controller.util.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivevio.app.R;

/**
 * 带图标的提示
 */
public class TipsToast extends Toast {
	private final View layout;

	public TipsToast(Context context) {
		super(context);
		layout = LayoutInflater.from(context).inflate(R.layout.view_tips, null);
		setView(layout);
		setGravity(Gravity.CENTER, 0, 0);
	}

	/**
	 * Hides Toast.makeText with the same arguments, so callers get the custom layout instead of
	 * the standard one.
	 */
	public static TipsToast makeText(Context context, CharSequence text, int duration) {
		TipsToast toast = new TipsToast(context);
		toast.setText(text);
		toast.setDuration(duration);
		return toast;
	}

	public void setIcon(int iconResId) {
		((ImageView) layout.findViewById(R.id.tips_icon)).setImageResource(iconResId);
	}

	@Override
	public void setText(CharSequence text) {
		((TextView) layout.findViewById(R.id.tips_msg)).setText(text);
	}
}
