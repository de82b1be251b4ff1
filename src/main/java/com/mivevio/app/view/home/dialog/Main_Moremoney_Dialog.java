/*
 * Lists filter choices for the job list, read from SqlDatas. When
 * WeicaiStatics.weicai_shaixuantype is 0 it shows salary bands; any other value shows
 * getDataPostions. Tapping a row stores its data_info text and data_id in the matching pair of
 * statics, sets JobList_Activity.isshuaixuan to 1 and closes. Tapping the outer layout closes with
 * no filter changed. The caller must set the type static before starting this activity.
 */
package com.mivevio.app.view.home.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.Opptions_Profiles_Eduction_Adapts;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.SqlDatas;
import com.mivevio.app.view.search.JobList_Activity;

import java.util.List;
import java.util.Map;

/**
 * 职位列表的薪资（weicai_shaixuantype 0）、行业（1）筛选
 */
public class Main_Moremoney_Dialog extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_money_dialog);
		// choices is final so the click listener indexes the same list the adapter shows; the list
		// has no header, so positions map one to one.
		final List<Map<String, Object>> choices = WeicaiStatics.weicai_shaixuantype == 0
				? new SqlDatas().getDataSalary() : new SqlDatas().getDataPostions();
		ListView list = (ListView) findViewById(R.id.moreMoney_list);
		list.setAdapter(new Opptions_Profiles_Eduction_Adapts(choices, this));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String info = (String) choices.get(position).get("data_info");
				String dataId = (String) choices.get(position).get("data_id");
				// The type is read again at click time. 0 writes the salary pair and any other
				// value writes the hnagyeshaixuan pair.
				if (WeicaiStatics.weicai_shaixuantype == 0) {
					WeicaiStatics.weicai_gongzishaixuan = info;
					WeicaiStatics.weicai_gongzishaixuan_ids = dataId;
				} else {
					WeicaiStatics.weicai_hnagyeshaixuan = info;
					WeicaiStatics.weicai_hnagyeshaixuan_id = dataId;
				}
				JobList_Activity.isshuaixuan = 1;
				finish();
			}
		});
		// Tapping outside the list leaves every filter static and isshuaixuan as they were.
		findViewById(R.id.rl_moredialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
