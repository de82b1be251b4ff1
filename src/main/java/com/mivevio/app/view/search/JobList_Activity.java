/*
 * Shows the results of a job search in a pull-to-refresh, load-more list and opens a position's
 * details when a row is tapped. Every load goes through xlistGetmorePostions, which builds the
 * query URL from the shared WeicaiStatics filters, the page counter MainActivity.FragmentMain.pt
 * and the stored coordinates, then fills the static positions list and either builds a new adapter
 * or notifies the current one. Integer flags coordinate the asynchronous replies: ifsubmits with a
 * self-reposting 10-second runnable turns an unanswered request into the no-internet view,
 * ifsuaxinagain makes a reload replace rows instead of appending, and isshuaxinend with
 * isshuaxinstart keeps load-more requests from overlapping. Filter taps open dialogs, and
 * onActivityResult relabels the chosen filter and, when isshuaixuan is 1, reloads from page 1.
 */
package com.mivevio.app.view.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.More_Items_Adapt;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.listview.HightListview;
import com.mivevio.app.controller.util.menu.menu_MainActivity;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.netdata.SearchData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.home.Main_Postion_Details;
import com.mivevio.app.view.home.dialog.Main_Moremoney_Dialog;
import com.mivevio.app.view.home.views.XListView;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class JobList_Activity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener, Handler.Callback {
	private AnimationDrawable animationDrawable = null;
	private ImageView imv_more_nodata = null;

	/**
	 * Static, so every initial load or reload replaces it with a new adapter over positions;
	 * onLoadMore notifies whatever adapter it holds before asking for the next page.
	 */
	public static More_Items_Adapt showDateAdapter;
	/**
	 * At 1, onActivityResult reloads the list with the chosen filters and sets it back to 0 first;
	 * a "-3" reply sets it to 2.
	 */
	public static int isshuaixuan = 0;
	/**
	 * Picks the onLoadMore branch: 0 passes SearchContent as jobtype, 1 (set by a filter reload in
	 * onActivityResult) passes the industry filter instead.
	 */
	private int shuantype = 0;
	TextView MainDialogPostions;
	TextView MainDialogMoneys;
	TextView MainDialogMoreTude;
	ImageView txtmore_topone;
	ImageView txtmore_toptwo;
	ImageView txtmore_topthree;
	TextView txtmore_redone;
	TextView txtmore_redtwo;
	TextView txtmore_redthree;
	public LinearLayout eat_layout;
	public LinearLayout ll_morework;
	TextView morework_exit;
	TextView morework_search;
	TextView search_load_again;
	public LinearLayout morework_listline;
	TextView search_top_txt;
	View layout;
	private ImageView image;
	String SearchContent = "";
	/**
	 * Load-more gate: 0 lets the very first load-more through once, after which it stays 2; from
	 * then on a load-more runs only while isshuaxinend is 1, which a page's success, failure or
	 * parse error sets.
	 */
	private int isshuaxinstart = 0;
	private int isshuaxinend;
	int pt = 1;
	/**
	 * Passed to JobList_back_init on exit; a successful reply sets it to 1 only briefly, since
	 * both result branches return it to 0.
	 */
	int isend = 0;
	// ****** 标记请求已提交，供超时检测使用 ***************
	int ifsubmits;
	/**
	 * Set by a refresh or retry so that the next parsed reply empties positions once before adding
	 * its rows.
	 */
	int ifsuaxinagain;
	/**
	 * This class only ever assigns false here, so loads started with this field build a fresh
	 * adapter; MoreGetXmlNextPage passes true instead.
	 */
	boolean isshuaxin = false;
	/**
	 * Overwritten with the server's "msg" text on every reply.
	 */
	String msg = "";
	private Handler handler = null;
	int isinternetfalse = 0;
	private XListView mListView;
	/**
	 * Runs the 2-second delayed refresh and load-more work on the thread that created it, the main
	 * thread in onCreate.
	 */
	private Handler mHandler;

	@SuppressLint("HandlerLeak")
	@Override
	public void onRefresh() {
		// The work runs 2 seconds after the pull; MainXmlOnload is called before the location
		// check, so the pull-refresh state ends even when no request follows.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				MainData.MainXmlOnload(mListView);// 加载完了
				// A latitude whose string form has five characters or fewer counts as missing: 0.0
				// gives "0.0", length 3, and shows the no-GPS view, while 31.2304 has length 7 and
				// passes.
				if (String.valueOf(MainActivity.FragmentMain.Latitude).length() <= 5) {
					MainData.showTips(R.drawable.tips_warning, "获取经纬度错误", JobList_Activity.this);
					nogps();
				} else {
					againinits();
				}
			}
		}, 2000);
	}

	/**
	 * Reloads page 1 for a pull refresh: ifsubmits 1 arms the timeout check, ifsuaxinagain 1 makes
	 * the reply replace the list, and resetting pt means the next load-more asks for page 2.
	 */
	private void againinits() {
		if (String.valueOf(MainActivity.FragmentMain.Latitude).length() <= 5) {
			MainData.showTips(R.drawable.tips_warning, "获取经纬度错误", JobList_Activity.this);
			nogps();
		} else {
			ifsubmits = 1;
			ifsuaxinagain = 1;
			MainActivity.FragmentMain.pt = 1;
			xlistGetmorePostions(0, 1, 1, MainActivity.FragmentMain.Latitude, MainActivity.FragmentMain.Longitude, positions,
					isshuaxin, layout, mListView, SearchContent, WeicaiStatics.weicai_gongzishaixuan, "");
		}
	}

	/**
	 * Retry from the error view; it sends the same request as againinits but first brings the list
	 * views back and hides the retry text and error image.
	 */
	private void zaiciagaininits() {
		if (String.valueOf(MainActivity.FragmentMain.Latitude).length() <= 5) {
			MainData.showTips(R.drawable.tips_warning, "获取经纬度错误", JobList_Activity.this);
			nogps();
		} else {
			ifsubmits = 1;
			ifsuaxinagain = 1;
			ll_morework.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
			search_load_again.setVisibility(View.GONE);
			imv_more_nodata.setVisibility(View.GONE);
			morework_listline.setBackgroundResource(R.color.white);
			MainActivity.FragmentMain.pt = 1;
			xlistGetmorePostions(0, 1, 1, MainActivity.FragmentMain.Latitude, MainActivity.FragmentMain.Longitude, positions,
					isshuaxin, layout, mListView, SearchContent, WeicaiStatics.weicai_gongzishaixuan, "");
		}
	}

	/**
	 * Error view: hides the list and layout and shows the retry text with the no-GPS image;
	 * nointernet differs only in the image it sets.
	 */
	private void nogps() {
		ll_morework.setVisibility(View.VISIBLE);
		layout.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		search_load_again.setVisibility(View.VISIBLE);
		imv_more_nodata.setVisibility(View.VISIBLE);
		imv_more_nodata.setBackgroundResource(R.drawable.weicai_no_gps_small);
	}

	private void nointernet() {
		ll_morework.setVisibility(View.VISIBLE);
		layout.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		search_load_again.setVisibility(View.VISIBLE);
		imv_more_nodata.setVisibility(View.VISIBLE);
		imv_more_nodata.setBackgroundResource(R.drawable.weicai_no_internet_small);
	}

	private Handler handlerlist = new Handler();

	/**
	 * Reposts itself every 10 seconds until removed; when a request is pending (ifsubmits 1) but
	 * positions is still empty, it shows the no-internet view and clears ifsubmits so the view is
	 * not set again. A parsed reply, a "-7" or "-3" reply, onActivityResult and onDestroy remove
	 * it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			this.update();
			handlerlist.postDelayed(this, 10000);
		}

		void update() {
			if (positions.size() == 0 && ifsubmits == 1) {
				ifsubmits = 0;
				nointernet();
			}
		}
	};

	/**
	 * Empty; the controls are wired to itemsOnClick instead.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and the layout must be set
		// before InitControls looks views up; the first timeout check fires 10 seconds after the
		// initial request is sent.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.joblist_activity);
		ScreenAdaptationV_H.ScreenAdaptation(JobList_Activity.this, R.id.weicai_morwork);
		InitControls();
		handlerlist.postDelayed(runnable, 10000);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false, so no message is treated as handled here.
		msg.getData();
		return false;
	}

	// TODO 初始化事件
	private void InitControls() {
		// positions is static and keeps rows from earlier instances, so it is emptied before the
		// first load.
		SearchContent = SearchData.GetJoblist_back_Str(JobList_Activity.this, "searchcontent");
		positions.clear();
		eat_layout = (LinearLayout) findViewById(R.id.eat_layoutyiyin);
		ll_morework = (LinearLayout) findViewById(R.id.ll_morework);
		handler = new Handler();

		// Binds by index: imgbtnlei[i] gets the view with id Id[i], so both arrays must keep the
		// same order and Id must be at least as long. The array starts with null entries because
		// the field initialisers run before any view is found.
		ArrayList<Integer> buttonId = new ArrayList<Integer>(Arrays.asList(Id));
		for (int i = 0; i < imgbtnlei.length; i++) {
			imgbtnlei[i] = (TextView) findViewById(buttonId.get(i));
			imgbtnlei[i].setOnClickListener(itemsOnClick);
		}
		search_top_txt = (TextView) findViewById(R.id.search_top_txt);
		image = (ImageView) findViewById(R.id.loadingImageView);
		image.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) image.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.start();
		imv_more_nodata = (ImageView) findViewById(R.id.imv_more_nodata);
		MainDialogPostions = (TextView) findViewById(R.id.MainDialogPostions);
		MainDialogMoneys = (TextView) findViewById(R.id.MainDialogMoneys);
		MainDialogMoreTude = (TextView) findViewById(R.id.MainDialogMoreTude);
		txtmore_topone = (ImageView) findViewById(R.id.txtmore_topone);
		txtmore_toptwo = (ImageView) findViewById(R.id.txtmore_toptwo);
		txtmore_topthree = (ImageView) findViewById(R.id.txtmore_topthree);
		txtmore_redone = (TextView) findViewById(R.id.txtmore_redone);
		txtmore_redtwo = (TextView) findViewById(R.id.txtmore_redtwo);
		txtmore_redthree = (TextView) findViewById(R.id.txtmore_redthree);
		search_load_again = (TextView) findViewById(R.id.search_load_again);
		morework_listline = (LinearLayout) findViewById(R.id.morework_listline);
		layout = findViewById(R.id.main_moreworks);
		mListView = (XListView) findViewById(R.id.xListView);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		// weicai_search_types 1 to 5 picks which shared filter text becomes the title; any other
		// value shows SearchContent when it is non-empty and otherwise leaves the layout's text.
		if (WeicaiStatics.weicai_search_types == 1) {
			search_top_txt.setText(WeicaiStatics.weicai_q);
		} else if (WeicaiStatics.weicai_search_types == 2) {
			search_top_txt.setText(WeicaiStatics.weicai_eduction);
		} else if (WeicaiStatics.weicai_search_types == 3) {
			search_top_txt.setText(WeicaiStatics.weicai_gongzishaixuan);
		} else if (WeicaiStatics.weicai_search_types == 4) {
			search_top_txt.setText(WeicaiStatics.weicai_hnagyeshaixuan);
		} else if (WeicaiStatics.weicai_search_types == 5) {
			search_top_txt.setText(WeicaiStatics.weicai_thirdid_name);
		} else {
			if (!SearchContent.equals("")) {
				search_top_txt.setText(SearchContent);
			}
		}
		// The first request needs both a network and a valid latitude; otherwise the matching
		// error view shows, nothing is sent and ifsubmits stays 0, so the timeout check does
		// nothing.
		if (!IsInternet.ifInternet(JobList_Activity.this)) {
			nointernet();
		} else {
			if (String.valueOf(MainActivity.FragmentMain.Latitude).length() <= 5) {
				MainData.showTips(R.drawable.tips_warning, "获取经纬度错误", JobList_Activity.this);
				nogps();
			} else {
				ifsubmits = 1;
				xlistGetmorePostions(0, 1, 1, MainActivity.FragmentMain.Latitude, MainActivity.FragmentMain.Longitude, positions,
						isshuaxin, layout, mListView, SearchContent, WeicaiStatics.weicai_gongzishaixuan, "");
			}
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Footprint history is written only when weicai_logoResults is non-null and
				// non-empty; opening the details happens either way.
				if (WeicaiStatics.weicai_logoResults != null && !WeicaiStatics.weicai_logoResults.equals("")) {
					// Click positions run one ahead of the list, so position 1 reads positions.get(0).
					MainData.GetHistoryconnection(positions.get(position - 1).getId(), positions.get(position - 1).getName(),
							positions.get(position - 1).getCompanyname());// 记录职位的足迹信息
				}
				// The chosen id reaches Main_Postion_Details through WeicaiStatics, not through
				// the Intent; weicai_thirdid is cleared first.
				WeicaiStatics.weicai_thirdid = "";
				WeicaiStatics.weicai_postion_id = positions.get(position - 1).getId();
				Intent detial = new Intent(JobList_Activity.this, Main_Postion_Details.class);
				startActivity(detial);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd and onPause pair with onPageStart and onResume in onResume under the same page
		// name.
		MobclickAgent.onPageEnd("JobList_Activity");
		MobclickAgent.onPause(JobList_Activity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("JobList_Activity");
		MobclickAgent.onResume(JobList_Activity.this);
	}

	/**
	 * Shared by the adapter, every loader and the timeout check, which reads a size of 0 as an
	 * unanswered request.
	 */
	public static List<list> positions = new ArrayList<list>();
	// TODO 自定义事件
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@SuppressLint("ResourceAsColor")
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.morework_exit:
				// Both the exit control and the Back key pass isend to JobList_back_init.
				SearchData.JobList_back_init(isend, JobList_Activity.this);
				break;
			case R.id.morework_search:
				// A new search resets the third id, the page counter and both flags, opens
				// Search_Activity and closes this list.
				WeicaiStatics.weicai_thirdid = "";
				MainActivity.FragmentMain.pt = 1;
				isshuaixuan = 0;
				isend = 0;
				MainData.InInternetNoramal(JobList_Activity.this, Search_Activity.class);
				finish();
				break;
			case R.id.MainDialogPostions:
				InitHnagye();
				break;
			case R.id.txtmore_topone:
				InitHnagye();
				break;
			case R.id.MainDialogMoneys:
				InitSalary();
				break;
			case R.id.txtmore_toptwo:
				InitSalary();
				break;
			case R.id.MainDialogMoreTude:
				InitMores();
				break;
			case R.id.txtmore_topthree:
				InitMores();
				break;
			case R.id.search_load_again:
				if (String.valueOf(MainActivity.FragmentMain.Latitude).length() <= 5) {
					MainData.showTips(R.drawable.tips_warning, "获取经纬度错误", JobList_Activity.this);
					nogps();
				} else {
					zaiciagaininits();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Filled by index in InitControls from the view id at the same position in Id; both arrays
	 * hold 10 entries.
	 */
	TextView[] imgbtnlei = { MainDialogPostions, MainDialogMoneys, morework_exit,
			morework_search, MainDialogMoreTude, search_load_again, search_top_txt,
			txtmore_redone, txtmore_redtwo, txtmore_redthree, };
	Integer[] Id = {

	R.id.MainDialogPostions, R.id.MainDialogMoneys, R.id.morework_exit, R.id.morework_search,
			R.id.MainDialogMoreTude, R.id.search_load_again, R.id.search_top_txt,
			R.id.txtmore_redone, R.id.txtmore_redtwo, R.id.txtmore_redthree };

	// TODO 更多筛选点击事件
	private void InitMores() {
		// Highlights the third tab and opens menu_MainActivity. weicai_shaixuantype ends as 2
		// because the 1 is overwritten at once, and 2 matches neither branch of onActivityResult,
		// so no filter label changes on return.
		eat_layout.setVisibility(View.VISIBLE);
		txtmore_topthree.setBackgroundResource((R.drawable.weicai_more_sqales_touch));
		txtmore_toptwo.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_topone.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_redone.setVisibility(View.INVISIBLE);
		txtmore_redtwo.setVisibility(View.INVISIBLE);
		txtmore_redthree.setVisibility(View.VISIBLE);
		ColorStateList csl = (ColorStateList) getBaseContext().getResources().getColorStateList(
				R.color.more_txt);
		ColorStateList csls = (ColorStateList) getBaseContext().getResources().getColorStateList(
				R.color.more_txt_touch);
		MainDialogPostions.setTextColor(csl);
		MainDialogMoneys.setTextColor(csl);
		MainDialogMoreTude.setTextColor(csls);
		WeicaiStatics.weicai_shaixuantype = 1;
		isend = 0;
		WeicaiStatics.weicai_shaixuantype = 2;
		isend = 0;
		MainData.InInternetSignal(JobList_Activity.this, menu_MainActivity.class);
		overridePendingTransition(R.anim.weicaipush_up_in, R.anim.weicai_push_up_out);
	}

	// TODO 薪资点击事件
	private void InitSalary() {
		// Highlights the salary tab and opens Main_Moremoney_Dialog with weicai_shaixuantype 0,
		// which makes onActivityResult update the salary label.
		txtmore_topthree.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_toptwo.setBackgroundResource((R.drawable.weicai_more_sqales_touch));
		txtmore_topone.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_redone.setVisibility(View.INVISIBLE);
		txtmore_redtwo.setVisibility(View.VISIBLE);
		txtmore_redthree.setVisibility(View.INVISIBLE);
		ColorStateList csl = (ColorStateList) getBaseContext().getResources().getColorStateList(
				R.color.more_txt);
		ColorStateList csls = (ColorStateList) getBaseContext().getResources().getColorStateList(
				R.color.more_txt_touch);
		MainDialogPostions.setTextColor(csl);
		MainDialogMoneys.setTextColor(csls);
		MainDialogMoreTude.setTextColor(csl);
		WeicaiStatics.weicai_shaixuantype = 0;
		eat_layout.setVisibility(View.VISIBLE);
		MainData.InInternetSignal(JobList_Activity.this, Main_Moremoney_Dialog.class);
		overridePendingTransition(R.anim.weicaipush_up_in, R.anim.weicai_push_up_out);
	}

	// TODO 行业点击事件
	private void InitHnagye() {
		// Opens the same dialog class as the salary tab, but with weicai_shaixuantype 1, so
		// onActivityResult updates the industry label instead.
		eat_layout.setVisibility(View.VISIBLE);
		txtmore_topthree.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_toptwo.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_topone.setBackgroundResource((R.drawable.weicai_more_sqales_touch));
		txtmore_redone.setVisibility(View.VISIBLE);
		txtmore_redtwo.setVisibility(View.INVISIBLE);
		txtmore_redthree.setVisibility(View.INVISIBLE);
		ColorStateList csltwo = (ColorStateList) getBaseContext().getResources()
				.getColorStateList(R.color.more_txt);
		ColorStateList cslsthree = (ColorStateList) getBaseContext().getResources()
				.getColorStateList(R.color.more_txt_touch);
		MainDialogPostions.setTextColor(cslsthree);
		MainDialogMoneys.setTextColor(csltwo);
		MainDialogMoreTude.setTextColor(csltwo);
		WeicaiStatics.weicai_shaixuantype = 1;
		isend = 0;
		MainData.InInternetSignal(JobList_Activity.this, Main_Moremoney_Dialog.class);
		overridePendingTransition(R.anim.weicaipush_up_in, R.anim.weicai_push_up_out);
	}

	/* TODO 加载更多 */
	@SuppressLint("HandlerLeak")
	@Override
	public void onLoadMore() {
		// Runs 2 seconds after the pull; the current rows are redrawn before the next page is
		// asked for.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// First pull: isshuaxinstart 0 lets it run and sets isshuaxinstart 2 and
				// isshuaxinend 0; a second pull before the reply sees 0 and 2 and does nothing
				// until the reply sets isshuaxinend to 1.
				if (isshuaxinend == 1 || isshuaxinstart == 0) {
					isshuaxinend = 0;
					isshuaxinstart = 2;
					mListView.requestLayout();
					showDateAdapter.notifyDataSetChanged();
					if (shuantype == 0) {
						MoreGetXmlNextPage(0, isshuaxin, pt, MainActivity.FragmentMain.Latitude,
								MainActivity.FragmentMain.Longitude, positions, layout, mListView, SearchContent,
								WeicaiStatics.weicai_gongzishaixuan, "");
					} else if (shuantype == 1) {
						MoreGetXmlNextPage(1, isshuaxin, pt, MainActivity.FragmentMain.Latitude,
								MainActivity.FragmentMain.Longitude, positions, layout, mListView,
								WeicaiStatics.weicai_hnagyeshaixuan, WeicaiStatics.weicai_gongzishaixuan, "");
					}
				}

			}
		}, 2000);
	}

	public void MoreGetXmlNextPage(int sosotype, boolean isshuaxin, int pt, double Latitude,
			double Longitude, final List<list> positions, View layout, XListView mListView,
			final String jobtype, String salary, String q) {
		// The pt argument is not used. Paging follows the shared MainActivity.FragmentMain.pt,
		// which is advanced before the request, so the first load-more asks for page 2.
		// onActivityResult, the pull refresh, the retry and 搜索 reset the counter to 1.
		MainActivity.FragmentMain.pt++;
		// Passes true regardless of the isshuaxin argument, so the reply appends to positions and
		// notifies the current adapter; MainXmlOnload runs as soon as the request is issued, not
		// when its reply arrives.
		xlistGetmorePostions(sosotype, 1, MainActivity.FragmentMain.pt, MainActivity.FragmentMain.Latitude,
				MainActivity.FragmentMain.Longitude, positions, true, layout, mListView, jobtype, salary, q);
		MainData.MainXmlOnload(mListView);// 把加载更多的信息设置为可点击、加载更多信息、更新下拉刷新的时间
	}

	int isOne;

	/**
	 * The URL is built only from pt, Latitude, Longitude and WeicaiStatics fields; Sosotype,
	 * jobtype, salary and q do not reach it, while type, isshuaxin, layout and main_list steer how
	 * the reply in the callback below is applied.
	 */
	public void xlistGetmorePostions(final int Sosotype, 
			int type, 
			int pt,
			final double Latitude, 
			final double Longitude,
			final List<list> positions, 
			final boolean isshuaxin,
			final View layout,
			final XListView main_list,
			final String jobtype, 
			final String salary, 
			String q) {
		WeicaiUrl weicaiurl = new WeicaiUrl();
		String url = weicaiurl.getPostionSearch(pt, Latitude, Longitude,
				WeicaiStatics.weicai_hnagyeshaixuan_id, WeicaiStatics.weicai_gongzishaixuan_ids, WeicaiStatics.weicai_q,
				WeicaiStatics.weicai_thirdid, WeicaiStatics.weicai_eduction_ids, WeicaiStatics.weicai_workingexp_ids);
		try {
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
				@SuppressLint("ResourceAsColor")
				@Override
				public void onSuccess(JSONObject response) {
					try {
						msg = response.getString("msg");
						// "-7": clears positions, installs an empty adapter and shows the
						// no-content image in place of the list.
						if (response.getString("errorcode").equals("-7")) {
							handlerlist.removeCallbacks(runnable);
							ifsubmits = 0;
							positions.clear();
							showDateAdapter = new More_Items_Adapt(positions, JobList_Activity.this);
							main_list.setAdapter(showDateAdapter);
							ll_morework.setVisibility(View.VISIBLE);
							search_load_again.setVisibility(View.GONE);
							layout.setVisibility(View.GONE);
							mListView.setVisibility(View.GONE);
							imv_more_nodata.setVisibility(View.VISIBLE);
							imv_more_nodata
									.setBackgroundResource(R.drawable.weicai_no_content_small);
						} else if (response.getString("errorcode").equals("-3")) {
							handlerlist.removeCallbacks(runnable);
							ifsubmits = 0;
							isshuaixuan = 2;
							MainData.showTips(R.drawable.tips_smile, "数据已经是最后一页", JobList_Activity.this);
						}
						// Any parsing failure, including a missing "result", lands in the catch
						// below. In that case the timeout runnable stays scheduled and ifsubmits
						// stays 1, and the load-more gate opens again.
						SearchPostions comminfo = new JsonData().jsonToBean(
								response.toString(), SearchPostions.class);
						List<list> listpostion = comminfo.getResult().getList();
						// After a refresh or retry the old rows are dropped once before the new
						// page is added; load-more pages simply append.
						if (ifsuaxinagain == 1) {
							ifsuaxinagain = 0;
							positions.clear();
						}
						positions.addAll(listpostion);
						isend = 1;
						mListView.setPullRefreshEnable(true);
						// Load-more path: the existing adapter is notified and isshuaxinend 1
						// reopens the load-more gate.
						if (isshuaxin) {
							// 刷新 ，顶刷新控件到主界面下面
							main_list.requestLayout();
							showDateAdapter.notifyDataSetChanged();
							isend = 0;
							isshuaxinend = 1;
						} else {// 初始化 下拉刷新
							// Initial or reload path: a new adapter over positions; a total of 10
							// or fewer turns load-more off, e.g. 8 turns it off and 25 keeps it
							// on.
							showDateAdapter = new More_Items_Adapt(positions, JobList_Activity.this);
							mListView.setVisibility(View.VISIBLE);
							main_list.setAdapter(showDateAdapter);
							if (comminfo.getResult().getTotal() <= 10) {
								mListView.setPullLoadEnable(false);
							} else {
								mListView.setPullLoadEnable(true);
							}
							if (type == 0) {
								HightListview.setListViewHeightBasedOnChildren(main_list);
							}
							isend = 0;
							ll_morework.setVisibility(View.GONE);
							layout.setVisibility(View.GONE);
						}
						// Reached only by a reply that parsed: the timeout check stops and the
						// pending flag clears.
						handlerlist.removeCallbacks(runnable);
						ifsubmits = 0;
					} catch (Exception e) {
						e.printStackTrace();
						isshuaxinend = 1;
					}
				}

				// Failures of an initial load, reload or retry change nothing here and are left to
				// the timeout check.
				@Override
				public void onFailure(Throwable e, JSONObject errorResponse) {
					// A next page that did not come is asked for again by the next load-more.
					if (isshuaxin) {
						MainActivity.FragmentMain.pt--;
						isshuaxinend = 1;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves as the exit control does; other keys go to the default key handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// After JobList_back_init the default key handling still runs for Back.
		SearchData.JobList_back_init(isend, JobList_Activity.this);
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ResourceAsColor")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// weicai_shaixuantype tells which dialog returned: 0 salary, 1 industry, any other value
		// skips relabelling. An empty selection leaves the label alone; the no-limit choice
		// restores the default label and clears the ids passed to getPostionSearch.
		if (WeicaiStatics.weicai_shaixuantype == 0) {
			if (WeicaiStatics.weicai_gongzishaixuan.length() != 0) {
				if (WeicaiStatics.weicai_gongzishaixuan.equals("薪资不限")) {
					MainDialogMoneys.setText("薪       资");
					WeicaiStatics.weicai_gongzishaixuan_ids = "";
					layout.setVisibility(View.VISIBLE);
				} else {
					MainDialogMoneys.setText(WeicaiStatics.weicai_gongzishaixuan);
					layout.setVisibility(View.VISIBLE);
				}
			}
		} else if (WeicaiStatics.weicai_shaixuantype == 1) {
			if (WeicaiStatics.weicai_hnagyeshaixuan.length() != 0) {
				if (WeicaiStatics.weicai_hnagyeshaixuan.equals("行业不限")) {
					MainDialogPostions.setText("行      业");
					WeicaiStatics.weicai_hnagyeshaixuan_id = "";
					layout.setVisibility(View.VISIBLE);
				} else {
					MainDialogPostions.setText(WeicaiStatics.weicai_hnagyeshaixuan);
					layout.setVisibility(View.VISIBLE);
				}
			}
		}
		// All three tab highlights and red markers are reset whichever dialog returned.
		txtmore_topthree.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_toptwo.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_topone.setBackgroundResource((R.drawable.weicai_more_sqales));
		txtmore_redone.setVisibility(View.INVISIBLE);
		txtmore_redtwo.setVisibility(View.INVISIBLE);
		txtmore_redthree.setVisibility(View.INVISIBLE);
		// Filter reload: shuantype 1 routes later load-mores through the industry branch, and the
		// runnable is removed before being reposted so only one timeout check is scheduled.
		if (isshuaixuan == 1) {
			ll_morework.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
			// ************** 搜索功能选择完薪资或者行业后，放到对应的列表上 ***************
			isshuaixuan = 0;
			eat_layout.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			imv_more_nodata.setVisibility(View.GONE);
			search_load_again.setVisibility(View.GONE);
			shuantype = 1;
			MainActivity.FragmentMain.pt = 1;
			positions.clear();
			isshuaxin = false;
			handlerlist.removeCallbacks(runnable);
			handlerlist.postDelayed(runnable, 10000);
			ifsubmits = 1;
			xlistGetmorePostions(1, 1, 1, MainActivity.FragmentMain.Latitude, MainActivity.FragmentMain.Longitude, positions,
					isshuaxin, layout, mListView, WeicaiStatics.weicai_hnagyeshaixuan,
					WeicaiStatics.weicai_gongzishaixuan, "");
			// ************** 搜索功能选择完薪资或者行业后，放到对应的列表上 ***************
		} else {
			// No reload: the list comes back as it was and the overlay and retry text are hidden.
			layout.setVisibility(View.GONE);
			search_load_again.setVisibility(View.GONE);
			ll_morework.setVisibility(View.VISIBLE);
			eat_layout.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the self-reposting timeout check so it no longer touches this activity's views
		// after destruction.
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
