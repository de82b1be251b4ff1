/*
 * Collects a username and password, runs a JobsUserApi login on a background thread, and on
 * success posts the login's result content with the device latitude and longitude to the
 * WeicaiUrl.OneWordSubmits address as resumetype 12, then opens Person_Profiles_Bases and closes
 * itself. MyThread reports each login outcome to MyHandler as a message with what 1 and a "time"
 * string of "true" or "false". The typecopy flag makes the handler act on only the first such
 * message per click. A progress dialog and a 20-second timeout runnable share the ifsubmits flag:
 * whichever of the timeout, a failed login or a successful upload runs first clears it and
 * dismisses the dialog.
 */
package com.mivevio.app.view.imports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.lib_v1.net.http.JobsUserApi;
import com.loopj.android.http.AsyncHttpClient;
import com.mivevio.app.controller.util.HttpUntil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mivevio.app.R;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.models.validation.Base_Validat;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.persons.Person_Profiles_Bases;
import com.mivevio.app.view.set.Help_Activity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONObject;

public class FutureEasy_Activity extends Activity {
	TextView weicai_wuyi_back, weicai_wuyi_logo;
	EditText qjcsLogin_uname, qjcsLogin_pwd;
	TextView tv_submits;
	LinearLayout ly_imponame, ly_impopass;
	String userid = "";
	String accountid;
	String key;
	CheckBox check_future;
	/**
	 * Reset to 0 before each login thread starts and set to 1 by the first handled message, so
	 * later messages from the same run are ignored.
	 */
	int typecopy = 0;
	Boolean fi = false;
	Base_Validat futureasy_validat = new Base_Validat();
	/**
	 * The initializer copies the fields' values at construction, which are still null. onCreate
	 * fills the array slots by index from Id, so the two arrays must keep the same order and
	 * length.
	 */
	TextView imgbtnlei[] = { weicai_wuyi_back, weicai_wuyi_logo, tv_submits };
	Integer Id[] = { R.id.weicai_wuyi_back, R.id.weicai_wuyi_logo,
			R.id.tv_submits };
	MyThread mythread;
	Thread thread;
	MyHandler handler;

	/**
	 * 1 while an import is waiting for a result. The timeout, the failed-login branch, the upload
	 * success callback and onKeyDown set it back to 0.
	 */
	private int ifsubmits = 0;
	private Handler handlerlist = new Handler();

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// handler自带方法实现定时器
			update();
			// Reposts itself every 20000 ms, so it keeps running until removeCallbacks is called.
			// After a tick that has nothing pending, later ticks do nothing unless a new submit
			// sets ifsubmits to 1.
			handlerlist.postDelayed(this, 20000);
		}

		void update() {
			// Reports a timeout only while a request is still pending. Clearing the flag first
			// makes each timeout show a single tip.
			if (ifsubmits == 1) {
				ifsubmits = 0;
				DialogProgress.getInstance().unRegistDialogProgress();
				MainData.showTips(R.drawable.tips_warning, "网络超时,请重试!!",
						FutureEasy_Activity.this);
			}

		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Weicai_Import_Five");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Weicai_Import_Five");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.futureasy_activity);
		// Created on the main thread, so messages sent from MyThread run handleMessage on the UI
		// thread, where views and dialogs may be touched.
		handler = new MyHandler();
		ScreenAdaptationV_H.ScreenAdaptation(FutureEasy_Activity.this,
				R.id.weicai_wuyi_main);
		check_future = (CheckBox) findViewById(R.id.check_future);
		check_future.setChecked(true);
		ArrayList<Integer> buttonId = new ArrayList<Integer>(Arrays.asList(Id));
		// Finds each view by the matching Id entry and gives all three the same click listener,
		// which tells them apart by view id.
		for (int i = 0; i < imgbtnlei.length; i++) {
			imgbtnlei[i] = (TextView) findViewById(buttonId.get(i));
			imgbtnlei[i].setOnClickListener(itemsOnClick);
		}

		ly_imponame = (LinearLayout) findViewById(R.id.ly_imponame);
		ly_impopass = (LinearLayout) findViewById(R.id.ly_impopass);
		qjcsLogin_uname = (EditText) findViewById(R.id.wuyi_uname);
		// Touching a field highlights its container and resets the other container's background.
		// Returning false lets the EditText still take focus and handle the touch.
		qjcsLogin_uname.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ly_imponame
						.setBackgroundResource(R.drawable.weicia_import_shurubacktouch);
				ly_impopass
						.setBackgroundResource(R.drawable.weicia_import_shuruback);

				return false;
			}
		});
		qjcsLogin_pwd = (EditText) findViewById(R.id.wuyi_uname_pwd);
		qjcsLogin_pwd.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ly_impopass
						.setBackgroundResource(R.drawable.weicia_import_shurubacktouch);
				ly_imponame
						.setBackgroundResource(R.drawable.weicia_import_shuruback);

				return false;
			}
		});

	}

	private OnClickListener itemsOnClick = new OnClickListener() {
		public void onClick(View v) {
			Boolean IsTrueUname = false;
			switch (v.getId()) {
			case R.id.weicai_wuyi_back:
				finish();
				break;
			case R.id.weicai_wuyi_logo:
				// Everything below runs only when BolUserNameIsNull accepts the checkbox and both
				// fields; otherwise nothing is shown or started.
				IsTrueUname = futureasy_validat.BolUserNameIsNull(check_future,
						qjcsLogin_uname, qjcsLogin_pwd, FutureEasy_Activity.this);
				if (IsTrueUname) {
					DialogProgress.getInstance().registDialogProgress(
							FutureEasy_Activity.this);
					boolean iswifes = IsInternet
							.ifInternet(FutureEasy_Activity.this);
					if (!iswifes) {
						DialogProgress.getInstance().unRegistDialogProgress();
						MainData.showTips(R.drawable.tips_warning, "当前网络不可用",
								FutureEasy_Activity.this);
					} else {
						ifsubmits = 1;
						// Removing any pending timeout before posting restarts the 20-second
						// window, so repeated clicks do not stack several timeout runnables.
						handlerlist.removeCallbacks(runnable);
						handlerlist.postDelayed(runnable, 20000);
					}
					// Cleared here so the handler accepts the first login message of this new run.
					typecopy = 0;
					mythread = new MyThread();
					thread = new Thread(mythread);
					thread.start();

				}
				break;
			case R.id.tv_submits:
				Intent intent = new Intent(FutureEasy_Activity.this,
						Help_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putString("searchtype", "2");
				intent.putExtras(bundle);
				FutureEasy_Activity.this.startActivity(intent);
				FutureEasy_Activity.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
				break;
			}
		}
	};

	class MyHandler extends Handler {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// MyThread sends two messages per run; once typecopy becomes 1, the second message
			// fails this test and is dropped.
			if (msg.what == 1 && typecopy == 0) {
				typecopy = 1;
				// MyThread fills "time" with String.valueOf of the login result, so a failed login
				// arrives as the text "false".
				if (msg.getData().getString("time").equals("false")) {
					ifsubmits = 0;
					MainData.showTips(R.drawable.tips_smile, "登录失败",
							FutureEasy_Activity.this);
					DialogProgress.getInstance().unRegistDialogProgress();
				} else if (msg.getData().getString("time").equals("true")) {
					// Copies the account id, key and user id from JobsUserApi's static fields once
					// the login has reported true.
					accountid = JobsUserApi.accountid;
					key = JobsUserApi.key;
					userid = JobsUserApi.userid;
					String url = new WeicaiUrl().OneWordSubmits();
					// 封装到RequestParams中
					RequestParams params = new RequestParams();
					// The token is the one that Logo_Activity stored in
					// WeicaiStatics.weicai_logoResults after its own login.
					params.put("token", WeicaiStatics.weicai_logoResults);
					params.put("lat",
							String.valueOf(MainActivity.FragmentMain.Latitude));
					params.put("lng",
							String.valueOf(MainActivity.FragmentMain.Longitude));
					params.put("content", JobsUserApi.results);
					params.put("resumetype", "12");
					AsyncHttpClient client = HttpUntil.getClient();
					try {
						client.post(url, params, new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, String response) {
								// Clearing ifsubmits before dismissing the dialog stops a
								// still-pending 20-second tick from also showing a timeout tip.
								ifsubmits = 0;
								MainData.showTips(R.drawable.tips_smile,
										"导入简历成功！！",
										FutureEasy_Activity.this);
								DialogProgress.getInstance()
										.unRegistDialogProgress();
								Intent intent = new Intent(
										FutureEasy_Activity.this,// 当前的Activity,点击跳到下一个Activity页面
										Person_Profiles_Bases.class);
								Bundle bundle = new Bundle();
								// The profile screen is opened with searchcontent "1", and this
								// activity finishes right after starting it.
								bundle.putString("searchcontent", "1");
								intent.putExtras(bundle);
								startActivityForResult(intent, 100);
								FutureEasy_Activity.this.finish();
							}

							@Override
							public void onSuccess(JSONObject response) {

							}
						});
					} catch (Exception e) {

					}

				}
			}
		}
	}

	int count = 0;

	// 利用这种方式，可以将数据返回到myHandler()方法重新设置UI
	class MyThread implements Runnable {
		public void run() {
			// Runs the login twice, sending one message each time. Because of the handler's
			// typecopy check, only the first result is acted on.
			for (int i = 0; i < 2; i++) {
				JobsUserApi jobs = new JobsUserApi();
				Boolean fi = jobs.login(qjcsLogin_uname.getText().toString(),
						qjcsLogin_pwd.getText().toString());
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("time", String.valueOf(fi));
				msg.setData(data);
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press, including back, marks no request pending and cancels the timeout before
		// the default key handling runs.
		ifsubmits = 0;
		handlerlist.removeCallbacks(runnable);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Stops the self-reposting timer so it does not keep firing against a destroyed activity.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
