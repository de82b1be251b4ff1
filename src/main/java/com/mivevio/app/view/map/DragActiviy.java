/*
 * Lets the user review, move, add and delete up to five saved publish locations on a map.
 * MapViewPapShow fetches the saved list into the shared reslist and draws one marker per entry
 * through mOverFind. getother then builds one pager page per entry, plus an add page and the dot
 * indicators. Paging, the page buttons and the map touch listener coordinate only through shared
 * flags (ifoneupdates, ifendhot, navcounts, updatecount, updateicons), and a marker title's second
 * comma field, its 1-based position, ties each marker to its page. Every successful publish or
 * delete clears markers and list, resets the counters and reruns MapViewPapShow.
 */
package com.mivevio.app.view.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.LocalNactive;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.ShopMap;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.map.DemoApplication;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class DragActiviy extends Activity implements OnClickListener{
	ViewPager advPager;
	private ViewGroup group;
	private View viewCache = null;
	TextView disan_top = null;
	private PopupOverlay pop = null;
	Integer startin = 0;
	TextView toptxtaddr, set_about_backs, maps_jiazai,
			popline,	weicia_maps_publish, maptclear;
	/**
	 * oneserts is static, so it survives across instances of this activity; once getother sets it
	 * to 1, later add pages number themselves from navcounts instead of reslist.
	 */
	static Integer oneserts = 0,ifendstart=0;
	static View mPopView = null;
	/**
	 * Nonzero once the user has entered add or edit mode; the map touch listener only draws the
	 * new-location marker in add mode while this is set.
	 */
	int firstintomaps = 0;
	AutoCompleteTextView weicai_search_edit;
	Button weicai_search_touch;
	LinearLayout drag_lays_topicon;
	/**
	 * Pi scaled by 3000/180; it feeds the sin/cos correction terms of the forward coordinate
	 * transform and of its inverse in the map touch listener.
	 */
	private double x_pi = 3.14159265358979324 * 3000.0 / 180.0;// 解析坐标
	/**
	 * Set when a touch arms the drag of an editable marker, together with dragItem, hitX and hitY.
	 */
	private OverlayItem currentItem;
	/**
	 * Public static list of saved locations, replaced wholesale by each publish-list response and
	 * cleared before each reload; its order defines the 1-based positions used in marker titles,
	 * pages and updatecount.
	 */
	public static List<list> reslist = new ArrayList<list>();
	/**
	 * updatecount is the 1-based position the next marker rebuild should highlight, and mOverFind
	 * resets it to 0 once used; updateicons is the position of the highlighted or edited marker;
	 * ifonepoints is 1 while a new location is being added.
	 */
	static Integer updatecount = 0,updateicons,ifonepoints;
	public static double pi = 3.14159265358979324;
	/**
	 * navcounts counts markers as they are drawn, so after a rebuild it equals the entry count;
	 * searchtypes 8 or 9 let mOverFind highlight the last entry; deletsid holds the id awaiting
	 * the delete confirmation.
	 */
	int ifpublish,navcounts, drags,searchtypes,deletsid,index;
	BDLocation flocation;
	private ImageView imageView = null;
	private MapView mMapView = null;
	private MapController mMapController = null;
	/**
	 * Single overlay holding every marker; CreateOverlay must create it before any marker is added
	 * or the touch listener fires.
	 */
	private HDPointOverlay hdPointItemOverlay = null;
	private boolean dragItem = false;
	private float hitX;
	private float hitY;
	/**
	 * Mirrors the overlay's items in insertion order: saved markers sit at index position-1 and
	 * the last element is the most recent temporary marker. Removing an item from the overlay does
	 * not remove it from this list.
	 */
	private List<OverlayItem> itemList = new ArrayList<OverlayItem>();
	public ImageView[] imageViews = null;
	/**
	 * Pager pages, one per saved entry plus an optional add page at the end; MapViewPapShow
	 * replaces the list and getother fills it.
	 */
	List<View> maplinepap;
	/**
	 * ifendhot is 1 while the add page, the one after the last entry, is current; map taps then
	 * move the pending new-location marker.
	 */
	Integer ifendhot,updateaminals;
	/**
	 * ifoneupdates is 0 when idle, 1 after pressing edit on a page and 2 once a new spot has been
	 * tapped; both 1 and 2 lock the pager. iflistinitend is 1 once markers have been drawn.
	 */
	int ifoneupdates = 0,iflistinitend=0,ifdeldaiogs=0;
	TextView popupText, popAddress;
	ImageView maps_loadingView;
	/**
	 * ifjiazaiends is 0 while loading, 1 when getother finished and 3 after the watchdog reported
	 * a failure. ifnewpuiblish becomes 2 after an edit publish, which changes getother's first
	 * page choice.
	 */
	int ifoneupdatescount,ifjiazaiends,lastpounts,ifupdates,ifnewpuiblish = 1;
	private AnimationDrawable animationDrawable = null;
	/**
	 * Coordinates for a new publish, kept as strings: seeded from the current location in onCreate
	 * and replaced by map taps and by search. getupdateid holds the server id of the entry being
	 * moved; while it is empty, the edit publish is refused.
	 */
	public String pubnewlats="",pubnewlngs,getupdateid="";
	/**
	 * New position of the edited entry in E6 units, already converted back by the inverse
	 * transform.
	 */
	GeoPoint pointupdate = null;
	String nowupdateid="";
	/**
	 * Load watchdog: first posted 5 seconds after onCreate, then reposting itself every 10 seconds
	 * until onDestroy removes it. It only acts while ifjiazaiends is still 0.
	 */
	private Handler handlerlist  = new Handler();
	private Runnable runnable   = new Runnable() {
	    @Override
		public void run() {
	        update();
	        handlerlist.postDelayed(this, 10000);
	    }
	    void update() {
	    	// A finished load (1) or an already reported failure (3) makes this a no-op. Otherwise
	    	// it shows the failure text and sets state 3, so that a screen touch retries.
	    	if(ifjiazaiends == 0){
	        ifjiazaiends = 3;
			maps_loadingView.setVisibility(View.GONE);
			maps_jiazai.setVisibility(View.VISIBLE);
			maps_jiazai.setText("加载失败!!点击屏幕重新加载");
			
	    	}
			
	    }
	};
	/**
	 * Resets the load state to 0 and starts the looping loading animation. Every reload path calls
	 * this before MapViewPapShow, so the watchdog can detect a response that never arrives.
	 */
	private void startjaizai(){
		ifjiazaiends = 0;
		maps_loadingView.setVisibility(View.VISIBLE);
		maps_jiazai.setVisibility(View.VISIBLE);
		maps_jiazai.setText("正在加载");
		maps_loadingView.setBackgroundResource(R.anim.weicai_lodging);
		// The cast requires weicai_lodging to inflate to an AnimationDrawable.
		animationDrawable = (AnimationDrawable) maps_loadingView
				.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.start();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a failed load (state 3) restarts loading on touch; the event is always consumed.
		if(ifjiazaiends == 3){
			startjaizai();
			MapViewPapShow();
		}
		return true;
	}
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_drag);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.lay_drags);
		// Seeds the publish coordinates with the current location, so the add page can publish
		// without a tap or a search.
		pubnewlats= String.valueOf(MainActivity.FragmentMain.Latitude);
		pubnewlngs= String.valueOf(MainActivity.FragmentMain.Longitude);
		
		weicai_search_edit = (AutoCompleteTextView) findViewById(R.id.weicai_search_edit);
		set_about_backs = (TextView) findViewById(R.id.set_about_backs);
		maps_jiazai = (TextView) findViewById(R.id.maps_jiazai);
		maps_loadingView = (ImageView) findViewById(R.id.maps_loadingView);
		// startjaizai touches maps_loadingView and maps_jiazai, so it can only run after both are
		// bound.
		startjaizai();
		set_about_backs.setOnClickListener(this);
		weicai_search_touch = (Button) findViewById(R.id.weicai_search_touch);
		weicai_search_touch.setOnClickListener(this);
		drag_lays_topicon = (LinearLayout) findViewById(R.id.drag_lays_topicon);
		advPager = (ViewPager) findViewById(R.id.adv_pager);
		// Returning true consumes the touch, so the pager cannot be swiped while an entry is being
		// edited (ifoneupdates 1 or 2); false leaves paging intact.
		advPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent arg1) {
				boolean flags = false;
				if (ifoneupdates == 1 || ifoneupdates == 2) {
					MainData.showTips(R.drawable.tips_warning, "正在编辑不可翻页", DragActiviy.this);
					flags = true;
				}
				return flags;
			}
		});
		group = (ViewGroup) findViewById(R.id.viewGroup);
		DemoApplication app = (DemoApplication) this.getApplication();
		app.enSureMapManager();
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.setBuiltInZoomControls(true);
		// 设置启用内置的缩放控件
		mMapView.setDoubleClickZooming(false);
		// 得到mMapView的控制权,可以用它控制和驱动平移和缩放
		mMapController = mMapView.getController();
		mMapController.enableClick(true);
		mMapController.setZoom(14);
		// The overlay must exist before the touch listener and MapViewPapShow add markers to it.
		CreateOverlay();
		// 为地图添加touch监听事件
		mMapView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent e) {
				// Only ACTION_DOWN is handled; moves and lifts fall through to the map view.
				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Without a connection, taps get nothing beyond normal map handling.
					boolean iswife = IsInternet.ifInternet(DragActiviy.this);
					if (iswife == true) {
						// Taps act only in edit mode once the list has been drawn, or after an
						// edit point has already been moved.
						if ((iflistinitend == 1 && ifoneupdates == 1)
								|| ifoneupdates == 2) {
							OverlayItem clickHitItem = hdPointItemOverlay
									.hitOnOverlay((int) e.getX(),
											(int) e.getY());
							if (clickHitItem != null) {

								// Both halves reduce to an empty list outside add mode
								// (ifonepoints not 1); in that case the tap is ignored.
								if ((reslist.size() == 0 && ifonepoints == 0)
										|| (reslist.size() <= 0 && ifonepoints != 1)) {

								} else {
									if (reslist.size() != 0) {
										@SuppressWarnings("unused")
										OverlayItem oldpoints = itemList
												.get(updateicons - 1);
									}

									// Titles are "id,position". The tapped new-location marker is
									// "100,-2" and never arms a drag, while the pending add marker
									// from initmapspostion carries navcounts in its second field.
									String mystring = clickHitItem.getTitle();
									String str[] = mystring.split(",");
									if (str[1].equals("-2")) {

									} else if (Integer.parseInt(str[1]) == updateicons) {
										// The hit marker's position matches the entry being
										// edited, so its drag is armed. Example: pressing edit on
										// page 2 sets updateicons to 2, and a hit on a marker
										// titled "57,2" qualifies.
										ifupdates = 0;
										hdPointItemOverlay
												.updateItem(clickHitItem);
										mMapView.refresh();
										currentItem = clickHitItem;
										dragItem = true;
										hitX = e.getX();
										hitY = e.getY();
									} else {
										// With a single entry, any marker hit is draggable.
										if (navcounts == 1) {
											ifupdates = 0;
											hdPointItemOverlay
													.updateItem(clickHitItem);
											mMapView.refresh();
											currentItem = clickHitItem;
											dragItem = true;
											hitX = e.getX();
											hitY = e.getY();
										} else {
											MainData.showTips(
													R.drawable.tips_smile,
													"当前坐标是不可编辑状态",
													DragActiviy.this);
										}
									}
								}
							} else {

								if ((reslist.size() == 0 && ifonepoints == 0)
										|| (reslist.size() <= 0 && ifonepoints != 1)) {

								} else {
									// Converts the touched pixel into a map GeoPoint in E6 units.
									GeoPoint geoPoint = mMapView
											.getProjection().fromPixels(
													(int) (e.getX()),
													(int) e.getY());
									// On the add page the tap moves the pending new location.
									if (ifendhot == 1) {
										int counts = 0;
										for (@SuppressWarnings("unused")
										OverlayItem item : itemList) {
											counts++;
										}
										Drawable mark = null;
										// Both branches drop the last overlay item, the previous
										// temporary marker, so repeated taps leave only one on
										// screen.
										if (reslist.size() == itemList.size()) {
											hdPointItemOverlay
													.removeItem(itemList
															.get(itemList
																	.size() - 1));
										} else {
											hdPointItemOverlay
													.removeItem(itemList
															.get(itemList
																	.size() - 1));
										}
										if (reslist.size() == 1) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										} else if (reslist.size() == 2) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										} else if (reslist.size() == 3) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										} else if (reslist.size() == 4) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										} else {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										}
										// A marker is drawn only after add or edit mode has been
										// entered; the coordinates below are stored regardless.
										if (firstintomaps != 0) {
											OverlayItem item = new OverlayItem(
													geoPoint, "100,-2", "");
											itemList.add(item);
											item.setMarker(mark);
											hdPointItemOverlay.addItem(item);
											mMapView.refresh();
										}
										// Inverse of the forward transform in mOverFind: subtract
										// the fixed offsets first, then undo the sin/cos
										// corrections in polar form. Example: a tap at longitude
										// E6 120150000 starts from x = 120.15 - 0.0065.
										double x = geoPoint.getLongitudeE6() / 1E6f - 0.0065;
										double y = geoPoint.getLatitudeE6() / 1E6f - 0.006;
										double z = Math.sqrt(x * x + y * y)
												- 0.00002 * Math.sin(y
														* x_pi);
										double theta = Math.atan2(y, x) - 0.000003
												* Math.cos(x * x_pi);
										// GeoPoint takes latitude first, hence sin for latitude
										// and cos for longitude.
										GeoPoint point = new GeoPoint(
												(int) (z
														* Math.sin(theta)
														* 1000000), (int) (z
														* Math.cos(theta) * 1000000));
										
                                              
										// The add page's OK button sends these strings, so the
										// last tapped spot is what gets published.
										pubnewlats= String.valueOf(point.getLatitudeE6()/1E6f);
										pubnewlngs= String.valueOf(point.getLongitudeE6()/1E6f);
									} else if (ifoneupdates == 1 || ifoneupdates == 2) {
										// Converts the 1-based position to an itemList index:
										// position 3 becomes index 2.
										int newdata = updateicons - 1;
										// The server id is read only on the first tap (state 1),
										// before later taps append temporary markers to itemList.
										if (ifoneupdates == 1) {
											String mystring = itemList.get(newdata)
													.getTitle();
											String str[] = mystring.split(",");
											getupdateid = str[0];
										}
										hdPointItemOverlay
												.removeItem(itemList.get(newdata));
										Drawable mark = null;
										// On later taps, the temporary marker from the previous
										// tap is dropped as well.
										if (ifoneupdates == 2) {
											hdPointItemOverlay
													.removeItem(itemList.get(itemList
															.size() - 1));
										}
										if (newdata == 0) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										} else if (newdata == 1) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										} else if (newdata == 2) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										} else if (newdata == 3) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										} else if (newdata == 4) {
											mark = getResources()
													.getDrawable(
															R.drawable.weicai_maps_hotonetouch);
										}
										OverlayItem item = new OverlayItem(geoPoint,
												"100,-2", "");
										itemList.add(item);

										item.setMarker(mark);
										hdPointItemOverlay.addItem(item);
										mMapView.refresh();

										// The same touch is converted again; its
										// inverse-transformed result becomes pointupdate for the
										// edit publish.
										GeoPoint geoPoint1 = mMapView
												.getProjection().fromPixels(
														(int) (e.getX()),
														(int) e.getY());
										double x = geoPoint1.getLongitudeE6() / 1E6f - 0.0065;
										double y = geoPoint1.getLatitudeE6() / 1E6f - 0.006;
										double z = Math.sqrt(x * x + y * y)
												- 0.00002 * Math.sin(y
														* x_pi);
										double theta = Math.atan2(y, x) - 0.000003
												* Math.cos(x * x_pi);
										GeoPoint spoint = new GeoPoint(
												(int) (z * Math.sin(theta) * 1000000),
												(int) (z * Math.cos(theta) * 1000000));
										pointupdate = spoint;
										// Records that a new position exists, so further taps swap
										// the temporary marker and the pager stays locked.
										ifoneupdates = 2;
									}
								}
							}
						}
					}
					break;
				}
				// Returning false lets the map view still process the touch for panning and
				// zooming.
				return false;
			}
		});
		// 为地图添加listener事件
		mMapView.regMapTouchListner(new MKMapTouchListener() {
			// All three callbacks are empty; taps are handled by the OnTouchListener above.
			@Override
			public void onMapDoubleClick(GeoPoint point) {

			}

			@Override
			public void onMapClick(GeoPoint point) {

			}

			@Override
			public void onMapLongClick(GeoPoint arg0) {

			}

		});
		// Starts the first load; the watchdog first runs 5 seconds later.
		MapViewPapShow();
		handlerlist.postDelayed(runnable, 5000);
	}

	/**
	 * Centers the map on the current location after the forward transform, leaving the result in
	 * bd_lat and bd_lon. With i == 0 it also adds the pending new-location marker titled
	 * "-2,"+navcounts; getother passes 1 to only recenter.
	 */
	private void initmapspostion(Integer i) {
		double x = Double.valueOf(MainActivity.FragmentMain.Longitude);
		double y = Double.valueOf(MainActivity.FragmentMain.Latitude);
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		bd_lon = z * Math.cos(theta) + 0.0065;
		bd_lat = z * Math.sin(theta) + 0.006;
		GeoPoint geoPoint = new GeoPoint((int) (bd_lat * 1e6),
				(int) (bd_lon * 1e6));
		mMapController.animateTo(geoPoint);
		if (i == 0) {
			GeoPoint p = new GeoPoint((int) (bd_lat * 1e6),
					(int) (bd_lon * 1e6));
			OverlayItem item = new OverlayItem(p, String.valueOf("-2," + navcounts), "");
			itemList.add(item);
			if (reslist.size() == 1) {
				item.setMarker(getResources().getDrawable(
						R.drawable.weicai_maps_hotonetouch));
			} else if (reslist.size() == 2) {
				item.setMarker(getResources().getDrawable(
						R.drawable.weicai_maps_hotonetouch));
			} else if (reslist.size() == 3) {
				item.setMarker(getResources().getDrawable(
						R.drawable.weicai_maps_hotonetouch));
			} else if (reslist.size() == 4) {
				item.setMarker(getResources().getDrawable(
						R.drawable.weicai_maps_hotonetouch));
			} else {
				item.setMarker(getResources().getDrawable(
						R.drawable.weicai_maps_hotonetouch));
			}
			hdPointItemOverlay.addItem(item);
			mMapView.refresh();
		}
	}

	/**
	 * Builds the single marker overlay with icon_geo as its default drawable and attaches it to
	 * the map. It then inflates the popup layout and a PopupOverlay whose click handler does
	 * nothing.
	 */
	public void CreateOverlay() {
		hdPointItemOverlay = new HDPointOverlay(getResources().getDrawable(
				R.drawable.icon_geo), mMapView, this);
		mMapView.getOverlays().add(hdPointItemOverlay);
		mMapView.refresh();
		// 弹出窗口
		viewCache = getLayoutInflater().inflate(R.layout.myoverlay_item, null);
		popupText = (TextView) viewCache.findViewById(R.id.popdown);
		popline = (TextView) viewCache.findViewById(R.id.pop_line);
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {

			}
		};
		pop = new PopupOverlay(mMapView, popListener);
	}

	/**
	 * Rebuilds markers but draws only the one at 1-based position counts, while still counting the
	 * rest. It then issues a publish-list request whose response is ignored.
	 */
	private void mapsupdatas(Integer counts) {
		clearOverlay();
		navcounts = 0;
		for (list iterable_element : reslist) {
			ShopMap sInfo = new ShopMap();
			sInfo.setShopId(iterable_element.getId());
			sInfo.setShopId(iterable_element.getId());
			sInfo.setShop_x(iterable_element.getLng());
			sInfo.setShop_y(iterable_element.getLat());
			sInfo.setShopName(String.valueOf(iterable_element.getId()));
			sInfo.setDistance(100);
			sInfo.setImgId(2);
			sInfo.setShopTypeId(3);
			sInfo.setShopDesc("店铺");
			sInfo.setShopplaces("杭州");
			sInfo.setSt_city("杭州");
			navcounts++;
			searchtypes = 9;
			// navcounts passes through each value once, so exactly one marker is added when counts
			// lies between 1 and reslist.size(), and none otherwise.
			if (navcounts == counts) {
				mOverFindupdate(sInfo, navcounts);
			}
		}
		mMapView.refresh();
		try {
			String url = "https://backend.example/resume/resumepublist/token/"
					+ WeicaiStatics.weicai_logoResults + "/profileid/"
					+ WeicaiStatics.weicai_maps_profileds;
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(org.json.JSONObject response) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Builds the pager after a list load. Each reslist entry gets a page with its number, time,
	 * place name, transformed coordinates, id, edit/publish button and delete/cancel button. An
	 * add page follows when there are not five entries, then one dot per page. It ends by marking
	 * the load finished and choosing the current page.
	 */
	@SuppressLint("InflateParams")
	private void getother(){
		
		initmapspostion(1);
			mMapView.refresh();
			// Gives each page its 1-based number, matching the position field in marker titles.
			int count = 0;
			for (list iterable_element : reslist) {
				TextView postion_count;

				View footView = getLayoutInflater().inflate(
						R.layout.weicai__item_maps, null);
				ScreenAdaptationV_H
						.SubViewAdaption((LinearLayout) footView
								.findViewById(R.id.postion_top));
				TextView postion_name = (TextView) footView
						.findViewById(R.id.postion_name);
				postion_count = (TextView) footView
						.findViewById(R.id.postion_count);
				TextView postion_ctime = (TextView) footView
						.findViewById(R.id.postion_ctime);
				postion_count.setText(String.valueOf(count + 1));
				postion_ctime.setText(new StringBuilder()
						.append(iterable_element.getCtime()).toString());
				count++;
				postion_name.setText(iterable_element
						.getPubliclocation());
				// Same forward transform as mOverFind, so the page shows the marker's displayed
				// position rather than the stored server values.
				double x = Double.valueOf(iterable_element
						.getLng());
				double y = Double.valueOf(iterable_element
						.getLat());
				double z = Math.sqrt(x * x + y * y) + 0.00002
						* Math.sin(y * x_pi);
				double theta = Math.atan2(y, x) + 0.000003
						* Math.cos(x * x_pi);
				bd_lon = z * Math.cos(theta) + 0.0065;
				bd_lat = z * Math.sin(theta) + 0.006;
				TextView maps_lat = (TextView) footView
						.findViewById(R.id.maps_lat);
				TextView maps_lng = (TextView) footView
						.findViewById(R.id.maps_lng);
				maps_lat.setText(String.valueOf(bd_lat));
				maps_lng.setText(String.valueOf(bd_lon));
				final TextView weicia_maps_id = (TextView) footView
						.findViewById(R.id.weicia_maps_id);
				weicia_maps_id.setText(String
						.valueOf(iterable_element.getId()));
				final TextView weicia_maps_del = (TextView) footView
						.findViewById(R.id.weicia_maps_del);
				final TextView weicia_maps_updates = (TextView) footView
						.findViewById(R.id.weicia_maps_publish);

				weicia_maps_updates.setOnClickListener(new OnClickListener() {
					@SuppressLint("DefaultLocale")
					@Override
					public void onClick(View arg0) {
						// The label doubles as state: "编辑" (edit) enters edit mode; any other
						// label, "发布" (publish) after the switch, sends the move.
						if (weicia_maps_updates.getText().toString()
								.equals("编辑")) {
							firstintomaps = 1;
							ifoneupdates = 1;
							iflistinitend = 1;
							// The page number becomes updateicons, the marker position the touch
							// listener will let the user drag.
							updateicons = Integer.parseInt(postion_count.getText().toString());
							weicia_maps_updates.setText("发布");
							weicia_maps_del.setText("取消");
						} else {
							// Only the touch listener sets getupdateid, after a tap in edit mode,
							// so an entry that was not moved is refused.
							if (getupdateid.length() == 0) {
								MainData.showTips(R.drawable.tips_warning,
										"您没有移动发布地点，发布无效",
										DragActiviy.this);
							} else {
								// Coordinates come from pointupdate, already converted back; E6
								// values divided by 1E6f give degrees.
								String urls = "https://backend.example/resume/resumepub/token/"
										+ WeicaiStatics.weicai_logoResults
										+ "/profileid/"
										+ WeicaiStatics.weicai_maps_profileds
										+ "/lat/"
									 	+ pointupdate.getLatitudeE6()
												/ 1E6f
										+ "/lng/"
										+ pointupdate.getLongitudeE6()
												/ 1E6f
										+ "/id/"
										+ getupdateid;
								HttpUntil.getJson(
										urls,
										new JsonHttpResponseHandler() {

											@Override
											public void onSuccess(
													JSONObject response) {
												// After a successful edit: leave edit mode, drop all
												// markers and entries, reset the counters and
												// reload.
												try {
													ifoneupdatescount = 0;
													ifoneupdates = 0;
													clearOverlay();
													reslist.clear();
													navcounts = 0;
													searchtypes = 1;
													updatecount = 0;
													ifnewpuiblish = 2;
													startjaizai();
													MapViewPapShow();
													getupdateid="";
													MainData.showTips(R.drawable.tips_smile,"发布成功" , DragActiviy.this);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
							}

						}
					}
				});
				
				// A final copy, so the delete listener can read this page's number.
				final TextView view = postion_count;
				weicia_maps_del.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Any label other than "删除" (delete) means the page is in edit mode and
						// the button acts as cancel.
						if (!weicia_maps_del.getText().toString().trim()
								.equals("删除")) {
							// Cancel: leave edit mode, restore the labels and redraw every marker
							// with this page's marker highlighted through updatecount.
							ifoneupdates = 0;
							ifoneupdatescount=0;
							weicia_maps_updates.setText("编辑");
							weicia_maps_updates.setVisibility(View.VISIBLE);
							weicia_maps_del.setText("删除");
							clearOverlay();
							// itemList is cleared along with the overlay, so indexes match
							// positions again.
							itemList.clear();
							navcounts = 0;
							updatecount = Integer.parseInt(view
									.getText().toString());
							for (list iterable_element : reslist) {
								ShopMap sInfo = new ShopMap();
								sInfo.setShopId(iterable_element
										.getId());
								sInfo.setShopId(iterable_element
										.getId());
								sInfo.setShop_x(iterable_element
										.getLng());
								sInfo.setShop_y(iterable_element
										.getLat());
								sInfo.setShopName(String
										.valueOf(iterable_element
												.getId()));
								sInfo.setDistance(100);
								sInfo.setImgId(2);
								sInfo.setShopTypeId(3);
								sInfo.setShopDesc("店铺");
								sInfo.setShopplaces("杭州");
								sInfo.setSt_city("杭州");
								navcounts++;
								// 8 lets mOverFind highlight the position in updatecount even when
								// it is the last entry.
								searchtypes = 8;
								mOverFind(sInfo);
							}
							mMapView.refresh();
							try {
								// The response to this request is ignored.
								String url = "https://backend.example/resume/resumepublist/token/"
										+ WeicaiStatics.weicai_logoResults
										+ "/profileid/"
										+ WeicaiStatics.weicai_maps_profileds;
								HttpUntil.getJson(
										url,
										new JsonHttpResponseHandler() {

											@Override
											public void onSuccess(
													JSONObject response) {

											}
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// Delete: remembers the id and asks for confirmation in Common_Dialog
							// with type 12; onActivityResult carries out the delete.
							@SuppressWarnings("rawtypes")
							Class mClass = Common_Dialog.class;
							deletsid = Integer
									.parseInt(weicia_maps_id.getText().toString());
							Intent intent = new Intent(
									DragActiviy.this,
									mClass);
							Bundle bundle = new Bundle();
							bundle.putString("Dialogtypes", String.valueOf(12));
							intent.putExtras(bundle);
							startActivityForResult(intent, 0);
						}
					}
				});
				maplinepap.add(footView);

			}
			// With exactly five entries no add page is built.
			if (reslist.size() != 5) {
				
				View lastfootView = getLayoutInflater().inflate(R.layout.weicai__item_newmaps, null);
			    ScreenAdaptationV_H.SubViewAdaption((LinearLayout) lastfootView.findViewById(R.id.postion_top));
			    final TextView postion_count;
			    final TextView weicai_maps_adds;
			    final TextView weicai_maps_addsname;
			    final TextView weicai_maps_showsname;
			    final TextView weicia_maps_ok;
			    final LinearLayout lay_maps_add;
			    final TextView weicia_maps_quxiao;
				postion_count = (TextView) lastfootView.findViewById(R.id.postion_count);
				weicai_maps_adds = (TextView) lastfootView.findViewById(R.id.weicai_maps_adds);
				weicai_maps_addsname = (TextView) lastfootView.findViewById(R.id.weicai_maps_addsname);
				weicai_maps_showsname = (TextView) lastfootView.findViewById(R.id.weicai_maps_showsname);
				weicia_maps_ok = (TextView) lastfootView.findViewById(R.id.weicia_maps_ok);
				lay_maps_add = (LinearLayout) lastfootView.findViewById(R.id.lay_maps_add);
				weicia_maps_quxiao = (TextView) lastfootView.findViewById(R.id.weicia_maps_quxiao);
				// The add page starts collapsed: only the create label and the add control show.
				weicia_maps_ok.setVisibility(View.GONE);
				weicia_maps_quxiao.setVisibility(View.GONE);
				weicai_maps_showsname.setVisibility(View.GONE);
				weicai_maps_addsname.setVisibility(View.VISIBLE);
				
				
				weicia_maps_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Empty coordinates block the publish.
						if (pubnewlats
								.equals("")) {
							MainData.showTips(R.drawable.tips_warning,
									"请先点击一个点，或者搜索你要发布的地点，再发布",
									DragActiviy.this);
						}else{
							
							// New entries carry no id; the server receives the coordinates from
							// the seed, the last tap or the last search.
							String urls = "https://backend.example/resume/resumepub/token/"
									+ WeicaiStatics.weicai_logoResults
									+ "/profileid/"
								    + WeicaiStatics.weicai_maps_profileds
									+ "/lat/"
										+pubnewlats
									+ "/lng/"
									+ pubnewlngs;
							HttpUntil.getJson(urls,
									new JsonHttpResponseHandler() {

										@Override
										public void onSuccess(
												JSONObject response) {
											try {
												// Same reset and reload as after an edit, and also
												// leaves add mode, so map taps stop placing markers.
												clearOverlay();
												reslist.clear();
												navcounts = 0;
												searchtypes = 1;
												updatecount = 0;
												startjaizai();
												MapViewPapShow();
												firstintomaps = 0;
												ifonepoints = 0;
												ifoneupdates = 0;
												ifendhot=0;
												getupdateid="";
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
						}
					}
				});
				weicia_maps_quxiao.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Cancel add: clear all add and edit flags, drop the last overlay item
						// (the pending marker) and collapse the page. itemList keeps that element.
						firstintomaps = 0;
						ifonepoints = 0;
						ifoneupdates = 0;
						ifendhot=0;
						iflistinitend = 0;
						hdPointItemOverlay.removeItem(itemList.get(itemList
								.size() - 1));
						mMapView.refresh();
						weicai_maps_addsname.setText("创建新发布地点");
						weicai_maps_adds.setVisibility(View.VISIBLE);
						weicia_maps_ok.setVisibility(View.GONE);
						weicia_maps_quxiao.setVisibility(View.GONE);
						weicai_maps_showsname.setVisibility(View.GONE);
						weicai_maps_addsname.setVisibility(View.VISIBLE);
					}
				});
				lay_maps_add.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// navcounts equals the entry count after a load, so five saved entries
						// trigger the limit message.
						if (navcounts + 1 == 6) {
							MainData.showTips(R.drawable.tips_warning,
									"发布地点最多五个，请先删除一个发布地点", DragActiviy.this);
						} else if (pubnewlats
								.equals("")) {
							MainData.showTips(R.drawable.tips_warning,
									"请先点击一个点，或者搜索你要发布的地点，再发布",
									DragActiviy.this);
						} else {
							// Enter add mode: with ifendhot and firstintomaps at 1, the touch
							// listener moves the pending marker that initmapspostion(0) places at
							// the current location.
							firstintomaps = 1;
							ifonepoints = 1;
							ifoneupdates = 1;
							ifendhot=1;
							iflistinitend = 1;
							initmapspostion(0);
							try {
								weicai_maps_showsname.setVisibility(View.VISIBLE);
								weicai_maps_addsname.setVisibility(View.GONE);
								weicai_maps_showsname.setText("发布地点:"+MainActivity.FragmentMain.placepostion);
								weicai_maps_adds.setVisibility(View.INVISIBLE);
								weicia_maps_ok.setVisibility(View.VISIBLE);
								weicia_maps_quxiao.setVisibility(View.VISIBLE);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				});
				lastpounts =navcounts+1;
				// The first add page built in the process numbers itself from reslist; later ones
				// use navcounts, which equals it after a normal load.
				if (oneserts == 0) {
					oneserts = 1;
					postion_count.setText(new StringBuilder().append(reslist.size()+1).toString());
				} else {
					postion_count.setText(String.valueOf(navcounts+ 1));
				}
				
				maplinepap.add(lastfootView);
		}
			
			// One dot per page. Normally only the last dot starts focused; with one entry the
			// first dot is focused and the second blurred.
			imageViews = new ImageView[maplinepap.size()];
			for (int i = 0; i < maplinepap.size(); i++) {
				imageView = new ImageView(this);
				LayoutParams layout = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				layout.setMargins(2, 2, 2, 2);
				imageView.setLayoutParams(layout);
				imageViews[i] = imageView;
				imageView.setPadding(0, 0, 0, 0);

				if (i == maplinepap.size() - 1 || navcounts ==1) {
					if(navcounts == 1 && i ==0){
					    imageViews[i].setBackgroundResource(R.drawable.banner_dian_focus);
				    }else if(navcounts == 1 && i ==1){
					    imageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);	
				    }else{
				    imageViews[i].setBackgroundResource(R.drawable.banner_dian_focus);}
				} else {
					imageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
				}
				group.addView(imageViews[i]);
			}
			// Loading finished: hide the indicator and set state 1, so the watchdog and
			// onTouchEvent stop acting.
			maps_loadingView.setVisibility(View.GONE);
			maps_jiazai.setVisibility(View.GONE);
			ifjiazaiends = 1;
			// The adapter is set only after maplinepap is complete, because getCount reads the
			// list directly.
			advPager.setAdapter(new MyPagerAdapter());
			// When every entry was counted, ifendhot marks the add page active and the pager moves
			// to index navcounts. Example: 3 entries occupy pages 0 to 2, and the add page is
			// index 3.
			if (reslist.size() == navcounts) {
				ifendhot = 1;
				int currentcount = navcounts;
				if (ifnewpuiblish == 2) {
					advPager.setCurrentItem(currentcount);
				} else {
					if (reslist.size() == 1) {
						advPager.setCurrentItem(1);
					} else {
						advPager.setCurrentItem(currentcount);
					}
				}
			}
			// Outside edit mode the page is chosen again. The change listener is registered only
			// here, so swipes redraw markers only after an idle load.
			if (ifoneupdates == 0) {
				if (reslist.size() == 1) {
					advPager.setCurrentItem(1);
				} else {
					advPager.setCurrentItem(reslist.size() + 1);
				}

				advPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
			}
	}
	
	@SuppressWarnings("unused")
	private void initpages() {

	}

	/**
	 * Reload entry point: detaches the adapter, removes the dots and starts a fresh page list,
	 * then requests the publish list. The response replaces reslist, redraws markers through
	 * mOverFind and hands off to getother. Callers reset navcounts beforehand, because the loop
	 * keeps incrementing it.
	 */
	@SuppressWarnings("unused")
	@SuppressLint("InflateParams")
	private void MapViewPapShow() {
		// Detaches the adapter before maplinepap is replaced, so the pager stops reading the old
		// list.
		advPager.setAdapter(null);
		group.removeAllViews();
		maplinepap = new ArrayList<View>();
		try {
			String url = "https://backend.example/resume/resumepublist/token/"
					+ WeicaiStatics.weicai_logoResults + "/profileid/"
					+ WeicaiStatics.weicai_maps_profileds;
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(JSONObject response) {
					try {
						// The parsed result's list becomes the new reslist.
						SearchPostions comminfo = new JsonData()
								.jsonToBean(response.toString(), SearchPostions.class);
						result res = comminfo.getResult();
						reslist = res.getList();
						itemList.clear();
						for (list iterable_element : reslist) {
							ShopMap sInfo = new ShopMap();
							sInfo.setShopId(iterable_element.getId());
							sInfo.setShopId(iterable_element.getId());
							sInfo.setShop_x(iterable_element.getLng());
							sInfo.setShop_y(iterable_element.getLat());
							sInfo.setShopName(String.valueOf(iterable_element
									.getId()));
							sInfo.setDistance(100);
							sInfo.setImgId(2);
							sInfo.setShopTypeId(3);
							sInfo.setShopDesc("店铺");
							sInfo.setShopplaces("杭州");
							sInfo.setSt_city("杭州");
							// Positions start at 1 only when navcounts was 0 on entry, as the
							// field default and each reload's reset provide.
							navcounts++;
							mOverFind(sInfo);
							iflistinitend=1;
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// getother runs from finally, so pages are built even when parsing throws;
						// when no response arrives at all, the watchdog reports the failure
						// instead.
						if(reslist.size() >= 0){
							getother();
							}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every marker from the overlay; callers clear itemList separately when indexes must
	 * restart.
	 */
	public void clearOverlay() {
		hdPointItemOverlay.removeAll();
		mMapView.refresh();
	}
	/**
	 * Adds one marker at the shop's transformed position, titled "id,navcounts". updateicon 1 to 5
	 * sets the highlight drawable; other values leave the item's marker unset.
	 */
	public void mOverFindupdate(ShopMap shop, Integer updateicon) {
		double x = Double.valueOf(shop.getShop_x());
		double y = Double.valueOf(shop.getShop_y());
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		bd_lon = z * Math.cos(theta) + 0.0065;
		bd_lat = z * Math.sin(theta) + 0.006;
		GeoPoint p = new GeoPoint((int) (bd_lat * 1e6), (int) (bd_lon * 1e6));
		OverlayItem item = new OverlayItem(p, String.valueOf(shop.getShopId()+","+navcounts),"");
		itemList.add(item);
		if (updateicon == 1) {
			item.setMarker(getResources().getDrawable(
					R.drawable.weicai_maps_hotonetouch));
		} else if (updateicon == 2) {
			item.setMarker(getResources().getDrawable(
					R.drawable.weicai_maps_hotonetouch));
		} else if (updateicon == 3) {
			item.setMarker(getResources().getDrawable(
					R.drawable.weicai_maps_hotonetouch));
		} else if (updateicon == 4) {
			item.setMarker(getResources().getDrawable(
					R.drawable.weicai_maps_hotonetouch));
		} else if (updateicon == 5) {
			item.setMarker(getResources().getDrawable(
					R.drawable.weicai_maps_hotonetouch));
		}
		hdPointItemOverlay.addItem(item);
	}

	/**
	 * Adds the marker for the entry at position navcounts (callers increment first), titled
	 * "id,position". It uses the numbered drawable, except at the position equal to updatecount,
	 * which gets the highlight, becomes updateicons and resets updatecount to 0. Example: with 3
	 * entries and updatecount 2, positions get hotone, the highlight, then hotthree.
	 */
	public void mOverFind(ShopMap shop) {
		double x = Double.valueOf(shop.getShop_x());
		double y = Double.valueOf(shop.getShop_y());
		// Forward transform: apply the small sin/cos corrections in polar form, then add the fixed
		// offsets; bd_lat and bd_lon keep the result.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		bd_lon = z * Math.cos(theta) + 0.0065;
		bd_lat = z * Math.sin(theta) + 0.006;
		// Scaling to E6 truncates: a latitude of 30.25 becomes 30250000.
		GeoPoint p = new GeoPoint((int) (bd_lat * 1e6), (int) (bd_lon * 1e6));
		OverlayItem item = new OverlayItem(p, String.valueOf(shop.getShopId()+","+navcounts),"");
		itemList.add(item);
		// The last entry is handled apart: only searchtypes 8 or 9 allow it to be highlighted, and
		// other values, as set by reloads, always give it its number.
		if (reslist.size() == navcounts) {
			if (searchtypes == 8 || searchtypes == 9) {
				if (reslist.size() == 1) {
					if (updatecount == 1) {
						updatecount = 0;
						updateicons = 1;
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hotonetouch));
					} else {
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hotone));
					}

				} else if (reslist.size() == 2) {
					if (updatecount == 2) {
						updateicons = 2;
						updatecount = 0;
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hotonetouch));
					} else {
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hottwo));
					}
				} else if (reslist.size() == 3) {
					if (updatecount == 3) {
						updateicons = 3;
						updatecount = 0;
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hotonetouch));
					} else {
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hotthree));
					}
				} else if (reslist.size() == 4) {
					if (updatecount == 4) {
						updateicons = 4;
						updatecount = 0;
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hotonetouch));
					} else {
						// With searchtypes 9, a fourth-of-four marker that is not highlighted
						// still gets the highlight drawable.
						if (searchtypes == 9) {
							item.setMarker(getResources().getDrawable(
									R.drawable.weicai_maps_hotonetouch));
						} else {
							item.setMarker(getResources().getDrawable(
									R.drawable.weicai_maps_hotfour));
						}
					}
				} else if (reslist.size() == 5) {
					if (updatecount == 5) {
						updateicons = 5;
						updatecount = 0;
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hotonetouch));
					} else {
						item.setMarker(getResources().getDrawable(
								R.drawable.weicai_maps_hotfive));
					}
				}

			} else {
				if (reslist.size() == 1) {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotone));
				} else if (reslist.size() == 2) {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hottwo));
				} else if (reslist.size() == 3) {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotthree));
				} else if (reslist.size() == 4) {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotfour));
				} else if (reslist.size() == 5) {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotfive));
				}
			}
		} else {
			// Entries before the last: numbered or highlighted by position, and positions above 5
			// fall back to hotfive.
			if (navcounts == 1) {
				if (updatecount == 1) {
					updateicons = 1;
					updatecount = 0;
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotonetouch));
				} else {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotone));
				}
			} else if (navcounts == 2) {
				if (updatecount == 2) {
					updateicons = 2;
					updatecount = 0;
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotonetouch));
				} else {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hottwo));
				}
			} else if (navcounts == 3) {
				if (updatecount == 3) {
					updateicons = 3;
					updatecount = 0;
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotonetouch));
				} else {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotthree));
				}
			} else if (navcounts == 4) {
				if (updatecount == 4) {
					updateicons = 4;
					updatecount = 0;
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotonetouch));
				} else {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotfour));
				}
			} else if (navcounts == 5) {
				if (updatecount == 5) {
					updateicons = 5;
					updatecount = 0;
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotonetouch));
				} else {
					item.setMarker(getResources().getDrawable(
							R.drawable.weicai_maps_hotfive));
				}
			} else {
				item.setMarker(getResources().getDrawable(
						R.drawable.weicai_maps_hotfive));
			}
		}
		hdPointItemOverlay.addItem(item);
	}

	/**
	 * Handles Common_Dialog's answer: "0" in the result extra deletes deletsid and, on success,
	 * runs the standard reset and reload. Any request code is accepted.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data.getStringExtra("result").equals("0")) {
			String urls = "https://backend.example/resume/delpub?token="
					+ WeicaiStatics.weicai_logoResults + "&id=" + deletsid;

			try {
				HttpUntil.getJson(urls, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONObject response) {
						try {
							MainData.showTips(R.drawable.tips_smile,"删除成功" , DragActiviy.this);
							clearOverlay();
							reslist.clear();
							navcounts = 0;
							searchtypes = 1;
							updatecount = 0;
							startjaizai();
							MapViewPapShow();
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

	@Override
	protected void onPause() {

		// The map view is paused together with the activity, and analytics records the page end.
		mMapView.onPause();
		super.onPause();
		MobclickAgent.onPageEnd("DragActiviy");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		mMapView.onResume();
		super.onResume();

		MobclickAgent.onPageStart("DragActiviy");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {

		// Stops the watchdog before the map and views are torn down, so it never touches a
		// destroyed activity.
		handlerlist.removeCallbacks(runnable);
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view saves its own state into the same bundle.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Adapter over maplinepap. Each page object is the view itself, which is why isViewFromObject
	 * compares identity.
	 */
	@SuppressLint("InflateParams")
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return maplinepap.size();
		}

		@Override
		public Object instantiateItem(View v, int position) {
			((ViewPager) v).addView(maplinepap.get(position));
			return maplinepap.get(position);
		}

		/**
		 * Removes the page at this position from the current list.
		 */
		@Override
		public void destroyItem(View v, int position, Object obj) {
			((ViewPager) v).removeView(maplinepap.get(position));
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return v == obj;
		}

		@Override
		public void finishUpdate(View v) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * No state is saved, so pages are always rebuilt from maplinepap.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * On a swipe: pans to the selected entry, sets ifendhot for the add page, redraws every marker
	 * with the selected one highlighted and moves the focused dot.
	 */
	private class MyPagerOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@SuppressLint("InflateParams")
		@SuppressWarnings("unused")
		@Override
		public void onPageSelected(int position) {
			View newView1 = getLayoutInflater().inflate(
					R.layout.weicai__item_maps, null);
			View footView = maplinepap.get(position);
				TextView maps_lat = (TextView) footView
						.findViewById(R.id.maps_lat);
				TextView maps_lng = (TextView) footView
						.findViewById(R.id.maps_lng);
				final TextView view = (TextView) footView
						.findViewById(R.id.postion_count);
				TextView weicia_maps_publish = (TextView) footView
						.findViewById(R.id.weicia_maps_publish);
				TextView weicia_maps_del = (TextView) footView
						.findViewById(R.id.weicia_maps_del);
				TextView weicia_maps_id = (TextView) footView
						.findViewById(R.id.weicia_maps_id);
				
			// Counts entries up to position+1 and pans there, using the list's latitude and
			// longitude directly; the add page causes no pan.
			updateaminals = 0;
			for (list iterable_element : reslist) {
				updateaminals++;
				if (updateaminals == position + 1) {
					mMapController
							.animateTo(new GeoPoint((int) (Double
									.parseDouble(iterable_element.getLat()) * 1e6),
									(int) (Double.parseDouble(iterable_element
											.getLng()) * 1e6)));
				}
			}
			Integer lastcount = position+1;
			// navcounts still holds the entry count from the last rebuild, so the page after the
			// last entry counts as the add page. Example: 3 entries, position 3 gives 4 == 3+1, so
			// ifendhot becomes 1.
			if ((navcounts + 1) == lastcount) {
				ifendhot = 1;
			} else {
				ifendhot = 0;
			}
			clearOverlay();
			navcounts = 0;
			// position+1 becomes the position mOverFind highlights.
			updatecount = position + 1;
			itemList.clear();
			for (list iterable_element : reslist) {
				ShopMap sInfo = new ShopMap();
				sInfo.setShopId(iterable_element.getId());
				sInfo.setShopId(iterable_element.getId());
				sInfo.setShop_x(iterable_element.getLng());
				sInfo.setShop_y(iterable_element.getLat());
				sInfo.setShopName(String.valueOf(iterable_element.getId()));
				sInfo.setDistance(100);
				sInfo.setImgId(2);
				sInfo.setShopTypeId(3);
				sInfo.setShopDesc("店铺");
				sInfo.setShopplaces("杭州");
				sInfo.setSt_city("杭州");
				navcounts++;
				searchtypes = 8;
				mOverFind(sInfo);
			}
			
			mMapView.refresh();
			try {
				String url = "https://backend.example/resume/resumepublist/token/"
						+ WeicaiStatics.weicai_logoResults + "/profileid/"
						+ WeicaiStatics.weicai_maps_profileds;
				HttpUntil.getJson(url, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONObject response) {

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The selected dot is refocused on each pass and all others blurred, leaving exactly
			// one focused.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.banner_dian_focus);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
				}
			}
		}

	}

	/**
	 * Geocodes the typed text prefixed with 杭州市, stores the returned coordinates as the new
	 * publish location and pans the map there. The values are stored as returned, without the
	 * inverse transform applied to taps.
	 */
	private void searchtouch(){
		try {
			HttpUntil.getJson("http://backend.example/location/geocoder/address/杭州市"
					+ weicai_search_edit.getText().toString(),
					new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(
								org.json.JSONObject response) {
							try {
								LocalNactive comminfo = new JsonData()
										.jsonToBean(response.toString(),
												LocalNactive.class);
								pubnewlats = comminfo.getResult()
										.getLat();
								pubnewlngs = comminfo.getResult()
										.getLng();
								mMapController
										.animateTo(new GeoPoint((int) (Double
												.parseDouble(comminfo.getResult()
														.getLat()) * 1e6),
												(int) (Double
														.parseDouble(comminfo
																.getResult()
																.getLng()) * 1e6)));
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Any key, not only back, sets weicai_publish_back before the default handling runs.
			WeicaiStatics.weicai_publish_back=1;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View arg0) {
		// The back control sets the same flag and finishes. The search button needs non-empty
		// text; it toggles the soft keyboard and then starts searchtouch.
		int viewid = arg0.getId();
		if( viewid == R.id.set_about_backs){
			WeicaiStatics.weicai_publish_back=1;
			finish();
		}
		if(viewid == R.id.weicai_search_touch){
			if(weicai_search_edit.getText().toString().equals("")){
				MainData.showTips(R.drawable.tips_warning,
						"请输入搜索地点", DragActiviy.this);
	    	}else{
	    		((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	    		searchtouch();
	    	}
		}
	}

	/**
	 * Shared output of the forward transform, overwritten by every call to initmapspostion,
	 * getother, mOverFind and mOverFindupdate.
	 */
	double bd_lat;
	double bd_lon;
	String bd_cords = null;
	
}
