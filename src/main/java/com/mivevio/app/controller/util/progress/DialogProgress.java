/*
 * Keeps at most one loading dialog on screen through a lazily created shared instance. Showing a
 * dialog first dismisses any earlier one, and nothing is shown for a finishing activity.
 */
package com.mivevio.app.controller.util.progress;

import android.app.Activity;

/**
 * 全局唯一的加载进度框：regist 显示，unRegist 隐藏
 */
public class DialogProgress {
	private static DialogProgress instance;
	private LoadingDialog dialog;

	public static DialogProgress getInstance() {
		if (instance == null) {
			instance = new DialogProgress();
		}
		return instance;
	}

	public void registDialogProgress(Activity activity) {
		unRegistDialogProgress();
		if (activity.isFinishing()) {
			return;
		}
		dialog = new LoadingDialog(activity);
		dialog.show();
	}

	public void unRegistDialogProgress() {
		if (dialog == null) {
			return;
		}
		try {
			dialog.dismiss();
		} catch (RuntimeException e) {
			// 所属的Activity已经关闭
		}
		// Cleared even when dismiss threw, so a later show or hide never touches the old dialog.
		dialog = null;
	}
}
