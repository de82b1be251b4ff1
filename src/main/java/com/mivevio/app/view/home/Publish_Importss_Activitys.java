/*
 * Offers four sources for bringing in data. Only the 51 row opens a real screen,
 * FutureEasy_Activity, through MainData.InInternetSignal; the other three rows all open the shared
 * placeholder dialog, and the back text closes the activity.
 */
package com.mivevio.app.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.imports.FutureEasy_Activity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

public class Publish_Importss_Activitys extends Activity implements View.OnClickListener {
	//五八同城
	LinearLayout lay_publish_wuba;
	//平台快招
	LinearLayout lay_publish_ping;
	//51，进入简历导入界面
	LinearLayout lay_publish_wuyi;
	//智联，暂时显示给用户一个正在建设中的提示
	LinearLayout ly_publish_zhilian;
	TextView publish_imports_backs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.publish_imports);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.weicai_imports_main);
		lay_publish_wuba = (LinearLayout)findViewById(R.id.lay_publish_wuba);
		lay_publish_wuba.setOnClickListener(this);
		lay_publish_ping = (LinearLayout)findViewById(R.id.lay_publish_ping);
		lay_publish_ping.setOnClickListener(this);
		ly_publish_zhilian = (LinearLayout)findViewById(R.id.ly_publish_zhilian);
		ly_publish_zhilian.setOnClickListener(this);
		lay_publish_wuyi = (LinearLayout)findViewById(R.id.lay_publish_wuyi);
		lay_publish_wuyi.setOnClickListener(this);
		publish_imports_backs = (TextView)findViewById(R.id.publish_imports_backs);
		publish_imports_backs.setOnClickListener(this);
	}

	/**
	 * @函数功能说明 弹出正在建设中的提示对话框
	 */
	private void initother(){
		// Common_Dialog shows its under-construction message for type "10"; it needs this
		// Dialogtypes extra, since it calls equals on it directly.
		Intent intent = new Intent(this,Common_Dialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("Dialogtypes", "10");
		intent.putExtras(bundle);
		// The dialog sets no result for this type on any path, so it only informs the user.
		startActivityForResult(intent, 0);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Page tracking is ended before the session pause and started after the session resume, so
		// each visit gets a matching start and end under the same page name.
		MobclickAgent.onPageEnd("Publish_Importss_Activitys");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Publish_Importss_Activitys");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View arg0) {
		//51简历导入
		if (arg0.getId() == R.id.lay_publish_wuyi) {
			MainData.InInternetSignal(Publish_Importss_Activitys.this, FutureEasy_Activity.class);
		} else if (arg0.getId() == R.id.publish_imports_backs) {
			finish();
		} // 五八同城
		else if (arg0.getId() == R.id.lay_publish_wuba) {
			// Three rows share initother, so all of them show the same message.
			initother();
		} // 平台快招
		else if (arg0.getId() == R.id.lay_publish_ping) {
			initother();
		} // 智联
		else if (arg0.getId() == R.id.ly_publish_zhilian) {
		initother();
		}
	}
}
