/*
 * Title-less dialog showing the loading layout; a touch outside does not close it, while the back
 * key still can.
 */
package com.mivevio.app.controller.util.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.mivevio.app.R;

/**
 * 加载中的对话框
 */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_tips_loading);
		setCanceledOnTouchOutside(false);
	}
}
