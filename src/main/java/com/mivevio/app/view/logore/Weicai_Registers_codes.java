/*
 * Runs the verification-code step for the phone number passed in the launching intent's "phones"
 * extra. On creation it wires the view buttons to one click listener, starts a 120-second
 * countdown on the resend button, and relabels the title when WeicaiStatics.weicai_forgetregister
 * is 1. Resend and confirm each fetch a WeicaiUrl address through HttpUntil.getJson. The ifsubmits
 * flag and a self-reposting Runnable on handlerlist form a 10-second timeout that warns if no
 * answer has cleared the flag. A confirm answer with errorcode "0" opens Weicai_Registers with the
 * phone, the returned rcode and a type flag, then closes this screen.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.codes.CodeButton;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.controller.util.toast.TipsToast;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class Weicai_Registers_codes extends Activity {
	CodeButton codeButton;	
	TextView weicai_codes_register,weicai_codes_logo,weicai_codes_ok;
	EditText weicai_codes_inputcodes;
	private static TipsToast tipsToast;	
	/**
	 * 1 while a request is waiting for its answer; the timeout check warns only when it still
	 * reads 1, and answers set it to 0, or to 3 for a confirm answer with a nonzero errorcode.
	 */
	int ifsubmits=0;
	/**
	 * Set to 1 only after the confirm answer's result bean has been parsed without an exception.
	 */
	int issuccess;
	/**
	 * Built while the three fields are still null, so every slot is null until onCreate fills it
	 * from findViewById; that loop does not assign the named fields themselves.
	 */
	TextView imgbtnlei[]={weicai_codes_register,weicai_codes_logo,weicai_codes_ok};
	/**
	 * Parallel to imgbtnlei: the id at index i is looked up into slot i, so both arrays must keep
	 * the same length and order.
	 */
	Integer Id[] = {R.id.weicai_codes_register,R.id.weicai_codes_logo,R.id.weicai_codes_ok};
	String phones="";
	String errorcode="";
	String msg="";
	private Handler handlerlist = new Handler();  
	/** 
	  * Periodic timeout check for a pending request.
	*/
	private Runnable runnable = new Runnable() {  
	   public void run() {  
	 
	    // Posts itself again, so the check repeats every 10 s until removeCallbacks(runnable) is
	    // called: by an answer, by the next request, or when the screen is destroyed.
	    this.update();  
	    handlerlist.postDelayed(this, 10000);// re-check after 10 seconds
	   }  
	    void update() {  
	 
	    	// Resetting the flag before warning makes the later 10-second repeats silent until a
	    	// new request sets 1 again, e.g. no answer by 10 s gives one warning, and nothing at
	    	// 20 s.
	    	if(ifsubmits==1)   {
	    		ifsubmits=0;
	    		DialogProgress.getInstance().unRegistDialogProgress();
	    		MainData.showTips(R.drawable.tips_warning, "\u7f51\u7edc\u8d85\u65f6", Weicai_Registers_codes.this);
			}
	     
	   }  
	};  
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weicai_register_codes);
		ScreenAdaptationV_H.ScreenAdaptation(Weicai_Registers_codes.this, R.id.weicai_regist_codes);
        Intent intent = getIntent();
        // A launching intent without extras throws NullPointerException here.
        phones=intent.getExtras().getString("phones");		
        ArrayList<Integer> image_id = new ArrayList<Integer>(Arrays.asList(Id));
		for (int i = 0; i < imgbtnlei.length; i++) {
			imgbtnlei[i] = (TextView) findViewById(image_id.get(i));
			imgbtnlei[i].setOnClickListener(itemsOnClick);
		} 
		
        TextView weicai_codes_backs=(TextView) findViewById(R.id.weicai_codes_backs);
        weicai_codes_backs.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}        	
        });
        weicai_codes_register=(TextView) findViewById(R.id.weicai_codes_register);
        weicai_codes_inputcodes=(EditText) findViewById(R.id.weicai_codes_inputcodes);
        codeButton=(CodeButton) findViewById(R.id.weicai_codes_getcodes);
        codeButton.setOnClickListener(itemsOnClick);
        // The same 120-second countdown is restarted on every resend tap.
        codeButton.StartTime(120);
		// The title text set here is compared by both requests to choose the recovery URL and the
		// "type" extra, so all three strings must stay identical.
		if(WeicaiStatics.weicai_forgetregister==1)
		{
			weicai_codes_register.setText("\u627e\u56de\u5bc6\u7801");
		}
		weicai_codes_inputcodes.setInputType(InputType.TYPE_CLASS_PHONE);		
	}
	private OnClickListener itemsOnClick = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.weicai_codes_backs:					 	
				// Clears the shared flag read in onCreate, so screens opened later don't inherit
				// the relabelled title.
				WeicaiStatics.weicai_forgetregister=0;
				finish();
				break;
			case R.id.weicai_codes_logo:
				WeicaiStatics.weicai_forgetregister=0;
				// Opens Logo_Activity without finishing this screen.
				Intent intent1 = new Intent(Weicai_Registers_codes.this, Logo_Activity.class);
				startActivity(intent1);
				break;
			case R.id.weicai_codes_getcodes:// resend the verification code
				ifsubmits=0;
				codeButton.StartTime(120);
				DialogProgress.getInstance().registDialogProgress(Weicai_Registers_codes.this);
 				boolean iswife= IsInternet.ifInternet(Weicai_Registers_codes.this);
 				// When offline, the dialog is dismissed and ifsubmits stays 0, so no timeout is
 				// armed, but the request below is still issued.
 				if(!iswife)
				 {
					 DialogProgress.getInstance().unRegistDialogProgress();
					 MainData.showTips(R.drawable.tips_warning, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528", Weicai_Registers_codes.this);
				 }
					 else{ifsubmits=1;
					 // start the timeout check
					 handlerlist.removeCallbacks(runnable);
					 handlerlist.postDelayed(runnable, 10000);
					}
				
				try {	
					String url = weicai_codes_register.getText().toString().equals("\u627e\u56de\u5bc6\u7801")
							? new WeicaiUrl().getMessCodesFinds(phones) : new WeicaiUrl().getMessCodes(phones);
					// Only onSuccess is overridden, so a failed request is reported only by the
					// timeout check.
					HttpUntil.getJson(url, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONObject response) {
							try {
								MainData.showTips(R.drawable.tips_smile,"\u91cd\u65b0\u53d1\u9001\u9a8c\u8bc1\u7801\u6210\u529f", Weicai_Registers_codes.this);
								DialogProgress.getInstance().unRegistDialogProgress();
								// The check stays posted and keeps repeating, but with the flag at
								// 0 it shows nothing.
								ifsubmits=0;
							} catch (Exception e) {			 
								e.printStackTrace();
							}
						}
					});					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;			
			case R.id.weicai_codes_ok: 
			// Lengths 1 to 5 are rejected, so at least six characters are needed: "12345" gets a
			// warning, "123456" is sent.
			if(weicai_codes_inputcodes.getText().length()==0)
							{
								showTips(R.drawable.tips_warning,"\u9a8c\u8bc1\u7801\u4e0d\u80fd\u662f\u7a7a\u7684");
							}
			else if(weicai_codes_inputcodes.getText().length()<=5)
			{
				showTips(R.drawable.tips_warning,"\u9a8c\u8bc1\u7801\u7684\u957f\u5ea6\u662f\u9519\u8bef\uff01\uff01");
			}		
			else
			{
				// Always true here, since the empty case was handled above.
				if(weicai_codes_inputcodes.getText().length()>0)
					{
					try {
						String url=new WeicaiUrl().Registergetcodes(phones, weicai_codes_inputcodes.getText().toString());
						iswife= IsInternet.ifInternet(Weicai_Registers_codes.this);
		 				// As with resend, offline only shows the warning and skips the timeout;
		 				// the request is still sent.
		 				if(!iswife)
						 {
							 DialogProgress.getInstance().unRegistDialogProgress();
							 MainData.showTips(R.drawable.tips_warning, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528", Weicai_Registers_codes.this);
						 }
							 else{ifsubmits=1;
							 // start the timeout check
							 handlerlist.removeCallbacks(runnable);
							 handlerlist.postDelayed(runnable, 10000);
							}
						
						HttpUntil.getJson(url, new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(JSONObject response) {
								
								try {
									// A missing key throws and is caught below, leaving ifsubmits
									// at 1 so the timeout warning appears later.
									errorcode=response.getString("errorcode");
									msg=response.getString("msg");	
									// Only errorcode "0" continues to parsing and navigation; any
									// other code shows the server message and returns early.
									if(response.getString("errorcode").equals("0"))
									{
										showTips(R.drawable.tips_warning,""+msg);
										handlerlist.removeCallbacks(runnable);
									
									}
									else
									{
										showTips(R.drawable.tips_warning,""+msg);
										// The value 3 is not 1, so a check that is still posted
										// would stay silent.
										ifsubmits=3;
										handlerlist.removeCallbacks(runnable);
										return;
									}
									issuccess=0;
									 SearchPostions comminfo=new JsonData().jsonToBean(response.toString(), SearchPostions.class);							 
								 result res=comminfo.getResult();
								 issuccess=1;
								 Intent intent = new Intent(Weicai_Registers_codes.this, Weicai_Registers.class);
									Bundle bundle = new Bundle();
									bundle.putString("phones", phones);
									// The parsed result's rcode is handed on under the "userid"
									// key.
									bundle.putString("userid", String.valueOf(res.getRcode()));
									
									if(weicai_codes_register.getText().toString().equals("\u627e\u56de\u5bc6\u7801"))
									{
										bundle.putString("type", "0");
									}
									else
									{
										bundle.putString("type", "1");
									}
									intent.putExtras(bundle);	
									startActivityForResult(intent, 100);
									// This screen closes right after launching the next one, so it
									// is gone before that one returns.
									finish();			
									ifsubmits=0;
								} catch (Exception e) {			 
									e.printStackTrace();
								}
							}
						});					
					} catch (Exception e) {
						e.printStackTrace();
					}
					}
				
			}
		
				
			// The confirm case has no break and falls through to here, which only breaks.
			default:
				break;
			}
		}
	};	
	/**
	 * Shows a tip toast with an icon.
	 * 
	 * @param iconResId
	 * @param tips
	 */
	private void showTips(int iconResId, String tips) {
		// tipsToast is static and shared by every instance; it is created once from the
		// application context with the first tip's text. Later calls reuse it, cancelling first
		// only below API 14, and set the icon and text after show is called.
		if (tipsToast != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				tipsToast.cancel();
			}
		} else {
			tipsToast = TipsToast.makeText(getApplication().getBaseContext(),
					tips, Toast.LENGTH_LONG);
		}
		tipsToast.show();
		tipsToast.setIcon(iconResId);
		tipsToast.setText(tips);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, resets the shared flag.
		WeicaiStatics.weicai_forgetregister=0;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Stops the repeating timeout check so it doesn't keep posting to a destroyed screen.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
