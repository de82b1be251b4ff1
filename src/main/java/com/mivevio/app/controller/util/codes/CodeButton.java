/*
 * A Button that counts down once per second: StartTime makes it unclickable and starts a
 * self-reposting Runnable that sends each remaining second to a Handler, which writes the label.
 * Once the count passes zero, the Runnable calls EndTime, which restores the saved text and
 * clickability.
 */
package com.mivevio.app.controller.util.codes;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import com.mivevio.app.R;

public class CodeButton extends Button {

	private Context				mContext	= null;
	private String				mText		= null;
	private long				mTime		= 0;

	/**
	 * Created with the looper of the thread that builds the view, so setText runs there; only
	 * messages with what 1 change the label.
	 */
	Handler						mHandler	= new Handler() {
												public void handleMessage(Message msg) {
													switch (msg.what) {
													case 1:
														String time = (String) msg.obj;
														setText(time + "s后重新获取");
														break;
													default:
														break;
													}
												}
											};

	// 每秒刷新一次倒计时，倒计时结束后恢复按钮
	private Runnable			mRunnable	= new Runnable() {
												public void run() {
													if (mTime >= 0) {
														Message message = mHandler.obtainMessage(1, mTime + "");
														mHandler.sendMessage(message);
														mHandler.postDelayed(this, 1000);
														mTime--;
													} else {
														EndTime();
													}
												}
											};

	public CodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public void init() {
		mText = "重新获取";
	}

	/**
	 * StartTime(3) shows 3, 2, 1 and 0 a second apart, and calls EndTime on the next tick, about
	 * four seconds in.
	 */
	public void StartTime(long time) {
		mTime = time;
		mHandler.post(mRunnable);
		this.setBackgroundResource(R.drawable.weicai_logo_codbck);
		this.setClickable(false);
	}

	/**
	 * Setting mTime to -1 makes a still-queued tick call EndTime instead of reposting, so calling
	 * this early stops the countdown chain.
	 */
	public void EndTime() {
		mTime = -1;
		this.setCompoundDrawables(null, null, null, null);
		this.setText(mText);
		this.setBackgroundResource(R.drawable.weicai_logo_codbck);
		this.setClickable(true);
	}
}
