/*
 * Shows the login form and prefills the phone number either from the registration screen or from
 * the saved "usermessage" preferences. On submit it requests the GetLogins URL built from the
 * number and the Md5Util.GetMD5Code result for the password. A JSON reply with errorcode "0" is
 * parsed into SearchPostions; its token is stored in WeicaiStatics.weicai_logoResults and through
 * BaseSharLogo, and the activity closes. Any other errorcode shows the server's msg. A 10-second
 * self-reposting runnable and the ifsubmits flag dismiss the progress dialog with a timeout tip if
 * no reply has cleared the flag first.
 */
package com.mivevio.app.view.logore;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.Code;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.Md5Util;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.common.BaseCommon;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.models.validation.Base_Validat;
import com.mivevio.app.view.home.MainActivity;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class Logo_Activity extends Activity {
	TextView weicai_logo_back, weicai_logo_logo, weicai_logo_forget,
			weicai_logo_register;
	EditText qjcsLogin_uname, qjcsLogin_pwd;
	CheckBox weicai_logo_remember;
	LinearLayout weicai_logo_name, weicai_logo_pass;
	Base_Validat base_validat = new Base_Validat();
	BaseCommon basecommon = new BaseCommon();
	String errorcode = "";
	String msg = "";
	/**
	 * The initializer copies still-null field values. onCreate replaces each slot by index with
	 * the view for the matching Id entry, so both arrays must stay in the same order.
	 */
	TextView imgbtnlei[] = { weicai_logo_back, weicai_logo_logo,
			weicai_logo_forget, weicai_logo_register };
	Integer Id[] = { R.id.weicai_logo_back, R.id.weicai_logo_logo,
			R.id.weicai_logo_forget, R.id.weicai_logo_register };
	private ImageView codeimg;
	private int iswife;
	int issuccess = 0;

	/**
	 * 1 while a login request is waiting. The timeout, an error reply and a successful login set
	 * it back to 0.
	 */
	private int ifsubmits = 0;
	private Handler handlerlist = new Handler();

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// handler自带方法实现定时器
			update();
			// Reposts every 10000 ms until onDestroy removes it. Ticks with ifsubmits at 0 do
			// nothing.
			handlerlist.postDelayed(this, 10000);
		}

		void update() {
			// Shows the timeout tip only if no reply has cleared the flag. Clearing it first keeps
			// one timeout from producing repeated tips.
			if (ifsubmits == 1) {
				ifsubmits = 0;
				DialogProgress.getInstance().unRegistDialogProgress();
				MainData.showTips(R.drawable.tips_warning, "网络超时",
						Logo_Activity.this);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logoi_activity);
		ScreenAdaptationV_H.ScreenAdaptation(Logo_Activity.this,
				R.id.weicai_login_main);
		weicai_logo_remember = (CheckBox) findViewById(R.id.weicai_logo_remember);
		codeimg = (ImageView) findViewById(R.id.weicai_login_codeimg);
		codeimg.setImageBitmap(Code.getInstance().createBitmap());
		ArrayList<Integer> buttonId = new ArrayList<Integer>(Arrays.asList(Id));
		for (int i = 0; i < imgbtnlei.length; i++) {
			imgbtnlei[i] = (TextView) findViewById(buttonId.get(i));
			imgbtnlei[i].setOnClickListener(itemsOnClick);
		}

		weicai_logo_name = (LinearLayout) findViewById(R.id.weicai_logo_name);
		weicai_logo_pass = (LinearLayout) findViewById(R.id.weicai_logo_pass);
		// Looked up again so that the named field, and not only the array slot, holds the view.
		// The underline flag is applied through it.
		weicai_logo_forget = (TextView) findViewById(R.id.weicai_logo_forget);
		weicai_logo_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		qjcsLogin_uname = (EditText) findViewById(R.id.qjcsLogin_uname);
		qjcsLogin_pwd = (EditText) findViewById(R.id.qjcsLogin_pwd);
		qjcsLogin_uname.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				weicai_logo_name
						.setBackgroundResource(R.drawable.weicia_import_shurubacktouch);
				weicai_logo_pass
						.setBackgroundResource(R.drawable.weicia_import_shuruback);

				return false;
			}
		});
		qjcsLogin_pwd.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				weicai_logo_pass
						.setBackgroundResource(R.drawable.weicia_import_shurubacktouch);
				weicai_logo_name
						.setBackgroundResource(R.drawable.weicia_import_shuruback);

				return false;
			}
		});

		// The registration flag is one-shot: it is cleared here and the number comes from
		// Weicai_Registers.phones. Only when it is not set are the saved preferences read.
		if (WeicaiStatics.weicai_register_if == 1) {
			WeicaiStatics.weicai_register_if = 0;
			qjcsLogin_uname.setText(Weicai_Registers.phones);
		} else {
			SharedPreferences preferences = getSharedPreferences("usermessage",
					MODE_PRIVATE);
			String userName = preferences.getString("username", "");
			String token = preferences.getString("token", "");

			// Both the saved username and the token must be non-empty to prefill the field and
			// tick remember. For example, a saved username with an empty token leaves the field
			// blank.
			if (!"".equals(userName) && !"".equals(token)) {
				qjcsLogin_uname.setText(userName);
				weicai_logo_remember.setChecked(true);
			}
		}
		qjcsLogin_uname.setInputType(InputType.TYPE_CLASS_PHONE);// 电话号码键盘
	}

	private OnClickListener itemsOnClick = new OnClickListener() {
		public void onClick(View v) {
			Boolean istrue = false;
			switch (v.getId()) {
			case R.id.weicai_logo_back:
				finish();
				break;
			case R.id.weicai_logo_logo:
				istrue = base_validat.BolLogoIsNull(qjcsLogin_uname,
						qjcsLogin_pwd, Logo_Activity.this);
				if (istrue) {
					iswife = 0;
					DialogProgress.getInstance().registDialogProgress(
							Logo_Activity.this);
					String url = new WeicaiUrl().GetLogins(qjcsLogin_uname
							.getText().toString(), Md5Util
							.GetMD5Code(qjcsLogin_pwd.getText().toString()));
					// The timeout is armed only when BaseTimeOut returns true; otherwise this
					// request runs with no timeout.
					boolean wifeistrue = basecommon
							.BaseTimeOut(Logo_Activity.this);
					if (wifeistrue) {
						ifsubmits = 1;
						handlerlist.removeCallbacks(runnable);
						handlerlist.postDelayed(runnable, 10000);
					}
					try {
						HttpUntil.getJson(url, new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(JSONObject response) {
								try {
									// An errorcode of "0" dismisses the dialog and continues to
									// parsing below. Any other value shows msg, clears ifsubmits
									// and returns, leaving the form open for another try.
									errorcode = response.getString("errorcode");
									msg = response.getString("msg");
									if (response.getString("errorcode").equals(
											"0")) {
										DialogProgress.getInstance()
												.unRegistDialogProgress();
									} else {
										MainData.showTips(
												R.drawable.tips_warning, ""
														+ msg,
												Logo_Activity.this);
										ifsubmits = 0;
										DialogProgress.getInstance()
												.unRegistDialogProgress();
										return;
									}

									issuccess = 0;
									// If parsing or getToken throws, the catch below only prints
									// the stack trace. The dialog is already dismissed, but
									// ifsubmits stays 1 until the timeout tick.
									SearchPostions comminfo = new JsonData()
											.jsonToBean(response.toString(),
													SearchPostions.class);
									result res = comminfo.getResult();
									issuccess = 1;
									DialogProgress.getInstance()
											.unRegistDialogProgress();
									// Stored in a static field so that other screens, such as
									// FutureEasy_Activity's import request, can send it as the
									// token.
									WeicaiStatics.weicai_logoResults = res
											.getToken();
									basecommon.BaseSharLogo(qjcsLogin_uname,
											qjcsLogin_pwd, res.getToken(),
											Logo_Activity.this);
									MainData.showTips(R.drawable.tips_warning,
											"登陆成功", Logo_Activity.this);
									Logo_Activity.this.finish();
									ifsubmits = 0;
									MainActivity.FragmentPersons.isimages = 0;
									MainActivity.FragmentPublishresums.ifinter = 1;

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.weicai_logo_forget:
				// The forget and register links open the same Weicai_Register_phones screen. They
				// differ only in that this path sets weicai_forgetregister to 1 first.
				WeicaiStatics.weicai_forgetregister = 1;
				Intent intentforget = new Intent(Logo_Activity.this,
						Weicai_Register_phones.class);
				startActivity(intentforget);
				Logo_Activity.this.finish();
				break;
			case R.id.weicai_logo_register:
				// Registration goes through MainData.InInternetNoramal instead of starting the
				// activity directly. Both links close this screen afterwards.
				MainData.InInternetNoramal(Logo_Activity.this,
						Weicai_Register_phones.class);
				Logo_Activity.this.finish();
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Removes the self-reposting timeout so it does not keep firing after the activity is
		// gone.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
