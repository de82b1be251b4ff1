/*
 * Feedback form. Back finishes with the exit animation. Send trims the text, rejects it if empty,
 * and requests the URL that WeicaiUrl.set_fankui builds from the encoded text and the login token.
 * An errorcode of "0" shows a success tip and clears the box. Any other code shows the server's
 * msg, and a failed request shows a network-timeout tip.
 */
package com.mivevio.app.view.set;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class ConversationActivity extends Activity implements View.OnClickListener {
	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.umeng_fb_activity_conversation);
		content = (EditText) findViewById(R.id.umeng_fb_reply_content);
		findViewById(R.id.umeng_fb_send).setOnClickListener(this);
		findViewById(R.id.umeng_fb_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only back and send have this listener, so any other id is treated as send.
		if (v.getId() == R.id.umeng_fb_back) {
			finish();
			MainData.ExitAnim(this);
			return;
		}
		String text = content.getText().toString().trim();
		// Text that is only whitespace trims to length 0 and is refused before any request.
		if (text.length() == 0) {
			MainData.showTips(R.drawable.tips_warning, "请输入内容", this);
			return;
		}
		// The catch covers only building the URL and starting the request; the reply arrives later
		// in the handler.
		try {
			// URLEncoder turns spaces into "+", which are then replaced with %20, so "a b" becomes
			// "a%20b" in the URL.
			String url = new WeicaiUrl().set_fankui(URLEncoder.encode(text, "UTF-8").replace("+", "%20"), WeicaiStatics.weicai_logoResults);
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					// optString gives an empty string when errorcode is missing, and that also
					// counts as a failure.
					if (!response.optString("errorcode").equals("0")) {
						MainData.showTips(R.drawable.tips_warning, response.optString("msg"), ConversationActivity.this);
						return;
					}
					MainData.showTips(R.drawable.tips_smile, "提交成功", ConversationActivity.this);
					content.setText("");
				}

				@Override
				public void onFailure(Throwable e, JSONObject errorResponse) {
					MainData.showTips(R.drawable.tips_warning, "网络超时", ConversationActivity.this);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
