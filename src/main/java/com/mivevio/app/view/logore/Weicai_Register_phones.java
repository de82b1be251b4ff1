/*
 * Collects a phone number, checks it and asks the server to send an SMS code, using either the
 * registration or the password-recovery request. The title text picks the mode:
 * WeicaiStatics.weicai_forgetregister sets it in onCreate, and onClick reads it back. On errorcode
 * "0" the number goes to Weicai_Registers_codes in a Bundle under "phones", and this screen
 * finishes. The ifsubmits flag and the delayed runnable act as a 10-second timeout that only a
 * reply clearing the flag first can silence.
 */
package com.mivevio.app.view.logore;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.controller.util.toast.TipsToast;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.zxw.android.screen.ScreenAdaptationV_H;

import org.json.JSONObject;

public class Weicai_Register_phones extends Activity implements View.OnClickListener {

	EditText weicai_phone_register;

	TextView weicai_getcodes_register;

	TextView register_backs, weicai_register_toptxt, register_login;

	int issuccess;
	/**
	 * Set to 1 while a code request is waiting. The reply handler and the timeout runnable both
	 * put it back to 0, so only one of them reports.
	 */
	int ifsubmits = 0;// 判断是否发送注册码

	String errorcode = "";
	String msg = "";

	private static TipsToast tipsToast;

	private Handler handlerlist = new Handler();
	/**
	 * Once posted, this runnable reposts itself every 10 s until removeCallbacks is called. When
	 * ifsubmits is 0 it does nothing.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			this.update();
			handlerlist.postDelayed(runnable, 10000);// 每十秒刷新一次
		}
		void update() {

			// Example: a request is sent at t=0 with the flag at 1 and no reply has come by t=10
			// s. The flag is cleared, the progress dialog is dismissed and a network-timeout tip
			// is shown.
			if (ifsubmits == 1) {
				ifsubmits = 0;
				DialogProgress.getInstance().unRegistDialogProgress();
				MainData.showTips(R.drawable.tips_warning, "网络超时", Weicai_Register_phones.this);
			}
		}
	};

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 窗口特征
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weicai_register_phone);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.weicai_regist_phone);

		weicai_phone_register = (EditText) findViewById(R.id.weicai_phone_register);

		weicai_getcodes_register = (TextView) findViewById(R.id.weicai_getcodes_register);
		weicai_getcodes_register.setOnClickListener(this);

		register_backs = (TextView) findViewById(R.id.register_backs);
		weicai_register_toptxt = (TextView) findViewById(R.id.weicai_register_toptxt);
		register_backs.setOnClickListener(this);

		register_login = (TextView) findViewById(R.id.register_login);
		register_login.setOnClickListener(this);

		// In recovery mode the title is changed, and onClick later compares this text to choose
		// the recovery URL.
		if (WeicaiStatics.weicai_forgetregister == 1) {
			weicai_register_toptxt.setText("找回密码");
		}

		weicai_phone_register.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	/**
	 * 显示提示信息
	 * 
	 * @param iconResId
	 *            图标
	 * @param text
	 *            提示信息
	 */
	private void showTips(int iconResId, String text) {
		// A single static TipsToast is shared by every call and instance. Below Ice Cream Sandwich
		// the old one is cancelled first. The text given at creation is replaced by setText on
		// every call.
		if (tipsToast != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				tipsToast.cancel();
			}
		} else {
			tipsToast = TipsToast.makeText(getApplication().getBaseContext(),
					text, 1);
		}
		tipsToast.show();
		tipsToast.setIcon(iconResId);
		tipsToast.setText(text);
	}

	/**
	 * Any key, not only Back, clears the recovery flag before the default handling runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 重置找回密码标记
		WeicaiStatics.weicai_forgetregister = 0;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.register_login) {
			WeicaiStatics.weicai_forgetregister = 0;

			Intent intent = new Intent(Weicai_Register_phones.this,
					Logo_Activity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.register_backs) {
			finish();
		} else if (v.getId() == R.id.weicai_getcodes_register) {
			boolean isphone = MainData.isMobileNum(weicai_phone_register
					.getText().toString());

			// Checks run in this order: empty gives the "empty" tip; any length other than 11
			// gives "filled in wrongly"; 11 digits rejected by MainData.isMobileNum gives "format
			// error".
			if (weicai_phone_register.getText().length() == 0) {
				showTips(R.drawable.tips_warning, "手机号码不能是空的！");
			} else if (weicai_phone_register.getText().length() >= 11
					&& weicai_phone_register.getText().length() <= 11) {
				if (isphone == false) {
					showTips(R.drawable.tips_warning, "手机号码格式错误！");
				} else if (weicai_phone_register.getText().length() == 11) {
					DialogProgress.getInstance().registDialogProgress(
							Weicai_Register_phones.this);
					try {
						String url = null;
						if (weicai_register_toptxt.getText().toString()
								.equals("找回密码")) {
							url = new WeicaiUrl()
									.getMessCodesFinds(weicai_phone_register
											.getText().toString());
						} else {
							url = new WeicaiUrl()
									.getMessCodes(weicai_phone_register
											.getText().toString());
						}
						// 判断网络是否连接
						boolean iswife = IsInternet.ifInternet(this);
						// When offline the dialog is dismissed and a tip is shown, but the request
						// below is still sent. The timeout is armed only when connected.
						if (iswife == false) {
							DialogProgress.getInstance()
									.unRegistDialogProgress();
							MainData.showTips(R.drawable.tips_warning, "当前网络不可用",
									this);
						} else {
							ifsubmits = 1;
							handlerlist.removeCallbacks(runnable);
							handlerlist.postDelayed(runnable, 10000);
						}
						// Only onSuccess is overridden, so after a failed request only the armed
						// timeout dismisses the dialog.
						HttpUntil.getJson(url, new JsonHttpResponseHandler() {

							@Override
							public void onSuccess(JSONObject response) {
								try {
									DialogProgress.getInstance()
											.unRegistDialogProgress();
									// 返回的错误代码
									errorcode = response.getString("errorcode");
									// 返回的错误信息
									msg = response.getString("msg");
									// Any errorcode other than "0" shows the server's msg, stays
									// on this screen and disarms the timeout.
									if (response.getString("errorcode").equals(
											"0")) {

										// 提示消息
										showTips(R.drawable.tips_warning, ""
												+ msg);
										Intent intent = new Intent(
												Weicai_Register_phones.this,
												Weicai_Registers_codes.class);
										Bundle bundle = new Bundle();
										// 保存手机号码
										bundle.putString("phones",
												weicai_phone_register.getText()
														.toString());
										intent.putExtras(bundle);
										// This screen finishes before the next one starts, and
										// this class has no onActivityResult, so request code 100
										// is never read here.
										finish();
										startActivityForResult(intent, 100);

										ifsubmits = 0;
										handlerlist.removeCallbacks(runnable);

									} else {
										// 提示消息
										showTips(R.drawable.tips_warning, ""
												+ msg);
										ifsubmits = 0;
										handlerlist.removeCallbacks(runnable);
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
			} else {
				showTips(R.drawable.tips_warning, "手机号码填写错误！");
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Removes the self-reposting runnable so it can't fire after the activity is gone.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
