/*
 * Final step of registration or password reset. It takes the phone number, a code ("userid") and
 * the mode ("type") from the Intent extras, then asks for the password twice. The password is sent
 * MD5-hashed, either in an inline reset URL or through WeicaiUrl.getLogin together with the device
 * ID and the coordinates held in MainActivity.FragmentMain. Four header TextViews are found
 * through parallel ID and view arrays and share one click listener; the confirm button checks the
 * input before calling register(). A reply with errorcode "0" sets
 * WeicaiStatics.weicai_register_if to 1, opens Logo_Activity and finishes.
 */
package com.mivevio.app.view.logore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.Md5Util;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.controller.util.toast.TipsToast;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.MainActivity;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class Weicai_Registers extends Activity {

	EditText weicai_password, weicai_password_again;
	LinearLayout lay_regist_againpass, lay_regist_pass;
	TextView weciai_logo, weciai_register, weicai_backs,
 weicai_registers_ok;

	int issuccess;
	/**手机号*/
	public static String phones = "";
	/**注册会员码*/
	String userid;

	int ifsubmits = 0;// 判断是否发送注册码

	private ImageView codeimg;

	String errorcode = "";
	String msg = "";
	/**找回密码*/
	String type = "";

	private static TipsToast tipsToast;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 窗口特征
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weicai_register);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.weicai_regist);

		Intent intent = this.getIntent();
		// The starting Intent must carry extras, and "type" must be non-null because equals is
		// called on it below.
		Bundle bundle = intent.getExtras();
		// 获得跳转进这个类的会员手机号并标示符
		phones = bundle.getString("phones");
		userid = bundle.getString("userid");
		type = bundle.getString("type");
		
		
		// Id[i] is the layout ID whose view is stored at imgbtnlei[i], so the two arrays must keep
		// the same order and length.
		ArrayList<Integer> buttonId = new ArrayList<Integer>(Arrays.asList(Id));
		//动态加载四个控件的id
		for (int i = 0; i < imgbtnlei.length; i++) {
			imgbtnlei[i] = (TextView) findViewById(buttonId.get(i));
			imgbtnlei[i].setOnClickListener(itemsOnClick);
		}
	
		lay_regist_againpass=(LinearLayout) findViewById(R.id.lay_regist_againpass);
		lay_regist_pass=(LinearLayout)findViewById(R.id.lay_regist_pass);

		weciai_register = (TextView) findViewById(R.id.weciai_register);
		weicai_registers_ok = (TextView) findViewById(R.id.weicai_registers_ok);

		// Both the title and the button text depend on type. onSuccess later reads the title back
		// to choose the success message.
		if (type.equals("0")) {
			weciai_register.setText("找回密码");
			weicai_registers_ok.setText("确定");
		} else {
			weciai_register.setText("用户注册");
		}
		weicai_password_again = (EditText) findViewById(R.id.weicai_password_again);
		weicai_password = (EditText) findViewById(R.id.weicai_password);
		
		//EditText获得焦点时改变背景色
		weicai_password_again.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//获得焦点
				
				lay_regist_againpass.setBackgroundResource(R.drawable.weicia_import_shurubacktouch);
				lay_regist_pass.setBackgroundResource(R.drawable.weicia_import_shuruback);
				
				return false;
			}
		});
		weicai_password.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//获得焦点
				
				lay_regist_pass.setBackgroundResource(R.drawable.weicia_import_shurubacktouch);
				lay_regist_againpass.setBackgroundResource(R.drawable.weicia_import_shuruback);
				return false;
			}
		});
		
		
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
		// Reuses one static toast in the same way as the phone screen.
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
	 * Any key clears the recovery flag before the default handling runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 重置找回密码标记
		WeicaiStatics.weicai_forgetregister = 0;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Field initializers run before onCreate, so these entries are all null until the loop in
	 * onCreate fills them in.
	 */
	TextView[] imgbtnlei = { weicai_backs, weciai_logo, weciai_register,
			weicai_registers_ok, };

	Integer[] Id = { R.id.weicai_backs, R.id.weciai_logo, R.id.weciai_register,
			R.id.weicai_registers_ok, };

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.weicai_backs:
				WeicaiStatics.weicai_forgetregister = 0;
				
				finish();

				break;
			case R.id.weciai_logo:
				Intent intent = new Intent(Weicai_Registers.this,
						Logo_Activity.class);
				startActivity(intent);
				WeicaiStatics.weicai_forgetregister = 0;
				break;
			case R.id.weicai_registers_ok:
				// Checks run in this order: empty field, trimmed mismatch, then a length of 5 or
				// less. Example: "abc12" and "abc12 " pass, because the trimmed texts are equal
				// and the second field is 6 characters long. register() then hashes the untrimmed
				// first field.
				if (weicai_password_again.getText().length() == 0
						|| weicai_password.getText().length() == 0) {

					showTips(R.drawable.tips_warning, "密码不能是空的");

				} else {
					if (!(weicai_password_again.getText().toString().trim()
							.equals(weicai_password.getText().toString().trim()))) {

						showTips(R.drawable.tips_warning, "两次输入的密码不一致");

					} else if (weicai_password_again.getText().length() <= 5) {

						showTips(R.drawable.tips_warning, "密码长度必须是6位及6位以上");

					} else {
						register();
					}
				}
			
				break;
			default:
				break;

			}
		}
	};

	private Handler handlerlist = new Handler();
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			this.update();
			handlerlist.postDelayed(runnable, 10000);// 每十秒刷新一次
		}
		void update() {

			// update() reacts only to a flag of 1. The value 3, set on offline or rejected
			// attempts, leaves the runnable just reposting.
			if (ifsubmits == 1) {
				ifsubmits = 0;
				DialogProgress.getInstance().unRegistDialogProgress();
				MainData.showTips(R.drawable.tips_warning, "网络超时", Weicai_Registers.this);
			}
		}
	};

	private void register() {

		// The device ID is used only in the registration URL.
		TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = phoneMgr.getDeviceId();// 获取本机的电话串号

		String url = null;
		// The reset URL is built inline from the phone, the code and the password hash.
		// Registration passes the device ID, a literal 0 and the shared coordinates to getLogin.
		if (type.equals("0")) {
			url = "https://api.service.example/login/resetpwd/cellphone/" + phones
					+ "/rcode/" + userid + "/password/"
					+ Md5Util.GetMD5Code(weicai_password.getText().toString());
		} else {
			url = new WeicaiUrl().getLogin(
					phones,
					userid,
					Md5Util.GetMD5Code(weicai_password.getText().toString()),
					deviceId, 0, MainActivity.FragmentMain.Latitude,
					MainActivity.FragmentMain.Longitude);
		}

		try {
			// 判断网络是否连接
			boolean iswife = IsInternet.ifInternet(this);
			// When offline a tip is shown and the flag is set to 3, but the request is still sent
			// with no timeout armed.
			if (iswife == false) {
				DialogProgress.getInstance().unRegistDialogProgress();
				MainData.showTips(R.drawable.tips_warning, "当前网络不可用", this);
				ifsubmits = 3;
			} else {
				// 发送注册请求是否能超过10秒没响应，判断超时
				ifsubmits = 1;
				handlerlist.removeCallbacks(runnable);
				handlerlist.postDelayed(runnable, 10000);
			}

			HttpUntil.getJson(url, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(JSONObject response) {
					try {

						// 返回的错误代码
						errorcode = response.getString("errorcode");
						// 返回的错误信息
						msg = response.getString("msg");
						// On rejection the server's msg is shown and the flag is set to 3. The
						// runnable stays posted, but with the flag at 3 it only reposts itself.
						if (!response.getString("errorcode").equals("0")) {
							showTips(R.drawable.tips_warning, "" + msg);
							ifsubmits = 3;
							return;
						}
						// 返回的json格式
						SearchPostions comminfo = new JsonData()
								.jsonToBean(response.toString(),
										SearchPostions.class);
						// 注册返回的参数
						comminfo.getResult();
						
						
						if (weciai_register.getText().toString()
								.equals("找回密码")) {
							WeicaiStatics.weicai_forgetregister = 0;
							showTips(R.drawable.tips_warning, "找回密码成功");
						} else {
							showTips(R.drawable.tips_warning, "注册成功");
						}

						// Success in either mode records 1 in this shared static flag, then opens
						// Logo_Activity through the application context and finishes.
						WeicaiStatics.weicai_register_if = 1;

						Intent intent = new Intent(
								Weicai_Registers.this.getApplicationContext(),
								Logo_Activity.class);
						startActivity(intent);
						finish();

						// Clearing the flag keeps a still-pending runnable from reporting a
						// timeout. Its callbacks are removed only in onDestroy.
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

	@Override
	protected void onDestroy() {
		// Removes the self-reposting runnable so it can't fire after the activity is destroyed.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
