/*
 * Shows a yes/no message chosen by the string extra "Dialogtypes" and reports the user's choice
 * back to the screen that started it. onCreate sets the text and, for some types, keeps an id or
 * update URL in Dialogdelid. The confirm button, the cancel button and any unhandled touch then
 * return an Intent with result code 20 and extras such as "result", "resultid" or "resulturl",
 * write flags in WeicaiStatics, or open another screen. Because the code is always 20 when a
 * result is set, callers tell outcomes apart by the extra values.
 */
package com.mivevio.app.view.home.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.view.hire.HireComp_Activity;
import com.mivevio.app.view.imports.FutureEasy_Activity;
import com.mivevio.app.view.logore.Logo_Activity;
import com.mivevio.app.view.profiles.One_Word_Profiles;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @Title Common_Dialog.java
 * @Package com.mivevio.app.view.home.dialog
 * @Description 多功能的dialog对话框
 */
public class Common_Dialog extends Activity implements View.OnClickListener {
	// 布局
	private LinearLayout layout01, layout02;
	String Dialogtypes;
	TextView weicai_dial_txt;
	TextView weicai_dial_txtok;
	TextView weicai_dial_txtno;
	// 删除的具体id
	String Dialogdelid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_top_dialog);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The caller must pass extras containing Dialogtypes, because both getExtras and this
		// string are dereferenced without a check, here and in every handler.
		Dialogtypes = bundle.getString("Dialogtypes");
		// 绑定界面内容
		weicai_dial_txtok = (TextView)findViewById(R.id.weicai_dial_txtok);
		weicai_dial_txt = (TextView)findViewById(R.id.weicai_dial_txt);
		weicai_dial_txtno = (TextView)findViewById(R.id.weicai_dial_txtno);
		weicai_dial_txtok.setOnClickListener(this);
		weicai_dial_txtno.setOnClickListener(this);
		// 0 没有网络，1 没有登录，3 请输入内容
		if (Dialogtypes.equals("0")) {
			weicai_dial_txt.setText("您当前没有网络，请设置网络！");
		} else if (Dialogtypes.equals("1")) {
			// Types 1 and 4 show the same question; they differ only in the login flag set on
			// confirm.
			weicai_dial_txt.setText("您还没有登录!是否登录？");
		} else if (Dialogtypes.equals("2")) {
			weicai_dial_txt.setText("该企业还没有电话号码");
		} else if (Dialogtypes.equals("3")) {
			weicai_dial_txt.setText("请输入内容");
		} else if (Dialogtypes.equals("4")) {
			weicai_dial_txt.setText("您还没有登录!是否登录？");
		} else if (Dialogtypes.equals("5")) {
			weicai_dial_txt.setText("是否要删除当前这条数据？");
			// Kept so that confirm can hand the same id back as "resultid".
			Dialogdelid = bundle.getString("Dialogdelid");
		} else if (Dialogtypes.equals("6")) {
			weicai_dial_txt.setText("是否要清空历史记录的所有数据？");
		} else if (Dialogtypes.equals("7")) {
			weicai_dial_txt.setText("是否要注销？");
		} else if (Dialogtypes.equals("8")) {
			weicai_dial_txt.setText("是否要删除当前这条数据？");
			Dialogdelid = bundle.getString("Dialogdelid");
		} else if (Dialogtypes.equals("9")) {
			weicai_dial_txt.setText("是否要删除当前这条数据？");
			Dialogdelid = bundle.getString("Dialogdelid");
		} else if (Dialogtypes.equals("10")) {
			weicai_dial_txt.setText("程序猿正在努力建设中！");
			Dialogdelid = bundle.getString("Dialogdelid");
		} else if (Dialogtypes.equals("11")) {
			weicai_dial_txt.setText("当前简历为空！！");
		} else if (Dialogtypes.equals("12")) {
			weicai_dial_txt.setText("是否要删除当前的发布地点？");
		} else if (Dialogtypes.equals("13")) {
			weicai_dial_txt.setText("检测到有新的版本！是否更新?");
			// The update URL reuses the id field and is returned as "resulturl" on every way of
			// closing type 13.
			Dialogdelid = bundle.getString("Dialogurl");
		} else if (Dialogtypes.equals("14")) {
			weicai_dial_txt.setText("是否要删除当前这条简历？");
			Dialogdelid = bundle.getString("Dialogdelid");
		} else if (Dialogtypes.equals("15")) {
			weicai_dial_txt.setText("该企业没有电话号码！");
		} else if (Dialogtypes.equals("16")) {
			weicai_dial_txt.setText("您还没有填写公司资料");
		} else if (Dialogtypes.equals("17")) {
			weicai_dial_txt.setText("您尚未创建一句话简历,\n是否立即创建?");
		} else if (Dialogtypes.equals("18")) {
			weicai_dial_txt.setText("您尚未导入51简历,是否立即导入?");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Common_Dialog");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Common_Dialog");
		MobclickAgent.onResume(this);
	}

	/**
	 * Runs for touches that no view consumed and gives the same results as the cancel button, type
	 * by type; every path ends in finish and reports the event as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (Dialogtypes.equals("5")) {
			Intent intent = new Intent();
			// "-5" marks a declined delete or clear, as opposed to "5" or "-2" from confirm.
			intent.putExtra("result", "-5");
			setResult(20, intent);
			finish();
		} else if (Dialogtypes.equals("6")) {
			Intent intent = new Intent();
			intent.putExtra("result", "-5");
			setResult(20, intent);
			finish();
		} else if (Dialogtypes.equals("7")) {
			// Type 7 leaves 1 in weicai_main_ifzhuxiao on confirm and 0 on cancel or touch; types
			// 8 and 9 leave 1 on confirm or 3 otherwise.
			WeicaiStatics.weicai_main_ifzhuxiao = 0;
		} else if (Dialogtypes.equals("8")) {
			WeicaiStatics.weicai_main_ifzhuxiao = 3;
		} else if (Dialogtypes.equals("9")) {
			WeicaiStatics.weicai_main_ifzhuxiao = 3;
		} else if (Dialogtypes.equals("12")) {
			Intent intent = new Intent();
			intent.putExtra("result", "-1");
			setResult(20, intent);
		} else if (Dialogtypes.equals("13")) {
			// The update flag is set however type 13 is closed; only "result" differs, "0" on
			// confirm and "-1" otherwise.
			WeicaiStatics.weicai_main_updates = 1;
			Intent intent = new Intent();
			intent.putExtra("result", "-1");
			intent.putExtra("resulturl", Dialogdelid);
			setResult(20, intent);
		} else if (Dialogtypes.equals("14")) {
			// For type 14 the caller must tell a declined "-1" apart from a real id under the same
			// key.
			Intent intent = new Intent();
			intent.putExtra("resultid", "-1");
			setResult(20, intent);
		} else if (Dialogtypes.equals("16")) {
		} else if (Dialogtypes.equals("17")) {
			Intent intent = new Intent();
			intent.putExtra("resultid", "1");
			setResult(20, intent);
		} else if (Dialogtypes.equals("18")) {
			Intent intent = new Intent();
			intent.putExtra("resultid", "1");
			setResult(20, intent);
		}
		finish();
		return true;
	}

	@Override
	public void onClick(View view) {

		// Confirm handling; an unrecognised type matches no branch here, so the dialog stays open,
		// while cancel and touch always close it.
		if (view.getId() == R.id.weicai_dial_txtok) {
			// 0 跳到网络设置界面
			if (Dialogtypes.equals("0")) {
				finish();
				// finish only schedules the close, so the settings screen still opens after it.
				Intent mIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				startActivityForResult(mIntent, 0);
				// 1 跳到登录界面
			} else if (Dialogtypes.equals("1")) {
				// The login screen is opened with this flag set to 2 for type 1 and to 1 for type
				// 4.
				WeicaiStatics.weicai_personlogin_id = 2;
				finish();
				Intent intent = new Intent(this, Logo_Activity.class);
				startActivity(intent);
			} else if (Dialogtypes.equals("2")) {
				finish();
			} else if (Dialogtypes.equals("3")) {
				finish();
			}// 4 跳到登录界面
			else if (Dialogtypes.equals("4")) {
				finish();
				WeicaiStatics.weicai_personlogin_id = 1;
				Intent intent = new Intent(this, Logo_Activity.class);
				startActivity(intent);
			} else if (Dialogtypes.equals("5")) {
				Intent intent = new Intent();
				intent.putExtra("result", "5");
				// Confirming a delete returns "5" together with the id received in onCreate.
				intent.putExtra("resultid", Dialogdelid);
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("6")) {
				Intent intent = new Intent();
				intent.putExtra("result", "-2");
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("7")) {
				WeicaiStatics.weicai_main_ifzhuxiao = 1;
				finish();
			} else if (Dialogtypes.equals("8")) {
				WeicaiStatics.weicai_main_ifzhuxiao = 1;
				Intent intent = new Intent();
				intent.putExtra("resultid", Dialogdelid);
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("9")) {
				WeicaiStatics.weicai_main_ifzhuxiao = 1;
				Intent intent = new Intent();
				intent.putExtra("resultid", Dialogdelid);
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("10")) {
				finish();
			} else if (Dialogtypes.equals("11")) {
				finish();
			} else if (Dialogtypes.equals("12")) {
				Intent intent = new Intent();
				intent.putExtra("result", "0");
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("13")) {
				WeicaiStatics.weicai_main_updates = 1;
				Intent intent = new Intent();
				intent.putExtra("result", "0");
				intent.putExtra("resulturl", Dialogdelid);
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("14")) {
				Intent intent = new Intent();
				intent.putExtra("resultid", Dialogdelid);
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("15")) {
				finish();
			} else if (Dialogtypes.equals("16")) {
				// overridePendingTransition follows startActivity directly, so the slide-in
				// animation applies to opening HireComp_Activity.
				Intent intent = new Intent(this, HireComp_Activity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			} else if (Dialogtypes.equals("17")) {
				// Types 17 and 18 go on through MainData.InInternetSignal to the profile or 51
				// import screen and set no result, while cancelling them returns "resultid" "1".
				MainData.InInternetSignal(Common_Dialog.this, One_Word_Profiles.class);
				finish();
			} else if (Dialogtypes.equals("18")) {
				MainData.InInternetSignal(Common_Dialog.this, FutureEasy_Activity.class);
				finish();
			}
		}// 取消按钮
		else if (view.getId() == R.id.weicai_dial_txtno) {
			if (Dialogtypes.equals("5")) {
				Intent intent = new Intent();
				intent.putExtra("result", "-5");
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("6")) {
				Intent intent = new Intent();
				intent.putExtra("result", "-5");
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("7")) {
				WeicaiStatics.weicai_main_ifzhuxiao = 0;
				finish();
			} else if (Dialogtypes.equals("8")) {
				WeicaiStatics.weicai_main_ifzhuxiao = 3;
			} else if (Dialogtypes.equals("9")) {
				WeicaiStatics.weicai_main_ifzhuxiao = 3;
			} else if (Dialogtypes.equals("12")) {
				Intent intent = new Intent();
				intent.putExtra("result", "-1");
				setResult(20, intent);
			} else if (Dialogtypes.equals("13")) {
				WeicaiStatics.weicai_main_updates = 1;
				Intent intent = new Intent();
				intent.putExtra("result", "-1");
				intent.putExtra("resulturl", Dialogdelid);
				setResult(20, intent);
			} else if (Dialogtypes.equals("14")) {
				Intent intent = new Intent();
				intent.putExtra("resultid", "-1");
				setResult(20, intent);
				finish();
			} else if (Dialogtypes.equals("16")) {
			} else if (Dialogtypes.equals("17")) {
				Intent intent = new Intent();
				intent.putExtra("resultid", "1");
				setResult(20, intent);
			} else if (Dialogtypes.equals("18")) {
				Intent intent = new Intent();
				intent.putExtra("resultid", "1");
				setResult(20, intent);
			}
			// Closes every cancel case, including those above that set a result or a flag without
			// finishing themselves.
			finish();
		}
	}
}
