/*
 * Shows the signed-in user's call-history records from the server in a list where pulling up loads
 * more, and lets the user switch into an edit mode. onCreate checks connectivity and calls
 * getHistorylist, which asks for page pt, appends the parsed rows to callsearchlist and rebuilds
 * the adapter. onLoadMore sets isshuaxin so that the next reply keeps the scroll position near the
 * newly added page. A self-repeating 10-second runnable shows the no-network view while the list
 * is still empty. Much state is shared through static fields on other classes, and the back paths
 * reset those fields before finishing.
 */
package com.mivevio.app.view.persons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.Personal_Callhistory_Adapts;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.Main_Postion_Details;
import com.mivevio.app.view.home.views.XListView;
import com.mivevio.app.view.search.JobList_Activity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Person_Call_Activity extends Activity implements View.OnClickListener,XListView.IXListViewListener{

	XListView person_list;
	TextView person_backs,person_top_txt,person_load_again,person_updates,person_updates_txt,person_callcheck_all,person_callcheck_nook,person_callcheck_deletes;
	RelativeLayout person_top_backs;
	LinearLayout person_laycall_bottom;
	private Handler mHandler;
	private int iswife,listViemItemTop,position;
	View layout;
	ImageView img_person_nodata;
	private int ListPos = 0;
	private AnimationDrawable animationDrawable = null;  
	private ImageView image = null;   
	TextView progerss_jiazai;

	/**
	 * The page number last requested. It is raised before each request, lowered again on failure,
	 * and set to 0 before a full reload so the next request asks for page 1.
	 */
	int pt =0;
	/**
	 * Set to true only by onLoadMore. It makes the next successful reply keep the scroll position
	 * near the new page instead of showing the list from the top.
	 */
	boolean isshuaxin=false;
	/**
	 * When this is 1, the next successful reply sets it back to 0 and sets weicai_personal_check
	 * to 1. Otherwise that reply sets weicai_personal_check to -1.
	 */
	int isupdates=0;
	String msg="",errorcode="";
	private int state=0;
	/**
	 * Null until the first successful reply, and replaced by a new adapter on every later one. The
	 * callers that use it check first that callsearchlist is not empty, which can only happen
	 * after a reply has set it.
	 */
	public static Personal_Callhistory_Adapts pcall;
	/**
	 * Index of the row marked in edit mode, or -1 for none. It is kept so that tapping the same
	 * row again does not refresh the adapter.
	 */
	int currentID=-1;
	/**
	 * Set to 1 when the server answers with errorcode -7. This stops the 10-second check from
	 * replacing the no-call image with the no-network one.
	 */
	int isinternetfalse=0;
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Person_Call_Activity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Person_Call_Activity");
		MobclickAgent.onResume(this);
	}
	/**
	 * Hides the footer, the edit button and the loading animation, then shows the no-internet
	 * image. The list view itself is left as it is.
	 */
	private void nointernet() {
		layout.setVisibility(View.GONE);
		person_updates.setVisibility(View.GONE);
		image.setVisibility(View.GONE);
		progerss_jiazai.setVisibility(View.GONE);
		img_person_nodata.setVisibility(View.VISIBLE);
		img_person_nodata.setBackgroundResource(R.drawable.weicai_no_internet);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.persons__base_record);
		ScreenAdaptationV_H.ScreenAdaptation(this,R.id.person_top_backs);
		// Clears the shared end-of-pages mark, so load-more is allowed on a fresh screen.
		JobList_Activity.isshuaixuan=0;
		image = (ImageView) this.findViewById(R.id.loadingImageView);
		image.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) image.getBackground();
		// Makes the loading animation loop until the first reply hides it.
		animationDrawable.setOneShot(false);
		animationDrawable.start();
		progerss_jiazai=(TextView)findViewById(R.id.progerss_jiazai);
		img_person_nodata=(ImageView)findViewById(R.id.img_person_nodata);
		layout=findViewById(R.id.person_moreworks);
		layout.setVisibility(View.GONE);

		person_top_backs=(RelativeLayout)findViewById(R.id.person_top_backs); 
		person_laycall_bottom=(LinearLayout)findViewById(R.id.person_laycall_bottom); 
		person_load_again=(TextView)findViewById(R.id.personself_load_again);
		person_load_again.setVisibility(View.GONE);
		person_backs=(TextView)findViewById(R.id.person_backs); 
		person_top_txt=(TextView)findViewById(R.id.person_top_txt); 
		person_top_txt.setText("拨打记录"); 
		person_updates=(TextView)findViewById(R.id.person_updates);
		person_updates.setVisibility(View.GONE);
		person_callcheck_all=(TextView)findViewById(R.id.person_callcheck_all);
		person_callcheck_nook=(TextView)findViewById(R.id.person_callcheck_nook);
		person_callcheck_deletes=(TextView)findViewById(R.id.person_callcheck_deletes);
		person_updates_txt=(TextView)findViewById(R.id.person_updates_txt);
		person_load_again.setOnClickListener(this);
		person_callcheck_all.setOnClickListener(this);
		person_callcheck_nook.setOnClickListener(this);
		person_callcheck_deletes.setOnClickListener(this);
		person_updates.setOnClickListener(this);
		
		person_updates.setOnClickListener(this);
		person_backs.setOnClickListener(this);
		person_list=(XListView) findViewById(R.id.person_list);
		person_list.setPullLoadEnable(true);
		person_list.setPullRefreshEnable(false); // 是否开启下拉刷新功能
		person_list.setXListViewListener(this); // 添加上拉、下拉监听事件
		mHandler = new Handler();
		// This local variable hides the int field of the same name, which is left unchanged.
		boolean iswife=IsInternet.ifInternet(this);
		if(!iswife){
			person_load_again.setVisibility(View.VISIBLE);
			nointernet();
		}
		else{
			getHistorylist();
		}
		person_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The button reads 编辑 when edit mode is off. In that case a tap opens the details
				// screen; otherwise the tap only marks that row in the adapter.
				if(person_updates.getText().toString().equals("编辑")){
					// The position id is handed to the details screen through a static field, not
					// an intent extra.
					WeicaiStatics.weicai_postion_id=callsearchlist.get(position - 1).getPositionid();
					Intent intent=new Intent(Person_Call_Activity.this,Main_Postion_Details.class);
					startActivity(intent);
				}
				else{
					if(position-1!=currentID){
						pcall.setCurrentID(position-1);
						pcall.notifyDataSetChanged();
					}
					currentID=position-1;
				}
			}
		});
		// Starts the repeating empty-list check. onDestroy removes it.
		handlerlist.postDelayed(runnable, 10000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reply is acted on only when this shared flag is 1, whatever the request or result
		// code is. In that case data must carry "resultid".
		if(WeicaiStatics.weicai_main_ifzhuxiao==1){
			String resultid=data.getStringExtra("resultid");
			String url =new WeicaiUrl().ConnCallDeletes(resultid,WeicaiStatics.weicai_logoResults);
			try {
				HttpUntil.getJson(url,new JsonHttpResponseHandler(){

					@Override
					public void onSuccess(JSONObject response) {
						try {
							// Start again from page 1, with the end mark cleared and an empty list,
							// after the delete succeeds.
							pt = 0;
							JobList_Activity.isshuaixuan = 0;
							// The list must be emptied before reloading, because getHistorylist
							// appends to it.
							callsearchlist.clear();
							WeicaiStatics.weicai_perconn_ifupdate=0;
							person_list.setVisibility(View.GONE);
							image.setVisibility(View.VISIBLE);
							progerss_jiazai.setVisibility(View.VISIBLE);
							Person_Conn_postion_Activty.personchecktype=1;
							boolean iswife=IsInternet.ifInternet(Person_Call_Activity.this);
							if(!iswife){
								person_load_again.setVisibility(View.VISIBLE);
								nointernet();
							}
							else{
								getHistorylist();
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
		super.onActivityResult(requestCode, resultCode, data);
	}

	public List<list> callsearchlist = new ArrayList<list>();

	private void getHistorylist() {
		// Raised before the URL is built, so a first call with pt at 0 asks for page 1.
		pt++;
		String url =new WeicaiUrl().ConnCallList(pt,WeicaiStatics.weicai_logoResults);
		try {
			HttpUntil.getJson(url,new JsonHttpResponseHandler(){

				@Override
				public void onSuccess(JSONObject response) {
					try {
						msg=response.getString("msg");
						errorcode=response.getString("errorcode");
						// Errorcode -7 shows the no-call image over an empty list.
						if(response.getString("errorcode").equals("-7")){
							isinternetfalse=1; 
							person_updates.setVisibility(View.GONE);
							callsearchlist.clear();
							pcall=new Personal_Callhistory_Adapts(callsearchlist, Person_Call_Activity.this, 0);
							person_list.setAdapter(pcall);	
							image.setVisibility(View.GONE);
							progerss_jiazai.setVisibility(View.GONE);
							person_list.setVisibility(View.GONE);
							img_person_nodata.setVisibility(View.VISIBLE);
							img_person_nodata.setBackgroundResource(R.drawable.weicai_no_call);	
						}
						else if(response.getString("errorcode").equals("-3")){
							JobList_Activity.isshuaixuan=2;
							person_updates.setVisibility(View.VISIBLE);
						}
						SearchPostions comminfo = new JsonData().jsonToBean(response.toString(), SearchPostions.class);
						List<list> listpostion = comminfo.getResult().getList();
						callsearchlist.addAll(listpostion);

						if(isupdates==1){
							isupdates=0;
							WeicaiStatics.weicai_personal_check=1;
						}
						else{
							WeicaiStatics.weicai_personal_check=-1;
						}
						pcall=new Personal_Callhistory_Adapts(callsearchlist, Person_Call_Activity.this, 0);
						if(!isshuaxin){
							// A total of 10 or fewer rows fits on one page, so pulling up is
							// turned off. For example, a total of 8 disables it and a total of 25
							// keeps it on.
							if(comminfo.getResult().getTotal()<=10){
								person_list.setPullLoadEnable(false);
							}
							else{
								person_list.setPullLoadEnable(true);
							}
							person_list.setAdapter(pcall);
							person_list.setVisibility(View.VISIBLE);
							image.setVisibility(View.GONE);
							progerss_jiazai.setVisibility(View.GONE);
							image.setVisibility(View.GONE);
							progerss_jiazai.setVisibility(View.GONE);
						}
						else{
							isshuaxin=false;
							person_list.setAdapter(null);
							person_list.setAdapter(pcall);
							pcall.notifyDataSetChanged();
							// Pages hold 10 rows. After page 3 loads, pt is 3 and the list scrolls
							// to row (3-1)*10-5 = 15, which is five rows before the first new row
							// at index 20.
							person_list.setSelection((pt- 1) * 10 - 5);
							image.setVisibility(View.GONE);
							progerss_jiazai.setVisibility(View.GONE);
						}
						person_updates.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(Throwable e, JSONObject errorResponse) {
					// The page did not come: the next load-more or reload asks for it again.
					pt--;
					isshuaxin=false;
				} 


			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.personself_load_again){
			// Starts again from page 1. The list is not cleared here, because this button is made
			// visible only at points where the list was empty.
			pt=0;
			JobList_Activity.isshuaixuan=0;
			person_load_again.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			person_updates.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
			progerss_jiazai.setVisibility(View.VISIBLE);
			img_person_nodata.setVisibility(View.GONE);
			getHistorylist();
		}
		else if(v.getId()==R.id.person_updates){
			// Switches edit mode. Both labels are kept in step, and personchecktype is 1 in edit
			// mode and 0 otherwise. Leaving edit mode also clears the marked row.
			if(person_updates_txt.getText().toString().equals("编辑")){
				person_updates.setText("完成");
				person_updates_txt.setText("完成");
				// Skipped while the list is empty, because pcall may still be null then.
				if(callsearchlist.size()!=0){
					for(int i=0;i<callsearchlist.size();i++){
					}
					Person_Conn_postion_Activty.personchecktype=1;
					pcall.notifyDataSetChanged();
				}
			}
			else{
				person_updates.setText("编辑");
				person_updates_txt.setText("编辑");
				if(callsearchlist.size()!=0){
					for(int i=0;i<callsearchlist.size();i++){
					}
					Person_Conn_postion_Activty.personchecktype=0;
					pcall.setCurrentID(-1);
					pcall.notifyDataSetChanged();
				}
			}
		}
		else if(v.getId()==R.id.person_backs){
			if(callsearchlist.size()!=0){
				pcall.setCurrentID(-1);
			}
			// Resets the same shared static state as the Back key before closing with the exit
			// animation.
			WeicaiStatics.personlistcall.clear();
			Person_Conn_postion_Activty.personchecktype=0;
			JobList_Activity.isshuaixuan=0;
			WeicaiStatics.weicai_perconn_ifupdate=0;
			WeicaiStatics.weicai_main_ifzhuxiao=0;
			Person_Call_Activity.this.finish();
			MainData.ExitAnim(Person_Call_Activity.this);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-down refresh is turned off in onCreate. This method requests no data and only runs
		// MainData.MainXmlOnload on the list after 2 seconds.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				MainData.MainXmlOnload(person_list);
			}
		}, 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event ) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// The Back key clears the same shared static state as the back button before finishing,
		// so other screens start with no selection or filter left over.
		WeicaiStatics.personlistcall.clear();
		Person_Conn_postion_Activty.personchecktype=0;
		JobList_Activity.isshuaixuan=0;
		WeicaiStatics.weicai_perconn_ifupdate=0;
		WeicaiStatics.weicai_main_ifzhuxiao=0;
		if(callsearchlist.size()!=0){
			pcall.setCurrentID(-1);
		}
		Person_Call_Activity.this.finish();
		MainData.ExitAnim(this);
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onLoadMore() {
		// 2 seconds after the pull-up gesture the footer stops loading and the next page is
		// requested, unless errorcode -3 has been seen.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				MainData.MainXmlOnload(person_list);
				if(JobList_Activity.isshuaixuan!=2)
				{
					// The edit button stays hidden while the page loads and is shown again only
					// when the reply succeeds.
					person_updates.setVisibility(View.GONE);
					isshuaxin =true;
					getHistorylist();
				}
			}
		}, 2000);
	}
	/**
	 * Used only by the 10-second empty-list check.
	 */
	private Handler handlerlist = new Handler();	
	//每10秒检查一次，列表仍为空时显示无网络提示
	private Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			update();
			// The runnable posts itself again, so it repeats every 10 seconds until onDestroy
			// removes it.
			handlerlist.postDelayed(this, 10000);
		}
		void update(){
			// The check does nothing once rows have arrived, or after errorcode -7 has shown the
			// no-call image.
			if(callsearchlist.size()==0 && isinternetfalse!=1){
				person_load_again.setVisibility(View.VISIBLE);
				nointernet();
			}
		}
		
	};

	@Override
	protected void onDestroy() {
		// Stops the repeating check so that it no longer changes this screen's views after the
		// activity is destroyed.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
