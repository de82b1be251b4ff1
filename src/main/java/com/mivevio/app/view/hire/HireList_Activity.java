/*
 * Shows a paged list of hire entries fetched as JSON, with a loading animation, a no-data or
 * no-network image and a retry label. init starts the first request through getHirelist, which
 * increments the page counter pt, appends parsed rows to Hirelist and rebuilds the static adapter
 * pcall. onLoadMore asks for later pages, gated by isshuaxinend and by
 * JobList_Activity.isshuaixuan, while a repeating runnable shows the no-network state if the first
 * page never fills the list. Edit mode, deletions and navigation share state with other screens
 * through static fields in Person_Conn_postion_Activty, JobList_Activity and WeicaiStatics, which
 * the back paths reset to 0.
 */
package com.mivevio.app.view.hire;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.HireList_Item_Adapts;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.views.XListView;
import com.mivevio.app.view.persons.Person_Conn_postion_Activty;
import com.mivevio.app.view.search.JobList_Activity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HireList_Activity extends Activity implements View.OnClickListener,XListView.IXListViewListener {
	ImageView imv_hireinfo_nodata;
	TextView tv_hirelist_back,tv_hirelist_update;
	XListView lv_hirelist_list;
	private Handler mHandler;
	LinearLayout ll_hireinfo_loading;
	View in_hireinfo_loading;
	TextView tv_hireinfo_again;
	/**
	 * pt is the last page number requested; getHirelist increments it before building the URL, so
	 * resetting it to 0 makes the next request fetch page 1. totalsize holds the total from the
	 * latest first-page response.
	 */
	int pt,totalsize;
	/**
	 * position and listViemItemTop are written whenever scrolling stops: the first visible row and
	 * its top offset.
	 */
	private int position;
	private int listViemItemTop;
	int isinternetfalse;
	/**
	 * Load-more gate: 1 once a page response has been handled or a load-more has failed, and 0
	 * while onLoadMore's request is pending, so only one page is in flight.
	 */
	int isshuaxinend = 0;
	private ImageView image = null;
	/**
	 * Replaced by a new adapter after each page response; the click paths reach it only once rows
	 * exist.
	 */
	public static HireList_Item_Adapts pcall;
	int isupdates = 0;
	/**
	 * True while a load-more request is pending, so the response keeps the scroll position instead
	 * of acting as a first page.
	 */
	boolean isshuaxin = false;
	String msg = "";
	String errorcode = "";
	/**
	 * Hirelist index of the row selected in edit mode; -1 means none.
	 */
	int currentID = -1;
	/**
	 * 1 while init's first-page request is awaited; the runnable uses it to tell a list that is
	 * still empty after the wait from a response that has already been handled.
	 */
	int ifsubmit = 0;
	private AnimationDrawable animationDrawable = null;
	private Handler handlerlist = new Handler();
	public List<list> Hirelist = new ArrayList<list>();
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hirelist_activity);
		ScreenAdaptationV_H.ScreenAdaptation(HireList_Activity.this, R.id.ly_hirelist);
		imv_hireinfo_nodata=(ImageView) findViewById(R.id.imv_hireinfo_nodata);
		tv_hirelist_back=(TextView) findViewById(R.id.tv_hirelist_back);
		tv_hirelist_update=(TextView) findViewById(R.id.tv_hirelist_update);
		lv_hirelist_list=(XListView) findViewById(R.id.lv_hirelist_list);
		// The load-more footer starts on; getHirelist turns it off when the total fits on one
		// page.
		lv_hirelist_list.setPullLoadEnable(true);
		lv_hirelist_list.setPullRefreshEnable(false);
		lv_hirelist_list.setXListViewListener(this);
		mHandler = new Handler();
		ll_hireinfo_loading=(LinearLayout) findViewById(R.id.ll_hireinfo_loading);
		in_hireinfo_loading=findViewById(R.id.in_hireinfo_loading);
		tv_hireinfo_again=(TextView) findViewById(R.id.tv_hireinfo_again);
		tv_hirelist_back.setOnClickListener(this);
		tv_hirelist_update.setOnClickListener(this);
		tv_hireinfo_again.setOnClickListener(this);
		image = (ImageView) in_hireinfo_loading.findViewById(R.id.loadingImageView);
		init();		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Repeats onCreate's setup, then resets paging and statics and restarts loading from page
		// 1.
		imv_hireinfo_nodata=(ImageView) findViewById(R.id.imv_hireinfo_nodata);
		tv_hirelist_back=(TextView) findViewById(R.id.tv_hirelist_back);
		tv_hirelist_update=(TextView) findViewById(R.id.tv_hirelist_update);
		lv_hirelist_list=(XListView) findViewById(R.id.lv_hirelist_list);
		lv_hirelist_list.setPullLoadEnable(true);
		lv_hirelist_list.setPullRefreshEnable(false);
		lv_hirelist_list.setXListViewListener(this);
		mHandler = new Handler();
		ll_hireinfo_loading=(LinearLayout) findViewById(R.id.ll_hireinfo_loading);
		in_hireinfo_loading=findViewById(R.id.in_hireinfo_loading);
		tv_hireinfo_again=(TextView) findViewById(R.id.tv_hireinfo_again);
		tv_hirelist_back.setOnClickListener(this);
		tv_hirelist_update.setOnClickListener(this);
		tv_hireinfo_again.setOnClickListener(this);
		image = (ImageView) in_hireinfo_loading.findViewById(R.id.loadingImageView);
		JobList_Activity.isshuaixuan = 0;
		Person_Conn_postion_Activty.personchecktype = 0;
		pt = 0;
		tv_hireinfo_again.setVisibility(View.GONE);
		in_hireinfo_loading.setVisibility(View.VISIBLE);
		tv_hirelist_update.setVisibility(View.VISIBLE);
		imv_hireinfo_nodata.setVisibility(View.GONE);
		lv_hirelist_list.setVisibility(View.GONE);
		// Cleared first so the new page 1 does not append to old rows.
		Hirelist.clear();
		init();
	}
	
	private void init(){
		image.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) image.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.start();
		// Without a network, the no-network view and retry label appear, and ifsubmit stays 0 so
		// the runnable does nothing.
		boolean iswife=IsInternet.ifInternet(this);
		if(!iswife){
			tv_hireinfo_again.setVisibility(View.VISIBLE);
			nointernet();
			ifsubmit=0;
		}else{
			ifsubmit = 1;
			getHirelist();
		}
		lv_hirelist_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent,View view,final int position,long id){
				/* 每次点击都刷新适配器，实现单选处理 */
				if(tv_hirelist_update.getText().toString().equals("编辑")){
					WeicaiStatics.weicai_main_ifzhuxiao = 0;
					Person_Conn_postion_Activty.personchecktype = 0;
					Intent intent = new Intent(HireList_Activity.this,HireInfo_Activity.class);
					Bundle bundle = new Bundle();
					bundle.putString("id",String.valueOf(Hirelist.get(position-1).getId()));
					// The id travels both as the "id" string extra and through the static field.
					WeicaiStatics.weicai_hireinfo_id = Hirelist.get(position-1).getId();
					intent.putExtras(bundle);
					startActivity(intent);
					/* 动画效果 */
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					// Leaving for the detail screen stops the empty-list check.
					handlerlist.removeCallbacks(runnable);
				}else{
					// Both branches set the adapter's current row and redraw; currentID then
					// remembers it.
					if(position-1 != currentID){ 
						pcall.setCurrentID(position-1);
						pcall.notifyDataSetChanged();
					}else{
						pcall.setCurrentID(position-1);
						pcall.notifyDataSetChanged();
					}
					currentID = position-1;
				}	
			}				
		});
		lv_hirelist_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					position = lv_hirelist_list.getFirstVisiblePosition();
					View itemView = (View) lv_hirelist_list.getChildAt(0);
					// A list with no child yet gives a top of 0.
					listViemItemTop = (itemView == null) ? 0 : itemView.getTop();
				}
			}	
			public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
				
			}
			
		});
		// The empty-list check first runs after 8 s, then every 10 s; a new intent starts it again.
		handlerlist.removeCallbacks(runnable);
		handlerlist.postDelayed(runnable, 8000);
	}

	
	/**
	 * weicai_main_ifzhuxiao, set by other screens, picks the action: 0 reloads page 1; 1 sends a
	 * delete for the returned "resultid" extra and, once it succeeds, reloads with personchecktype
	 * 1; any other value only shows the edit toggle again.
	 */
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		JobList_Activity.isshuaixuan = 0;
		pt = 0;
		tv_hireinfo_again.setVisibility(View.GONE);
		in_hireinfo_loading.setVisibility(View.VISIBLE);
		tv_hirelist_update.setVisibility(View.GONE);
		imv_hireinfo_nodata.setVisibility(View.GONE);
		if(WeicaiStatics.weicai_main_ifzhuxiao == 0){
			Person_Conn_postion_Activty.personchecktype = 0;
			initdata();
		}else if(WeicaiStatics.weicai_main_ifzhuxiao == 1){
			String resultid = data.getStringExtra("resultid");
			String url = new WeicaiUrl().HirelistDeletes(resultid,WeicaiStatics.weicai_logoResults);
			try {
				HttpUntil.getJson(url,new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(JSONObject jsonObject) {
						try {
							Person_Conn_postion_Activty.personchecktype = 1;
							initdata();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}	
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			tv_hirelist_update.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	/**
	 * Resets paging and reloads page 1, or shows the no-network view; unlike init it neither sets
	 * ifsubmit nor restarts the timer.
	 */
	private void initdata(){
		pt=0;
		Hirelist.clear();
		WeicaiStatics.weicai_perconn_ifupdate = 0;
		lv_hirelist_list.setVisibility(View.VISIBLE);
		ll_hireinfo_loading.setVisibility(View.VISIBLE);
		in_hireinfo_loading.setVisibility(View.VISIBLE);
		boolean iswife = IsInternet.ifInternet(this);
		if(!iswife){
			tv_hireinfo_again.setVisibility(View.VISIBLE);
			nointernet();
		}
		else{	
			isshuaxin = false;
			// The list stays hidden until the response sets the adapter and shows it.
			lv_hirelist_list.setVisibility(View.GONE);
			getHirelist();
		}
	}
	
	private void getHirelist(){
		pt++;
		final String url = new WeicaiUrl().Hire_List(pt,WeicaiStatics.weicai_logoResults);
		try {
			HttpUntil.getJson(url,new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(JSONObject jsonObject) {
					try {
						msg = jsonObject.getString("msg");
						errorcode = jsonObject.getString("errorcode");
						// Codes -7 and -5 show the no-content image with an empty adapter and
						// clear ifsubmit; the body is still parsed below.
						if(jsonObject.getString("errorcode").equals("-7") || jsonObject.getString("errorcode").equals("-5")){
							isinternetfalse = 1;
							tv_hirelist_update.setVisibility(View.GONE);
							lv_hirelist_list.setVisibility(View.GONE);
							in_hireinfo_loading.setVisibility(View.GONE);
							imv_hireinfo_nodata.setVisibility(View.VISIBLE);
							imv_hireinfo_nodata.setBackgroundResource(R.drawable.weicai_no_content_small);
							Hirelist.clear();
							pcall=new HireList_Item_Adapts(Hirelist,HireList_Activity.this,0);
							lv_hirelist_list.setAdapter(pcall);
							ifsubmit = 0;
						}else if(jsonObject.getString("errorcode").equals("-3")){
							// Value 2 makes onLoadMore stop asking for pages.
							JobList_Activity.isshuaixuan = 2;
							lv_hirelist_list.requestLayout();
							pcall.notifyDataSetChanged();
						}
						JsonData jd = new JsonData();
						SearchPostions comminfo = jd.jsonToBean(jsonObject.toString(), SearchPostions.class);
						List<list> listpostion=comminfo.getResult().getList();
						Hirelist.addAll(listpostion);
						// isupdates acts once: when it is 1 it is cleared and
						// weicai_personal_check becomes 1; otherwise the check becomes -1.
						if(isupdates==1){
							isupdates=0;
							WeicaiStatics.weicai_personal_check = 1;
						}else{
							WeicaiStatics.weicai_personal_check = -1;
						}
						pcall = new HireList_Item_Adapts(Hirelist,HireList_Activity.this,0);
						if(isshuaxin==false){
							lv_hirelist_list.setVisibility(View.VISIBLE);
							lv_hirelist_list.setAdapter(pcall);
							in_hireinfo_loading.setVisibility(View.GONE);
							// A page holds 10 rows, so a total of 10 or fewer fits on page 1 and
							// the load-more footer is turned off.
							if(comminfo.getResult().getTotal()<=10){
								lv_hirelist_list.setPullLoadEnable(false);
							}else{
								lv_hirelist_list.setPullLoadEnable(true);
							}
							totalsize=comminfo.getResult().getTotal();
						}else{
							isshuaxin=false;
							// Setting the adapter anew jumps back to the top, so setSelection
							// returns near the join: with pt 3 it selects position 15, five rows
							// before the 20 rows of pages 1 and 2 end.
							lv_hirelist_list.setAdapter(null);
							lv_hirelist_list.setAdapter(pcall);
							pcall.notifyDataSetChanged();
							lv_hirelist_list.setSelection((pt-1)*10-5);
						}
						ll_hireinfo_loading.setVisibility(View.GONE);
						tv_hirelist_update.setVisibility(View.VISIBLE);
						lv_hirelist_list.setVisibility(View.VISIBLE);
						// Reopens the load-more gate and ends the first-load wait.
						isshuaxinend = 1;
						ifsubmit =0;
					} catch (Exception e) {
							e.printStackTrace();
					}	
				}
				@Override
				public void onFailure(Throwable e, JSONObject errorResponse) {
					// A page that did not come is asked for again by the next load-more.
					if(isshuaxin){
						pt--;
						isshuaxinend = 1;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Reposts itself every 10 s until onDestroy or an item click removes it.
	 */
	private Runnable runnable= new Runnable(){
		@Override
		public void run() {
			update();
			handlerlist.postDelayed(this,10000);
		}
		void update(){
			boolean isempty = Hirelist.size()==0?true:false;
			// The list is empty and page 1 is still awaited: show no-network and the retry label,
			// and clear ifsubmit so this fires at most once per init.
			if(isempty & ifsubmit==1){
				ifsubmit = 0;
				tv_hireinfo_again.setVisibility(View.VISIBLE);
				nointernet();
			}
		}	
	};
	
	
	/**
	 * Hides the list, toggle and loading view and shows the no-internet image; callers show the
	 * retry label themselves.
	 */
	private void nointernet(){
		lv_hirelist_list.setVisibility(View.GONE);
		tv_hirelist_update.setVisibility(View.GONE);
		in_hireinfo_loading.setVisibility(View.GONE);
		imv_hireinfo_nodata.setVisibility(View.VISIBLE);
		imv_hireinfo_nodata.setBackgroundResource(R.drawable.weicai_no_internet_small);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HireList_Activity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HireList_Activity");
		MobclickAgent.onResume(this); 
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key does the same reset and exit as the back label, then still passes the event to
		// super.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		WeicaiStatics.personlistcall.clear();
		Person_Conn_postion_Activty.personchecktype = 0;
		JobList_Activity.isshuaixuan = 0;
		WeicaiStatics.weicai_perconn_ifupdate = 0;
		WeicaiStatics.weicai_main_ifzhuxiao = 0;
		finish();
		MainData.ExitAnim(HireList_Activity.this);
		return super.onKeyDown(keyCode, event);
	}
	public void onClick(View v) {
		if(v.getId()==R.id.tv_hirelist_back){
			WeicaiStatics.personlistcall.clear();
			Person_Conn_postion_Activty.personchecktype = 0;
			JobList_Activity.isshuaixuan = 0;
			WeicaiStatics.weicai_perconn_ifupdate = 0;
			WeicaiStatics.weicai_main_ifzhuxiao = 0;
			finish();
			MainData.ExitAnim(HireList_Activity.this);
		}else if(v.getId()==R.id.tv_hirelist_update){
			// The label text holds the mode: 编辑 switches to 完成 with personchecktype 1, and the
			// reverse sets it to 0 and clears the selected row. Adapter calls are skipped on an
			// empty list.
			if(tv_hirelist_update.getText().toString().equals("编辑")){
				tv_hirelist_update.setText("完成");
				if(Hirelist.size()!=0){
					Person_Conn_postion_Activty.personchecktype = 1;
					pcall.notifyDataSetChanged();
				}
			}else{
				tv_hirelist_update.setText("编辑");
				if(Hirelist.size()!=0){
					Person_Conn_postion_Activty.personchecktype = 0;
					pcall.setCurrentID(-1);
					pcall.notifyDataSetChanged();
				}
			}
		}else if (v.getId() == R.id.tv_hireinfo_again) {
			// Retry resets paging and calls getHirelist directly; it neither clears Hirelist nor
			// sets ifsubmit.
			JobList_Activity.isshuaixuan = 0;
			pt = 0;
			tv_hireinfo_again.setVisibility(View.GONE);
			in_hireinfo_loading.setVisibility(View.VISIBLE);
			tv_hirelist_update.setVisibility(View.VISIBLE);
			imv_hireinfo_nodata.setVisibility(View.GONE);
			getHirelist();
		}
	
	}
	

	@Override
	public void onRefresh() {
		// Pull-to-refresh is disabled in onCreate; this only calls MainData.MainXmlOnload after 2
		// s and sends no request.
		mHandler.postDelayed(new Runnable() {

			
			public void run() {
				// 通知listview 刷新数据完毕；
				MainData.MainXmlOnload(lv_hirelist_list);
			}
		}, 2000);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

		
			public void run() {
				// Waits 2 s, stops the footer's loading and then loads the next page, unless
				// errorcode -3 has ended paging or the previous page has not arrived yet.
				MainData.MainXmlOnload(lv_hirelist_list);
				if(JobList_Activity.isshuaixuan != 2){
					if(isshuaxinend == 1){
						lv_hirelist_list.requestLayout();
						pcall.notifyDataSetChanged();
						isshuaxinend = 0;
						// Marks the request as load-more, so its response keeps the scroll
						// position and a failure rolls pt back.
						isshuaxin = true;
						getHirelist();
					}
				}
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Without this the check keeps reposting itself on the main thread after the screen is
		// gone.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
