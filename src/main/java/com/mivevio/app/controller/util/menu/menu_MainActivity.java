/*
 * Screen with two option lists, education and work experience, both read from SqlDatas and shown
 * by their "data_info" text. Tapping a row stores its text and id in WeicaiStatics and records the
 * text in menu_CategoryList. It also flags JobList_Activity that a filter was set, then closes the
 * screen. Tapping the outer layout closes it with no change.
 */
package com.mivevio.app.controller.util.menu;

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
 * 更多筛选：学历和工作经验，"不限" 清掉该筛选
 */
public class menu_MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_main);
		// The lists are final so the click listeners can index them by the tapped position, which
		// matches row order because no headers are added.
		final List<Map<String, Object>> eductions = new SqlDatas().getDataEduction();
		final List<Map<String, Object>> experiences = new SqlDatas().getDataExperlist();
		ListView eductionList = (ListView) findViewById(R.id.categorylist);
		eductionList.setAdapter(new Opptions_Profiles_Eduction_Adapts(eductions, this));
		eductionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// choose runs before idOf. finish inside choose only schedules the close, so idOf
				// still runs and both values are stored.
				WeicaiStatics.weicai_eduction = choose(eductions.get(position));
				WeicaiStatics.weicai_eduction_ids = idOf(eductions.get(position));
			}
		});
		ListView experienceList = (ListView) findViewById(R.id.listView_select);
		experienceList.setAdapter(new Opptions_Profiles_Eduction_Adapts(experiences, this));
		experienceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WeicaiStatics.weicai_workingexp = choose(experiences.get(position));
				WeicaiStatics.weicai_workingexp_ids = idOf(experiences.get(position));
			}
		});
		findViewById(R.id.menu_lays).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private String choose(Map<String, Object> choice) {
		// Either list writes the same shared text, so the last choice wins; the cast expects
		// "data_info" to hold a String.
		menu_CategoryList.menu_postion = (String) choice.get("data_info");
		JobList_Activity.isshuaixuan = 1;
		finish();
		return menu_CategoryList.menu_postion;
	}

	private static String idOf(Map<String, Object> choice) {
		String info = (String) choice.get("data_info");
		// A text ending in "不限" yields an empty id, which clears that filter; any other text
		// returns the row's "data_id". "data_info" must be present.
		return info.endsWith("不限") ? "" : (String) choice.get("data_id");
	}
}
