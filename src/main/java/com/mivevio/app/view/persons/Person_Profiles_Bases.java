/*
 * Shows the user's resume list. The list is fetched with the stored token on creation, on retry
 * and on every return from a started activity, and the response sets two flags and the icons of
 * the one-word and imported resume entries. A Handler runnable that repeats every 10 seconds acts
 * as a timeout: each request sets ifsubmits to 1, and responses or navigation reset it to 0. If
 * the runnable finds the flag still at 1, it dismisses the progress dialog, shows a warning tip
 * and switches to the retry screen. Clicks go through itemsOnClick, which opens dialogs or other
 * screens based on the flags, and onDestroy stops the runnable.
 */
package com.mivevio.app.view.persons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.common.BaseCommon;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.profiles.One_Word_Profiles;
import com.mivevio.app.view.profiles.One_Word_SeeOneActivity;
import com.mivevio.app.view.set.Help_Activity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的简历
 * 
 */
public class Person_Profiles_Bases extends Activity implements View.OnClickListener

{
	String SearchContent = "";
	/**
	 * 1 while a list request is in flight and the timeout should fire, 0 once a response arrives
	 * or the user leaves; the runnable only acts when it reads 1.
	 */
	Integer ifsubmits = 0;// 单次提交
	TextView person_profiles_backs, edit;
	private AnimationDrawable animationDrawable = null;
	private ImageView image = null;
	View in_myprofiles_loading;
	TextView tv_myprofiles_again;
	BaseCommon basecommon = new BaseCommon();

	public List<list> reslist = new ArrayList<list>();
	// 是否有一句话简历
	TextView tv_onewords, tv_imports, tv_others, myprofiles_create;
	/**
	 * 1 when the fetched list holds a type "11" resume, 0 when it does not; initdata writes it and
	 * the tv_onewords click reads it.
	 */
	Integer OnerwordIsData;
	/**
	 * Same as OnerwordIsData, but for type "12" resumes and the tv_imports click.
	 */
	Integer ImportIsData;
	ScrollView myprofiles_scoll;
	ImageView imv_myprofiles_nodata;
	LinearLayout ll_myprofiles_loading;
	LinearLayout ll_nomyprofiles;
	LinearLayout ll_weiprofiles;
	LinearLayout ll_otherprofiles;
	/**
	 * The array is built while these fields are still null, so its slots hold null until onCreate
	 * fills them; filling a slot does not assign the named field.
	 */
	TextView[] imgbtnlei = { person_profiles_backs, edit, tv_onewords,
			tv_imports, tv_others, myprofiles_create };
	/**
	 * Parallel to imgbtnlei: slot i of that array gets the view with the ID at index i here.
	 */
	Integer Id[] = { R.id.person_profiles_backs, R.id.edit, R.id.tv_onewords,
			R.id.tv_imports, R.id.tv_others, R.id.myprofiles_create };
	/**
	 * Created when the activity is constructed, so it posts to the main thread and the runnable
	 * may touch views directly.
	 */
	private Handler handlerlist = new Handler();

	/**
	 * 超时设置10秒
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			update();
			// The runnable reposts itself, so it checks every 10 seconds until removeCallbacks
			// runs, not just once.
			handlerlist.postDelayed(this, 10 * 1000);// 设置超时时间10秒
		}

		void update() {
			if (ifsubmits == 1) {
				ifsubmits = 0;
				DialogProgress.getInstance().unRegistDialogProgress();
				MainData.showTips(R.drawable.tips_warning, "网络超时",
						Person_Profiles_Bases.this);
				nointernet();
			}

		}
	};

	private void nointernet() {
		// The loading container stays visible but shows the no-data image and retry text instead
		// of the spinner.
		ll_myprofiles_loading.setVisibility(View.VISIBLE);
		myprofiles_scoll.setVisibility(View.GONE);
		imv_myprofiles_nodata.setVisibility(View.VISIBLE);
		in_myprofiles_loading.setVisibility(View.GONE);
		tv_myprofiles_again.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Person_Profiles_Bases");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Person_Profiles_Bases");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.persons_myprofile_activity);

		// onCreate binds the six clickable TextViews, starts the looping loading animation, then
		// either sends the first list request with a timeout or goes straight to the retry screen.
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.person_top_backs);
		Intent intent = getIntent();
		SearchContent = intent.getExtras().getString("searchcontent");
		List<Integer> buttonId = new ArrayList<Integer>(Arrays.asList(Id));
		for (int i = 0; i < imgbtnlei.length; i++) {
			imgbtnlei[i] = (TextView) findViewById(buttonId.get(i));
			imgbtnlei[i].setOnClickListener(itemsOnClick);
		}
		// The loop above only filled array slots, so these two fields are looked up here; initdata
		// passes them to the icon setters.
		tv_onewords = (TextView) findViewById(R.id.tv_onewords);
		tv_imports = (TextView) findViewById(R.id.tv_imports);
		imv_myprofiles_nodata = (ImageView) findViewById(R.id.imv_myprofiles_nodata);
		ll_myprofiles_loading = (LinearLayout) findViewById(R.id.ll_myprofiles_loading);
		ll_nomyprofiles = (LinearLayout) findViewById(R.id.ll_nomyprofiles);
		ll_weiprofiles = (LinearLayout) findViewById(R.id.ll_weiprofiles);
		ll_otherprofiles = (LinearLayout) findViewById(R.id.ll_otherprofiles);
		in_myprofiles_loading = findViewById(R.id.in_myprofiles_loading);
		tv_myprofiles_again = (TextView) findViewById(R.id.tv_myprofiles_again);
		tv_myprofiles_again.setOnClickListener(itemsOnClick);
		image = (ImageView) in_myprofiles_loading
				.findViewById(R.id.loadingImageView);
		myprofiles_scoll = (ScrollView) findViewById(R.id.myprofiles_scoll);
		image.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) image.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.start();
		// Only when BaseTimeOut returns true is a request sent and the timeout armed; otherwise
		// the retry screen shows and ifsubmits stays 0, so the runnable is never posted.
		boolean wifeistrue = basecommon.BaseTimeOut(Person_Profiles_Bases.this);
		if (wifeistrue) {
			initdata(0);
			// The request is asynchronous, so setting the flag after initdata returns still comes
			// before its response callback clears it.
			ifsubmits = 1;
			handlerlist.postDelayed(runnable, 10 * 1000);// 设置超时时间10秒

		} else {
			ifsubmits = 0;
			nointernet();
		}


	}

	/**
	 * 设置上方无图标图标
	 */
	private void SetNoimages(TextView tView) {
		// setCompoundDrawables uses the drawable's own bounds, so they are set from its minimum
		// size first; without them the icon would have no size.
		Drawable img_off = getResources().getDrawable(R.drawable.resume_add);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());
		tView.setCompoundDrawables(null, img_off, null, null);/* 设置图片显示在TextView的位置 */

	}

	/**
	 * 设置上方图标
	 */

	private void Setimages(TextView tView) {
		Drawable img_off = getResources().getDrawable(R.drawable.resume_onwword);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());
		tView.setCompoundDrawables(null, img_off, null, null);/* 设置图片显示在TextView的位置 */

	}

	/**
	 * 一句话、导入简历点击时无数据的提示
	 */
	private void InitOtherNoData(String type) {
		Intent intent = new Intent(this,

		Common_Dialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("Dialogtypes", type);
		intent.putExtras(bundle);
		// Request code 0 is used for every started screen, so any return lands in onActivityResult
		// and reloads the list.
		startActivityForResult(intent, 0);

	}

	// 获取简历列表
	private void initdata(int index) {
		try {
			String loginurl = new WeicaiUrl()
					.profiles_publists(WeicaiStatics.weicai_logoResults);

			HttpUntil.getJson(loginurl, new JsonHttpResponseHandler() {

				public void onSuccess(JSONObject response) {
					try {

						// Error code "-7" clears both flags, shows the add icon on both entries
						// and shows the no-resume layout. No return follows, so parsing still
						// runs; if it reaches the end, the visibility settings below replace
						// these.
						if (response.getString("errorcode").equals("-7")) {
							ll_myprofiles_loading.setVisibility(View.GONE);
							myprofiles_scoll.setVisibility(View.VISIBLE);

							SetNoimages(tv_onewords);
							SetNoimages(tv_imports);

							OnerwordIsData = 0;
							ImportIsData = 0;
							// 超时判断
							ifsubmits = 0;
							ll_myprofiles_loading.setVisibility(View.GONE);
							myprofiles_scoll.setVisibility(View.VISIBLE);
							ll_nomyprofiles.setVisibility(View.VISIBLE);
							ll_weiprofiles.setVisibility(View.GONE);
							ll_otherprofiles.setVisibility(View.GONE);
						}
						SearchPostions comminfo = new JsonData()
								.jsonToBean(response.toString(),
										SearchPostions.class);

						result res = comminfo.getResult();

						reslist = res.getList();

						// Only lists of one or two entries change the flags or icons; any other
						// size leaves both as they were.
						if (reslist.size() == 1) {
							for (list iterable_element : reslist) {
								if (iterable_element.getResumetype()
										.equals("11")) {
									OnerwordIsData = 1;
									ImportIsData = 0;
									Setimages(tv_onewords);
									SetNoimages(tv_imports);

								} else if (iterable_element.getResumetype()
										.equals("12")) {
									OnerwordIsData = 0;
									ImportIsData = 1;
									Setimages(tv_imports);
									SetNoimages(tv_onewords);
								}
							}

						} else if (reslist.size() == 2) {
							// Each entry sets its matching icon, and both flags become 1 whatever
							// the types are. For example, two "11" entries still give ImportIsData
							// 1 while tv_imports keeps its previous icon.
							for (list iterable_element : reslist) {

								if (iterable_element.getResumetype()
										.equals("11")) {
									Setimages(tv_onewords);
								} else if (iterable_element.getResumetype()
										.equals("12")) {
									Setimages(tv_imports);
								}
								OnerwordIsData = 1;
								ImportIsData = 1;

							}
						}
						// 超时判断
						ll_myprofiles_loading.setVisibility(View.GONE);
						myprofiles_scoll.setVisibility(View.VISIBLE);
						ll_nomyprofiles.setVisibility(View.GONE);
						ll_weiprofiles.setVisibility(View.VISIBLE);
						ll_otherprofiles.setVisibility(View.VISIBLE);
						ifsubmits = 0;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 获取单个简历
	private void getbaself() {

		// getbaself fetches the user's info with the same token. For sex "m" or "f" it opens
		// One_Word_SeeOneActivity with searchcontent "2"; any other value opens nothing.
		HttpUntil
				.getJson(
						"https://api.service.example/userinfo/getinfo/token/"
								+ WeicaiStatics.weicai_logoResults,
						new JsonHttpResponseHandler() {

							public void onSuccess(JSONObject response) {
								try {

									SearchPostions comminfo = new JsonData()
											.jsonToBean(response.toString(),
													SearchPostions.class);

									comminfo.getResult().getPath();

									if (comminfo.getResult().getSex()
											.equals("m")) {
										Intent intent = new Intent(
												Person_Profiles_Bases.this,
												One_Word_SeeOneActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("searchcontent", "2");
										intent.putExtras(bundle);
										startActivityForResult(intent, 0);
									} else if (comminfo.getResult().getSex()
											.equals("f")) {
										Intent intent = new Intent(
												Person_Profiles_Bases.this,
												One_Word_SeeOneActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("searchcontent", "2");
										intent.putExtras(bundle);
										startActivityForResult(intent, 0);
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						});

	}

	/**
	 * 点击导入简历其他弹出
	 */
	private void InitOther() {
		Intent intent = new Intent(this,
				Common_Dialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("Dialogtypes", "10");
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);

	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.person_profiles_backs:
				ifsubmits = 0;
				finish();
				break;
			// 重新加载
			case R.id.tv_myprofiles_again:

				// Restores the spinner layout that nointernet replaced before sending the request
				// again.
				ll_myprofiles_loading.setVisibility(View.VISIBLE);
				myprofiles_scoll.setVisibility(View.GONE);
				imv_myprofiles_nodata.setVisibility(View.GONE);
				in_myprofiles_loading.setVisibility(View.VISIBLE);
				tv_myprofiles_again.setVisibility(View.GONE);
				/**
				 * 清除数组
				 */
				reslist.clear();
				initdata(0);
				ifsubmits = 1;
				// Removing the runnable before posting it keeps a single timeout chain, with its
				// 10 seconds counted from this request.
				handlerlist.removeCallbacks(runnable);
				handlerlist.postDelayed(runnable, 10 * 1000);// 设置超时时间10秒
				break;
			// 创建简历
			case R.id.myprofiles_create:
				Intent intentcreate = new Intent(Person_Profiles_Bases.this,
						One_Word_Profiles.class);
				startActivityForResult(intentcreate, 0);
				break;
			// 一句话简历
			case R.id.tv_onewords:

				// With no one-word resume, dialog type "17" opens. Otherwise, if BaseTimeOut
				// returns true, the user info is fetched. In both cases the timeout is disarmed
				// first.
				if (OnerwordIsData == 0) {
					ifsubmits = 0;
					handlerlist.removeCallbacks(runnable);
					InitOtherNoData("17");
				} else {

					boolean wifeistrue = basecommon.BaseTimeOut(Person_Profiles_Bases.this);
					if (wifeistrue) {
						ifsubmits = 0;
						handlerlist.removeCallbacks(runnable);
						getbaself();
					}

				}
				break;
			// 导入简历
			case R.id.tv_imports:
				// 无数据
				if (ImportIsData == 0) {
					ifsubmits = 0;
					handlerlist.removeCallbacks(runnable);
					InitOtherNoData("18");
				} else {

					boolean wifeistrue = basecommon.BaseTimeOut(Person_Profiles_Bases.this);
					if (wifeistrue) {
						ifsubmits = 0;
						handlerlist.removeCallbacks(runnable);
						Intent intent = new Intent(Person_Profiles_Bases.this,
								Help_Activity.class);
						Bundle bundle = new Bundle();
						bundle.putString("searchtype", "3");
						intent.putExtras(bundle);
						startActivityForResult(intent, 0);

					}

				}
				break;
			// 其他
			case R.id.tv_others:
				InitOther();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from a started activity reloads the list. If the check fails, the retry
		// screen shows at once and no timeout is armed.
		ll_myprofiles_loading.setVisibility(View.VISIBLE);
		myprofiles_scoll.setVisibility(View.GONE);
		reslist.clear();
		boolean wifeistrue = basecommon.BaseTimeOut(Person_Profiles_Bases.this);
		if (wifeistrue) {
			initdata(0);
			ifsubmits = 1;
			handlerlist.removeCallbacks(runnable);
			handlerlist.postDelayed(runnable, 10 * 1000);// 设置超时时间10秒

		} else {
			nointernet();
		}
		// The base call comes after the reload has been started.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 按钮点击操作
	 */
@Override
public void onClick(View view) {
	
	
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Runs for every key, not just back: it resets a static on Person_Conn_postion_Activty and
	// clears ifsubmits so a pending timeout stays silent.
	Person_Conn_postion_Activty.personchecktype = 0;
	ifsubmits = 0;

	return super.onKeyDown(keyCode, event);
}

	@Override
	protected void onDestroy() {
		// Without this, the self-reposting runnable would keep running every 10 seconds after the
		// activity is gone.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
