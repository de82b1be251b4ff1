/*
 * Shows the company certification status for the signed-in token and lets the user resubmit a
 * company name with a license photo. onCreate checks connectivity, then GetDataCompList fetches
 * the status and switches the screen among failed, pending and approved states. Photos come from
 * the camera or gallery through onActivityResult, are decoded at reduced size and kept in mFile as
 * a string, which the person_updates click posts together with the name. A ten-second repeating
 * runnable acts as a timeout: it only acts while ifsubmits is 1, so every request must set it to 1
 * before starting and its success path must set it back to 0.
 */
package com.mivevio.app.view.hire;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.mivevio.app.controller.images.ImageUtil;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.img.HireGetImage;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class HireComp_Activity extends Activity implements View.OnClickListener {
	/** 照相 **/
	public final int CAMERA_RESULT = Activity.RESULT_FIRST_USER;
	/** 本地图片 **/
	public final int CAMERA_LOCAL_RESULT = Activity.RESULT_FIRST_USER + 1;
	/**
	 * MIME filter for the gallery pick intent, accepting any image type.
	 */
	public final String IMAGE_UNSPECIFIED = "image/*";
	public InputStream mPictureInput = null;
	/**
	 * The capture intent writes here and onActivityResult reads the same path back, so both must
	 * build the file name the same way.
	 */
	private String PICTURE_PATH = "/sdcard/kfb/"; // 图片临时存放位置
	/**
	 * Set to a timestamp when the camera is launched and reused in onActivityResult to locate the
	 * captured file; null until a photo has been taken.
	 */
	private String mImageName = null; // 图片名称
	private String mUri = null;
	private int flag = 0; // 标志变量 //0:没有图片 1:照相 2:本地图片
	private String mPicturePath = ""; // 照像图片路径
	private int ifshuaxin=0;

	private int fileIndex = 0;

	private Bitmap mPictureBitmap = null;
	TextView tv_hirecomp_again;
	ImageView imv_hirecomp_nodata;
	View in_hirecomp_loading;
	ImageView image;
	ScrollView sv_hirecomp_detail;
	EditText et_baself_name;
	TextView tv_hirecomp_norenzhen, tv_hirecomp_renzhen;
	/** 按钮 **/
	TextView hirecomp_uploads, person_updates, hirecomp_backs;
	TextView hirecomp_result;
	private LinearLayout ll_hirecomp_loading;
	/**
	 * Picture encoded by ImageUtil.BitmapToString; while it is empty, submission stops with the
	 * upload-photo tip.
	 */
	String mFile = "";
	String msg = "";
	String errorcode = "";
	private AnimationDrawable animationDrawable = null;
	/** 选择图片 **/
	private LinearLayout lPhone;
	private LinearLayout ly_uploadsimages;
	
	private Button bAddC, bAddE, bAddS;
	private int index;
	int issuccess;
	/**
	 * 1 while a request is outstanding; the timeout runnable only reports a timeout when it finds
	 * 1, and the success handlers reset it to 0.
	 */
	int ifsubmits = 0;
	/**
	 * Created with the activity, so it posts the timeout runnable to the main thread where it may
	 * touch views.
	 */
	private Handler handlerlist = new Handler();

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hirecomp_activity);
		ScreenAdaptationV_H.ScreenAdaptation(HireComp_Activity.this,
				R.id.ly_hirecomp);

		tv_hirecomp_again = (TextView) findViewById(R.id.tv_hirecomp_again);
		tv_hirecomp_again.setOnClickListener(this);
		ll_hirecomp_loading = (LinearLayout) findViewById(R.id.ll_hirecomp_loading);
		imv_hirecomp_nodata = (ImageView) findViewById(R.id.imv_hirecomp_nodata);
		in_hirecomp_loading = findViewById(R.id.in_hirecomp_loading); // 读取加载帧
		image = (ImageView) in_hirecomp_loading.findViewById(R.id.loadingImageView); // 找到帧动画的ImageView控件
		image.setBackgroundResource(R.anim.weicai_lodging); // 读取加载图片
		// getBackground returns the animation set by the line above, so this cast depends on that
		// resource being a frame animation.
		animationDrawable = (AnimationDrawable) image.getBackground();
		animationDrawable.setOneShot(false); // 设置动画循环播放
		animationDrawable.start(); // 启动动画

		sv_hirecomp_detail = (ScrollView) findViewById(R.id.sv_hirecomp_detail);
		hirecomp_uploads = (TextView) findViewById(R.id.hirecomp_uploads);
		person_updates = (TextView) findViewById(R.id.person_updates);
		hirecomp_backs = (TextView) findViewById(R.id.hirecomp_backs);
		et_baself_name = (EditText) findViewById(R.id.et_baself_name);

		// Touching the name field hides the photo picker panel; returning false lets the EditText
		// still handle the touch, so focus and the keyboard work normally.
		et_baself_name.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				lPhone.setVisibility(View.GONE);
				return false;
			}
		});

		et_baself_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
                         // Hides the picker just before any text change, which also covers typing
                         // that did not start with a touch.
                         lPhone.setVisibility(View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		tv_hirecomp_norenzhen = (TextView) findViewById(R.id.tv_hirecomp_norenzhen);
		hirecomp_result = (TextView) findViewById(R.id.hirecomp_result);
		// The failure reason stays hidden until the status response reports a failed review.
		hirecomp_result.setVisibility(View.GONE);
		tv_hirecomp_renzhen = (TextView) findViewById(R.id.tv_hirecomp_renzhen);
		lPhone = (LinearLayout) findViewById(R.id.layout_phone);
		ly_uploadsimages = (LinearLayout) findViewById(R.id.ly_uploadsimages);
		hirecomp_uploads.setOnClickListener(this);
		hirecomp_backs.setOnClickListener(this);

		bAddC = (Button) findViewById(R.id.btn_phone);
		bAddS = (Button) findViewById(R.id.btn_card);
		bAddE = (Button) findViewById(R.id.btn_exit);

		bAddS.setOnClickListener(this);
		bAddE.setOnClickListener(this);
		bAddC.setOnClickListener(this);
		person_updates.setOnClickListener(this);

		// Offline, the retry link and the no-network image are shown and no request starts;
		// online, the request is marked outstanding and the timeout check is first run ten seconds
		// later.
		boolean iswife = IsInternet.ifInternet(HireComp_Activity.this); // 网络判断
		if (iswife == false) {
			tv_hirecomp_again.setVisibility(View.VISIBLE);
			nointernet();
		} else {
			ifsubmits = 1;
			GetDataCompList();
			handlerlist.postDelayed(runnable, 10000);
		}
	}

	/**
	 * Replaces the details and submit button with the no-network image inside the loading
	 * container, hiding the animation so only the image shows; the timeout runnable reuses this
	 * view state.
	 */
	private void nointernet() {
		sv_hirecomp_detail.setVisibility(View.GONE);
		person_updates.setVisibility(View.GONE);
		in_hirecomp_loading.setVisibility(View.GONE);
		imv_hirecomp_nodata.setVisibility(View.VISIBLE);
		ll_hirecomp_loading.setVisibility(View.VISIBLE);
		imv_hirecomp_nodata.setBackgroundResource(R.drawable.weicai_no_internet_small); // 读取加载图片
	}

	// 获取公司认证信息
	private void GetDataCompList() {
		// The session token is appended to the status path, so the result is for the signed-in
		// account.
		String weburl = "https://api.service.example/company/confirm/token/"
				+ WeicaiStatics.weicai_logoResults;
		HttpUntil.getJson(weburl, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				try {

					msg = response.getString("msg");
					errorcode = response.getString("errorcode");
					// Error code -7 reveals the form and stops the timeout before any parsing, so
					// the screen leaves the loading state even if the parsing below throws.
					if (response.getString("errorcode").equals("-7")) {
						ll_hirecomp_loading.setVisibility(View.GONE);
						sv_hirecomp_detail.setVisibility(View.VISIBLE);
						ifsubmits = 0;
						handlerlist.removeCallbacks(runnable);
						person_updates.setVisibility(View.VISIBLE);
					}

					SearchPostions comminfo = new JsonData()
							.jsonToBean(response.toString(),
									SearchPostions.class);

					// 加载网络图片
					if (!comminfo.getResult().getCompanyinfo_licensename()
							.equals("")) {
						new HireGetImage(ly_uploadsimages, comminfo.getResult()
								.getCompanyinfo_licensename(),
								HireComp_Activity.this).execute();
					}

					tv_hirecomp_norenzhen.setVisibility(View.GONE);
					tv_hirecomp_renzhen.setVisibility(View.VISIBLE);

					// The three confirm values are tested independently; for any other value only
					// the status badge is shown and the buttons and name field keep their current
					// state.
					if (comminfo.getResult().getCompanyinfo_confirm()
							.equals("3")) {
						// 认证失败
						tv_hirecomp_renzhen
								.setBackgroundResource(R.drawable.hireinfo_files);
						hirecomp_uploads.setVisibility(View.VISIBLE);
						hirecomp_result.setVisibility(View.VISIBLE);
						hirecomp_result.setText("注："
								+ comminfo.getResult()
										.getCompanyinfo_failurereason());
						
						et_baself_name.setEnabled(true);
						et_baself_name.setText(comminfo.getResult().getName());
						person_updates.setVisibility(View.VISIBLE);
					}

					if (comminfo.getResult().getCompanyinfo_confirm()
							.equals("1")) {
						// 审核中
						tv_hirecomp_renzhen
								.setBackgroundResource(R.drawable.hireinfo_retiresback);
						hirecomp_uploads.setVisibility(View.GONE);
						person_updates.setVisibility(View.GONE);
						hirecomp_result.setVisibility(View.GONE);
						et_baself_name.setEnabled(false);
						et_baself_name.setText(comminfo.getResult().getName());
					}

					if (comminfo.getResult().getCompanyinfo_confirm()
							.equals("2")) {
						// 认证成功
						tv_hirecomp_renzhen
								.setBackgroundResource(R.drawable.hireinfo_success);
						hirecomp_uploads.setVisibility(View.VISIBLE);
						person_updates.setVisibility(View.VISIBLE);
						hirecomp_result.setVisibility(View.GONE);
						et_baself_name.setEnabled(true);
						et_baself_name.setText(comminfo.getResult().getName());
					}

					// Clearing the outstanding flag and removing the runnable here keeps a later
					// timeout tick from switching to the no-network screen.
					ll_hirecomp_loading.setVisibility(View.GONE);
					sv_hirecomp_detail.setVisibility(View.VISIBLE);
					ifsubmits = 0;
					handlerlist.removeCallbacks(runnable);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	protected void onPause() { // umeng统计
		super.onPause();
		// Page tracking pairs this onPageEnd with the onPageStart in onResume under the same page
		// name.
		MobclickAgent.onPageEnd("HireComp_Activity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() { // umeng统计
		super.onResume();
		MobclickAgent.onPageStart("HireComp_Activity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only a completed pick or capture is handled; a cancel leaves the previous picture and
		// mFile unchanged.
		if (resultCode == Activity.RESULT_OK) {
		try {
			// 选好图片以后 设置控件状态 让选择图片的界面不显示
			lPhone.setVisibility(LinearLayout.GONE);
			tv_hirecomp_renzhen.setVisibility(View.GONE);
			hirecomp_result.setVisibility(View.GONE);
			

			if (requestCode == CAMERA_RESULT) { // 判断照相机
				// Opens the file the camera wrote at the path fixed when the capture was launched.
				File out = new File(PICTURE_PATH + mImageName + ".jpg");
				mPictureInput = new FileInputStream(out);
				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options(); // BitmapFactory的实体类
				// With inJustDecodeBounds set, this pass only measures the image and returns no
				// bitmap.
				bmpFactoryOptions.inJustDecodeBounds = true;
				BitmapFactory
						.decodeStream(mPictureInput, null, bmpFactoryOptions);
				// The sample size is fixed at 4 whatever the measured bounds, so each side is
				// decoded at a quarter; a 4000x3000 photo becomes about 1000x750.
				bmpFactoryOptions.inSampleSize = 4;
				bmpFactoryOptions.inJustDecodeBounds = false;
				// Decodes from the path rather than from mPictureInput, because the bounds pass
				// has already read from that stream.
				mPictureBitmap = BitmapFactory.decodeFile(PICTURE_PATH
						+ mImageName + ".jpg", bmpFactoryOptions);
				Drawable bd = new BitmapDrawable(getResources(),
						mPictureBitmap);
				ly_uploadsimages.setBackgroundDrawable(bd);
				mPicturePath = PICTURE_PATH + mImageName + ".jpg";
				flag = 1;
			} else if (requestCode == CAMERA_LOCAL_RESULT) { // 判断本地图库
				Uri selectedImageUri = data.getData();
				mPictureInput = getContentResolver().openInputStream(
						selectedImageUri);
				// 先只读取图片尺寸，再按比例缩小解码
				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				bmpFactoryOptions.inJustDecodeBounds = true;

				BitmapFactory
						.decodeStream(mPictureInput, null, bmpFactoryOptions);
				bmpFactoryOptions.inSampleSize = 4;
				bmpFactoryOptions.inJustDecodeBounds = false;

				// The stream is reopened because the bounds pass has already consumed the first
				// one.
				mPictureInput = getContentResolver().openInputStream(
						selectedImageUri);
				mPictureBitmap = BitmapFactory.decodeStream(mPictureInput, null,
						bmpFactoryOptions);
				Drawable bd = new BitmapDrawable(getResources(),
						mPictureBitmap);
				ly_uploadsimages.setBackgroundDrawable(bd);

				flag = 2;
			}

			// mFile is only replaced when decoding produced a bitmap, so a decode that returns
			// null keeps the earlier picture.
			if (mPictureBitmap != null) {
				mFile = ImageUtil.BitmapToString(mPictureBitmap);
			}
		} catch (Exception fe) {

		}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) { // 按钮实现事件

		// Retry marks a request outstanding and refetches, but does not post the timeout runnable
		// itself, so a timeout only fires if one is already scheduled.
		if (view.getId() == R.id.tv_hirecomp_again) {
			tv_hirecomp_again.setVisibility(View.GONE);
			in_hirecomp_loading.setVisibility(View.VISIBLE);
			imv_hirecomp_nodata.setVisibility(View.GONE);
			ll_hirecomp_loading.setVisibility(View.VISIBLE);
			ifsubmits = 1;
			GetDataCompList();
		}

		else if (view.getId() == R.id.hirecomp_backs) {
			// 返回
			finish();

		}

		else if (view.getId() == R.id.hirecomp_uploads) {// 上传图片
			// Toggles the picker panel; before showing it, the soft keyboard is hidden through the
			// decor view's window token.
			if (lPhone.getVisibility() == View.GONE) {

				View views = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(views.getWindowToken(),
							0);
				}
				lPhone.setVisibility(View.VISIBLE);
			} else {
				lPhone.setVisibility(View.GONE);

			}
		}

		else if (view.getId() == R.id.btn_exit) {// 退出选择界面
			lPhone.setVisibility(View.GONE);
		}

		else if (view.getId() == R.id.btn_card) {// 上传图库的图片
			// 本地图库的图片

			Intent intent = new Intent();
			// 指定开启系统相册
			intent.setAction(Intent.ACTION_PICK);
			intent.setType(IMAGE_UNSPECIFIED);
			startActivityForResult(intent, CAMERA_LOCAL_RESULT);
		}

		else if (view.getId() == R.id.btn_phone) {// 开启相机，拍照开启

			// Creates the capture directory first so the camera app has somewhere to write the
			// file.
			File f = new File(PICTURE_PATH);
			if (!f.exists()) {
				f.mkdirs();
			}

			// 拍照不裁剪的方案
			Intent camera = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// 图片名称 时间命名
			Date date = new Date();
			// The name is a timestamp down to the second, and the same name is read back in
			// onActivityResult to find the file.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_hhmmss");
			mImageName = formatter.format(date);
			// 指定存储路径，这样就可以保存原图了
			Uri uri = Uri.fromFile(new File(PICTURE_PATH + mImageName + ".jpg"));

			camera.putExtra("orientation", 0);
			// EXTRA_OUTPUT makes the camera write the full-size image to that file instead of
			// returning it in the result, which is why the result data is not read for captures.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(camera, CAMERA_RESULT);

		}

		else if (view.getId() == R.id.person_updates) {
				// 提交数据
				if (WeicaiStatics.weicai_logoResults.length() != 0) {
							
					if (et_baself_name.getText().toString().trim().length() == 0) {
						MainData.showTips(R.drawable.tips_smile,
								"请填写公司名称", HireComp_Activity.this);
					}
					else if (mFile.toString().trim().length() == 0) {
						MainData.showTips(R.drawable.tips_smile, "请上传图片",
								HireComp_Activity.this);
					} else {
						boolean iswife = IsInternet
								.ifInternet(HireComp_Activity.this);
						if (iswife == false) {
							DialogProgress.getInstance()
									.unRegistDialogProgress();
							MainData.showTips(R.drawable.tips_warning, "当前网络不可用",
									HireComp_Activity.this);
						} else {
							// Online, the timeout is restarted by removing and reposting the
							// runnable, so the request gets a full ten seconds, and a progress
							// dialog covers the screen until success or timeout.
							ifsubmits = 1;
							handlerlist.removeCallbacks(runnable);
							handlerlist.postDelayed(runnable, 10000);
							DialogProgress.getInstance().registDialogProgress(
									HireComp_Activity.this);
						}

						// The token, company name, a fixed file name and the encoded picture
						// string are sent as form fields.
						RequestParams params = new RequestParams();
						params.put("token", WeicaiStatics.weicai_logoResults);
						params.put("companyname", et_baself_name.getText()
								.toString());
						params.put("filename", "persons.jpg");
						params.put("object", mFile); // 图片

						String weburls = "https://api.service.example/company/license";

						AsyncHttpClient client = HttpUntil.getClient();
						client.post(weburls, params,
								new JsonHttpResponseHandler() {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers,
											String responseBody) {
										// Only HTTP 200 closes the dialog, stops the timeout and
										// finishes the activity; the JSONArray overload leaves
										// array responses unhandled.
										if (statusCode == 200) {
											DialogProgress.getInstance()
													.unRegistDialogProgress();
											handlerlist.removeCallbacks(runnable);
											finish();
										}

									}

									@Override
									public void onSuccess(int statusCode,
											JSONArray response) {
									}

								});

					}

				}

		}

	}

	// 请求超时检测，每10秒执行一次
	private Runnable runnable = new Runnable() {
		// Reposts itself every ten seconds until removed, so it keeps ticking after a timeout and
		// between requests.
		@Override
		public void run() {
			this.update();
			handlerlist.postDelayed(this, 10000);
		}

		void update() {
			if (ifsubmits == 1) { // 超时访问函数
				// Cleared first so later ticks do nothing until another request sets it again,
				// which means the timeout tip is shown once per request.
				ifsubmits = 0;
				DialogProgress.getInstance().unRegistDialogProgress();
				MainData.showTips(R.drawable.tips_warning, "网络超时",
						HireComp_Activity.this);
				tv_hirecomp_again.setVisibility(View.VISIBLE);
				nointernet();
			}

		}
	};

	@Override
	protected void onDestroy() {
		// Removing the runnable stops the repeating ten-second posts, which would otherwise keep
		// running against the destroyed activity.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
