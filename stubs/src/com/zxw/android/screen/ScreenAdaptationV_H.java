// Small working replacement for the screen-adaptation helper com.zxw.android.screen (no published
// jar can be had). It scales a view tree's fixed sizes, margins, paddings and text sizes once, by
// the ratio of the screen's width to the 480-pixel width the layouts were drawn for.
package com.zxw.android.screen;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScreenAdaptationV_H {
	public static final int DESIGN_WIDTH = 480;
	private static float scale = 1f;

	public static void ScreenAdaptation(Activity activity, int rootViewId) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		scale = Math.min(metrics.widthPixels, metrics.heightPixels) / (float) DESIGN_WIDTH;
		View root = activity.findViewById(rootViewId);
		if (root != null) {
			adapt(root);
		}
	}

	public static void SubViewAdaption(View subtreeRoot) {
		if (subtreeRoot != null) {
			adapt(subtreeRoot);
		}
	}

	private static int scaled(int size) {
		return size > 0 ? Math.max(1, Math.round(size * scale)) : size;
	}

	private static void adapt(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			params.width = scaled(params.width);
			params.height = scaled(params.height);
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
				margins.setMargins(scaled(margins.leftMargin), scaled(margins.topMargin),
						scaled(margins.rightMargin), scaled(margins.bottomMargin));
			}
			view.setLayoutParams(params);
		}
		view.setPadding(scaled(view.getPaddingLeft()), scaled(view.getPaddingTop()),
				scaled(view.getPaddingRight()), scaled(view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				adapt(group.getChildAt(i));
			}
		}
	}
}
