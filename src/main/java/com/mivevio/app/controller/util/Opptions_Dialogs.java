/*
 * Shows one pick list chosen by the static weicai_opptions_id and returns the user's choice
 * through static fields in WeicaiStatics. onCreate loads the database-backed lists from SqlDatas,
 * then the id picks a title and a list, and a helper attaches an adapter and a click listener. A
 * tap copies the row's data_info and data_id into weicai_opptions_txt and weicai_opptions_ids and
 * closes; the lists built in code here use the appforbase key instead and return text only. The
 * back view and any key press set weicai_opptions_id to 0 before closing, while a tap leaves it
 * unchanged.
 */
package com.mivevio.app.controller.util;

import static com.mivevio.app.controller.util.statics.WeicaiStatics.weicai_opptions_id;
import static com.mivevio.app.controller.util.statics.WeicaiStatics.weicai_opptions_ids;
import static com.mivevio.app.controller.util.statics.WeicaiStatics.weicai_opptions_txt;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.Opptions_Profiles_Adapts;
import com.mivevio.app.controller.adapt.Opptions_Profiles_Eduction_Adapts;
import com.mivevio.app.controller.entity.educatlist;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.entity.salarylist;
import com.mivevio.app.controller.entity.typelist;
import com.mivevio.app.models.SqlDatas;
import com.mivevio.app.models.netdata.MainData;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Opptions_Dialogs extends Activity implements OnClickListener {

	TextView opptions_backs, opptions_txts;
	ListView opptions_list;
	List<list> listtwo = new ArrayList<list>();
	/**
	 * Filled only by getDatanatural, getDatadstates and getDataplaces, each called just in the
	 * branches that show them; otherwise they stay null.
	 */
	List<Map<String, Object>> listnatural = null;
	List<Map<String, Object>> liststates = null;
	List<Map<String, Object>> listplaces = null;
	/**
	 * Replaced in onCreate by a SqlDatas result, as are listeduction, listexperlist, listsalarys,
	 * listhiresalarys, listpostions, listSecondTypes and listsex; the empty lists set here are
	 * never shown.
	 */
	List<Map<String, Object>> listeductionproject = new ArrayList<Map<String, Object>>();
	List<typelist> typehangye = new ArrayList<typelist>();
	List<educatlist> edList = new ArrayList<educatlist>();
	List<salarylist> salarylist = new ArrayList<salarylist>();
	List<Map<String, Object>> listeduction = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> listexperlist = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> listsalarys = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> listhiresalarys = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> listpostions = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> listSecondTypes = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> listsex = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> listplace = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profiles_options_dialogs);
		ScreenAdaptationV_H.ScreenAdaptation(Opptions_Dialogs.this, R.id.lv_opptions_lay);
		// All eight lists are loaded on every open, whichever branch below shows one of them.
		SqlDatas sqlie = new SqlDatas();
		listeduction = sqlie.getDataEduction();
		listexperlist = sqlie.getDataExperlist();
		listsex = sqlie.getDatasex();
		listsalarys = sqlie.getDataSalary();
		listpostions = sqlie.getDataPostions();
		listSecondTypes = sqlie.getDataSecondtype();
		listeductionproject = sqlie.getDataEductionproject();
		listhiresalarys = sqlie.getHireDataSalary();
		opptions_backs = (TextView) findViewById(R.id.opptions_backs);
		opptions_backs.setOnClickListener(this);
		opptions_txts = (TextView) findViewById(R.id.opptions_txts);
		opptions_list = (ListView) findViewById(R.id.opptions_list);
		// Branches on the id the caller stored: 2 and 9 are identical, 3 and 7 both call hangye, 6
		// and 8 both call salary, and any value outside 1 to 12, including 0 after a back press,
		// matches nothing and leaves the list with no adapter.
		if (weicai_opptions_id ==1) {
			opptions_txts.setText("工作性质");
			// getDatanatural both builds and stores listnatural, so it must run before
			// BaseDataInit reads the field; passing the field earlier would pass null.
			getDatanatural();
			BaseDataInit(listnatural);
		} else if (weicai_opptions_id ==2) {
			opptions_txts.setText("工作区域");
			// Same order rule: listplaces is null until getDataplaces runs.
			getDataplaces();
			BaseDataInit(listplaces);
		} else if (weicai_opptions_id ==3) {
			hangye();

		} else if (weicai_opptions_id ==4) {
			opptions_txts.setText("工作状态");
			getDatadstates();
			BaseDataInit(liststates);
		} else if (weicai_opptions_id ==5) {
			opptions_txts.setText("学历");

			// Case 5 wires its list inline rather than through a helper, and closes without
			// calling MainData.ExitAnim.
			Opptions_Profiles_Eduction_Adapts oppo = new Opptions_Profiles_Eduction_Adapts(
					listeductionproject, Opptions_Dialogs.this);
			opptions_list.setAdapter(oppo);
			opptions_list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the tapped row's position in the same list the adapter shows, so
					// tapping the third row reads listeductionproject.get(2); each row needs
					// data_info and data_id, since toString on a missing key throws
					// NullPointerException.
					weicai_opptions_txt = listeductionproject.get(arg2)
							.get("data_info").toString();
					weicai_opptions_ids = String.valueOf(listeductionproject
							.get(arg2).get("data_id").toString());
					finish();
				}

			});
		} else if (weicai_opptions_id ==6) {
			salary();
		} else if (weicai_opptions_id ==7) {
			hangye();
		} else if (weicai_opptions_id ==8) {
			salary();
		} else if (weicai_opptions_id ==9) {
			opptions_txts.setText("工作区域");
			getDataplaces();
			BaseDataInit(listplaces);
		} else if (weicai_opptions_id ==10) {
			// The title is set here because postionexper, like postiondsex and hiresalary, sets
			// none itself.
			opptions_txts.setText("职位类别");
			postionexper();
		} else if (weicai_opptions_id ==11) {
			opptions_txts.setText("性别");
			postiondsex();
		} else if (weicai_opptions_id ==12) {
			opptions_txts.setText("薪水");
			hiresalary();
		}
	}

	/**
	 * Shows listhiresalarys through the same adapter as the SQL lists; a tap stores the row's
	 * data_info and data_id, closes, then calls MainData.ExitAnim.
	 */
	private void hiresalary() {
		Opptions_Profiles_Eduction_Adapts oppo = new Opptions_Profiles_Eduction_Adapts(
				listhiresalarys, Opptions_Dialogs.this);
		opptions_list.setAdapter(oppo);
		opptions_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				weicai_opptions_txt = listhiresalarys.get(arg2)
						.get("data_info").toString();
				weicai_opptions_ids = String.valueOf(listhiresalarys.get(arg2)
						.get("data_id").toString());
				finish();
				MainData.ExitAnim(Opptions_Dialogs.this);
			}

		});

	}

	/**
	 * Case 11: same flow as hiresalary over listsex, also ending with MainData.ExitAnim.
	 */
	private void postiondsex() {
		Opptions_Profiles_Eduction_Adapts oppo = new Opptions_Profiles_Eduction_Adapts(
				listsex, Opptions_Dialogs.this);
		opptions_list.setAdapter(oppo);
		opptions_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				weicai_opptions_txt = listsex.get(arg2).get("data_info")
						.toString();
				weicai_opptions_ids = String.valueOf(listsex.get(arg2)
						.get("data_id").toString());
				finish();
				MainData.ExitAnim(Opptions_Dialogs.this);
			}

		});

	}

	/**
	 * Case 10: stores the tapped row of listSecondTypes and closes, without MainData.ExitAnim.
	 */
	private void postionexper() {
		Opptions_Profiles_Eduction_Adapts oppo = new Opptions_Profiles_Eduction_Adapts(
				listSecondTypes, Opptions_Dialogs.this);
		opptions_list.setAdapter(oppo);
		opptions_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				weicai_opptions_txt = listSecondTypes.get(arg2)
						.get("data_info").toString();
				weicai_opptions_ids = String.valueOf(listSecondTypes.get(arg2)
						.get("data_id").toString());
				finish();
			}
		});

	}

	/**
	 * Cases 6 and 8 land here; the title is set inside, so both show the same title and
	 * listsalarys.
	 */
	private void salary() {
		opptions_txts.setText("薪水");

		Opptions_Profiles_Eduction_Adapts oppo = new Opptions_Profiles_Eduction_Adapts(
				listsalarys, Opptions_Dialogs.this);
		opptions_list.setAdapter(oppo);
		opptions_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				weicai_opptions_txt = listsalarys.get(arg2).get("data_info")
						.toString();
				weicai_opptions_ids = String.valueOf(listsalarys.get(arg2)
						.get("data_id").toString());
				finish();
			}

		});
	}

	/**
	 * Cases 3 and 7 land here and show listpostions under one title set inside.
	 */
	private void hangye() {
		opptions_txts.setText("从事行业");
		Opptions_Profiles_Eduction_Adapts oppo = new Opptions_Profiles_Eduction_Adapts(
				listpostions, Opptions_Dialogs.this);
		opptions_list.setAdapter(oppo);
		opptions_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				weicai_opptions_txt = listpostions.get(arg2).get("data_info")
						.toString();
				weicai_opptions_ids = String.valueOf(listpostions.get(arg2)
						.get("data_id").toString());
				finish();
			}

		});
	}

	/**
	 * Replaces listplaces with eleven fixed place names stored under appforbase and no id, so a
	 * pick yields text only. The return value is the same list held in the field; onCreate ignores
	 * it and reads the field.
	 */
	private List<Map<String, Object>> getDataplaces() {
		listplaces = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appforbase", "杭州");
		listplaces.add(map);
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("appforbase", "上海");
		listplaces.add(map1);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("appforbase", "北京");
		listplaces.add(map2);
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("appforbase", "天津");
		listplaces.add(map3);
		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("appforbase", "深圳");
		listplaces.add(map4);
		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put("appforbase", "长沙");
		listplaces.add(map5);
		Map<String, Object> map6 = new HashMap<String, Object>();
		map6.put("appforbase", "南京");
		listplaces.add(map6);
		Map<String, Object> map7 = new HashMap<String, Object>();
		map7.put("appforbase", "武汉");
		listplaces.add(map7);
		Map<String, Object> map8 = new HashMap<String, Object>();
		map8.put("appforbase", "海南");
		listplaces.add(map8);
		Map<String, Object> map9 = new HashMap<String, Object>();
		map9.put("appforbase", "南昌");
		listplaces.add(map9);
		Map<String, Object> map10 = new HashMap<String, Object>();
		map10.put("appforbase", "成都");
		listplaces.add(map10);
		return listplaces;
	}

	/**
	 * Shows a list keyed by appforbase with Opptions_Profiles_Adapts. A tap sets only
	 * weicai_opptions_txt, so weicai_opptions_ids keeps whatever it held before and the id entries
	 * of the natural and state rows are never read.
	 */
	private void BaseDataInit(final List<Map<String, Object>> listbase) {
		Opptions_Profiles_Adapts ApplyFor_Profiles = new Opptions_Profiles_Adapts(
				listbase, Opptions_Dialogs.this);
		opptions_list.setAdapter(ApplyFor_Profiles);
		opptions_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// For case 4, tapping the first row sets the text to liststates' first label,
				// 离职状态.
				weicai_opptions_txt = listbase.get(arg2).get("appforbase")
						.toString();
				finish();
			}

		});
	}

	/**
	 * Builds three rows, each a label under appforbase with a string id "0" to "2", into a fresh
	 * listnatural on every call.
	 */
	private List<Map<String, Object>> getDatanatural() {
		listnatural = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appforbase", "全职");
		map.put("id", "0");
		listnatural.add(map);
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("appforbase", "兼职");
		map1.put("id", "1");
		listnatural.add(map1);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("appforbase", "实习");
		map2.put("id", "2");
		listnatural.add(map2);
		return listnatural;
	}

	/**
	 * Same shape as getDatanatural: five rows with string ids "0" to "4", replacing liststates.
	 */
	private List<Map<String, Object>> getDatadstates() {
		liststates = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appforbase", "离职状态");
		map.put("id", "0");
		liststates.add(map);
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("appforbase", "目前在职");
		map1.put("id", "1");
		liststates.add(map1);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("appforbase", "寻求更多的机会");
		map2.put("id", "2");
		liststates.add(map2);
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("appforbase", "实习生");
		map3.put("id", "3");
		liststates.add(map3);
		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("appforbase", "应届毕业生");
		map4.put("id", "4");
		liststates.add(map4);
		return liststates;
	}

	/**
	 * No keyCode check: any key, not only Back, resets the id and closes, and the event still goes
	 * on to the superclass afterward.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 关闭页面，将关闭标记改为0， 0代表不开启
		weicai_opptions_id = 0;
		// With the id now 0, reopening this activity without setting a new id matches no branch
		// and shows an empty list.
		finish();
		MainData.ExitAnim(Opptions_Dialogs.this);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		// Only opptions_backs has this listener, so its case is the one that acts; it closes
		// exactly as onKeyDown does.
		switch (view.getId()) {
		case R.id.opptions_backs:
			// 关闭页面，将关闭标记改为0， 0代表不开启
			weicai_opptions_id = 0;
			finish();
			MainData.ExitAnim(Opptions_Dialogs.this);
			break;

		default:
			break;
		}
	}
}
