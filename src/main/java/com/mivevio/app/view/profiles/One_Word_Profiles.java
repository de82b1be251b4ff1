/*
 * Shows a screen where the user writes and submits a short resume text of at most 140 characters.
 * On creation it checks connectivity, loads any stored text through gethistorylist, and starts a
 * timer that shows the no-network view while nothing has loaded. Submitting posts the text with
 * token, coordinates and type, then opens DragActiviy. The fields ifcontents, ifdisplay and
 * submittype carry load state from the fetch callback to the timer, the back handlers and the
 * submit request.
 */
package com.mivevio.app.view.profiles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.map.DragActiviy;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class One_Word_Profiles extends Activity implements View.OnClickListener {
	/**
	 * Set to 1 once a stored resume is parsed, so the submit request includes its id.
	 */
	int submittype;
	EditText ordermessage;
	TextView ordersubmit;
	TextView fanhui;
	TextView tv_textbiaozhu;
	/**
	 * Submission goes ahead only while this is below 1.
	 */
	int submit;
	String id = "";
	String ordetailstype = null;
	/**
	 * Becomes 1 when the fetch callback reveals the form; while it stays 0 the timer keeps showing
	 * the no-network view.
	 */
	int ifcontents = 0;
	/**
	 * When 1, leaving the screen by back key or the back button sets result code 20 with resultid
	 * "-1".
	 */
	int ifdisplay = 0;
	String msg = "";
	String errorcode = "";
	private AnimationDrawable animationDrawable = null;
	/**
	 * Runs the timer on the main thread, so the runnable can change views directly.
	 */
	private Handler handlerlist = new Handler();
	ScrollView prfiles_scrollView;
	TextView tv_setwrite_toptxt;
	TextView tv_jiazai;
	TextView tv_again;
	ImageView imv_nodata;
	ImageView imv_loading;
	LinearLayout profiles_llodings;

	/**
	 * 网络定时器：内容未加载时提示没网络，每10秒检查一次
	 */
	private Runnable runnable = new Runnable() {

		// Reposts itself every 10 seconds until onDestroy removes it, so the check repeats for the
		// life of the screen.
		public void run() {
			// handler自带方法实现定时器
			this.update();
			handlerlist.postDelayed(this, 10 * 1000);
		}

		void update() {
			if (ifcontents == 0) {
				nointent();
			}
		}

	};

	/**
	 * Hides the form and spinner and shows the retry text with the no-internet image; a tap on
	 * tv_again leads to againdata.
	 */
	private void nointent() {
		profiles_llodings.setVisibility(View.VISIBLE);
		prfiles_scrollView.setVisibility(View.GONE);
		imv_loading.setVisibility(View.GONE);
		tv_jiazai.setVisibility(View.GONE);
		tv_again.setVisibility(View.VISIBLE);
		imv_nodata.setVisibility(View.VISIBLE);
		imv_nodata
				.setBackgroundResource(R.drawable.weicai_no_internet_small);
	}

	/**
	 * Restores the loading state (spinner and loading text) before a retry fetch.
	 */
	private void againdata() {
		profiles_llodings.setVisibility(View.VISIBLE);
		prfiles_scrollView.setVisibility(View.GONE);
		imv_loading.setVisibility(View.VISIBLE);
		tv_jiazai.setVisibility(View.VISIBLE);
		tv_again.setVisibility(View.GONE);
		imv_nodata.setVisibility(View.GONE);
		imv_nodata
				.setBackgroundResource(R.drawable.weicai_no_internet_small);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏标题栏的方法
		setContentView(R.layout.sets_feedback);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.lay_pingjia);
		fanhui = (TextView) findViewById(R.id.fanhui);
		tv_textbiaozhu = (TextView) findViewById(R.id.tv_worscount);
		tv_jiazai = (TextView) findViewById(R.id.tv_jiazai);
		tv_again = (TextView) findViewById(R.id.tv_again);
		profiles_llodings = (LinearLayout) findViewById(R.id.profiles_llodings);
		imv_nodata = (ImageView) findViewById(R.id.imv_nodata);
		imv_loading = (ImageView) findViewById(R.id.imv_loading);
		// The background must be set before getBackground can be cast to AnimationDrawable;
		// setOneShot(false) makes it loop.
		imv_loading.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) imv_loading.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.start();
		prfiles_scrollView = (ScrollView) findViewById(R.id.prfiles_scrollView);
		ordermessage = (EditText) findViewById(R.id.ordermessage);
		// 判断输入字数
		EditChange();
		ordermessage.setHint("请填写");
		ordersubmit = (TextView) findViewById(R.id.ordersubmit);
		tv_setwrite_toptxt = (TextView) findViewById(R.id.tv_setwrite_toptxt);
		tv_setwrite_toptxt.setText("一句话简历");
		fanhui.setOnClickListener(this);
		tv_again.setOnClickListener(this);
		ordersubmit.setOnClickListener(this);
		// 判断网络
		boolean iswife = IsInternet.ifInternet(One_Word_Profiles.this);
		if (!iswife) {
			// 网络不好提示
			nointent();

		} else {
			// 获取曾经发布信息
			gethistorylist();

		}

		// The first check runs 8 seconds after creation, giving the fetch that long before the
		// no-network view can appear.
		handlerlist.postDelayed(runnable, 8 * 1000);
	}

	/**
	 * 判断编辑框的字数
	 */
	private void EditChange() {
		ordermessage.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// The count is computed from the text length after each edit. At 150 characters x
				// is -10, so the else branch shows 0 instead of a negative count.
				int x = 140 - ordermessage.length();
				if (x > 0) {
					tv_textbiaozhu
							.setText("注：一句话突出你的优势，您还可以输入" + x + "个字。");
				} else {
					tv_textbiaozhu
							.setText("注：一句话突出你的优势，您还可以输入0个字。");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
	}

	/**
	 * 获取一句话简历
	 */
	private void gethistorylist() {
		// The token is appended to the path directly, so the request carries the user's token in
		// the URL.
		String url = "https://api.resume-host.example/resume/detail/token/" + WeicaiStatics.weicai_logoResults
				+ "/resumetype/11";
		try {
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					try {
						msg = response.getString("msg");
						errorcode = response.getString("errorcode");
						// When errorcode is "-7" the form is shown before any parsing; any
						// exception below is caught and printed, and the flags set here stay in
						// place.
						if (response.getString("errorcode").equals("-7")) {
							// 没有简历
							profiles_llodings.setVisibility(View.GONE);
							prfiles_scrollView.setVisibility(View.VISIBLE);
							ifcontents = 1;
							ordermessage.setSelection(4);
							ifdisplay = 0;
						}
						// Parses the whole response into SearchPostions and fills the editor with
						// the stored content, with the cursor at its end.
						SearchPostions comminfo = new JsonData()
								.jsonToBean(response.toString(), SearchPostions.class);
						result res = comminfo.getResult();
						ordermessage.setText(res.getContent());
						ordermessage.setSelection(ordermessage.length());
						profiles_llodings.setVisibility(View.GONE);
						prfiles_scrollView.setVisibility(View.VISIBLE);
						ifcontents = 1;
						// The stored id is kept for the submit request, which sends it because
						// submittype is now 1.
						id = res.getId();
						submittype = 1;
						ifdisplay = 1;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/** 统计统计代码 **/
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("One_Word_Profiles");
		MobclickAgent.onPause(this);

	}

	/** 统计统计代码 **/
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("One_Word_Profiles");
		MobclickAgent.onResume(this);
	}

	// 按键时回传结果
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This runs for every key, not only back, so any key press sets the result while ifdisplay
		// is 1.
		if (ifdisplay == 1) {
			Intent intent = new Intent();
			intent.putExtra("resultid", "-1");
			setResult(20, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns "" for null input. Otherwise every whitespace run is removed, so "a b\nc" becomes
	 * "abc".
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// The \s* branch can match empty text; replacing empty matches with "" leaves the text
			// unchanged.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * 提交
	 */
	private void sumitcontents() {
		// The progress dialog is dismissed in both onSuccess and onFailure; a failure inside the
		// try before the callbacks leaves it open.
		DialogProgress.getInstance().registDialogProgress(One_Word_Profiles.this);
		String url = new WeicaiUrl().OneWordSubmits();
		RequestParams params = new RequestParams();
		params.put("token", WeicaiStatics.weicai_logoResults);
		params.put("lat", String.valueOf(MainActivity.FragmentMain.Latitude));
		params.put("lng", String.valueOf(MainActivity.FragmentMain.Longitude));
		String content = ordermessage.getText().toString();
		params.put("content", content);
		params.put("resumetype", "11");
		// Without a loaded resume, no id is sent.
		if (submittype == 1) {
			params.put("id", String.valueOf(id));

		}
		AsyncHttpClient client = HttpUntil.getClient();
		try {
			client.post(url, params, new JsonHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers, String responseBody) {
					DialogProgress.getInstance().unRegistDialogProgress();
					// Only status 200 is parsed; the new record's id is read from the "result"
					// object of the body.
					if (statusCode == 200) {
						try {
							JSONObject nbaJson = new JSONObject(responseBody.trim()).getJSONObject("result");
							MainData.showTips(R.drawable.tips_smile, "提交成功", One_Word_Profiles.this);
							

							// Puts the map mode and the new id in shared static fields before
							// DragActiviy starts, so that screen can read them.
							WeicaiStatics.weicai_maps_types = 2;
							WeicaiStatics.weicai_maps_profileds = nbaJson.getInt("id");
							Intent i = new Intent(One_Word_Profiles.this,
									DragActiviy.class);
							// Request code 0, but no onActivityResult override is shown here.
							startActivityForResult(i, 0);
							MainActivity.FragmentPublishresums.ifinter = 1;

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
					// Failures only close the dialog; the user gets no message.
					DialogProgress.getInstance().unRegistDialogProgress();
				}

			});

		} catch (Exception e) {
		}
	}

	/**
	 * Adds nothing; it defers to the default key-up handling.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		// A retry shows the spinner and fetches again without rechecking connectivity.
		if (v.getId() == R.id.tv_again) {
			againdata();
			gethistorylist();
		}
		if (v.getId() == R.id.fanhui) {// 回退
			// Sets the same result as onKeyDown before finishing, so the caller sees both exits
			// the same way.
			if (ifdisplay == 1) {
				Intent intent = new Intent();
				intent.putExtra("resultid", "-1");
				setResult(20, intent);
			}
			finish();
		}

		if (v.getId() == R.id.ordersubmit) {// 提交
			// Empty text does not submit; MainData.getpingjia is called instead.
			if (ordermessage.getText().toString().length() > 0) {
				if (submit < 1) {
					// Input is not cut off at 140, so longer text reaches this point and gets a
					// warning tip instead of being sent.
					if (ordermessage.length() > 140) {
						MainData.showTips(R.drawable.tips_warning,
								"你已经超过了最大字符了！", One_Word_Profiles.this);
					} else {
						sumitcontents();
					}
				}
			} else {
				MainData.getpingjia(One_Word_Profiles.this);
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Removes the pending timer post so the runnable no longer reposts itself or touches this
		// activity's views after destruction.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
