/*
 * Shows the short resume text for the token in WeicaiStatics.weicai_logoResults, along with the
 * holder's avatar, name, sex and birth month, and lets the user delete or edit it or open the map
 * screen for it. onCreate starts a looping load animation and calls initgetdata. On success,
 * initgetdata stores the record id in publicid, shows the content, and only then chains getbaself,
 * which fills the profile fields and reveals the scroll view. A handler runnable re-posts itself
 * every 10 seconds and switches to the no-network panel while the content text is still empty. The
 * delete dialog and the editor both return through onActivityResult, which tells them apart by the
 * "resultid" extra.
 */
package com.mivevio.app.view.profiles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.images.RoundImageView;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.netdata.SearchData;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.map.DragActiviy;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import org.json.JSONObject;

public class One_Word_SeeOneActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Row widgets; several are filled only after both requests in the initgetdata → getbaself
	 * chain succeed.
	 */
	TextView fanhui, wordman_updates, wordman_name, wordman_sex, wordman_data,
			wordman_call;
	String id = "";
	TextView tv_words_del;// 删除
	TextView tv_words_update;// 更新
	ImageView wordman_ImageView;
	RoundImageView twoBorderImage;
	String ordetailstype = null;
	/**
	 * Server id of the shown record, parsed in initgetdata; stays 0 until that parse succeeds, and
	 * 0 is what the map screen and delete dialog receive if the user taps before loading ends.
	 */
	int publicid = 0;
	/**
	 * Read from the "usermessage" preferences in onCreate and shown on wordman_call with two
	 * leading spaces.
	 */
	String userName = "";
	CheckBox check_xianshi;
	LinearLayout words_man_jiazai;
	TextView wordman_progerss_jiazai;
	TextView wordman__load_again;
	ScrollView sc_backs_sex;
	private ImageLoader mImageLoader;
	TextView ordersubmit;
	int submit;
	/**
	 * Screen mode read in onCreate: "1" is preview mode without the footer, and "2" changes how an
	 * errorcode "-7" response is shown in initgetdata.
	 */
	String SearchContent;
	LinearLayout ll_words_foot;
	TextView tv_onwwords_txt;
	int submittype = 0;
	TextView tv_setwrite_toptxt;// 顶部标题

	// 开始加载动画
	private AnimationDrawable animationDrawable = null;

	/**
	 * Installs the animation-list background and keeps its AnimationDrawable in animationDrawable.
	 * nointernet stop()s that drawable and onActivityResult start()s it, so this must run first,
	 * as onCreate does. nointernet also swaps the background for a static image, which is why
	 * againinit calls this again before reloading.
	 */
	private void imagesstart() {
		// 开始动画
		wordman_ImageView.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) wordman_ImageView
				.getBackground();
		animationDrawable.setOneShot(false);// oneshot = false正常循环
		animationDrawable.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取窗口特征
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.words_man_activity);
		ScreenAdaptationV_H.ScreenAdaptation(One_Word_SeeOneActivity.this,
				R.id.lay_pingjia);
		SearchContent = SearchData.GetJoblist_back_Str(this, "searchcontent");
		ll_words_foot = (LinearLayout) findViewById(R.id.ll_words_foot);
		wordman_call = (TextView) findViewById(R.id.wordman_call);
		tv_setwrite_toptxt = (TextView) findViewById(R.id.tv_setwrite_toptxt);
		// Preview mode hides the footer and uses the preview title; any other value shows the
		// footer.
		if (SearchContent.equals("1")) {
			ll_words_foot.setVisibility(View.GONE);
			tv_setwrite_toptxt.setText("微简历预览");

		} else {
			ll_words_foot.setVisibility(View.VISIBLE);
			tv_setwrite_toptxt.setText("微简历");
		}
		check_xianshi = (CheckBox) findViewById(R.id.check_xianshi);
		// Only restyles wordman_call. Checked gives the grey background with person_onetouch
		// colours, unchecked gives the normal background with person_onehui colours.
		check_xianshi
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							// 动态改变字体颜色
							ColorStateList csl = getBaseContext()
									.getResources().getColorStateList(
											R.color.person_onetouch);

							wordman_call
									.setBackgroundResource(R.drawable.onewords_callback_huise);
							wordman_call.setTextColor(csl);

						} else {
							wordman_call
									.setBackgroundResource(R.drawable.onewords_callback);
							// 动态改变字体颜色
							ColorStateList csl = getBaseContext()
									.getResources().getColorStateList(
											R.color.person_onehui);
							wordman_call.setTextColor(csl);
						}

					}
				});

		// The current, still null, field is passed in and replaced by the returned loader, which
		// getbaself uses for the avatar.
		mImageLoader = RoundImageView.initImageLoader(
				One_Word_SeeOneActivity.this, mImageLoader, "test");
		twoBorderImage = (RoundImageView) findViewById(R.id.wordman_border);
		fanhui = (TextView) findViewById(R.id.fanhui);
		wordman_updates = (TextView) findViewById(R.id.wordman_updates);
		wordman_name = (TextView) findViewById(R.id.wordman_name);
		wordman_sex = (TextView) findViewById(R.id.wordman_sex);
		wordman_data = (TextView) findViewById(R.id.wordman_data);
		tv_words_del = (TextView) findViewById(R.id.tv_words_del);
		tv_words_update = (TextView) findViewById(R.id.tv_words_update);
		tv_words_del.setOnClickListener(this);
		wordman_call.setOnClickListener(this);// 回电
		tv_words_update.setOnClickListener(this);
		wordman_updates.setOnClickListener(this);

		words_man_jiazai = (LinearLayout) findViewById(R.id.words_man_jiazai);
		wordman_ImageView = (ImageView) findViewById(R.id.wordman_ImageView);
		imagesstart();
		wordman_progerss_jiazai = (TextView) findViewById(R.id.wordman_progerss_jiazai);
		wordman__load_again = (TextView) findViewById(R.id.wordman__load_again);

		// Initial state: the loading panel is shown, while the content, the reload button and the
		// map button stay hidden until getbaself succeeds.
		sc_backs_sex = (ScrollView) findViewById(R.id.sc_backs_sex);
		sc_backs_sex.setVisibility(View.GONE);
		wordman__load_again.setVisibility(View.GONE);
		words_man_jiazai.setVisibility(View.VISIBLE);
		wordman_updates.setVisibility(View.GONE);

		tv_onwwords_txt = (TextView) findViewById(R.id.tv_onwwords_txt);
		fanhui.setOnClickListener(this);
		wordman__load_again.setOnClickListener(this);

		SharedPreferences sp = getSharedPreferences("usermessage", MODE_PRIVATE);
		userName = sp.getString("username", "");
		wordman_call.setText("  " + userName);

		// The first empty-content check runs 10 s after this request is sent, so a slow or failed
		// load ends on the no-network panel.
		initgetdata();

		// 开启定时器

		handlerlist.postDelayed(runnable, 10000);
	}

	/**
	 * Both the delete dialog and the editor use request code 0, so only the "resultid" extra
	 * decides the branch: "-1" reloads the record, and any other value is sent as the id to
	 * delete.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String result = data.getStringExtra("resultid");
		if (result.equals("-1")) {
			wordman_progerss_jiazai.setVisibility(View.VISIBLE);
			words_man_jiazai.setVisibility(View.VISIBLE);
			wordman_ImageView.setVisibility(View.VISIBLE);
			wordman__load_again.setVisibility(View.GONE);
			wordman_updates.setVisibility(View.GONE);
			sc_backs_sex.setVisibility(View.GONE);
			words_man_jiazai.setVisibility(View.GONE);
			// Restarts the drawable captured by imagesstart rather than reinstalling it.
			animationDrawable.start();
			// 开始定时器
			handlerlist.removeCallbacks(runnable);
			handlerlist.postDelayed(runnable, 10000);
			// One self-reposting chain runs at a time: tv_words_update removes it before the
			// editor opens, and this branch starts it again.
			initgetdata();
		} else {
			DeletesInits(result);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Analytics page end and pause, paired with the same page name in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("One_Word_SeeOneActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("One_Word_SeeOneActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * The token and the id go into the query string. Only onSuccess is handled. A refused delete
	 * shows the backend's msg and keeps the screen. Online it closes the screen; offline it shows
	 * the no-network panel.
	 */
	private void DeletesInits(String result) {
		String url = "https://api.jobs.example/resume/delete?" + "token="
				+ WeicaiStatics.weicai_logoResults + "&" + "id=" + result;

		HttpUntil.getJson(url,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						try {
							if (!response.getString("errorcode").equals("0")) {
								MainData.showTips(R.drawable.tips_warning, response.getString("msg"),
										One_Word_SeeOneActivity.this);
								return;
							}
							MainData.showTips(R.drawable.tips_smile, "删除成功",
									One_Word_SeeOneActivity.this);
							// 判断是否有网络
							boolean iswife = IsInternet
									.ifInternet(One_Word_SeeOneActivity.this);
							if (!iswife) {
								wordman__load_again
										.setVisibility(View.GONE);
								nointernet();
							} else {
								wordman__load_again
										.setVisibility(View.GONE);
								finish();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Fetches the account info, with the token as a path segment, and fills the avatar, name, sex
	 * and birth month. The loading panel is hidden and the content shown only in the last three
	 * calls, so an exception from any earlier getter leaves the loading panel showing.
	 */
	private void getbaself() {
		String url = "https://api.jobs.example/userinfo/getinfo/token/"
				+ WeicaiStatics.weicai_logoResults + "";
		HttpUntil.getJson(url,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						try {
							SearchPostions comminfo = new JsonData()
									.jsonToBean(response.toString(),
											SearchPostions.class);
							id = comminfo.getResult().getPathid();
							String path = comminfo.getResult().getPath();

							// An empty path skips loading, so the avatar view keeps its layout
							// image.
							if (!path.equals("")) {
								mImageLoader
										.displayImage(
												path,
												One_Word_SeeOneActivity.this.twoBorderImage);
							}

							wordman_name.setText("姓名："
									+ comminfo.getResult().getName());

							// Only "m" and "f" set a value; anything else, or none, leaves the
							// field as laid out.
							if ("m".equals(comminfo.getResult().getSex())) {
								wordman_sex.setText("性别：男");
							} else if ("f".equals(comminfo.getResult()
									.getSex())) {
								wordman_sex.setText("性别：女");
							}
							if (comminfo.getResult().getBirthday()
									.contains("-")) {
								// "1990-05-12" gives "1990年-05月". A value with no "-" leaves the
								// field as laid out.
								String[] birthdays = comminfo.getResult()
										.getBirthday().split("-");
								String birthday = birthdays[0] + "年-"
										+ birthdays[1] + "月";
								wordman_data.setText("出生年月：" + birthday);
							}
							words_man_jiazai.setVisibility(View.GONE);
							sc_backs_sex.setVisibility(View.VISIBLE);
							wordman_updates.setVisibility(View.VISIBLE);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Fetches the resume detail for the token with resumetype 11. The "-7" branch does not return,
	 * so parsing still runs afterwards and a missing result just ends in the catch. publicid is
	 * parsed before the content is set, so a non-numeric id leaves the text empty: getbaself never
	 * runs, and the 10-second check then shows the no-network panel.
	 */
	private void initgetdata() {
		try {
			String url = "https://api.jobs.example/resume/detail/token/"
					+ WeicaiStatics.weicai_logoResults + "/" + "resumetype/11";
			HttpUntil.getJson(url,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							try {

								if (response.getString("errorcode").equals(
										"-7")) {
									// With "2", an empty result still shows the page and footer
									// instead of the loader, and the empty-content check stops.
									if (SearchContent.equals("2")) {
										handlerlist.removeCallbacks(runnable);
										words_man_jiazai.setVisibility(View.GONE);
										sc_backs_sex
												.setVisibility(View.VISIBLE);
										wordman_updates
												.setVisibility(View.GONE);
										ll_words_foot
												.setVisibility(View.VISIBLE);
									}
								}
								SearchPostions comminfo = new JsonData()
										.jsonToBean(response.toString(),
												SearchPostions.class);
								result res = comminfo.getResult();
								publicid = Integer.parseInt(res.getId());
								tv_onwwords_txt.setText(res.getContent());
								// The profile request starts only after the detail parsed, so the
								// two views never fill out of order.
								getbaself();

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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Created during field initialisation, so it posts to the looper of the thread that builds the
	 * activity.
	 */
	private Handler handlerlist = new Handler();
	/**
	 * Re-posts itself at the end of each run until removeCallbacks is called; onDestroy does this.
	 * Once content is shown, update does nothing but the chain keeps running.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			this.update();
			handlerlist.postDelayed(runnable, 10000);// 每十秒执行一次runnable.
		}

		void update() {
			if (tv_onwwords_txt.getText().length() == 0) {
				nointernet();
			}
		}
	};

	/**
	 * Turns the loading panel into the retry state: the progress text and content are hidden, the
	 * reload button appears, and the animation is replaced by a static image.
	 */
	private void nointernet() {
		wordman_progerss_jiazai.setVisibility(View.GONE);
		wordman__load_again.setVisibility(View.VISIBLE);
		wordman_updates.setVisibility(View.GONE);
		sc_backs_sex.setVisibility(View.GONE);
		words_man_jiazai.setVisibility(View.VISIBLE);
		animationDrawable.stop();
		wordman_ImageView
				.setBackgroundResource(R.drawable.weicai_no_internet_small);
	}

	/**
	 * Resets to the loading state and reloads. It does not touch the timer, so the existing
	 * 10-second chain, if still posted, keeps checking.
	 */
	private void againinit() {
		imagesstart();
		wordman_progerss_jiazai.setVisibility(View.VISIBLE);
		wordman__load_again.setVisibility(View.GONE);
		wordman_updates.setVisibility(View.GONE);
		sc_backs_sex.setVisibility(View.GONE);
		words_man_jiazai.setVisibility(View.VISIBLE);
		initgetdata();
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// The checks below are separate ifs on the view id, so at most one of them matches.
		if (v.getId() == R.id.fanhui) {
			finish();
		}

		if (v.getId() == R.id.wordman__load_again) {
			againinit();
		}

		// The map screen gets its mode (2) and record id through static fields, not intent extras.
		if (v.getId() == R.id.wordman_updates) {
			// 跳转到地图

			WeicaiStatics.weicai_maps_types = 2;
			WeicaiStatics.weicai_maps_profileds = publicid;
			Intent intent = new Intent(One_Word_SeeOneActivity.this,
					DragActiviy.class);
			startActivity(intent);

		}

		// Dialog type "14" with the record id as a string; the answer comes back in
		// onActivityResult under "resultid".
		if (v.getId() == R.id.tv_words_del) {

			Intent intent = new Intent(One_Word_SeeOneActivity.this,
					Common_Dialog.class);
			Bundle bundle = new Bundle();
			bundle.putString("Dialogtypes", "14");
			bundle.putString("Dialogdelid", String.valueOf(publicid));
			intent.putExtras(bundle);
			// 打开删除确认对话框
			startActivityForResult(intent, 0);
		}
		// 更新
		if (v.getId() == R.id.tv_words_update) {

			Intent intent = new Intent(One_Word_SeeOneActivity.this,
					One_Word_Profiles.class);

			startActivityForResult(intent, 0);
			handlerlist.removeCallbacks(runnable);
		}

		if (v.getId() == R.id.wordman_call) {

		}

	}

	/**
	 * Removes the pending run so the timer stops touching this activity's views after it is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
