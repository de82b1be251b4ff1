/*
 * Shows one of several pages, picked by the "searchtype" extra that onCreate reads once. Modes "0"
 * and "2" load a remote help or terms page into mWeb through InitWebs. Modes "1" and "3" fetch
 * resume detail JSON in InitImport and render its HTML content into mWeb or webguanli. The resume
 * id from that response is kept in ids, which the edit and delete buttons read later. Delete first
 * opens a confirmation activity for a result, and the id it returns drives DeletesInits.
 */
package com.mivevio.app.view.set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.imports.FutureEasy_Activity;
import com.mivevio.app.view.map.DragActiviy;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import org.json.JSONObject;

public class Help_Activity extends Activity implements View.OnClickListener {

	private WebView mWeb;

	TextView set_helps_backs;
	TextView set_helps_toptxt;
	TextView set_helps_updates;
	TextView tv_import_del; //删除导入人才
	TextView tv_import_update;

	ScrollView scr_helps;
	/**
	 * Set once in onCreate and read again by InitWebs and InitImport to decide which URL to load
	 * and which WebView shows the content.
	 */
	private String searchtype;
	LinearLayout ll_words_foot;
	/**
	 * Holds the empty string until the resume detail request succeeds, so the edit and delete
	 * actions depend on that response having arrived.
	 */
	private String ids = "";
	/**
	 * Used only in mode "3". The other modes show mWeb instead.
	 */
	private WebView webguanli;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_activity);
		ScreenAdaptationV_H.ScreenAdaptation(this,R.id.lay_helps);
		DialogProgress.getInstance().registDialogProgress(Help_Activity.this);
		set_helps_backs = (TextView) findViewById(R.id.set_helps_backs);
		webguanli = (WebView) findViewById(R.id.webguanli);
		set_helps_toptxt = (TextView) findViewById(R.id.set_helps_toptxt);
		set_helps_updates = (TextView) findViewById(R.id.set_helps_updates);

		tv_import_del =(TextView) findViewById(R.id.tv_import_del);
		ll_words_foot =(LinearLayout) findViewById(R.id.ll_words_foot);
		tv_import_update=(TextView) findViewById(R.id.tv_import_update);

		set_helps_updates.setOnClickListener(this);
		tv_import_del.setOnClickListener(this);
		tv_import_update.setOnClickListener(this);

		set_helps_backs.setOnClickListener(this);
		mWeb = (WebView) findViewById(R.id.web);

		Intent intent = getIntent();
		// getExtras() is dereferenced directly, so callers must always supply extras. A value
		// other than "0" to "3" matches no branch, and then nothing is loaded.
		searchtype = intent.getExtras().getString("searchtype");

		// Mode "1" is a read-only preview, so the footer with delete and re-import actions is
		// hidden. Mode "3" below shows it.
		if (searchtype.equals("1")) {
			webguanli.setVisibility(View.GONE);
			mWeb.setVisibility(View.VISIBLE);
			ll_words_foot.setVisibility(View.GONE);
			set_helps_toptxt.setText("51简历预览");
			InitImport();
		} else if (searchtype.equals("0")) {
			webguanli.setVisibility(View.GONE);
			mWeb.setVisibility(View.VISIBLE);
			set_helps_toptxt.setText("用户帮助");
			InitWebs();

		} else if (searchtype.equals("2")) {
			webguanli.setVisibility(View.GONE);
			mWeb.setVisibility(View.VISIBLE);
			set_helps_toptxt.setText("授权条款");
			InitWebs();

		} else if (searchtype.equals("3")) {
			webguanli.setVisibility(View.VISIBLE);
			mWeb.setVisibility(View.GONE);

			ll_words_foot.setVisibility(View.VISIBLE);

			set_helps_toptxt.setText("51简历");
			InitImport();
		}
	}

	// 初始化webview 用户帮助和授权条款
	private void InitWebs() {

		ll_words_foot.setVisibility(View.GONE);

		// These settings are applied only to mWeb, which is the view used by modes "0" and "2".
		WebSettings mWebSettings = mWeb.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWeb.getSettings().setBuiltInZoomControls(false);//设置是否显示放大缩小
		mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持自动打开窗口
		mWeb.getSettings().setSupportZoom(true);// 支持缩放;
		mWeb.getSettings().setSupportMultipleWindows(true);// 设置支持启用多窗口;

		mWeb.setVerticalScrollBarEnabled(true);
		mWeb.setHorizontalScrollBarEnabled(true);
		mWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);// 滚动条样式
													// 设置WebView的滚动条的风格以及是否覆盖在网页上
		mWeb.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				MainData.showTips(R.drawable.tips_warning, "网络异常",
						Help_Activity.this);
				view.loadUrl("about:blank"); // 避免出现默认的错误界面
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			// mailto:, geo: and tel: links are handed to another app through ACTION_VIEW. Every
			// other URL is reloaded in the same view. Returning true tells the WebView that the
			// app handled the navigation itself.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("mailto:") || url.startsWith("geo:")
						|| url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					startActivity(intent);
				} else {
					view.loadUrl(url);
				}

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// The progress dialog registered in onCreate is dismissed on page start, on page
				// finish and on error, so whichever of these happens first closes it.
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		});
		// Both URLs carry the app version and the token from WeicaiStatics as path segments.
		if (searchtype.equals("0")) {

			mWeb.loadUrl("https://m.jobapp.example/help/index/version/"+WeicaiStatics.weicai_Version+"/token/" + WeicaiStatics.weicai_logoResults);
		} else if (searchtype.equals("2")) {
			mWeb.loadUrl("https://m.jobapp.example/term/index51/version/"+WeicaiStatics.weicai_Version+"/token/" + WeicaiStatics.weicai_logoResults);
		}

	}

	/**
	 * 删除导人人才返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked. Deletion runs only when the returned "resultid" is
		// non-null and is not "-1".
		if (data != null) {
			String result = data.getStringExtra("resultid");
			if (result != null && !result.equals("-1")) {
				DeletesInits(result);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 删除导入人才网络外调
	 */
	private void DeletesInits(String result) {
		// The id here is the value the dialog sent back, which started out as ids.
		String url = "https://api.jobapp.example/resume/delete?token="+WeicaiStatics.weicai_logoResults+"&id=" + result;
		HttpUntil.getJson(url, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				try {
					// Any errorcode other than "0" shows the server's msg and stops, so the
					// activity stays open.
					if (!response.getString("errorcode").equals("0")) {
						MainData.showTips(R.drawable.tips_warning, response.getString("msg"), Help_Activity.this);
						return;
					}
					MainData.showTips(R.drawable.tips_smile, "删除成功",Help_Activity.this);
					// 马上判断当前是否网络
					boolean iswife = IsInternet.ifInternet(Help_Activity.this);
					// After a successful delete, the activity closes only if the network check
					// passes. Otherwise it stays open and shows a warning.
					if (iswife == false) {
						MainData.showTips(R.drawable.tips_warning, "当前没有网络",
								Help_Activity.this);
					} else {
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	// 初始化导入人才 和 授权
	private void InitImport() {

		// The encoding is set on the same view that will later receive loadData, and that view
		// depends on the mode.
		if (searchtype.equals("3")) {
			webguanli.getSettings().setDefaultTextEncodingName("UTF -8");
		} else {
			mWeb.getSettings().setDefaultTextEncodingName("UTF -8");
		}

		// The request always asks for resumetype 12 for the current token.
		String url = "https://api.jobapp.example/resume/detail/token/" + WeicaiStatics.weicai_logoResults+"/resumetype/12";
		try {
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					try {
						response.getString("errorcode").equals("-7");
						JsonData jsonData = new JsonData();
						SearchPostions comminfo = jsonData.jsonToBean(
								response.toString(), SearchPostions.class);

						// The parsed result supplies both the id kept for edit and delete and the
						// HTML content to render.
						result res = comminfo.getResult();
						ids = res.getId();
						// The edit button appears only here, after ids has been filled, so it
						// cannot be tapped while ids is still empty.
						set_helps_updates.setVisibility(View.VISIBLE);

						if (searchtype.equals("3")) {
							// The charset is given inside the MIME string, and the encoding
							// argument is null.
							webguanli.loadData(res.getContent(),"text/html; charset=UTF-8", null);
						} else {
							mWeb.loadData(res.getContent(),"text/html; charset=UTF-8", null);

						}
						// The progress dialog is dismissed only after successful parsing. If an
						// exception occurs, it is only printed.
						DialogProgress.getInstance().unRegistDialogProgress();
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
	protected void onPause() {
		super.onPause();
		// The page-end and pause calls mirror the start and resume calls in onResume, so that
		// analytics time this screen.
		MobclickAgent.onPageEnd("Help_Activity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Help_Activity");
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back finishes the activity with the exit animation, and the key event is still passed to
		// super afterward.
		finish();
		MainData.ExitAnim(this);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.set_helps_backs) {
			finish();
			MainData.ExitAnim(this);
		// 跳转到编辑
		} else if (arg0.getId() == R.id.set_helps_updates) {
			// The edit screen receives its mode and profile id through static fields on
			// WeicaiStatics rather than intent extras. Integer.parseInt requires ids to hold a
			// numeric string.
			WeicaiStatics.weicai_maps_types = 2;
			WeicaiStatics.weicai_maps_profileds = Integer.parseInt(ids);
			Intent i = new Intent(Help_Activity.this, DragActiviy.class);
			startActivity(i);
		} else if (arg0.getId() == R.id.tv_import_del) {
			// Dialog type "14" and the id are passed to Common_Dialog. Its reply comes back
			// through onActivityResult, which performs the actual delete.
			Intent intent = new Intent(this,Common_Dialog.class);
			Bundle bundle = new Bundle();
			bundle.putString("Dialogtypes","14");
			bundle.putString("Dialogdelid", String.valueOf(ids));
			intent.putExtras(bundle);
			startActivityForResult(intent,0);
		} else if (arg0.getId() == R.id.tv_import_update) {

			// Re-import goes through MainData rather than starting FutureEasy_Activity directly.
			MainData.InInternetSignalnormal(this, FutureEasy_Activity.class);
		}
	}
}
