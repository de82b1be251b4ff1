/*
 * Shared helpers for screens. One stores login details in the private "usermessage" preferences.
 * The other checks connectivity and, when offline, closes the progress dialog and shows a warning
 * tip.
 */
package com.mivevio.app.models.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.models.netdata.MainData;

public class BaseCommon {
	/**
	 * 基础的共同参数表
	 */
	public void BaseSharLogo(TextView qjcsLogin_uname,
			TextView qjcsLogin_pwd, String token,Context context) {
		SharedPreferences MyPreferences = context
				.getSharedPreferences("usermessage",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = MyPreferences
				.edit();
		editor.putString("username", qjcsLogin_uname.getText()
				.toString());
		// Any password stored earlier is deleted, so only the username and token remain; the
		// password view is not read.
		editor.remove("password");
		editor.putString("token", token);
		editor.commit();
	}
	
	
	/**
	 * 判断网络是否可用
	 */
	public Boolean  BaseTimeOut(Context context){
		// The cast requires context to be an Activity.
		boolean online = IsInternet.ifInternet(((Activity)context));
		if (!online){
			  DialogProgress.getInstance().unRegistDialogProgress();// 隐藏进度条
			  MainData.showTips(R.drawable.tips_warning,"当前网络不可用",context);
		}
		return online;

	}

}
