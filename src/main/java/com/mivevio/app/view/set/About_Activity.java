/*
 * Shows the version label built from WeicaiStatics.weicai_Versionname, prefixed with "v". The
 * static is read once in onCreate, so it must be set before this screen opens. Back finishes with
 * the shared exit animation.
 */
package com.mivevio.app.view.set;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;

/**
 * 关于：应用名称和版本
 */
public class About_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_activity);
		((TextView) findViewById(R.id.sets_codes)).setText("当前版本v" + WeicaiStatics.weicai_Versionname);
		findViewById(R.id.set_about_backs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				MainData.ExitAnim(About_Activity.this);
			}
		});
	}
}
