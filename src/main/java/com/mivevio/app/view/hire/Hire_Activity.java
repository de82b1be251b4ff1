/*
 * Hub screen for hiring. The back button closes it with the shared exit animation. Two rows open
 * the posted-job list and the company certification screen with the entry animation. publishJob,
 * bound from the layout, opens the job editor for a new job.
 */
package com.mivevio.app.view.hire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mivevio.app.R;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.zxw.android.screen.ScreenAdaptationV_H;

/**
 * 招聘求职：发布职位、我发布的职位、公司认证
 */
public class Hire_Activity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hire_activity);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.ll_hire);
		findViewById(R.id.tv_hireback).setOnClickListener(this);
		findViewById(R.id.ly_pubjoblist).setOnClickListener(this);
		findViewById(R.id.ly_compcert).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_hireback:
			finish();
			MainData.ExitAnim(this);
			// Back returns here so that the IntoAnim call at the end runs only after the forward
			// navigations.
			return;
		case R.id.ly_pubjoblist:
			startActivity(new Intent(this, HireList_Activity.class));
			break;
		case R.id.ly_compcert:
			startActivity(new Intent(this, HireComp_Activity.class));
			break;
		}
		MainData.IntoAnim(this);
	}

	/**
	 * 发布新职位（布局里的 android:onClick）
	 */
	public void publishJob(View v) {
		// The shared id static and the "id" extra are both set to -1 before the editor opens, so
		// an id left by an earlier screen is not reused.
		WeicaiStatics.weicai_hireinfo_id = -1;
		startActivity(new Intent(this, HireInfo_Activity.class).putExtra("id", "-1"));
		MainData.IntoAnim(this);
	}
}
