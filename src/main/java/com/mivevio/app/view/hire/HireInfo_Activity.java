/*
 * Shows the form for a hire posting. When a posting id other than -1 is given, it first fills the
 * form from the server, then lets the user continue to the map step. Opening the activity reads
 * the id, shows a loading view and starts a ten-second timeout. getPub then asks for the poster's
 * limit and company data, and for ids other than -1 it chains into GetHireList for the posting
 * detail. The ifsubmits flag marks a load in flight: each path that shows the form clears it and
 * cancels the timeout, while the timeout swaps to a no-network view with a retry button if it
 * finds the flag still set. The salary choice travels through static fields in WeicaiStatics,
 * shared with the options dialog.
 */
package com.mivevio.app.view.hire;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.Opptions_Dialogs;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.netdata.SearchData;
import com.mivevio.app.models.validation.Base_Validat;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import org.json.JSONObject;

/**
 * Every clickable view registers this activity as its listener, so all taps route through onClick
 * by view id.
 */
public class HireInfo_Activity extends Activity implements View.OnClickListener {

	Base_Validat basevaBase_Validat = new Base_Validat();
	TextView tv_hireinfo_back;
	TextView tv_hireinfo_next;
	TextView tv_hireinfo_salary;
	EditText et_hireinfo_name;
	EditText et_hireinfo_compname;
	EditText et_hireinfo_phone;
	EditText et_hireinfo_content;
	TextView hireinfo_ids;
	TextView hireinfo_phoneres;
	ScrollView sv_hireinfo_detail;
	/**
	 * Set to 1 when a load starts and back to 0 when the form is shown or the timeout fires; the
	 * timeout acts only while it is 1, so it does nothing after a successful load.
	 */
	int ifsubmits = 0;
	TextView tv_hireinfo_again;
	View in_loading;
	/**
	 * Text id of the posting; "-1" skips the detail request and is sent on as et_id without
	 * coordinates or city.
	 */
	String id; // ID
	// 加载动画 ....
	ImageView image;
	/**
	 * Filled from the detail response together with cityplace, and joined city first into the
	 * et_hireinfo_city extra; both stay empty when no detail was loaded.
	 */
	String cityzoo = "";
	private AnimationDrawable animationDrawable = null;
	int issuccess;// 是否成功
	String msg = "";
	String errorcode;// 错误代码
	String lat; // 纬度
	String lng; // 经度
	String cityplace = "";
	LinearLayout ll_hireinfo_loading;
	RelativeLayout ly_hireinfo;
	ImageView imv_hireinfo_nodata;
	ImageView imv_hirecomp_nodata;

	/**
	 * Reuses the running activity for a new request: the id read from SearchData is at once
	 * replaced by WeicaiStatics.weicai_hireinfo_id, the views are looked up again, and the detail
	 * is hidden behind the loading panel before the load restarts.
	 */
	@Override
	protected void onNewIntent(Intent intent) {

		id = SearchData.GetJoblist_back_Str(this, "id");
		id = String.valueOf(WeicaiStatics.weicai_hireinfo_id);
		tv_hireinfo_back = (TextView) findViewById(R.id.tv_hireinfo_back);
		hireinfo_ids = (TextView) findViewById(R.id.hireinfo_ids);
		sv_hireinfo_detail = (ScrollView) findViewById(R.id.sv_hireinfo_detail);
		ll_hireinfo_loading = (LinearLayout) findViewById(R.id.ll_hireinfo_loading);
		sv_hireinfo_detail.setVisibility(View.GONE);
		ll_hireinfo_loading.setVisibility(View.VISIBLE);
		hireinfo_phoneres = (TextView) findViewById(R.id.hireinfo_phoneres);
		tv_hireinfo_next = (TextView) findViewById(R.id.tv_hireinfo_next);
		tv_hireinfo_salary = (TextView) findViewById(R.id.tv_hireinfo_salary);
		et_hireinfo_name = (EditText) findViewById(R.id.et_hireinfo_name);
		et_hireinfo_compname = (EditText) findViewById(R.id.et_hireinfo_compname);
		et_hireinfo_phone = (EditText) findViewById(R.id.et_hireinfo_phone);
		et_hireinfo_content = (EditText) findViewById(R.id.et_hireinfo_content);
		tv_hireinfo_again = (TextView) findViewById(R.id.tv_hireinfo_again);
		tv_hireinfo_again.setOnClickListener(this);
		// 加载中
		in_loading = findViewById(R.id.in_loading);
		image = (ImageView) in_loading.findViewById(R.id.loadingImageView);
		image.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) image.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.start();

		ly_hireinfo = (RelativeLayout) findViewById(R.id.ly_hireinfo);
		imv_hireinfo_nodata = (ImageView) findViewById(R.id.imv_hireinfo_nodata);

		tv_hireinfo_back.setOnClickListener(this);
		tv_hireinfo_next.setOnClickListener(this);
		tv_hireinfo_salary.setOnClickListener(this);
		// handil延时
		handlerlist.removeCallbacks(runnable);
		handlerlist.postDelayed(runnable, 10000);
		ifsubmits = 1;
		// For -1 the form appears at once without contacting the server, so getPub's phone prefill
		// and company rules are not applied on this path.
		if (id.equals("-1")) {
			ll_hireinfo_loading.setVisibility(View.GONE);
			sv_hireinfo_detail.setVisibility(View.VISIBLE);
			ifsubmits = 0;
			handlerlist.removeCallbacks(runnable);
			tv_hireinfo_next.setVisibility(View.VISIBLE);
			ifsubmits = 0;
		} else {
			boolean iswife = IsInternet.ifInternet(this);
			if (!iswife) {
				tv_hireinfo_again.setVisibility(View.VISIBLE);
				nointernet();
			} else {
				ifsubmits = 1;
				getPub();
				// 延迟时间
				handlerlist.postDelayed(runnable, 10000);
			}
		}
	}

	/**
	 * Builds the view, reads the posting id saved by SearchData, starts the looping loading
	 * animation and the timeout, then loads through InitData; both branches of the -1 check call
	 * the same method, so every id takes the network path.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hireinfo_activity);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.ly_hireinfo);
		id = SearchData.GetJoblist_back_Str(this, "id");
		hireinfo_phoneres = (TextView) findViewById(R.id.hireinfo_phoneres);
		tv_hireinfo_back = (TextView) findViewById(R.id.tv_hireinfo_back);
		hireinfo_ids = (TextView) findViewById(R.id.hireinfo_ids);
		sv_hireinfo_detail = (ScrollView) findViewById(R.id.sv_hireinfo_detail);
		tv_hireinfo_next = (TextView) findViewById(R.id.tv_hireinfo_next);
		tv_hireinfo_salary = (TextView) findViewById(R.id.tv_hireinfo_salary);
		et_hireinfo_name = (EditText) findViewById(R.id.et_hireinfo_name);
		et_hireinfo_compname = (EditText) findViewById(R.id.et_hireinfo_compname);
		et_hireinfo_phone = (EditText) findViewById(R.id.et_hireinfo_phone);
		et_hireinfo_content = (EditText) findViewById(R.id.et_hireinfo_content);
		tv_hireinfo_again = (TextView) findViewById(R.id.tv_hireinfo_again);
		tv_hireinfo_again.setOnClickListener(this);
		// 加载中
		in_loading = findViewById(R.id.in_loading);
		image = (ImageView) in_loading.findViewById(R.id.loadingImageView);
		image.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) image.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.start();
		// 加载中 END
		ll_hireinfo_loading = (LinearLayout) findViewById(R.id.ll_hireinfo_loading);
		ly_hireinfo = (RelativeLayout) findViewById(R.id.ly_hireinfo);
		imv_hireinfo_nodata = (ImageView) findViewById(R.id.imv_hireinfo_nodata);
		tv_hireinfo_back.setOnClickListener(this);
		tv_hireinfo_next.setOnClickListener(this);
		tv_hireinfo_salary.setOnClickListener(this);
		// handil延时
		handlerlist.postDelayed(runnable, 10000);
		ifsubmits = 1;
		if (id.equals("-1")) {
			InitData();
		} else {
			InitData();
		}
	}

	/**
	 * Without a connection it shows the retry button and the no-network view; otherwise it marks a
	 * load in flight and calls getPub, whose answer decides whether the detail is fetched.
	 */
	private void InitData() {
		boolean iswife = IsInternet.ifInternet(this);
		if (!iswife) {
			tv_hireinfo_again.setVisibility(View.VISIBLE);
			nointernet();
		} else {
			ifsubmits = 1;
			getPub();
			// 延迟时间
			handlerlist.postDelayed(runnable, 10000);
		}
	}

	/**
	 * Hides the form, the next button and the spinner, and reuses the loading panel to hold the
	 * no-network image; callers make tv_hireinfo_again visible so the user can retry.
	 */
	private void nointernet() {
		sv_hireinfo_detail.setVisibility(View.GONE);
		tv_hireinfo_next.setVisibility(View.GONE);
		in_loading.setVisibility(View.GONE);
		imv_hireinfo_nodata.setVisibility(View.VISIBLE);
		ll_hireinfo_loading.setVisibility(View.VISIBLE);
		imv_hireinfo_nodata.setBackgroundResource(R.drawable.weicai_no_internet_small);
	}

	// 延迟10秒
	private Handler handlerlist = new Handler();
	/**
	 * Runs every 10000 ms (ten seconds) until removed, because each run reposts itself after
	 * checking the flag; removeCallbacks on success and in onDestroy is what stops it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			update();
			handlerlist.postDelayed(this, 10000);
		}

		void update() {
			// Clearing the flag first makes the timeout tip appear once per load even though the
			// runnable keeps repeating.
			if (ifsubmits == 1) {
				ifsubmits = 0;
				DialogProgress.getInstance().unRegistDialogProgress();
				MainData.showTips(R.drawable.tips_warning, "网络超时", HireInfo_Activity.this);
				tv_hireinfo_again.setVisibility(View.VISIBLE);
				nointernet();
			}
		}
	};

	/**
	 * Loads the posting detail with the login token and the current id and fills every form field.
	 * It copies the salary name and id into WeicaiStatics so the options dialog and
	 * onActivityResult see the loaded choice. Any parse or field error is printed and leaves the
	 * loading view up until the timeout fires.
	 */
	private void GetHireList() {
		HttpUntil.getJson("https://api.jobs.example/pub/jobdetail?token=" + WeicaiStatics.weicai_logoResults + "&id=" + id,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						try {
							msg = response.getString("msg");
							errorcode = response.getString("errorcode");
							SearchPostions comminfo = new JsonData().jsonToBean(response.toString(),
									SearchPostions.class);

							result result1 = comminfo.getResult();
							et_hireinfo_name.setText(result1.getName());
							et_hireinfo_compname.setText(result1.getCompanyname());
							tv_hireinfo_salary.setText(result1.getSalaryarr().getName());
							WeicaiStatics.weicai_opptions_txt = result1.getSalaryarr().getName();
							WeicaiStatics.weicai_opptions_ids = String.valueOf(result1.getSalaryarr().getId());
							hireinfo_ids.setText(String.valueOf(result1.getSalaryarr().getId()));
							et_hireinfo_phone.setText(result1.getContactphone());
							et_hireinfo_content.setText(result1.getDescribe());
							cityzoo = result1.getCityzone();
							lat = result1.getLat();
							lng = result1.getLng();
							// The id is replaced with the server's value, which onClick then sends
							// on as et_id.
							id = result1.getId();
							cityplace = result1.getCity();

							ll_hireinfo_loading.setVisibility(View.GONE);
							sv_hireinfo_detail.setVisibility(View.VISIBLE);
							ifsubmits = 0;
							handlerlist.removeCallbacks(runnable);
							tv_hireinfo_next.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Asks the server for the poster's limit with the login token; the same response carries the
	 * company data read below. Errors are swallowed, so a failed parse leaves ifsubmits at 1 and
	 * the timeout then shows the retry view.
	 */
	private void getPub() {
		HttpUntil.getJson("https://api.jobs.example/pub/limit?token=" + WeicaiStatics.weicai_logoResults,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						try {
							SharedPreferences preferences = getSharedPreferences("usermessage", Context.MODE_PRIVATE);
							String userName = preferences.getString("username", "");
							String token = preferences.getString("token", "");
							// The phone field is prefilled with the stored user name only when
							// both the name and the login token are non-empty.
							if (!"".equals(userName) && !"".equals(token)) {
								et_hireinfo_phone.setText(userName);
							}
							// Errorcode -7 shows the form at once and disables the phone field;
							// the company check below still runs and may enable the phone again.
							if (response.getString("errorcode").equals("-7")) {
								ll_hireinfo_loading.setVisibility(View.GONE);
								sv_hireinfo_detail.setVisibility(View.VISIBLE);
								ifsubmits = 0;
								handlerlist.removeCallbacks(runnable);
								tv_hireinfo_next.setVisibility(View.VISIBLE);
								et_hireinfo_phone.setEnabled(false);
							}
							SearchPostions comminfo = new JsonData().jsonToBean(
									response.toString(), SearchPostions.class);
							// Only companyverify "2" hides the hireinfo_phoneres notice and lets
							// the phone be edited; any other value shows the notice and locks the
							// phone.
							if (comminfo.getResult().getCompanyverify().equals("2")) {
								hireinfo_phoneres.setVisibility(View.GONE);
								et_hireinfo_phone.setEnabled(true);
							} else {
								hireinfo_phoneres.setVisibility(View.VISIBLE);
								et_hireinfo_phone.setEnabled(false);
							}

							// 公司名称
							et_hireinfo_compname.setText(comminfo.getResult().getCompanyname());

							// A -1 id ends the load here; any other id keeps ifsubmits at 1 and
							// the timeout running until GetHireList shows the form.
							if (id.equals("-1")) {
								ll_hireinfo_loading.setVisibility(View.GONE);
								sv_hireinfo_detail.setVisibility(View.VISIBLE);
								ifsubmits = 0;
								handlerlist.removeCallbacks(runnable);
								tv_hireinfo_next.setVisibility(View.VISIBLE);
							} else {
								GetHireList();
							}

						} catch (Exception e) {
						}
					}

				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name matches the one in onResume so the analytics page start and end pair up.
		MobclickAgent.onPageEnd("HireInfo_Activity");// 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HireInfo_Activity");// 统计页面
		MobclickAgent.onResume(this);
	}

	/**
	 * Any key, not only back, clears the shared salary selection before default handling, so a
	 * later form does not start with this one's choice.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		WeicaiStatics.weicai_opptions_id = 0;
		WeicaiStatics.weicai_opptions_txt = "";
		WeicaiStatics.weicai_opptions_ids = "";
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 12 is the value onClick sets before opening the salary options, so only that selection
		// is copied back; empty text leaves the previous salary in place. The request and result
		// codes are not checked.
		if (WeicaiStatics.weicai_opptions_id >= 1) {
			if (WeicaiStatics.weicai_opptions_id == 12) {
				WeicaiStatics.weicai_proeiles_id = 0;
				if (WeicaiStatics.weicai_opptions_txt.length() != 0) {
					tv_hireinfo_salary.setText(WeicaiStatics.weicai_opptions_txt);
					hireinfo_ids.setText(String.valueOf(WeicaiStatics.weicai_opptions_ids));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// BolHireInfoParam checks the fields. On success the values go to HireMap_Activity, with
		// the salary passed as its id from hireinfo_ids under the tv_hireinfo_salary key, not as
		// its label.
		if (view.getId() == R.id.tv_hireinfo_next) {
			Boolean istrue = basevaBase_Validat.BolHireInfoParam(et_hireinfo_name, et_hireinfo_compname,
					hireinfo_ids, et_hireinfo_phone, et_hireinfo_content, HireInfo_Activity.this);
			if (istrue) {
				Intent intent = new Intent(HireInfo_Activity.this, HireMap_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putString("et_hireinfo_name", et_hireinfo_name.getText().toString());
				bundle.putString("et_hireinfo_compname", et_hireinfo_compname.getText().toString());
				bundle.putString("tv_hireinfo_salary", hireinfo_ids.getText().toString());
				bundle.putString("et_hireinfo_phone", et_hireinfo_phone.getText().toString());
				bundle.putString("et_hireinfo_content", et_hireinfo_content.getText().toString());
				// Id -1 sends no location; any other id passes the loaded lat, lng and city
				// followed by zone, e.g. city "A" and zone "B" give "AB".
				if (id.equals("-1")) {
					bundle.putString("et_id", "-1");
				} else {
					bundle.putString("et_id", id);
					bundle.putString("et_hireinfo_lat", lat);
					bundle.putString("et_hireinfo_lng", lng);
					bundle.putString("et_hireinfo_city", cityplace + cityzoo);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				MainData.IntoAnim(this);
			}
		} else if (view.getId() == R.id.tv_hireinfo_back) {
			// Clears the shared salary selection, as onKeyDown does, before leaving.
			WeicaiStatics.weicai_opptions_id = 0;
			WeicaiStatics.weicai_opptions_txt = "";
			WeicaiStatics.weicai_opptions_ids = "";
			finish();
		} else if (view.getId() == R.id.tv_hireinfo_salary) {
			// Marks the options dialog as the salary choice; onActivityResult checks for the same
			// 12 to apply it.
			WeicaiStatics.weicai_opptions_id = 12;
			Intent tvxuanze = new Intent(HireInfo_Activity.this, Opptions_Dialogs.class);
			startActivityForResult(tvxuanze, 0);
			MainData.IntoAnim(this);
		} else if (view.getId() == R.id.tv_hireinfo_again) {
			tv_hireinfo_again.setVisibility(View.GONE);
			in_loading.setVisibility(View.VISIBLE);
			imv_hireinfo_nodata.setVisibility(View.GONE);
			ll_hireinfo_loading.setVisibility(View.VISIBLE);
			ifsubmits = 1;
			// The timeout starts again from this retry. The retry asks for the limit first, as
			// opening the form does, and that answer asks for the job detail when one is edited.
			handlerlist.removeCallbacks(runnable);
			handlerlist.postDelayed(runnable, 10000);
			getPub();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the repeating timeout so it cannot touch views or show a tip after the activity is
		// gone.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
