/*
 * Runs the app's bottom-tab home screen. Four fragments from the layout are looked up once and
 * stored by slot in mFragments. Every tab change, and the first display, starts a transaction that
 * hides all four and then shows and commits exactly one. Each tab is a static nested fragment: job
 * listings driven by a location fix, the published-resume list, login and personal center, and
 * settings. The fragments talk only through static fields (above all
 * WeicaiStatics.weicai_logoResults, the login token, plus isimages, ifinter and person_name_txt),
 * which Handler runnables poll to refresh views and to time out requests after ten seconds.
 */
package com.mivevio.app.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.Publish_profiles_Adapter;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.Search_history;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.images.ImageUtil;
import com.mivevio.app.controller.util.BuyStatic;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.Md5Util;
import com.mivevio.app.controller.util.img.CircularImage;
import com.mivevio.app.controller.util.img.ImageTools;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.listview.HightListview;
import com.mivevio.app.controller.util.map.DemoApplication;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.progress.LoadingDialog;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.common.BaseCommon;
import com.mivevio.app.models.images.RoundImageView;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.hire.Hire_Activity;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.home.scroll.MyScrollView;
import com.mivevio.app.view.logore.Logo_Activity;
import com.mivevio.app.view.logore.Weicai_Register_phones;
import com.mivevio.app.view.persons.Person_Call_Activity;
import com.mivevio.app.view.persons.Person_Conn_postion_Activty;
import com.mivevio.app.view.persons.Person_Profiles_Bases;
import com.mivevio.app.view.profiles.Base_Selfs_Activitys;
import com.mivevio.app.view.profiles.One_Word_Profiles;
import com.mivevio.app.view.profiles.Publish_Knows;
import com.mivevio.app.view.search.JobList_Activity;
import com.mivevio.app.view.search.Search_Activity;
import com.mivevio.app.view.set.About_Activity;
import com.mivevio.app.view.set.ConversationActivity;
import com.mivevio.app.view.set.Help_Activity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity{
	/**
	 * Assigned in onCreate, so it always points at the most recently created instance of this
	 * activity.
	 */
	public static MainActivity main;
	private Context mContext;
	// 底部用来切换的radiogrioup
	private RadioButton rbMain, rbPersonal, rbMoreworks, rbPublishresum;
	private static RadioGroup bottomRg;
	/**
	 * Indexed by tab slot: 0, 1, 3 and 4 are filled in onCreate, and slot 2 stays null.
	 */
	private static Fragment[] mFragments;
	private static FragmentManager fragmentManager;
	/**
	 * Holds a transaction begun by MainMoreFramentCommit (all tabs hidden), which a later
	 * show(...).commit() finishes. It has to be rebuilt before each show, because a transaction
	 * can be committed only once.
	 */
	private static FragmentTransaction fragmentTransaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weicai_activity_main);
				
		// Runs after setContentView, because it works on the root view R.id.layout_main, which
		// exists only once the layout is inflated.
		ScreenAdaptationV_H.ScreenAdaptation(this,R.id.layout_main);//初始化适应屏幕的参数
		
		//友盟smart的更新
		 UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络下也进行更新提醒
		 UmengUpdateAgent.update(this);	//上面的更新
		 
		mContext = this;
		// 设置为true才能启用debug，此行代码可以放在任意位置。
		MobclickAgent.setDebugMode(true);//上面的smart统计
		// TAG: false为手动统计
		MobclickAgent.openActivityDurationTrack(false);
		// TAG: 在线参数配置
		MobclickAgent.updateOnlineConfig(this);
		
		// Assigned before the fragments are wired up, so any code that reaches MainActivity.main
		// from here on sees this instance.
		main = this;
		mFragments = new Fragment[5];
		fragmentManager = getSupportFragmentManager();
		// 获取相关的Fragment
		mFragments[0] = fragmentManager.findFragmentById(R.id.fragement_main);
		mFragments[1] = fragmentManager.findFragmentById(R.id.fragment_publishresums);
		mFragments[3] = fragmentManager.findFragmentById(R.id.fragment_personals);
		mFragments[4] = fragmentManager.findFragmentById(R.id.fragment_sets);
		// 显示或者隐藏某个Fragment commit一定要写在最后面，否则会出现证明fragment没有掩藏的效果
		MainMoreFramentCommit();
		// BuyStatic.fragmentId picks the slot to show, and it must name a filled slot (0, 1, 3 or
		// 4). setFragmentIndicator then checks the radio button bound to that same slot. For
		// example, 3 shows mFragments[3] and checks rbPublishresum.
		fragmentTransaction.show(mFragments[BuyStatic.fragmentId]).commit();
		setFragmentIndicator();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Resetting isimages to 0 makes FragmentPersons' one-second poll reload the profile once a
		// token exists. Because super is called only at the end, a fragment receiving this result
		// through dispatch can set isimages again afterwards.
		FragmentPersons.isimages=0;
		// weicai_main_updates is set just before another screen is opened; for example,
		// FragmentPersons sets it to 2 when opening Base_Selfs_Activitys. It is zeroed at once so
		// the refresh runs a single time. Branch 1 reads the "result" extra, so it needs a
		// non-null intent.
		if (WeicaiStatics.weicai_main_updates==1) {
				WeicaiStatics.weicai_main_updates=0;
				String xingqu=intent.getStringExtra("result");
				xingqu.equals("0");
		}else if (WeicaiStatics.weicai_main_updates==2) {
			WeicaiStatics.weicai_main_updates=0;
			// Refetches the user's profile with the current token appended. When the response
			// carries a non-empty name, it is copied into the personal tab's static name view. A
			// parse failure or a missing field is caught and printed, and the name is left
			// unchanged.
			String url = "https://api.recruit.example/userinfo/getinfo/token/"+WeicaiStatics.weicai_logoResults;
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
	
				@Override
				public void onSuccess(JSONObject response) {
					try {
						SearchPostions comminfo = new JsonData().jsonToBean(response.toString(), SearchPostions.class);
						String pathid=comminfo.getResult().getPathid();
						String personpath=comminfo.getResult().getPath();
						if (comminfo.getResult().getName().length()!=0) {
							FragmentPersons.person_name_txt.setText(comminfo.getResult().getName());	
						}
						int cityid=comminfo.getResult().getCity().length();
						comminfo.getResult().getPath().equals("");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		// Called last, so the flag handling above finishes before the framework passes the result
		// on to any fragment that started the activity.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause. Manual tracking was chosen in onCreate, so these calls
		// are the only page-duration records.
		MobclickAgent.onPageStart("MainActivity");
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(mContext);
	}

	/**
	 * Home tab. It starts a location client that reports every 30 seconds. On the first fix it
	 * either shows the no-network or no-GPS state, or hands the coordinates and views to
	 * MainData.GetRealPlace to fill the listing. A ten-second connectivity poll runs from
	 * onCreateView until onDestroy.
	 */
	public static class FragmentMain extends Fragment implements View.OnClickListener,MyScrollView.OnScrollListener {
		public static WindowManager mWindowManager;
		private static WindowManager.LayoutParams suspendLayoutParams;
		/**
		 * Static, so the activity's tab listener and back-key handler can remove this floating
		 * view from mWindowManager and null it, whichever screen is showing.
		 */
		public static View suspendView;
		private MyScrollView myScrollView; // 主更多的推荐滚动条

		private LinearLayout mBuyLayout;
		private int buyLayoutTop;
		private int buyLayoutHeight;
		private int screenWidth;
		public TextView weicai_main_search;//搜索框
		//头部广告部分

		public static double Latitude;
		public static double Longitude;
		DemoApplication app;
		BDLocation flocation;

		public TextView ivImageView,ivImageViewtwo,ivImageViewthree,ivImageViewfour,ivImageViewfive,ivImageViewsix,ivImageViewseven,ivImageVieweight;//菜单
		//上面是菜单     //下面是职位
		ListView main_list;
		LinearLayout lv_mainone,lay_main_list,lay_main_nodata,weicai_lay_again;
		View layout;
		public TextView txt_main_nodata,main_back,txt_load_again;
		// 滚动图片
		public static List<View> advPics;// 广告view图片
		public static ViewGroup group;
		public static ViewPager advPager = null;// 动画view
		public static ImageView[] imageViews = null;
		public static ImageView imageView = null;
		public static boolean isContinue = true;// 是否滚动

		private static final int UPDATE_TIME = 30000; 
		public static int pt = 1;
		public static AtomicInteger what = new AtomicInteger(0);// 图片编号
		TextView main_places;
		public static String placepostion;
		private Handler handler = new Handler();
		
		/**
		 * Passed by value to MainData.GetRealPlace, so the callee cannot change this field.
		 */
		boolean isshuaxin=false;
	
		/**
		 * 0 until the first location fix, then 2. This makes the one-time network check and list
		 * load happen once, while later 30-second fixes only update Latitude and Longitude.
		 */
		int isOne =0;
		/**
		 * Passed to MainData.GetRealPlace. The item-click handler indexes into it by row position,
		 * so it has to stay in step with the rows the list shows.
		 */
		public List<list> positions = new ArrayList<list>();	
		
		private LocationClient locationClient = null;	
		private int iswife=0;
		
		private AnimationDrawable animationDrawable=null;
		private ImageView image=null;
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			handlerlist.removeCallbacks(runnable);
			if (locationClient != null && locationClient.isStarted()) {
				locationClient.stop();
				locationClient = null;
			}
		}
		
		/**
		 * Runs the ten-second connectivity poll; the runnable re-posts itself until onDestroy
		 * removes it.
		 */
		Handler handlerlist = new Handler();

		// 每10秒检查一次网络状态
		private Runnable runnable = new Runnable() {

			@Override

			public void run() {
				update();

				handlerlist.postDelayed(this, 10000);

			}

			void update() {
				IsInternet.ifInternet(getActivity());
				
			}

		};
		
		/**
		 * Switches to the no-network state: the loading view and the list are hidden, and the
		 * no-data message and reload button are shown.
		 */
		final void nointernet(){
			layout.setVisibility(View.GONE);
			main_list.setVisibility(View.GONE);
			lay_main_list.setVisibility(View.GONE);
			txt_main_nodata.setVisibility(View.VISIBLE);
			txt_load_again.setVisibility(View.VISIBLE);
			weicai_lay_again.setVisibility(View.VISIBLE);
		}
		/**
		 * Same as nointernet, but also sets the no-GPS image on the message view.
		 */
		final void nogps(){
			layout.setVisibility(View.GONE);
			main_list.setVisibility(View.GONE);
			lay_main_list.setVisibility(View.GONE);
			txt_main_nodata.setVisibility(View.VISIBLE);
			txt_main_nodata.setBackgroundResource(R.drawable.weicai_no_gps_small);
			txt_load_again.setVisibility(View.VISIBLE);
			weicai_lay_again.setVisibility(View.VISIBLE);
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Views are bound first, then the loading animation, the location client, the ad pager
			// and the list click handler are set up. The connectivity poll is posted last.
			View view = inflater.inflate(R.layout.weicai_fragment_main, container, false);
			app = (DemoApplication) getActivity().getApplication();
			txt_main_nodata=(TextView) view.findViewById(R.id.txt_main_nodata);
			main_back=(TextView) view.findViewById(R.id.main_back);
			
			lay_main_list=(LinearLayout) view.findViewById(R.id.lay_main_list);
			lv_mainone=(LinearLayout) view.findViewById(R.id.lv_mainone);
			weicai_lay_again=(LinearLayout) view.findViewById(R.id.weicai_lay_again);
			lay_main_nodata=(LinearLayout) view.findViewById(R.id.lay_main_nodata);
			
			
			main_back.setOnClickListener(this);//返回键
			
			
			myScrollView = (MyScrollView) view.findViewById(R.id.scrollView);
			mBuyLayout = (LinearLayout) view.findViewById(R.id.buy);
			myScrollView.setOnScrollListener(this);
			mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			// Screen width is read from the default display through the window manager kept in the
			// static field.
			screenWidth = mWindowManager.getDefaultDisplay().getWidth();
			
			weicai_main_search=(TextView) view.findViewById(R.id.weicai_search_content);
			weicai_main_search.setOnClickListener(this);//搜索框
			
			// 主要的频道首页布局
			ivImageView = (TextView) view.findViewById(R.id.MainHotOne);
			ivImageView.setOnClickListener(new Onlistenerclass());
			ivImageViewtwo = (TextView) view.findViewById(R.id.MainHotTwo);
			ivImageViewtwo.setOnClickListener(new Onlistenerclass());
			ivImageViewthree = (TextView) view.findViewById(R.id.MainHotThree);
			ivImageViewthree.setOnClickListener(new Onlistenerclass());
			ivImageViewfour = (TextView) view.findViewById(R.id.MainHotfour);
			ivImageViewfour.setOnClickListener(new Onlistenerclass());
			txt_load_again=(TextView) view.findViewById(R.id.txt_load_again);
			
			txt_load_again.setOnClickListener(this);//重新加载
			
			main_list=(ListView) view.findViewById(R.id.main_list);
			layout=view.findViewById(R.id.main_pgsearch);
			
			image=(ImageView) view.findViewById(R.id.loadingImageView);
			image.setBackgroundResource(R.anim.weicai_lodging);
			// The animation comes from the background resource set on the line above, so the order
			// of those two calls matters. setOneShot(false) makes it loop until the loading view
			// is hidden.
			animationDrawable =(AnimationDrawable)image.getBackground();
			animationDrawable.setOneShot(false);
		    animationDrawable.start();
		    //上面是load动画
			
			//下面是百度地图。
			locationClient = new LocationClient(getActivity());

			// GPS on, gcj02 coordinates, and setScanSpan(30000) asks for a new fix every 30
			// seconds, so onReceiveLocation keeps firing for as long as the client runs.
			LocationClientOption option = new LocationClientOption();

			option.setOpenGps(true);// 打开gps			

			option.setCoorType("gcj02"); // 设置坐标类型
			option.setPriority(2); // 设置定位优先级
			option.setProdName("LocationDemo"); // 设置产品线名称
			option.setScanSpan(30000);
			locationClient.setLocOption(option);
			locationClient.registerLocationListener(new BDLocationListener() {

				@Override

				public void onReceiveLocation(BDLocation location) {					
					// A null fix is ignored, and isOne stays 0, so the first non-null fix still
					// triggers the load.
					if (location != null) {
						Latitude = location.getLatitude();
						Longitude = location.getLongitude();
						if (isOne == 0) {// 只在第一次定位时加载
							isOne = 2;
							// Connectivity is checked at the moment of the first fix. If there is
							// none, the no-network state is shown and no load is attempted,
							// because isOne is already 2. After that only the reload button can
							// start a load.
							boolean iswife=IsInternet.ifInternet(getActivity());
							if (!iswife) {
								nointernet();
							}else {
								// A latitude of 0.0 (3 characters) counts as a failed fix and
								// shows the no-GPS state. A real value such as 31.23 (5
								// characters) would also fail this test, while longer values such
								// as 31.2345 pass.
								if (String.valueOf(Latitude).length()<=5) {
									MainData.showTips(R.drawable.tips_warning, "获取经纬度错误", getActivity());
									nogps();
								}else {
									MainData.GetRealPlace(main_places, getActivity(), Latitude, Longitude, positions, isshuaxin, layout, main_list, txt_main_nodata, txt_load_again, weicai_lay_again);
								}
								
							}
						}
					}
				}

				public void onReceivePoi(BDLocation poiLocation) {

				}
			});

			// Started only after the options and the listener are set, so the first fix goes to
			// the listener above.
			locationClient.start();
			
			//上面是定位；
			
			advPager = (ViewPager) view.findViewById(R.id.main_pager);
			advPager.setOnClickListener(this);
			group = (ViewGroup) view.findViewById(R.id.viewGroup);			
			// The static advPager and group fields are assigned before the view is handed to
			// MainData.Initsetadapt.
			initViewPager(view);			
			main_places=(TextView) view.findViewById(R.id.main_places);		
			// When a token exists, the clicked position's id, name and company are first recorded
			// through MainData.GetHistoryconnection. The detail screen receives the position id
			// only through WeicaiStatics.weicai_postion_id, with no intent extra.
			main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					if (!WeicaiStatics.weicai_logoResults.equals("")
							&&WeicaiStatics.weicai_logoResults!=null) {
						MainData.GetHistoryconnection(positions.get(position).getId(),positions.get(position).getName(),positions.get(position).getCompanyname());
					}
					//点击一个点击事件			
					WeicaiStatics.weicai_postion_id=positions.get(position).getId();	
					Intent intent=new Intent(getActivity(),Main_Postion_Details.class);
					startActivity(intent);
				}			
			});
			// The first connectivity check runs ten seconds after the view is created.
			handlerlist.postDelayed(runnable, 10000);
			return view;	
		}

		// 广告图片部分
		private void initViewPager(View view) {
			MainData.Initsetadapt(view);
		}
		private void removeSuspend() {
			
		}
		
		private void showSuspend() {
						
		}  
		
		public static View footView = null;
		
		/**
		 * The message's what field is used directly as the page index, so sending what=2 shows the
		 * third ad page.
		 */
		public static final Handler viewHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				advPager.setCurrentItem(msg.what);
				super.handleMessage(msg);
			}
		};

		// 首页热门分类的点击
		public class Onlistenerclass implements View.OnClickListener {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.MainHotOne:
					//当大类被点击的时候，进入第一个
					Intent intent=new Intent(getActivity(),Main_Fenlei_more.class);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					break;
				case R.id.MainHotTwo:
					WeicaiStatics.weicai_thirdid = "1";
					WeicaiStatics.weicai_thirdid_name="销售";
					middleeighten(WeicaiStatics.weicai_thirdid_name);
					break;
				case R.id.MainHotThree:
					WeicaiStatics.weicai_thirdid = "127";
					WeicaiStatics.weicai_thirdid_name="技工";
					middleeighten(WeicaiStatics.weicai_thirdid_name);
					break;
				case R.id.MainHotfour:
					WeicaiStatics.weicai_thirdid = "36";
					WeicaiStatics.weicai_thirdid_name="客服";
					middleeighten(WeicaiStatics.weicai_thirdid_name);
					break;
				default:
					break;
				}

			}
		}

		/**
		 * Any floating window view is removed first, so it does not stay over the next screen. The
		 * job list is then started from this fragment with request code 100, so the result comes
		 * back to this fragment rather than to the activity.
		 */
		private void middleeighten(String coentent) {
			if (suspendView != null) {
				mWindowManager.removeView(suspendView);
				suspendView = null;
			}
			WeicaiStatics.weicai_search_types=5;
			Intent intent=new Intent(getActivity(),JobList_Activity.class);
			Bundle bundle=new Bundle();
			bundle.putString("searchcontent","");
			intent.putExtras(bundle);
			startActivityForResult(intent, 100);
			getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}
		@Override
		public void onClick(View arg0) {
			// The ad pager starts the job list through getActivity(), so its result reaches
			// MainActivity.onActivityResult and not this fragment.
			if (arg0.getId()==R.id.main_pager) {
					//进入广告页
					Intent intent=new Intent(getActivity(),JobList_Activity.class);
					Bundle bundle=new Bundle();
					bundle.putString("searchcontent","");
					intent.putExtras(bundle);
					getActivity().startActivityForResult(intent, 100);
					getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				
			}
			if (arg0.getId()==R.id.weicai_search_content) {								
				MainData.InInternetSignal(getActivity(),Search_Activity.class);
				getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
			if (arg0.getId()==R.id.txt_load_again) {	
				// A reload runs only once a fix exists (latitude text longer than 5 characters).
				// Old rows, the static footer and the adapter are cleared, and the loading state
				// is restored before GetRealPlace fills positions again.
				if (String.valueOf(Latitude).length()>5) {
				positions.clear();
				main_list.removeFooterView(footView);
				main_list.setAdapter(null);
				layout.setVisibility(View.VISIBLE);
				main_list.setVisibility(View.VISIBLE);
				lay_main_list.setVisibility(View.VISIBLE);
				txt_main_nodata.setVisibility(View.GONE);
				txt_load_again.setVisibility(View.GONE);
				weicai_lay_again.setVisibility(View.GONE);
				MainData.GetRealPlace(main_places, getActivity(), Latitude, Longitude,positions, isshuaxin,layout,main_list,txt_main_nodata,txt_load_again,weicai_lay_again);				
				}							
			}
		}

		@Override
		public void onScroll(int slideHeight) {
			
		}
	}

	/**
	 * Resume tab. It shows the user's published resumes when a saved token exists, and the
	 * login/register prompt otherwise. A one-second poll reacts to ifinter, which is raised by
	 * login, logout and the register button. A separate runnable reports a timeout if ifsubmits is
	 * still 1 ten seconds after the first request.
	 */
	public static class FragmentPublishresums extends Fragment implements View.OnClickListener {
		
		
		public static Integer ifinter = 0;//如果点击了登录，注册，或是在未点击创建的状态下，发布的入口，结果是1
		Publish_profiles_Adapter adapter;//发布了简历列表的适配器
		ListView person_list;//发布了的简历列表
		
		ImageView main_public_nodata;//没网络的提示
		TextView tv_public_again;//点击重新加载
		LinearLayout ll_profiles_list;//简历表的全部layout
		LinearLayout ll_noprofiles;//表示没有简历的布局
		LinearLayout ll_registlogo;//表示一个未登录、注册的状态
		LinearLayout ll_otherbottom;//表示的是底部的用微信和qq等登录的布局
		
		TextView main_publish_create,main_publish_logo,main_publish_register,main_publish_know;//创建简历等的4个按钮，注册，登录，创建简历，认识简历
		ImageView main_publish_boke,main_publish_weixin,main_publish_qq;
		
		String msg="";
		/**
		 * Set to 1 when a request is outstanding, and cleared by every success branch.
		 * runnabledata reports a timeout only while it is still 1.
		 */
		int ifsubmits=0;//默认为0没有提交过
		String errorcode ="";
		BaseCommon basecommon=new BaseCommon();
		//下面是加载的属性
		private AnimationDrawable animationDrawable=null;
		private ImageView image=null;
		View person_moreworks;
		public List<list> reslist = new ArrayList<list>();
		private Handler handlerdata = new Handler();

		/**
		 * After its first run, this runnable reschedules itself on handlerlist rather than
		 * handlerdata, which is why onDestroyView removes it from both handlers.
		 */
		private Runnable runnabledata = new Runnable() {

			@Override

			public void run() {
				update();

				handlerlist.postDelayed(this, 10000);

			}

			void update() {

//测网络的状态
				if (ifsubmits==1) {
					ifsubmits=0;
					MainData.showTips(R.drawable.tips_warning, "网络超时", getActivity());
					nointernet();
				}

			}

		};
		/**
		 * No-network state for this tab: the message and the reload button are shown, and the
		 * loading view and the list are hidden.
		 */
		final void nointernet(){
			main_public_nodata.setVisibility(View.VISIBLE);//没网络的提示
			tv_public_again.setVisibility(View.VISIBLE);
			person_moreworks.setVisibility(View.GONE);
			person_list.setVisibility(View.GONE);
		}
		
		Handler handlerlist = new Handler();//用来判断是否更新页面

		/**
		 * Every second it consumes ifinter. When ifinter is 1, the layouts are switched to the
		 * list if a token is set, or to the login prompt if not; ifinter is then reset so the
		 * switch happens once per signal.
		 */
		private Runnable runnable = new Runnable() {

			@Override
			public void run() {
				update();
				handlerlist.postDelayed(this, 1000);
			}

			void update() {
			
			if (ifinter==1) {
				ifinter=0;
				if (WeicaiStatics.weicai_logoResults!=""&&!WeicaiStatics.weicai_logoResults.equals("")) {
					
					ll_profiles_list.setVisibility(View.VISIBLE);//简历表的全部layout
					ll_noprofiles.setVisibility(View.GONE);
					ll_registlogo.setVisibility(View.GONE);
					ll_otherbottom.setVisibility(View.GONE);//表示的是底部的用微信和qq等登录的布局
				} else {
					//下面没有任何username的值
					ll_profiles_list.setVisibility(View.GONE);//简历表的全部layout
					ll_noprofiles.setVisibility(View.GONE);
					ll_registlogo.setVisibility(View.VISIBLE);//表示一个未登录、注册的状态
					ll_otherbottom.setVisibility(View.VISIBLE);//表示的是底部的用微信和qq等登录的布局
				}
				
			}
								
			}
		};
		
		//生命周期部分
		@Override
		public void onPause() {		
			super.onPause();			
		}
		
		@Override
		public void onResume() {
			// onResume runs after onCreateView, so the views used below already exist. A saved
			// username and token together restore the static token and reload the list. If either
			// is empty, the login prompt is shown and any pending timeout is cancelled by zeroing
			// ifsubmits.
			SharedPreferences userSettings = getActivity().getSharedPreferences("usermessage", Context.MODE_PRIVATE);
			String userString = userSettings.getString("username", "");
			String tokenString = userSettings.getString("token", "");
			if (!"".equals(userString)&&!"".equals(tokenString)) {
				WeicaiStatics.weicai_logoResults=tokenString;
				initdata(1);
			}else {
				ll_profiles_list.setVisibility(View.GONE);//简历表的全部layout
				ll_noprofiles.setVisibility(View.GONE);
				ll_registlogo.setVisibility(View.VISIBLE);//表示一个未登录、注册的状态
				ll_otherbottom.setVisibility(View.VISIBLE);//表示的是底部的用微信和qq等登录的布局
				ifsubmits=0;
			}	
			super.onResume();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_publish, container, false);
			//下面是找到页面没数据的时候的控件
			main_publish_boke=(ImageView) view.findViewById(R.id.main_publish_boke);
			main_publish_weixin=(ImageView) view.findViewById(R.id.main_publish_weixin);
			main_publish_qq=(ImageView) view.findViewById(R.id.main_publish_qq);		
			
			main_public_nodata=(ImageView) view.findViewById(R.id.main_public_nodata);	
			tv_public_again=(TextView) view.findViewById(R.id.tv_public_again);
			tv_public_again.setOnClickListener(this);//点击重新加载
			
			main_publish_know=(TextView) view.findViewById(R.id.main_publish_know); 
			main_publish_create=(TextView) view.findViewById(R.id.main_publish_create); 
			main_publish_logo=(TextView) view.findViewById(R.id.main_publish_logo); 
			main_publish_register=(TextView) view.findViewById(R.id.main_publish_register);
			//上面是定义控件
			main_publish_create.setOnClickListener(this); 
			main_publish_logo.setOnClickListener(this); 
			main_publish_register.setOnClickListener(this); 
			main_publish_know.setOnClickListener(this); 
			
			main_publish_boke.setOnClickListener(this); 
			main_publish_weixin.setOnClickListener(this); 
			main_publish_qq.setOnClickListener(this); 			
			//上面是点击事件侦听了一下
			ll_profiles_list=(LinearLayout) view.findViewById(R.id.ll_profiles_list);//简历表的全部layout
			ll_noprofiles=(LinearLayout) view.findViewById(R.id.ll_noprofiles);//表示没有简历的布局
			ll_registlogo=(LinearLayout) view.findViewById(R.id.ll_registlogo);//表示一个未登录、注册的状态
			ll_otherbottom=(LinearLayout) view.findViewById(R.id.ll_otherbottom);//表示的是底部的用微信和qq等登录的布局
			
			person_moreworks=view.findViewById(R.id.person_moreworks);//下面是设置加载动画
			image=(ImageView) person_moreworks.findViewById(R.id.loadingImageView);
			image.setBackgroundResource(R.anim.weicai_lodging);
			animationDrawable =(AnimationDrawable)image.getBackground();
			animationDrawable.setOneShot(false);
		    animationDrawable.start();
		    //上面是load动画
		    person_list=(ListView) view.findViewById(R.id.person_list);
		    handlerlist.postDelayed(runnable,1000);
		    
		    
			// If BaseTimeOut returns true, the request counts as outstanding and the timeout check
			// is armed for ten seconds from now. Otherwise the no-network state is shown at once.
			boolean wifeistrue=basecommon.BaseTimeOut(getActivity());//超时操作
			if(wifeistrue){
				ifsubmits=1;//表示已经提交过了
				handlerdata.postDelayed(runnabledata, 10000);//显示超时为十秒
			}else {
				ifsubmits=0;
				nointernet();
			}
			return view;
		}

		/**
		 * Fetches the list of published resumes for the current token. errorcode "-7" shows the
		 * has-account-but-no-resume layout, and "-1" shows the login prompt. Parsing of the list
		 * is then attempted on every response. If the result has no list, the exception is caught
		 * and printed, and the loading view stays visible.
		 */
		private void initdata(final int i) {
			String url=new WeicaiUrl().profiles_publists(WeicaiStatics.weicai_logoResults);
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					try {
						msg=response.getString("msg");	
						errorcode=response.getString("errorcode");	
						if (response.getString("errorcode").equals("-7")) {
							ll_profiles_list.setVisibility(View.GONE);//简历表的全部layout
							ll_noprofiles.setVisibility(View.VISIBLE);//返回为-7表示有账号，没有简历
							ll_registlogo.setVisibility(View.GONE);
							ll_otherbottom.setVisibility(View.GONE);
							ifsubmits=0;
						}else if (response.getString("errorcode").equals("-1")) {
							//如果是-1，表示没登陆，则未登录操作		
							ll_profiles_list.setVisibility(View.GONE);//简历表的全部layout
							ll_noprofiles.setVisibility(View.GONE);
							ll_registlogo.setVisibility(View.VISIBLE);//表示一个未登录、注册的状态
							ll_otherbottom.setVisibility(View.VISIBLE);
							ifsubmits=0;
						}
				
						SearchPostions comminfo = new JsonData().jsonToBean(response.toString(), SearchPostions.class);
							//下面应该停止加载

							result res=comminfo.getResult();
							reslist=res.getList();
							adapter = new Publish_profiles_Adapter(getActivity(), reslist);
							person_list.setAdapter(adapter);
							// Called after the adapter is set, so the list's height can be based
							// on the rows just added.
							HightListview.setListViewHeightBasedOnChildren(person_list);
							person_moreworks.setVisibility(View.GONE);	
							ifsubmits=0;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public void onClick(View arg0) {
			// The loading view and the list are shown again before the request, and the success
			// handler hides the loading view.
			if (arg0.getId()==R.id.tv_public_again) {
				main_public_nodata.setVisibility(View.GONE);
				tv_public_again.setVisibility(View.GONE);
				person_moreworks.setVisibility(View.VISIBLE);//设置显示加载
				person_list.setVisibility(View.VISIBLE);
				initdata(0);
			}else if (arg0.getId()==R.id.main_publish_create) {
				//进入创建简历，如果登录成功也进入创建简历，
				ifinter=0;
				FragmentPersons.isimages=0;
				MainData.InInternetSignalnormal(getActivity(), One_Word_Profiles.class);
			}else if (arg0.getId()==R.id.main_publish_logo) {
				//进入登录页面
				ifinter=0;
				FragmentPersons.isimages=0;
				MainData.InInternetSignalnormal(getActivity(), Logo_Activity.class);				
			}else if (arg0.getId()==R.id.main_publish_register) {
				//进入注册页面
				ifinter=1;
				FragmentPersons.isimages=0;
				WeicaiStatics.weicai_forgetregister=0;
				MainData.InInternetSignalnormal(getActivity(), Weicai_Register_phones.class);	
			}else if (arg0.getId()==R.id.main_publish_know) {
				MainData.InInternetSignalnormal(getActivity(), Publish_Knows.class);	
			}else if (arg0.getId()==R.id.main_publish_boke
					||arg0.getId()==R.id.main_publish_weixin
					||arg0.getId()==R.id.main_publish_qq) {
				initother();
			}
		}
		/**
		 * Opens Common_Dialog with Dialogtypes "10" under request code 0, so the answer goes to
		 * this fragment's onActivityResult.
		 */
		private void initother() {
		
			Intent intent = new Intent(getActivity(), Common_Dialog.class);
			Bundle bundle = new Bundle();
			bundle.putString("Dialogtypes","10");
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}

		@Override
		public void onDestroyView() {
			// Both runnables are removed from both handlers, because runnabledata ends up on
			// handlerlist after its first run.
			handlerlist.removeCallbacks(runnable);
			handlerlist.removeCallbacks(runnabledata);
			handlerdata.removeCallbacks(runnabledata);
			super.onDestroyView();
		}
	}
	
	/**
	 * Personal tab. It shows a login form while the token is empty and the personal center once it
	 * is set. Login sends the MD5 of the password, saves the username and token (never the
	 * password), and signals FragmentPublishresums through ifinter. A one-second poll reloads the
	 * profile whenever isimages is 0 and a token exists. Avatar changes go through camera or
	 * album, then crop, then upload.
	 */
	public static class FragmentPersons extends Fragment implements View.OnClickListener {
		private Button bCarame;		
		private static LoadingDialog dialog;
		public FragmentPersons() {
		}
		
		/**
		 * Static and shared: MainActivity.onActivityResult and the logout path reset it to 0 to
		 * request a profile reload. Login, restore and picture handling set it to 1.
		 */
		public static Integer isimages;//为0表示默认从网络下载下来，为1表示直接选择照片
		public static TextView person_name_txt;
		Bitmap mPictureBitmap = null; // 下面是选择照片，然后显示出来的标示
		/**
		 * The camera and album buttons both use request code 2, the same value as CROP, so both
		 * results arrive in the CROP branch. The crop screen's result then comes back as
		 * CROP_PICTURE (3).
		 */
		public final int CAMERA_RESULT = 1;
		public final int CAMERA_LOCAL_RESULT = 2; // 从相册里选择图片
		public final String IMAGE_UNSPECIFIED = "image/*";
		private static final int CROP = 2; // 下面是为了照片
		public InputStream mPictureInput = null;
		private static final int CROP_PICTURE = 3;
		private String PICTURE_PATH = "/sdcard/kfb/"; // 储存路径
		private String mImageName = null;
		/**
		 * Static: 1 while a login or logout request is outstanding, 0 otherwise. runnablelogo
		 * reads it.
		 */
		public static Integer ifsubmits=0;//进入的时候没有提交过
		
		private String mUri = null;
		private int flag = 0;
		private String mPicturePath = "";
		private int index = 0;
		LinearLayout ll_mainper_one,ll_mainper_two,ll_mainper_three;
		LinearLayout ll_mainlogo_one,ll_mainlogo_two,ll_mainlogo_three;
		RelativeLayout rl_person_topbacks;
		//找到控件
		private LinearLayout lPhone;
		private Button bAddC;
		private Button bAddE;
		private Button bAddS;
		CircularImage cover_user_photo; // 圆形头像 
		TextView tv_mainper_toptxt,person_myprofiles,person_call,person_history,person_conn_postion,person_zhuxiao;
		
		TextView weicai_logo_forget,weicai_logo_logo,person_logins_icon,person_registers_icon,persons_backs,person_pic_add;
		EditText qjcsLogin_uname, qjcsLogin_pwd;//用户名和密码
		CheckBox weicai_logo_remember;//记住密码
		LinearLayout  weicai_logo_pass,weicai_logo_name;
		
		ImageView person_show_pic;//主界面显示的图片
		ListView personal_list;
		// 圆形头像
		RoundImageView twoBorderImage;
		// 加载图片方法
		ImageLoader mImageLoader;
		int REQUEST_CODE;

		private int fileIndex = 0;
		
		String errorcode = "", msg = "";
		//下面是列表的参数
		public List<Search_history> searchlist = new ArrayList<Search_history>();
		//登录、注销请求的超时handler
		Handler handlerlistlogo = new Handler();
		/**
		 * Timeout check for login and logout. Ten seconds after a request, if ifsubmits is still
		 * 1, it dismisses the progress dialog and shows a timeout message. It keeps rescheduling
		 * itself every ten seconds until onDestroyView.
		 */
		private Runnable runnablelogo = new Runnable() {

			@Override
			public void run() {
				update();
			
				handlerlistlogo.postDelayed(this, 10000);

			}

			void update() {
				//测网络的状态
				if (ifsubmits==1) {
					ifsubmits=0;
					DialogProgress.getInstance().unRegistDialogProgress();
					MainData.showTips(R.drawable.tips_warning, "网络超时", getActivity());
				}
			
			}

		};
		
		Handler handlerlist = new Handler();//用来判断是否更新页面
		/**
		 * Every second: if a token is set and isimages is 0, isimages is flipped to 1 before
		 * calling updateperson, so each reset produces exactly one profile request.
		 */
		private Runnable runnable = new Runnable() {
			@Override
			public void run() {
				update();
				handlerlist.postDelayed(this, 1000);
			}
	
			void update() {
			
			if (WeicaiStatics.weicai_logoResults !=""&&!WeicaiStatics.weicai_logoResults.equals("")&&isimages==0) {
				isimages=1;
				//下面如果有头像就直接显示
				updateperson(1);
			}
			}
		};
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent intent) {
			// Set to 1 first, so the one-second poll does not start a profile reload while a
			// picture result is being handled.
			isimages=1;
			try {
				if (resultCode == Activity.RESULT_OK) {//下面是返回的图片或相机的参数
					lPhone.setVisibility(View.GONE);
					// Crop result. A bitmap is first decoded from the returned URI's path, then
					// replaced by the "data" extra when an extras bundle is present, because the
					// crop was asked to return data. isBreak is never changed, so the extras are
					// always checked.
					if (requestCode == CROP_PICTURE) {
						// 拿到剪切数据
						boolean isBreak = false;
						Uri uri = intent.getData();
						if (uri != null) {
							// 图片解析成Bitmap对象
							mPictureBitmap = BitmapFactory.decodeFile(uri.getPath());
						}
						if (isBreak == false) {
							Bundle bundle = intent.getExtras();
							if (bundle != null) {
								mPictureBitmap = (Bitmap) bundle.get("data");
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								mPictureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
							}
						}
						String file = "";
						if (mPictureBitmap != null) {
							// The bitmap is converted to a string by ImageUtil and sent as the
							// "path" parameter. It stays empty when no bitmap was obtained.
							file = ImageUtil.BitmapToString(mPictureBitmap);
						}
						//下面是上传头像的方法，通过点击照片后的提交方法
						if (WeicaiStatics.weicai_logoResults.length()!=0) {
							final RequestParams params = new RequestParams();
							params.put("token", WeicaiStatics.weicai_logoResults);
							params.put("key", "");
							params.put("filename", "persons.jpg"); // 文件名为persons
							params.put("path", file);
							final AsyncHttpClient client = HttpUntil.getClient();
							try {
								client.post("https://api.recruit.example/upload/file", params, new JsonHttpResponseHandler() {
									@Override
									public void onSuccess(int statusCode, Header[] headers, String response) {
									updateperson(2);
									}
									@Override
									public void onSuccess(JSONObject json) {
									}
									@Override
									public void onFailure(int statusCode, Throwable throwable, JSONArray errorResponse) {
									}
								});
							} catch (Exception e) {
							
							} finally {
								//判断当前网络状态
								boolean iswife=IsInternet.ifInternet(getActivity());
								if (!iswife) {
									MainData.showTips(R.drawable.tips_warning, "上传失败", getActivity());
								}	
							}
						}
						flag = 1;
					} else if (requestCode == CROP) {
						Uri uri = null;
						if (intent != null) {
							uri = intent.getData();
							
							System.out.println("Data");
						} else {

							System.out.println("File");

							SharedPreferences sharedPreferences = getActivity().getSharedPreferences("temp", Context.MODE_PRIVATE);
							String fileName = sharedPreferences.getString("tempName", "");
							// 设置为时间区分
							uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
						}
						cropImage(uri, 200, 200, CROP_PICTURE);
						
						flag = 2;
					}
				}else {//点击了退出安全
					// Any result other than RESULT_OK arrives here, including the one from the
					// logout dialog (Dialogtypes "7", request code 0). The logout runs only when
					// weicai_main_ifzhuxiao is 1; the photo buttons set it to 0.
					if (WeicaiStatics.weicai_main_ifzhuxiao==1) {
						
						ShowMainZhuxiaodialog(getActivity(), "亲是否要注销？", 1, "");
					}
				}
			} catch (Exception e) {
			}
		}
		
		/**
		 * Fetches the profile for the current token and switches to the logged-in layout. The name
		 * is shown if non-empty, and the avatar loads when its path is non-empty. type 2 means the
		 * call follows an upload, so the held bitmap is released and a success message shown. The
		 * parsed city length is not used.
		 */
		final void updateperson(final Integer type){
			person_zhuxiao.setText("注销");
			String url = "https://api.recruit.example/userinfo/getinfo/token/"+WeicaiStatics.weicai_logoResults;
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
	
				@Override
				public void onSuccess(JSONObject response) {
					try {
						SearchPostions comminfo = new JsonData().jsonToBean(response.toString(), SearchPostions.class);
						String pathid=comminfo.getResult().getPathid();
						String personpath=comminfo.getResult().getPath();
						tv_mainper_toptxt.setText("个人中心");
						rl_person_topbacks.setBackgroundResource(R.color.person_huise);
						
						ll_mainper_one.setVisibility(View.VISIBLE);
						ll_mainper_two.setVisibility(View.VISIBLE);
						ll_mainper_three.setVisibility(View.VISIBLE);							
						ll_mainlogo_one.setVisibility(View.GONE);
						ll_mainlogo_two.setVisibility(View.GONE);
						ll_mainlogo_three.setVisibility(View.GONE);							
						
						if (comminfo.getResult().getName().length()!=0) {
							person_name_txt.setText(comminfo.getResult().getName());	
						}
						int cityid=comminfo.getResult().getCity().length();
						if (!comminfo.getResult().getPath().equals("")) {
							mImageLoader.displayImage(personpath, twoBorderImage);					
							if (type==2) {
								mPictureBitmap = null;
								MainData.showTips(R.drawable.tips_warning, "上传成功", getActivity());
							}						
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		/**
		 * 裁剪图片方法实现
		 * 
		 * @param uri
		 */
		public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
			// Asks the system crop screen for a 1:1 JPEG of outputX by outputY pixels. return-data
			// true is what makes the bitmap arrive in the "data" extra read in the CROP_PICTURE
			// branch.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
			intent.putExtra("outputFormat", "JPEG");// 图片格式
			intent.putExtra("noFaceDetection", true);// 人脸识别
			intent.putExtra("return-data", true);
			startActivityForResult(intent, requestCode);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_publishresum_test, container, false);
			// 下面是圆形头像的显示
			mImageLoader =RoundImageView.initImageLoader(getActivity(), mImageLoader, "test");
			// 初始化控件
			twoBorderImage = (RoundImageView) view.findViewById(R.id.roundImage_two_border);
			twoBorderImage.setOnClickListener(this);		
			weicai_logo_remember=(CheckBox) view.findViewById(R.id.weicai_logo_remember);	
			
			
									//手机登录
			weicai_logo_pass=(LinearLayout) view.findViewById(R.id.weicai_logo_pass);	
			weicai_logo_name=(LinearLayout) view.findViewById(R.id.weicai_logo_name);	
		
			rl_person_topbacks=(RelativeLayout) view.findViewById(R.id.rl_person_topbacks);
			rl_person_topbacks.setBackgroundResource(R.color.white);	
			
			bAddC = (Button) view.findViewById(R.id.btn_phone);
			lPhone = (LinearLayout) view.findViewById(R.id.layout_phone);
			bAddS = (Button) view.findViewById(R.id.btn_card);
			bAddE = (Button) view.findViewById(R.id.btn_exit);	
			qjcsLogin_uname=(EditText) view.findViewById(R.id.qjcsLogin_uname);
			qjcsLogin_pwd=(EditText) view.findViewById(R.id.qjcsLogin_pwd);
			// The listener returns false, so the EditText still gets the touch for focus and
			// cursor, while the two field backgrounds swap highlight.
			qjcsLogin_uname.setOnTouchListener(new View.OnTouchListener() {  
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                	weicai_logo_name.setBackgroundResource(R.drawable.weicia_import_shurubacktouch);
                	weicai_logo_pass.setBackgroundResource(R.drawable.weicia_import_shuruback); 
                    //上面是做EditText，被点击时，背景同时也依附于它 
                    return false;  
                }
            });  
			qjcsLogin_pwd.setOnTouchListener(new View.OnTouchListener() {  
                @Override
                public boolean onTouch(View v, MotionEvent event) {  
                	weicai_logo_pass.setBackgroundResource(R.drawable.weicia_import_shurubacktouch);
                	weicai_logo_name.setBackgroundResource(R.drawable.weicia_import_shuruback); 
                    return false;  
                }
            });  
			
			qjcsLogin_uname.setInputType(InputType.TYPE_CLASS_PHONE); //显示拔好的电话号码
			bAddS.setOnClickListener(this);
			bAddC.setOnClickListener(this);
			bAddE.setOnClickListener(this);
			//上面是三个按钮的监听
			
			//下面是控件的定义：登录之后与登录之前的定义
										
			ll_mainper_one=(LinearLayout) view.findViewById(R.id.ll_mainper_one);
			ll_mainper_two=(LinearLayout) view.findViewById(R.id.ll_mainper_two);
			ll_mainper_three=(LinearLayout) view.findViewById(R.id.ll_mainper_three);
			
			ll_mainlogo_one=(LinearLayout) view.findViewById(R.id.ll_mainlogo_one);
			ll_mainlogo_two=(LinearLayout) view.findViewById(R.id.ll_mainlogo_two);
			ll_mainlogo_three=(LinearLayout) view.findViewById(R.id.ll_mainlogo_three);
			
			person_name_txt=(TextView) view.findViewById(R.id.person_name_txt);
			
			
			weicai_logo_logo=(TextView) view.findViewById(R.id.weicai_logo_logo);
			weicai_logo_forget=(TextView) view.findViewById(R.id.weicai_logo_forget);
			weicai_logo_logo.setOnClickListener(this);
			weicai_logo_forget.setOnClickListener(this);
			tv_mainper_toptxt=(TextView) view.findViewById(R.id.tv_mainper_toptxt);									
			
			person_myprofiles=(TextView) view.findViewById(R.id.person_myprofiles);	
			person_myprofiles.setOnClickListener(this);
			person_call=(TextView) view.findViewById(R.id.person_call);	
			person_call.setOnClickListener(this);
			
			person_history=(TextView) view.findViewById(R.id.person_history);	
			person_history.setOnClickListener(this);
			
			person_conn_postion=(TextView) view.findViewById(R.id.person_conn_postion);	
			person_conn_postion.setOnClickListener(this);
			
			person_zhuxiao=(TextView) view.findViewById(R.id.person_zhuxiao);	
			person_zhuxiao.setOnClickListener(this);		
	
										//下面是看用户名和token是否为空，如果不为空，则
									SharedPreferences userSettings = getActivity().getSharedPreferences("usermessage", Context.MODE_PRIVATE);
									String userString = userSettings.getString("username", "");
									String tokenString = userSettings.getString("token", "");
									// A saved username and token restore the session. isimages is
									// set to 1 here, so the poll does not duplicate the
									// updateperson(1) call made in the logged-in branch below.
									if (!"".equals(userString)&&!"".equals(tokenString)) {
										
										qjcsLogin_uname.setText(userString);
										
										isimages=1;
										WeicaiStatics.weicai_logoResults=tokenString;
										weicai_logo_remember.setChecked(true);
									}
									
									// An empty token shows the login layout. Otherwise the
									// personal center is shown and the profile fetched once.
									if (WeicaiStatics.weicai_logoResults.length()==0) {
										tv_mainper_toptxt.setText("登  录");

										person_zhuxiao.setText("注册");									
										
										ll_mainper_one.setVisibility(View.GONE);
										ll_mainper_two.setVisibility(View.GONE);
										ll_mainper_three.setVisibility(View.GONE);							
										
										ll_mainlogo_one.setVisibility(View.VISIBLE);
										ll_mainlogo_two.setVisibility(View.VISIBLE);
										ll_mainlogo_three.setVisibility(View.VISIBLE);	
									}else {
										person_zhuxiao.setText("注销");
										tv_mainper_toptxt.setText("个人中心");	
										rl_person_topbacks.setBackgroundResource(R.color.person_huise);
										
										ll_mainper_one.setVisibility(View.VISIBLE);
										ll_mainper_two.setVisibility(View.VISIBLE);
										ll_mainper_three.setVisibility(View.VISIBLE);							
										
										ll_mainlogo_one.setVisibility(View.GONE);
										ll_mainlogo_two.setVisibility(View.GONE);
										ll_mainlogo_three.setVisibility(View.GONE);
										
										isimages=1;
										ifsubmits=0;
										updateperson(1);
									}									
									// The one-second poll starts only after the initial layout and
									// token are settled.
									handlerlist.postDelayed(runnable, 1000);
			return view;
		}
/**
 * With i == 1 this sends the logout request under the progress dialog and the ten-second timeout.
 * Any other i just opens the login screen, which requires context to be an Activity because of the
 * cast.
 */
public void ShowMainZhuxiaodialog(final Context context, final String conetent, final int i, final String Dialogtypes) {

			if (i==1) {//如果是注销退出的提示		
				try {
						DialogProgress.getInstance().registDialogProgress(getActivity());							
						boolean iswife=IsInternet.ifInternet(getActivity());							
						if (!iswife) {
							DialogProgress.getInstance().unRegistDialogProgress();
							MainData.showTips(R.drawable.tips_warning, "当前网络不可用", getActivity());
							isimages=0;
						}else {
							ifsubmits=1;
							handlerlistlogo.removeCallbacks(runnablelogo);
							handlerlistlogo.postDelayed(runnablelogo, 10000);//显示超时为十秒
						}
							
							
							String url=new WeicaiUrl().person_zhuxaio(WeicaiStatics.weicai_logoResults);
							
						
							HttpUntil.getJson(url, new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(JSONObject response) {
									
									// The saved username is read back before
									// MainData.removeUserPass, so the login field keeps the phone
									// number after logout. The token is then cleared, isimages is
									// reset so the next login reloads the profile, and ifinter
									// tells the resume tab to show its login prompt.
									SharedPreferences userSettings = getActivity().getSharedPreferences("usermessage", Context.MODE_PRIVATE);
									String userString = userSettings.getString("username", "");
									String tokenString = userSettings.getString("token", "");
									if (!"".equals(userString)&&!"".equals(tokenString)) {
													qjcsLogin_uname.setText(userString);
													weicai_logo_remember.setChecked(true);
												}
									MainData.removeUserPass(getActivity());
									//上面是移除SharedPreference
									ifsubmits=0;
									MainData.showTips(R.drawable.tips_warning, "注销成功", getActivity());
									rl_person_topbacks.setBackgroundResource(R.color.white);
									WeicaiStatics.weicai_logoResults="";
									
									isimages=0;
									FragmentPublishresums.ifinter=1;
													//显示注销成功，并调到登陆页面
													person_zhuxiao.setText("注册");
													person_name_txt.setText("用户名");
													tv_mainper_toptxt.setText("登  陆");
													ll_mainper_one.setVisibility(View.GONE);
													ll_mainper_two.setVisibility(View.GONE);
													ll_mainper_three.setVisibility(View.GONE);							
													
													ll_mainlogo_one.setVisibility(View.VISIBLE);
													ll_mainlogo_two.setVisibility(View.VISIBLE);
													ll_mainlogo_three.setVisibility(View.VISIBLE);						
													DialogProgress.getInstance().unRegistDialogProgress();
								}
							});
				} catch (Exception e) {
							e.printStackTrace();
				}
						

			}else{
				// 进入登录页面
				Intent intent = new Intent(context, Logo_Activity.class);
				((Activity) context).startActivity(intent);
			}
	
}
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.weicai_logo_forget) {
				//下面是进入找回密码的忘记密码时，跳入注册界面
				WeicaiStatics.weicai_forgetregister=1;
				Intent intentforget=new Intent(getActivity(),Weicai_Register_phones.class);
				startActivity(intentforget);
			}
			if (v.getId() == R.id.weicai_logo_logo) {
				//下面是登陆逻辑
				boolean isphone = MainData.isMobileNum(qjcsLogin_uname.getText().toString());
				// Checks in order: empty phone, empty password, MainData.isMobileNum format, and
				// password length. For example, a 5-character password is rejected with the length
				// message. The request is sent only if the password has at least 6 characters and
				// the phone number exactly 11.
				if (qjcsLogin_uname.getText().length()==0) {
					//下面是弹出提示框
					MainData.showTips(R.drawable.tips_warning, "手机号码不能是空的", getActivity());
				}else if (qjcsLogin_pwd.getText().length()==0) {
					MainData.showTips(R.drawable.tips_warning, "密码不能是空的", getActivity());
				}else if (!isphone) {
					MainData.showTips(R.drawable.tips_warning, "手机号码格式错误", getActivity());
				}else if (qjcsLogin_pwd.getText().length()<=5) {
					MainData.showTips(R.drawable.tips_warning, "密码长度必须是6位及6位以上", getActivity());
				}else if (qjcsLogin_pwd.getText().length()>=6&&qjcsLogin_uname.getText().length()==11) {
					//下面是点击提交	
					DialogProgress.getInstance().registDialogProgress(getActivity());							
					boolean iswife=IsInternet.ifInternet(getActivity());							
					if (!iswife) {
						DialogProgress.getInstance().unRegistDialogProgress();
						MainData.showTips(R.drawable.tips_warning, "当前网络不可用", getActivity());
					}else {
						ifsubmits=1;
						handlerlistlogo.removeCallbacks(runnablelogo);
						handlerlistlogo.postDelayed(runnablelogo, 10000);//显示超时为十秒
					}	
					// Only the MD5 of the password, from Md5Util, goes into the login URL.
					String url=new WeicaiUrl().GetLogins(qjcsLogin_uname.getText().toString(), Md5Util.GetMD5Code(qjcsLogin_pwd.getText().toString()));
					try {
						HttpUntil.getJson(url, new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(JSONObject response) {
								try {
									//下面取到msg和errorcode的值			
									errorcode=response.getString("errorcode");
			
									 msg=response.getString("msg");
									
									// Any errorcode other than "0" shows the server's msg,
									// dismisses the progress dialog and clears ifsubmits, so the
									// timeout check stays quiet.
									if (!response.getString("errorcode").equals("0")) {
										MainData.showTips(R.drawable.tips_warning, ""+msg, getActivity());
										DialogProgress.getInstance().unRegistDialogProgress();
										ifsubmits=0;
										return;
									}
									SearchPostions comminfo = new JsonData().jsonToBean(response.toString(), SearchPostions.class);
									result res=comminfo.getResult();
									//下面应该停止加载
									DialogProgress.getInstance().unRegistDialogProgress();
									// On success the token becomes the shared session. Username
									// and token are saved to "usermessage", and any stored
									// "password" key is removed. ifinter is raised so the resume
									// tab switches within a second, and the profile is loaded.
									WeicaiStatics.weicai_logoResults=res.getToken();
									//下面我把每次改变提交后，就直接存入手机数据的username和token，密码不存
									SharedPreferences MyPreferences = getActivity().getSharedPreferences("usermessage", Context.MODE_PRIVATE);	
									SharedPreferences.Editor editor = MyPreferences.edit();
									editor.putString("username", qjcsLogin_uname.getText().toString());
									editor.remove("password");
									editor.putString("token", WeicaiStatics.weicai_logoResults);
									editor.commit();
									MainData.showTips(R.drawable.tips_smile, "登陆成功", getActivity());									
									isimages=1;
									FragmentPublishresums.ifinter=1;
									ifsubmits=0;
									//上面是登陆成功提示
									updateperson(1);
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
			if (v.getId() == R.id.btn_exit) {
				//下面是退出安全
				lPhone.setVisibility(View.GONE);
			}
		// 下面是从本地加载照片的。
			if (v.getId() == R.id.btn_card) {		
				// Zeroed so that cancelling the picker, a non-OK result, does not open the logout
				// prompt. Request code 2 routes the chosen image into the CROP branch.
				WeicaiStatics.weicai_main_ifzhuxiao=0;
				Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
				REQUEST_CODE = 2;
				openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(openAlbumIntent, REQUEST_CODE);
			}

			// 下面是照相部
			if (v.getId() == R.id.btn_phone) {
				WeicaiStatics.weicai_main_ifzhuxiao=0;
				Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				REQUEST_CODE = 2;
				
					// The previous temporary photo is deleted, and a new file name of the form
					// <current millis>.jpg is saved under tempName before the camera starts. The
					// CROP branch reads it back when the camera returns no intent.
					SharedPreferences sharedPreferences = getActivity().getSharedPreferences("temp", Context.MODE_PRIVATE);
					ImageTools.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), sharedPreferences.getString("tempName", ""));

					// 将uri改为时间
					String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
					// 保存临时照片的文件名，供裁剪时使用
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("tempName", fileName);
					editor.commit();
					Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));

					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(openCameraIntent, REQUEST_CODE);
				
			}

			// 下面是点击i按钮，后的控件显示
			if (v.getId() == R.id.roundImage_two_border) {
						// Tapping the avatar toggles the panel with the camera, album and close
						// buttons.
						if (lPhone.getVisibility() == View.GONE) {
							lPhone.setVisibility(View.VISIBLE);
						} else {
							lPhone.setVisibility(View.GONE);
						}
			}
					
			if (v.getId() == R.id.person_myprofiles) {
				//判断 token是否为空，如果是空，
				if (WeicaiStatics.weicai_logoResults.equals("")||WeicaiStatics.weicai_logoResults==null) {
					MainData.ShowDialogNoLogin(getActivity());
				}else {
					//进入简历详情
					Intent intent = new Intent(getActivity(), Person_Profiles_Bases.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchcontent", "1");
					intent.putExtras(bundle);
					startActivity(intent);
					MainData.IntoAnim(getActivity());
				}
			}
			if (v.getId() == R.id.person_conn_postion) {
				if (WeicaiStatics.weicai_logoResults.equals("")||WeicaiStatics.weicai_logoResults==null) {
					MainData.ShowDialogNoLogin(getActivity());
				}else {
					MainData.InInternetSignal(getActivity(),Person_Conn_postion_Activty.class);
				}
				
			}
		
			if (v.getId() == R.id.person_history) {
				//我的简历
				if (WeicaiStatics.weicai_logoResults.equals("")||WeicaiStatics.weicai_logoResults==null) {
					MainData.ShowDialogNoLogin(getActivity());
				}else {
					// Flag 2 makes MainActivity.onActivityResult refetch and show the user's name
					// the next time it runs.
					WeicaiStatics.weicai_main_updates=2;
					MainData.InInternetSignal(getActivity(),Base_Selfs_Activitys.class);
				}
			}
			if (v.getId() == R.id.person_zhuxiao) {
				//下面是注销
				if (WeicaiStatics.weicai_logoResults!=""&&!WeicaiStatics.weicai_logoResults.equals("")) {
					Intent intent = new Intent(getActivity(), Common_Dialog.class);
					Bundle bundle = new Bundle();
					bundle.putString("Dialogtypes","7");//表示注销
					intent.putExtras(bundle);
					startActivityForResult(intent, 0);
				}else {
					//下面是进入注册界面,说明进入的时候，登陆注册全无
					if (person_zhuxiao.getText().toString().equals("注册")) {
						WeicaiStatics.weicai_forgetregister=0;
					}else {
						WeicaiStatics.weicai_forgetregister=1;
					}
					startActivity(new Intent(getActivity(),Weicai_Register_phones.class));
				}
		
				
			}
			if (v.getId() == R.id.person_call) {
				//下面是呼叫中心
				if (WeicaiStatics.weicai_logoResults.equals("")||WeicaiStatics.weicai_logoResults==null) {
					MainData.ShowDialogNoLogin(getActivity());
				}else {
					MainData.InInternetSignal(getActivity(),Person_Call_Activity.class);
				}
			}
		}

		@Override
		public void onDestroyView() {
			// Both pollers are removed, so neither keeps touching this fragment's views after they
			// are destroyed.
			handlerlist.removeCallbacks(runnable);
			handlerlistlogo.removeCallbacks(runnablelogo);
			super.onDestroyView();
		}
	}
	/**
	 * Settings tab. Rows open feedback, help, about and the recruitment screen, and one row starts
	 * a manual update check. The recruitment screen requires a token; without one, a login prompt
	 * dialog opens under request code 100.
	 */
	public static class FragmentSets extends Fragment implements View.OnClickListener {
		private static DemoApplication app;
		public int currentVersionCode;
		public static String downurl;
		LinearLayout set_fankui,set_update,set_helps,set_abouts;
		LinearLayout ly_recruitinfor;//招聘求职
		public FragmentSets() {

		}
		

		TextView sets_codes;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        ViewGroup viewgroup = (ViewGroup) getView();
	        onCreateView(inflater,viewgroup,savedInstanceState );
		}
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent intent) {
			super.onActivityResult(requestCode, resultCode, intent);
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_sets, container, false);
			app = (DemoApplication) getActivity().getApplication(); 
			sets_codes=(TextView) view.findViewById(R.id.sets_codes);
			
			sets_codes.setText("当前版本v"+WeicaiStatics.weicai_Versionname);
			set_fankui= (LinearLayout) view.findViewById(R.id.set_fankui);
			set_update= (LinearLayout) view.findViewById(R.id.set_update);
			set_helps= (LinearLayout) view.findViewById(R.id.set_helps);
			set_abouts= (LinearLayout) view.findViewById(R.id.set_abouts);
			ly_recruitinfor= (LinearLayout) view.findViewById(R.id.ly_recruitinfor);
			
			set_fankui.setOnClickListener(this);
			set_update.setOnClickListener(this);
			set_helps.setOnClickListener(this);
			set_abouts.setOnClickListener(this);
			ly_recruitinfor.setOnClickListener(this);
			
			return view;
		}
		
		@Override
		public void onClick(View arg0) {
			if (arg0.getId() == R.id.set_fankui) {
				//意见反馈
				MainData.InInternetSignal(getActivity(),ConversationActivity.class);
				   getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
			if (arg0.getId() == R.id.set_update) {
				// Offline, only a message is shown. Online, the listener is installed before
				// update() so the result arrives there. Status 0 shows the update dialog, and 1 to
				// 3 show a message each.
				boolean iswife=IsInternet.ifInternet(getActivity());
				if (!iswife) {
					MainData.showTips(R.drawable.tips_warning, "当前网络不可用", getActivity());
				}else {
					UmengUpdateAgent.setUpdateAutoPopup(true);
					UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {						
						@Override
						public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
							switch (updateStatus) {
							case 0: // has update
								UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
								break;
							case 1: // has no update
								MainData.showTips(R.drawable.tips_warning, "没有更新", getActivity());
								break;
							case 2: // none wifi
								MainData.showTips(R.drawable.tips_warning, "没有wifi连接， 只在wifi下更新", getActivity());
								break;
							case 3: // time out
								MainData.showTips(R.drawable.tips_warning, "超时", getActivity());
								break;
							default:
								break;
							}
						}			
					});
					UmengUpdateAgent.update(getActivity());
				}
			}
			
			
			if (arg0.getId() == R.id.set_helps) {
				//帮助
				Intent intent=new Intent(getActivity(),Help_Activity.class);
				Bundle bundle=new Bundle();
				bundle.putString("searchtype", "0");
				intent.putExtras(bundle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
			if (arg0.getId() == R.id.set_abouts) {
				//关于
				Intent intent=new Intent(getActivity(),About_Activity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
			if (arg0.getId() == R.id.ly_recruitinfor) {
				//招聘求职
				if (WeicaiStatics.weicai_logoResults.equals("")||WeicaiStatics.weicai_logoResults==null) {
					Intent intent = new Intent(getActivity(), Common_Dialog.class);
					Bundle bundle = new Bundle();
					bundle.putString("Dialogtypes","4");
					intent.putExtras(bundle);
					startActivityForResult(intent, 100);
				}else {
					Intent intent=new Intent(getActivity(),Hire_Activity.class);				
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}
		}

	}
	
	/**
	 * 底部切换
	 */
	private void setFragmentIndicator() {
		bottomRg = (RadioGroup) findViewById(R.id.bottomRg);
		rbMain = (RadioButton) findViewById(R.id.rbMain);
		rbMoreworks = (RadioButton) findViewById(R.id.rbMoreworks);
		rbPublishresum = (RadioButton) findViewById(R.id.rbPublishresum);
		rbPersonal = (RadioButton) findViewById(R.id.rbPersonal);
		// Checks the radio button bound to the slot shown in onCreate. This runs before the
		// listener below is attached, so the initial check does not start a second transaction.
		if (BuyStatic.fragmentId == 3) {
			rbPublishresum.setChecked(true);
		} else if (BuyStatic.fragmentId == 4) {
			rbPersonal.setChecked(true);
		} else if (BuyStatic.fragmentId == 0) {
			rbMain.setChecked(true);
		} else if (BuyStatic.fragmentId == 1) {
			rbMoreworks.setChecked(true);
		}
		bottomRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//id==4表示个人， id==3表示发布简历，id==1表示更多，id=0表示初始  
				MainMoreFramentCommit();
				switch (checkedId) {
				
				case R.id.rbMain:
					if (FragmentMain.suspendView != null) {
						FragmentMain.mWindowManager.removeView(FragmentMain.suspendView);
						FragmentMain.suspendView = null;
					}
					MainFramentCommit(0);				
					break;
				
				case R.id.rbMoreworks:
					if (FragmentMain.suspendView != null) {
						FragmentMain.mWindowManager.removeView(FragmentMain.suspendView);
						FragmentMain.suspendView = null;
					}
					MainFramentCommit(1);			
					break;
						
				case R.id.rbPublishresum:
					if (FragmentMain.suspendView != null) {
						FragmentMain.mWindowManager.removeView(FragmentMain.suspendView);
						FragmentMain.suspendView = null;
					}
					fragmentTransaction.show(mFragments[3]).commit();
					
					
					
					break;
					
				case R.id.rbPersonal:
					//个人
					if (FragmentMain.suspendView != null) {
						FragmentMain.mWindowManager.removeView(FragmentMain.suspendView);
						FragmentMain.suspendView = null;
					}
					fragmentTransaction.show(mFragments[4]).commit();
					
					break;
				default:
					break;
				}

			}
		});

	}

	/**
	 * Builds the hide-all transaction without committing it. The caller must follow with
	 * show(...).commit(), and calling this again replaces an uncommitted transaction.
	 */
	private void MainMoreFramentCommit() {
		fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0])
				.hide(mFragments[1])
				.hide(mFragments[3])
				.hide(mFragments[4]);
	}
	private void MainFramentCommit(int i) {
		fragmentTransaction.show(mFragments[i]).commit();
	}
	
    private long mExitTime;
    
    
    /**
     * Back press on the home tab shows a prompt and records the time, and a second press within
     * 2000 ms exits. For example, presses at t and t+1500 give timeCha 1500, so the app exits. On
     * another tab the first press only checks rbMain, which switches to the home tab through the
     * listener. The key is consumed (true) in every back case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[1])
					.hide(mFragments[2])
					.hide(mFragments[3])
					.hide(mFragments[4]);
			long timeCha = System.currentTimeMillis() - mExitTime;
			// mExitTime starts at 0, so the first press always gives a large timeCha and takes
			// this branch when the home tab is selected.
			if (timeCha > 2000 && rbMain.isChecked()) {
				
				Toast.makeText(this, "再按一次退出程序!", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else if (timeCha <= 2000) {
				
				Toast.makeText(this, "tuichu", Toast.LENGTH_SHORT).show();
				if (FragmentMain.suspendView != null) {
					FragmentMain.mWindowManager.removeView(FragmentMain.suspendView);
					FragmentMain.suspendView = null;
				}
				WeicaiStatics.weicai_main_updates=0;
				System.exit(0);
				
				finish();
				
			}
			rbMain.setChecked(true);
			
		} else {

			return super.onKeyDown(keyCode, event);

		}

		return true;
	}

}
