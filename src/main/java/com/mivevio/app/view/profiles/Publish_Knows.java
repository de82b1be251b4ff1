/*
 * Shows the resume explanation screen; its back button finishes the activity and plays the shared
 * exit animation.
 */
package com.mivevio.app.view.profiles;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mivevio.app.R;
import com.mivevio.app.models.netdata.MainData;

/**
 * 认识简历：简历的说明
 */
public class Publish_Knows extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profiles_knows_activity);
		findViewById(R.id.knows_backs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				MainData.ExitAnim(Publish_Knows.this);
			}
		});
	}
}
