/*
 * Shows and edits the signed-in user's basic profile: name, sex, birth year and month, city and
 * avatar. onCreate wires up the views and starts a fetch of the stored profile, while a repeating
 * ten-second timer swaps in a no-connection screen if that fetch has not finished. Sex and city
 * are picked in a separate dialog activity and come back through shared static fields read in
 * onActivityResult; birth month comes from a popup picker through another shared static. A new
 * avatar from the camera or gallery is uploaded as soon as it returns, while the other fields are
 * posted only when the submit row is tapped.
 */
package com.mivevio.app.view.profiles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.images.ImageUtil;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.Opptions_Dialogs;
import com.mivevio.app.controller.util.img.LinesGetImage;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.pick.SelectBirthday;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class Base_Selfs_Activitys extends Activity implements View.OnClickListener {

	TextView tv_baself_sex, tv_baself_birthday, tv_baself_city;
	/**
	 * Holds the three picker views in the same order as Id. The elements start null and are filled
	 * by the loop in onCreate, so both arrays must keep the same length and order.
	 */
	TextView[] imgbtnlei = { tv_baself_sex, tv_baself_birthday, tv_baself_city };
	Integer[] Id = { R.id.tv_baself_sex, R.id.tv_baself_birthday,
			R.id.tv_baself_city };
	EditText et_baself_name;
	LinearLayout ll_base_garden;
	LinearLayout ll_base_birthday;
	RelativeLayout pser_headimg;
	ImageView pser_bord;
	LinearLayout lv_baself_post;

	SelectBirthday birth;
	String id = "";
	/**
	 * Request codes for the camera and gallery results. The sex and city dialogs use 0 instead, so
	 * onActivityResult can tell the picture cases apart.
	 */
	public final int CAMERA_RESULT = 1; // 这个值可以随便定义
	public final int CAMERA_LOCAL_RESULT = 2; // 这个值可以随便定义,需要大于0
	public final String IMAGE_UNSPECIFIED = "image/*";
	public InputStream mPictureInput = null; // 输入流
	private String PICTURE_PATH = "/sdcard/kfb/";
	/**
	 * Timestamp name of the last camera shot. It is set before the camera is launched and read
	 * back in onActivityResult to find the file the camera wrote under PICTURE_PATH.
	 */
	private String mImageName = null;
	private String mUri = null; // 这个是一个图片的Uri
	/**
	 * Records which source produced the current picture: 1 for camera, 2 for gallery.
	 */
	private int flag = 0;
	private String mPicturePath = "";
	/**
	 * Becomes 1 once the profile fetch succeeds, which stops the timer from showing the
	 * no-connection screen.
	 */
	private int ifshuaxin = 0;
	private int fileIndex = 0;
	private LinearLayout ll_base_city;
	private int index;
	private Bitmap mPictureBitmap = null;
	private View ic_base_selfs;
	/**
	 * Set to 1 when the fetched profile has an avatar path; the timer also treats that as a
	 * successful load.
	 */
	int isinternetfalse = 0;
	private Button bAddE;
	String msg = "", errorcode = "";
	TextView person_load_again;
	private ScrollView sv_baseself_detail;
	/**
	 * Birth date text split on '-' at submit: year-month from the picker, or the server's full
	 * string after a fetch.
	 */
	String birthdays = "";
	private AnimationDrawable animationDrawable = null;
	private ImageView image = null;
	private LinearLayout ll_bases_topback;

	private Handler handlerlist = new Handler();// 自动刷新
	/**
	 * Checks the load state, then reposts itself, so it runs every ten seconds until onDestroy
	 * removes it. If neither flag shows a successful fetch at a tick, the form is replaced by the
	 * error screen. For example, a fetch that has not returned ten seconds after onCreate counts
	 * as failed.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			update();
			handlerlist.postDelayed(this, 10000);// 每10秒执行一次runnable.
		}

		void update() {
			if (ifshuaxin == 0) {
				if (isinternetfalse != 1) {
					nointernet();
				}
			}
		}
	};

	/**
	 * Shows the retry text and hides both the form and the loading view. It also gives the top bar
	 * an error image, and that bar's click listener retries the fetch.
	 */
	private void nointernet() {
		person_load_again.setVisibility(View.VISIBLE);
		sv_baseself_detail.setVisibility(View.GONE);
		ic_base_selfs.setVisibility(View.GONE);
		ll_bases_topback.setBackgroundResource(R.drawable.weicai_no_internet);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page view started in onResume; the start and end calls stay paired.
		MobclickAgent.onPageEnd("Base_Selfs_Activitys");
		MobclickAgent.onPause(Base_Selfs_Activitys.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Base_Selfs_Activitys");
		MobclickAgent.onResume(Base_Selfs_Activitys.this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_selfs_activity);
		ScreenAdaptationV_H.ScreenAdaptation(Base_Selfs_Activitys.this,
				R.id.layout_main);
		// Looks up each picker view by its id and points it at itemsOnClick.
		ArrayList<Integer> buttonId = new ArrayList<Integer>(
				Arrays.asList(Id));
		for (int i = 0; i < imgbtnlei.length; i++) {
			imgbtnlei[i] = (TextView) findViewById(buttonId.get(i));
			imgbtnlei[i].setOnClickListener(itemsOnClick);
		}

		// 获得image对象
		image = (ImageView) findViewById(R.id.loadingImageView);
		// 设置一个背景
		image.setBackgroundResource(R.anim.weicai_lodging);
		// 获得AnimationDrawable对象
		animationDrawable = (AnimationDrawable) image.getBackground();
		// 判断是否只动画一次。参数为bool类型。比如这里，true只播放一次，false循环播放。
		animationDrawable.setOneShot(false);
		// 开始动画播放
		animationDrawable.start();

		// The form stays hidden behind the loading view until getbaself succeeds.
		sv_baseself_detail = (ScrollView) findViewById(R.id.sv_baseself_detail);
		ic_base_selfs = findViewById(R.id.ic_base_selfs);
		sv_baseself_detail.setVisibility(View.GONE);
		ic_base_selfs.setVisibility(View.VISIBLE);
		TextView tv_baseself_back = (TextView) findViewById(R.id.set_about_backs);
		person_load_again = (TextView) findViewById(R.id.person_load_again);
		ll_bases_topback = (LinearLayout) findViewById(R.id.ll_bases_topback);
		// Retry: restores the loading view and white bar, then fetches again.
		ll_bases_topback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				person_load_again.setVisibility(View.GONE);
				sv_baseself_detail.setVisibility(View.GONE);
				ic_base_selfs.setVisibility(View.VISIBLE);
				ll_bases_topback.setBackgroundResource(R.color.white);
				getbaself();
			}
		});

		ll_base_garden = (LinearLayout) findViewById(R.id.ll_base_garden);
		ll_base_birthday = (LinearLayout) findViewById(R.id.ll_base_birthday);
		ll_base_garden = (LinearLayout) findViewById(R.id.ll_base_garden);
		ll_base_garden.setOnClickListener(itemsOnClick);
		tv_baseself_back.setOnClickListener(Base_Selfs_Activitys.this);
		bAddC = ((Button) findViewById(R.id.btn_phone)); // 照相机
		bAddS = ((Button) findViewById(R.id.btn_card)); // 图库
		bAddE = ((Button) findViewById(R.id.btn_exit)); // 退出对话框

		bAddS.setOnClickListener(itemsOnClick);
		bAddE.setOnClickListener(itemsOnClick);
		bAddC.setOnClickListener(itemsOnClick);
		person_load_again.setOnClickListener(itemsOnClick);
		lPhone = (LinearLayout) findViewById(R.id.layout_phone);

		pser_bord = (ImageView) findViewById(R.id.pser_bord);
		pser_headimg = (RelativeLayout) findViewById(R.id.pser_headimg);
		lv_baself_post = (LinearLayout) findViewById(R.id.lv_baself_post);
		et_baself_name = (EditText) findViewById(R.id.et_baself_name);
		// These are the same views the loop stored in imgbtnlei; getbaself and the submit handler
		// work through these fields.
		tv_baself_sex = (TextView) findViewById(R.id.tv_baself_sex);
		tv_baself_birthday = (TextView) findViewById(R.id.tv_baself_birthday);
		tv_baself_city = (TextView) findViewById(R.id.tv_baself_city);

		pser_bord.setOnClickListener(itemsOnClick);
		lv_baself_post.setOnClickListener(itemsOnClick);
		birth = new SelectBirthday(this);
		// Runs whenever the birthday popup closes. A shared id of 15 means a date was chosen:
		// Create_Profiles_Activitys.birthdayget is split on '-', so a value Y-M-D shows as Y年-M月
		// and is stored in birthdays as Y-M. Any other id is a cancel and only resets the id.
		birth.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {

				if (WeicaiStatics.birthday_opptions_id == 15) {
					WeicaiStatics.birthday_opptions_id = 0;
					String[] birthParts = Create_Profiles_Activitys.birthdayget
							.split("-");
					String birthday = birthParts[0] + "年-" + birthParts[1]
							+ "月";
					birthdays = birthParts[0] + "-" + birthParts[1];
					tv_baself_birthday.setText(birthday);
				} else {
					WeicaiStatics.birthday_opptions_id = 0;
				}

			}
		});

		// Fetches only when a connection is present; otherwise it shows the error state at once.
		// The timer starts in both cases.
		boolean iswife = IsInternet.ifInternet(this);
		if (!iswife) {
			nointernet();
		} else {
			getbaself();
		}
		handlerlist.postDelayed(runnable, 10000);

	}

	/**
	 * Requests the profile with the login token appended to the address. It maps the JSON into
	 * SearchPostions and fills the form, then swaps the loading view for the form.
	 */
	private void getbaself() {
		HttpUntil.getJson("https://api.service.example/userinfo/getinfo/token/"
				+ WeicaiStatics.weicai_logoResults,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {

						try {
							SearchPostions comminfo = new JsonData()
									.jsonToBean(response.toString(),
											SearchPostions.class);
							// Keeps the stored path id in the id field.
							id = comminfo.getResult().getPathid();
							String path = comminfo.getResult().getPath();
							// A non-empty avatar path starts an asynchronous image load into the
							// avatar frame and marks the load as successful for the timer.
							if (!path.equals("")) {
								isinternetfalse = 1;

								new LinesGetImage(pser_headimg, path,
										Base_Selfs_Activitys.this)
										.execute(new Void[] {});

							}
							et_baself_name.setText(comminfo.getResult()
									.getName());
							// Server codes m and f map to the two labels. Any other value leaves
							// the label empty, and submit then stops at the sex check.
							if (comminfo.getResult().getSex().equals("m")) {
								tv_baself_sex.setText("男");
							} else if (comminfo.getResult().getSex()
									.equals("f")) {
								tv_baself_sex.setText("女");
							}

							// Only a non-empty birthday fills the birthday label, birthdays and
							// the city label. A value Y-M-D is shown as Y年-M月; birthdays keeps the
							// whole string, and submit reads only its first two parts.
							if (!comminfo.getResult().getBirthday().equals("")) {
								String[] birthParts = comminfo.getResult()
										.getBirthday().split("-");
								String birthday = birthParts[0] + "年-"
										+ birthParts[1] + "月";
								birthdays = comminfo.getResult().getBirthday();
								tv_baself_birthday.setText(birthday);
								birthdays = comminfo.getResult().getBirthday();
								tv_baself_city
										.setText(comminfo.getResult()
												.getCity());
							}
							sv_baseself_detail.setVisibility(View.VISIBLE);
							ic_base_selfs.setVisibility(View.GONE);

							// Set last, so an exception above leaves it 0 and the timer then shows
							// the error screen.
							ifshuaxin = 1;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Toggles the panel holding the camera, gallery and close buttons.
			case R.id.pser_bord:
				if (lPhone.getVisibility() == View.GONE) {
					lPhone.setVisibility(View.VISIBLE);
				} else {
					lPhone.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_phone:// 点击图标 照相机
				File f = new File(PICTURE_PATH);
				if (!f.exists()) {
					f.mkdirs();
				}
				// 这一句必须要，作用是启动照相机
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 按当前时间生成文件名
				Date date = new Date();
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyyMMdd_hhmmss");
				mImageName = formatter.format(date);
				// With EXTRA_OUTPUT the camera writes the full image to this file instead of
				// returning a thumbnail.
				Uri uri = Uri.fromFile(new File(PICTURE_PATH + mImageName
						+ ".jpg"));
				camera.putExtra("orientation", 0);
				camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(camera, CAMERA_RESULT);
				break;
			case R.id.btn_exit:// / 点击图标 退出按钮
				lPhone.setVisibility(View.GONE);

				break;
			case R.id.btn_card:// 点击图标 图库
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, CAMERA_LOCAL_RESULT);
				break;
			case R.id.tv_baself_sex:

				// Tells the shared dialog which list to show: 11 for sex, 2 for city.
				// onActivityResult reads the same id to decide which label gets the answer.
				WeicaiStatics.weicai_opptions_id = 11;
				Intent tvxuanze = new Intent(Base_Selfs_Activitys.this,
						Opptions_Dialogs.class);
				startActivityForResult(tvxuanze, 0);
				MainData.IntoAnim(Base_Selfs_Activitys.this);
				break;
			case R.id.tv_baself_birthday:
				// Marks the popup as opened from here; the dismiss listener resets the id.
				WeicaiStatics.birthday_opptions_id = 1;
				birth.showAtLocation((View) findViewById(R.id.tv_baself_birthday),
						Gravity.BOTTOM, 0, 0);
				break;
			case R.id.tv_baself_city:
				WeicaiStatics.weicai_opptions_id = 2;
				Intent intentplaces = new Intent(Base_Selfs_Activitys.this,
						Opptions_Dialogs.class);
				startActivityForResult(intentplaces, 0);
				break;
			case R.id.lv_baself_post:
				// birthdays must hold year-month whenever the birthday label is non-empty, because
				// its parts are parsed below.
				String[] birthParts = birthdays.split("-");
				Calendar c = Calendar.getInstance();
				int mYear = c.get(Calendar.YEAR); // 获取当前年份
				int mMonth = c.get(Calendar.MONTH);// 获取当前月份
				// Checks run in order and only the first failure is shown: name, sex, birthday,
				// then year and month against today.
				if (et_baself_name.getText().length() == 0) {
					MainData.showTips(R.drawable.tips_smile, "名字不能为空",
							Base_Selfs_Activitys.this);
				} else if (tv_baself_sex.getText().length() == 0) {
					MainData.showTips(R.drawable.tips_smile, "性别不能为空",
							Base_Selfs_Activitys.this);
				} else if (tv_baself_birthday.getText().length() == 0) {
					MainData.showTips(R.drawable.tips_smile, "出生年月不能为空",
							Base_Selfs_Activitys.this);
				} else if (Integer.parseInt(birthParts[0]) > mYear) {
					MainData.showTips(R.drawable.tips_smile, "出生的年份不能大于当前年份",
							Base_Selfs_Activitys.this);
				} else if (Integer.parseInt(birthParts[0]) >= mYear
						&& Integer.parseInt(birthParts[1]) > (mMonth + 1)) {
					MainData.showTips(R.drawable.tips_smile, "出生的月份不能大于当前时间!!",
							Base_Selfs_Activitys.this);
				} else {
					// The day is always sent as 10, since only year and month are picked.
					String birthday = birthParts[0] + "-" + birthParts[1] + "-"
							+ "10";
					// The progress dialog is shown before the post and removed in both response
					// branches.
					DialogProgress.getInstance().registDialogProgress(
							Base_Selfs_Activitys.this);
					RequestParams params = new RequestParams();
					// All spaces are removed from the name, so "A B" is sent as "AB".
					String nameText = et_baself_name.getText().toString()
							.replaceAll(" ", "");
					params.put("name", nameText);
					params.put("token", WeicaiStatics.weicai_logoResults);
					// Only the label 男 maps to m; any other non-empty label is sent as f.
					if (tv_baself_sex.getText().toString().equals("男")) {
						params.put("sex", "m");
					} else {
						params.put("sex", "f");
					}
					params.put("birthday", birthday);
					AsyncHttpClient clients = HttpUntil.getClient();
					try {
						clients.post("https://api.service.example/userinfo/info", params,
								new JsonHttpResponseHandler() {

									@Override
									public void onSuccess(JSONObject response) {
										try {

											msg = response.getString("msg");
											errorcode = response
													.getString("errorcode");
											// An errorcode of "0" means the profile was saved and
											// the screen closes. Otherwise the server's msg is
											// shown and the form stays open.
											if (response.getString("errorcode")
													.equals("0")) {

												MainData.showTips(
														R.drawable.tips_smile,
														"提交成功",
														Base_Selfs_Activitys.this);
												DialogProgress.getInstance()
														.unRegistDialogProgress();

												finish();
											} else {
												DialogProgress.getInstance()
														.unRegistDialogProgress();
												MainData.showTips(
														R.drawable.tips_smile,
														msg + "",
														Base_Selfs_Activitys.this);
											}
										} catch (Exception e) {

										}
									}

								});
					} catch (Exception e) {

					}
				}

				break;
			default:
				break;
			}
		}
	};

	private LinearLayout lPhone;
	private Button bAddC;
	private Button bAddS;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Shared dialog answers are applied first, on every callback, whichever request
			// returned. An empty answer leaves the label as it was.
			if (WeicaiStatics.weicai_opptions_id >= 1) {
				if (WeicaiStatics.weicai_opptions_id == 2) {
					WeicaiStatics.weicai_proeiles_id = 0;
					if (WeicaiStatics.weicai_opptions_txt.length() != 0) {
						tv_baself_city
								.setText(WeicaiStatics.weicai_opptions_txt);
					}
				}
				if (WeicaiStatics.weicai_opptions_id == 11) {
					WeicaiStatics.weicai_proeiles_id = 0;
					if (WeicaiStatics.weicai_opptions_txt.length() != 0) {
						tv_baself_sex.setText(WeicaiStatics.weicai_opptions_txt);
					}
				}
			}
			// Picture handling runs only for an OK result, and hides the source panel.
			if (resultCode == RESULT_OK) {
				lPhone.setVisibility(View.GONE);
				if (requestCode == CAMERA_RESULT) {
					File out = new File(PICTURE_PATH + mImageName + ".jpg");
					mPictureInput = new FileInputStream(out); // 转化成输入流
					BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options(); // 转化成bitmap
					// The first pass reads only the image size and allocates no pixels.
					bmpFactoryOptions.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(mPictureInput, null,
							bmpFactoryOptions);
					// The decoder may round this down to a power of two. For example, a 3000x4000
					// photo decoded with 4 gives 750x1000.
					bmpFactoryOptions.inSampleSize = 6;
					bmpFactoryOptions.inJustDecodeBounds = false;
					mPictureBitmap = BitmapFactory.decodeFile(PICTURE_PATH
							+ mImageName + ".jpg", bmpFactoryOptions);
					Drawable bd = new BitmapDrawable(getResources(),
							mPictureBitmap);
					pser_headimg.setBackgroundDrawable(bd);
					mPicturePath = PICTURE_PATH + mImageName + ".jpg";
					flag = 1;
				} else if (requestCode == CAMERA_LOCAL_RESULT) {
					Uri selectedImageUri = data.getData(); // 获取Uri
					mPictureInput = getContentResolver().openInputStream(
							selectedImageUri);

					BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
					bmpFactoryOptions.inJustDecodeBounds = true; // 只描边
					/*
					 * 第一个参数是字节数组或字节流 第二个是Rect区域，一般都是描边使用 第三个是一个选项对象
					 */
					BitmapFactory.decodeStream(mPictureInput, null,
							bmpFactoryOptions);
					bmpFactoryOptions.inSampleSize = 6;
					bmpFactoryOptions.inJustDecodeBounds = false;
					// The stream is reopened because the size-only pass consumed the first one.
					mPictureInput = getContentResolver().openInputStream(
							selectedImageUri);
					mPictureBitmap = BitmapFactory.decodeStream(mPictureInput,
							null, bmpFactoryOptions);
					Drawable bd = new BitmapDrawable(getResources(),
							mPictureBitmap);
					pser_headimg.setBackgroundDrawable(bd);
					flag = 2;

				}
				// ImageUtil encodes the bitmap as a string, which is sent as the path field. The
				// response is ignored, so the avatar shown is the local picture.
				String mFile = "";
				if (mPictureBitmap != null) {
					mFile = ImageUtil.BitmapToString(mPictureBitmap);
				}
				// The upload is skipped when no login token is stored.
				if (WeicaiStatics.weicai_logoResults.length() != 0) {
					RequestParams params = new RequestParams();
					params.put("token", WeicaiStatics.weicai_logoResults);
					params.put("key", "");
					params.put("filename", "persons.jpg");
					params.put("path", mFile);
					AsyncHttpClient clients = HttpUntil.getClient();
					clients.post("https://api.service.example/upload/file", params,
							new JsonHttpResponseHandler() {

								@Override
								public void onSuccess(JSONObject response) {

								}

							});
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press, not only Back, clears the shared dialog state before the default handling
		// runs.
		WeicaiStatics.weicai_opptions_id = 0;
		WeicaiStatics.weicai_opptions_txt = "";
		WeicaiStatics.weicai_opptions_ids = "";
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The back control clears the shared dialog state, then closes the screen with the exit
		// animation.
		case R.id.set_about_backs:
			WeicaiStatics.weicai_opptions_id = 0;
			WeicaiStatics.weicai_opptions_txt = "";
			WeicaiStatics.weicai_opptions_ids = "";
			finish();
			MainData.ExitAnim(Base_Selfs_Activitys.this);
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Stops the ten-second timer, which otherwise keeps reposting itself and touching this
		// activity's views.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
