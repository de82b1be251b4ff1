/*
 * Shows the user's saved positions as a paged list fetched from the server, with an edit mode for
 * marking rows and a detail screen opened on tap. getHistorylist moves the page counter pt
 * forward, requests that page, appends the parsed rows to callsearchlist and rebuilds the adapter;
 * onLoadMore sets isshuaxin so the response takes the append path that keeps the scroll position.
 * State is shared with other screens through static fields of WeicaiStatics and JobList_Activity,
 * where isshuaixuan set to 2 stops further paging. A runnable first run 8 seconds after onCreate
 * rechecks every 10 seconds for an empty list, and onDestroy stops it.
 */
package com.mivevio.app.view.persons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.Personal_Conn_Postion_Adapts;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.Main_Postion_Details;
import com.mivevio.app.view.home.views.XListView;
import com.mivevio.app.view.search.JobList_Activity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Person_Conn_postion_Activty extends Activity implements
		View.OnClickListener, XListView.IXListViewListener {

	private AnimationDrawable animationDrawable = null;
	LinearLayout person_laycall_bottom;
	int scrolledX;
	private ImageView image = null;
	TextView person_top_txt;
	TextView person_updates;
	TextView person_backs;
	TextView progerss_jiazai;
	RelativeLayout person_top_backs;
	TextView person_load_again;
	TextView person_callcheck_all;
	TextView person_callcheck_nook;
	TextView person_callcheck_deletes;
	private int iswife = 0;
	TextView person_updates_txt;
	/**
	 * Number of the last page requested; it stays 0 until the first request, because
	 * getHistorylist increments it before building the URL.
	 */
	int pt = 0;
	/**
	 * When 1, the next successful response sets weicai_personal_check to 1 and resets this to 0;
	 * otherwise each response sets that flag to -1.
	 */
	int isupdates = 0;
	View layout;
	XListView person_list;
	/**
	 * True while a load-more request is pending; it makes the response reattach the adapter and
	 * restore the position instead of doing first-page setup.
	 */
	boolean isshuaxin = false;
	int scrolledY = 0;
	ImageView img_person_nodata;
	String msg = "";
	String errorcode = "";
	/**
	 * Zero-based index of the row last tapped in edit mode, kept in step with the adapter's
	 * current ID.
	 */
	int currentID = -1;
	/**
	 * Set to 1 on errorcode -7 so the periodic empty check does not replace the no-saved-positions
	 * image with the no-network one.
	 */
	int isinternetfalse = 0;
	/**
	 * Replaced by a new adapter on every response, so the static field always holds the latest
	 * adapter over callsearchlist.
	 */
	public static Personal_Conn_Postion_Adapts pcall;
	public static Integer personchecktype = 0;// 1为点击 0 为未点击
	/**
	 * Accumulates every page received; only initdata and the -7 response clear it.
	 */
	public List<list> callsearchlist = new ArrayList<list>();
	/**
	 * Main-thread handler that drives the periodic empty check.
	 */
	private Handler handlerlist = new Handler();
	private Handler mHandler;// 用于在列表fresh时延时

	// 定时检查列表是否为空
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// The check runs first and then reposts itself, so it repeats every 10 seconds until
			// removed in onDestroy.
			update();
			// 这里自己重复运行自己
			// 设置什么时间执行
			handlerlist.postDelayed(this, 10 * 1000);
		}

		void update() {

			// Acts only on an empty list and only when the server has not already reported the -7
			// case.
			if (callsearchlist.size() == 0) {
				if (isinternetfalse != 1) {
					person_load_again.setVisibility(View.VISIBLE);
					nointernet();
				}
			}

		}
	};
	private int listViemItemTop;
	private int position;

	// 网络请求数据失败
	private void nointernet() {

		// Hides the list, the edit button and the loading animation and text, and shows the
		// no-network image; callers show the reload button themselves.
		person_list.setVisibility(View.GONE);
		person_updates.setVisibility(View.GONE);
		image.setVisibility(View.GONE);
		progerss_jiazai.setVisibility(View.GONE);
		img_person_nodata.setVisibility(View.VISIBLE);
		img_person_nodata.setBackgroundResource(R.drawable.weicai_no_internet);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题制式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.persons__base_record);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.person_top_backs);

		// 清空搜索框条件值
		JobList_Activity.isshuaixuan = 0;
		layout = this.findViewById(R.id.person_moreworks);
		img_person_nodata = (ImageView) findViewById(R.id.img_person_nodata);

		image = (ImageView) this.findViewById(R.id.loadingImageView);
		person_load_again = (TextView) this
				.findViewById(R.id.personself_load_again);
		person_load_again.setOnClickListener(this);
		person_load_again.setVisibility(View.GONE);

		// The background must be set from the animation resource before getBackground can be cast
		// to AnimationDrawable.
		image.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) image.getBackground();
		// 设置循环播放
		animationDrawable.setOneShot(false);
		// 开始动画
		animationDrawable.start();
		// Kept hidden until the reload button is pressed, which makes it visible.
		layout.setVisibility(View.GONE);
		person_top_backs = (RelativeLayout) this
				.findViewById(R.id.person_top_backs);
		person_laycall_bottom = (LinearLayout) this
				.findViewById(R.id.person_laycall_bottom);
		person_backs = (TextView) this.findViewById(R.id.person_backs);

		progerss_jiazai = (TextView) this.findViewById(R.id.progerss_jiazai);
		person_top_txt = (TextView) this.findViewById(R.id.person_top_txt);
		person_top_txt.setText("收藏职位");
		person_updates = (TextView) this.findViewById(R.id.person_updates);

		person_callcheck_all = (TextView) this
				.findViewById(R.id.person_callcheck_all);
		person_callcheck_nook = (TextView) this
				.findViewById(R.id.person_callcheck_nook);
		person_callcheck_deletes = (TextView) this
				.findViewById(R.id.person_callcheck_deletes);

		person_updates_txt = (TextView) this
				.findViewById(R.id.person_updates_txt);

		person_callcheck_all.setOnClickListener(this);
		person_callcheck_nook.setOnClickListener(this);
		person_callcheck_deletes.setOnClickListener(this);
		person_updates.setOnClickListener(this);
		person_updates.setOnClickListener(this);
		person_backs.setOnClickListener(this);

		person_list = (XListView) this.findViewById(R.id.person_list);
		person_list.setPullLoadEnable(true);
		// Only pull-up loading is used; the response later turns it off when the total fits in one
		// page.
		person_list.setPullRefreshEnable(false);
		person_list.setXListViewListener(this);
		mHandler = new Handler();

		// 检查网络问题
		boolean iswife = IsInternet.ifInternet(this);
		if (iswife == false) {
			person_load_again.setVisibility(View.VISIBLE);
			nointernet();
		} else {
			getHistorylist();
		}

		person_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The edit button's label tells the two modes apart: with that label the list is
				// not in edit mode, so a tap opens the details screen.
				if (person_updates.getText().toString().equals("编辑")) {

					WeicaiStatics.weicai_main_ifzhuxiao = 0;
					// List positions are offset by one, so tapping position 1 reads item 0 of
					// callsearchlist.
					WeicaiStatics.weicai_postion_id = callsearchlist.get(
							position - 1).getPositionid();
					Intent intent = new Intent(Person_Conn_postion_Activty.this,
							Main_Postion_Details.class);
					// Flag 0 set just above makes onActivityResult reload the list unless the
					// details screen changes it to 1.
					startActivityForResult(intent, 0);

				} else {

					// In edit mode both branches mark the tapped row as the adapter's current item
					// and redraw it.
					if (position - 1 != currentID) {
						pcall.setCurrentID(position - 1);
						pcall.notifyDataSetChanged();
					} else {
						pcall.setCurrentID(position - 1);
						pcall.notifyDataSetChanged();
					}
					currentID = position - 1;
				}

			}
		});

		handlerlist.postDelayed(runnable, 8000);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Person_Conn_postion_Activty");
		MobclickAgent.onPause(this);

	}

	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("Person_Conn_postion_Activty");
		MobclickAgent.onResume(this);

	}

	// 网络请求数据
	private void getHistorylist() {
		// The first call moves pt from 0 to 1, and each load-more adds one more, for example 1 to
		// 2.
		pt++;
		WeicaiUrl weicaiurl = new WeicaiUrl();

		String updatepostion = weicaiurl.Conn_Postion_List(pt,
				WeicaiStatics.weicai_logoResults);
		
		try {
			HttpUntil.getJson(updatepostion, new JsonHttpResponseHandler() {

				public void onSuccess(JSONObject response) {
					try {
						msg = response.getString("msg");
						errorcode = response.getString("errorcode");
						// For -7 the screen shows the no-saved-positions image and an empty
						// adapter; parsing still continues below.
						if (response.getString("errorcode").equals("-7")) {
							isinternetfalse = 1;
							person_updates.setVisibility(View.GONE);// 隐藏编辑按钮
							person_list.setVisibility(View.GONE);
							image.setVisibility(View.GONE);
							progerss_jiazai.setVisibility(View.GONE);
							img_person_nodata.setVisibility(View.VISIBLE);
							img_person_nodata
									.setBackgroundResource(R.drawable.weicai_no_conn);
							callsearchlist.clear();
							pcall = new Personal_Conn_Postion_Adapts(
									callsearchlist,
									Person_Conn_postion_Activty.this, 0);
							person_list.setAdapter(pcall);

						} else if (response.getString("errorcode").equals("-3")) {
							// Marks that no more pages exist; onLoadMore checks for 2 and stops
							// requesting.
							JobList_Activity.isshuaixuan = 2;

						}

						// Any parse failure, such as a missing result, lands in the catch below
						// and only prints, leaving the views as they were.
						JsonData json = new JsonData();
						SearchPostions comminfo = json
								.jsonToBean(response.toString(),
										SearchPostions.class);
						List<com.mivevio.app.controller.entity.list> listpostion = comminfo
								.getResult().getList();
						callsearchlist.addAll(listpostion);
						if (isupdates == 1) {
							isupdates = 0;
							WeicaiStatics.weicai_personal_check = 1;
						} else {
							WeicaiStatics.weicai_personal_check = -1;
						}

						pcall = new Personal_Conn_Postion_Adapts(callsearchlist,
								Person_Conn_postion_Activty.this, 0);
						// First-page path: the list is shown and the loader hidden.
						if (isshuaxin == false) {
							person_list.setAdapter(pcall);
							person_list.setVisibility(View.VISIBLE);
							image.setVisibility(View.GONE);
							progerss_jiazai.setVisibility(View.GONE);
							// 根据总记录数决定是否开启加载更多
							if (comminfo.getResult().getTotal() <= 10) {
								person_list.setPullLoadEnable(false);
							} else {
								person_list.setPullLoadEnable(true);
							}

						} else {
							isshuaxin = false;
							person_list.setAdapter(null);
							person_list.setAdapter(pcall);
							pcall.notifyDataSetChanged();
							// After page 2 arrives pt is 2, so the list selects row (2-1)*10-5 = 5
							// of the earlier rows; after page 3 it selects row 15.
							person_list.setSelection((pt - 1) * 10 - 5);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 重新加载数据
	private void initdata() {

		// Paging, the end mark and the list are reset together so the next request starts again at
		// page 1.
		pt = 0;
		JobList_Activity.isshuaixuan = 0;
		callsearchlist.clear();

		// The adapter is detached and the loading state shown until getHistorylist's response
		// arrives.
		person_list.setAdapter(null);
		WeicaiStatics.weicai_perconn_ifupdate = 0;
		person_list.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
		progerss_jiazai.setVisibility(View.VISIBLE);
		// 检查网络问题
		boolean iswife = IsInternet.ifInternet(this);
		if (iswife == false) {
			person_load_again.setVisibility(View.VISIBLE);
			nointernet();
		} else {

			getHistorylist();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The flag chooses the action: 0 reloads the list from page 1, and 1 reads the id returned
		// in the "resultid" extra and deletes that saved position on the server; any other value
		// does nothing.
		if (WeicaiStatics.weicai_main_ifzhuxiao == 0) {

			personchecktype = 0;
			initdata();
		} else if (WeicaiStatics.weicai_main_ifzhuxiao == 1) {

			String resultid = data.getStringExtra("resultid");
			WeicaiUrl weicaiurl = new WeicaiUrl();

			String deleteurl = weicaiurl.ConnPpostionDeletes(resultid,
					WeicaiStatics.weicai_logoResults);
		

			try {
				HttpUntil.getJson(deleteurl, new JsonHttpResponseHandler() {

					public void onSuccess(JSONObject response) {
						try {
							// After the delete succeeds the screen enters checked mode and reloads
							// everything from page 1.
							personchecktype = 1;
							initdata();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				});
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		// Reload resets pt so the next request is page 1 and restores the loading views before
		// fetching.
		if (v.getId() == R.id.personself_load_again) {
			// 用代码进行职位页面查询清除之前的条件
			JobList_Activity.isshuaixuan = 0;
			pt = 0;
			person_load_again.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			person_updates.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
			progerss_jiazai.setVisibility(View.VISIBLE);
			img_person_nodata.setVisibility(View.GONE);
			getHistorylist();

		} else if (v.getId() == R.id.person_callcheck_nook) {
			// 清空已选职位
			if (callsearchlist.size() != 0) {
				pcall.notifyDataSetChanged();
				// Empties the shared selection list; this runs only when rows are present.
				WeicaiStatics.personlistcall.removeAll(callsearchlist);
				WeicaiStatics.personlistcall.clear();

			}

		}else if (v.getId() == R.id.person_updates) {
			// 编辑职位
			if (person_updates_txt.getText().toString().equals("编辑")) {
				person_updates.setText("完成");
				person_updates_txt.setText("完成");
				// The non-empty guard matters because pcall is only assigned once a response
				// arrives.
				if (callsearchlist.size() != 0) {
					personchecktype = 1;
					pcall.notifyDataSetChanged();
				}

			} else {

				person_updates.setText("编辑");
				person_updates_txt.setText("编辑");

				if (callsearchlist.size() != 0) {
					personchecktype = 0;
					pcall.setCurrentID(-1);
					pcall.notifyDataSetChanged();
				}
			}

		} else if (v.getId() == R.id.person_backs) {
			// Clears the same shared selection and flags as the back key before closing.
			personchecktype = 0;
			WeicaiStatics.personlistcall.clear();
			// 退出当前用代码进行职位页面查询清除之前的条件
			JobList_Activity.isshuaixuan = 0;
			WeicaiStatics.weicai_perconn_ifupdate = 0;
			WeicaiStatics.weicai_main_ifzhuxiao = 0;
			finish();
			MainData.ExitAnim(this);

		}

	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh is disabled in onCreate; this only stops the header after 2 seconds.
		mHandler.postDelayed(new Runnable() {
			public void run() {

				// 停止刷新和加载
				MainData.MainXmlOnload(person_list);

			}
		}, 2000);

	}

	/**
	 * Back clears the shared selection and flags and closes the screen; other keys pass on.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}

		WeicaiStatics.personlistcall.clear();
		personchecktype = 0;
		JobList_Activity.isshuaixuan = 0;
		WeicaiStatics.weicai_perconn_ifupdate = 0;
		WeicaiStatics.weicai_main_ifzhuxiao = 0;
		finish();
		MainData.ExitAnim(this);

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadMore() {

		// After a 2-second delay the footer is stopped, and the next page is requested unless a -3
		// response marked the end.
		mHandler.postDelayed(new Runnable() {
			public void run() {

				// 停止刷新和加载
				MainData.MainXmlOnload(person_list);
				if (JobList_Activity.isshuaixuan != 2) {
					// 分页加载
					isshuaxin = true;
					getHistorylist();

				}

			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Removing the runnable stops the periodic check from touching views after the screen is
		// destroyed.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
