/*
 * Static helpers shared across screens: icon toasts, page transition animations, network-gated
 * navigation, standard dialogs, finishing list refreshes, mobile number checks and clearing saved
 * login data. It also drives the home screen. That covers the advert pager, with its dots and
 * timed paging, and the place name plus nearby jobs, loaded a page at a time through a list
 * footer. The home-screen parts read and write static fields on MainActivity.FragmentMain. The
 * paging Runnable and the last loaded page number are kept here between calls.
 */
package com.mivevio.app.models.netdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.Eating_fandish_Adapt;
import com.mivevio.app.controller.entity.LocalNactive;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.listview.HightListview;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.controller.util.toast.TipsToast;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.home.views.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 首页及公共回调
 */
public class MainData {
	/**
	 * Requires exactly eleven digits: a 1, a second digit from 3 to 9, then nine more. 13 followed
	 * by nine digits matches; 12 followed by nine digits, or any ten-digit string, does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 广告自动翻页的间隔（毫秒） */
	private static final int ADV_INTERVAL = 3000;
	private static TipsToast tipsToast;
	/**
	 * Held between calls so a later Initsetadapt can find and cancel it.
	 */
	private static Runnable advance;
	/** 首页附近职位已加载到的页码 */
	private static int nearbyPage;

	/**
	 * 带图标的提示，新的提示替换还在显示的旧提示
	 */
	public static void showTips(int iconResId, String text, Context context) {
		if (tipsToast != null) {
			tipsToast.cancel();
		}
		// The application context keeps the static toast from holding on to the calling activity
		// after it closes.
		tipsToast = TipsToast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
		tipsToast.setIcon(iconResId);
		tipsToast.show();
	}

	/**
	 * 进入下一页的动画
	 */
	public static void IntoAnim(Activity activity) {
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 返回的动画
	 */
	public static void ExitAnim(Activity activity) {
		activity.overridePendingTransition(R.anim.windows_levelfanhui_out, R.anim.windows_levelfanhui_in);
	}

	/**
	 * 有网络时打开页面并等它的结果，没有网络时提示设置网络
	 */
	public static void InInternetSignal(Activity activity, Class<?> cls) {
		if (IsInternet.ifInternet(activity)) {
			// Every screen opened this way uses request code 0.
			activity.startActivityForResult(new Intent(activity, cls), 0);
			IntoAnim(activity);
		} else {
			// With no network, opens the shared dialog with type "0" instead of the target screen,
			// and no transition is applied.
			showDialog(activity, "0");
		}
	}

	/**
	 * 有网络时打开页面
	 */
	public static void InInternetSignalnormal(Activity activity, Class<?> cls) {
		if (IsInternet.ifInternet(activity)) {
			activity.startActivity(new Intent(activity, cls));
			IntoAnim(activity);
		} else {
			showDialog(activity, "0");
		}
	}

	/**
	 * Delegates unchanged to InInternetSignalnormal.
	 */
	public static void InInternetNoramal(Activity activity, Class<?> cls) {
		InInternetSignalnormal(activity, cls);
	}

	/**
	 * Every standard dialog is the Common_Dialog screen, told which variant to show by the
	 * "Dialogtypes" string extra: "0" for no network, "1" for not logged in, "3" for an empty
	 * one-line resume.
	 */
	private static void showDialog(Activity activity, String type) {
		Intent intent = new Intent(activity, Common_Dialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("Dialogtypes", type);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 没有登录的对话框
	 */
	public static void ShowDialogNoLogin(Activity activity) {
		showDialog(activity, "1");
	}

	/**
	 * 一句话简历没有内容
	 */
	public static void getpingjia(Activity activity) {
		showDialog(activity, "3");
	}

	/**
	 * 停止刷新和加载，更新刷新时间
	 */
	public static void MainXmlOnload(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Shows the current time in 24-hour hours:minutes:seconds form, such as 14:05:09.
		listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss").format(new Date()));
	}

	/**
	 * 手机号码
	 */
	public static boolean isMobileNum(String mobile) {
		// Null gives false rather than throwing, and matches() requires the whole string to fit.
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 注销后移除保存的用户名、密码和token
	 */
	public static void removeUserPass(Activity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("usermessage", Context.MODE_PRIVATE).edit();
		editor.remove("username");
		editor.remove("password");
		editor.remove("token");
		// commit writes synchronously; the other entries in "usermessage" are kept.
		editor.commit();
	}

	/**
	 * 记录职位的足迹信息
	 */
	public static void GetHistoryconnection(Integer positionid, String name, String companyname) {
		// The handler overrides nothing, so the reply and any failure are ignored. The coordinates
		// are whatever FragmentMain last stored.
		HttpUntil.getJson(new WeicaiUrl().ConnectionHistorys(positionid, name, companyname,
				MainActivity.FragmentMain.Latitude, MainActivity.FragmentMain.Longitude,
				WeicaiStatics.weicai_logoResults), new JsonHttpResponseHandler());
	}

	/**
	 * 首页广告：每页一个圆点，跟着翻页，自动滚动，按住时停下
	 */
	public static void Initsetadapt(View view) {
		final Context context = view.getContext();
		final List<View> pics = new ArrayList<View>();
		// Three fixed advert images, each stretched to fill its page.
		for (int drawable : new int[] { R.drawable.main_guangao_two, R.drawable.main_toptwo, R.drawable.main_topthree }) {
			ImageView pic = new ImageView(context);
			pic.setScaleType(ImageView.ScaleType.FIT_XY);
			pic.setImageResource(drawable);
			pics.add(pic);
		}
		MainActivity.FragmentMain.advPics = pics;
		final ViewGroup group = MainActivity.FragmentMain.group;
		final ImageView[] dots = new ImageView[pics.size()];
		// Old dots are removed first, so a repeated call does not stack extra indicators.
		group.removeAllViews();
		for (int i = 0; i < dots.length; i++) {
			ImageView dot = new ImageView(context);
			// Dots are 12 by 12 raw pixels, not scaled for density.
			dot.setLayoutParams(new LinearLayout.LayoutParams(12, 12));
			dot.setBackgroundResource(i == 0 ? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
			dots[i] = dot;
			group.addView(dot);
		}
		MainActivity.FragmentMain.imageViews = dots;
		MainActivity.FragmentMain.imageView = dots[0];
		final ViewPager pager = MainActivity.FragmentMain.advPager;
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pics.size();
			}

			// Pages are the prebuilt views themselves, so each view is its own key in
			// isViewFromObject.
			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pics.get(position));
				return pics.get(position);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the shared page index in step with manual swipes, so the timer continues
				// from the page the user left.
				MainActivity.FragmentMain.what.set(position);
				for (int i = 0; i < dots.length; i++) {
					dots[i].setBackgroundResource(i == position ? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
				}
			}
		});
		pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// Any down or move pauses auto-paging until the finger lifts or the gesture is
				// cancelled. Returning false leaves the swipe itself to the pager.
				MainActivity.FragmentMain.isContinue = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
				return false;
			}
		});
		// Cancels the task from an earlier call before a new one is built, so only one timer posts
		// to the handler.
		MainActivity.FragmentMain.viewHandler.removeCallbacks(advance);
		advance = new Runnable() {
			@Override
			public void run() {
				if (MainActivity.FragmentMain.isContinue) {
					// Wraps around: with three pages, index 2 moves to 0. The page goes to the
					// handler as the message's what value.
					int next = (MainActivity.FragmentMain.what.get() + 1) % pics.size();
					MainActivity.FragmentMain.what.set(next);
					MainActivity.FragmentMain.viewHandler.sendEmptyMessage(next);
				}
				// Reschedules itself every 3 seconds whether or not it paged, so a pause only
				// skips turns.
				MainActivity.FragmentMain.viewHandler.postDelayed(this, ADV_INTERVAL);
			}
		};
		MainActivity.FragmentMain.viewHandler.postDelayed(advance, ADV_INTERVAL);
	}

	/**
	 * 首页：当前地点的名称和附近的职位第一页，底部的“更多”加载下一页
	 */
	public static void GetRealPlace(final TextView main_places, final Activity activity, final double lat, final double lng,
			final List<list> positions, final boolean isshuaxin, final View layout, final ListView main_list,
			final TextView txt_main_nodata, final TextView txt_load_again, final LinearLayout weicai_lay_again) {
		// The place lookup runs alongside the job list request; a parse failure leaves the
		// previous place text.
		HttpUntil.getJson("http://api.jobs.example/location/home/lat/" + lat + "/lng/" + lng, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				try {
					LocalNactive place = new JsonData().jsonToBean(response.toString(), LocalNactive.class);
					MainActivity.FragmentMain.placepostion = place.getResult().getLocation();
					main_places.setText(MainActivity.FragmentMain.placepostion);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Reset before the first request, so after a reload, a tap on more asks for page 2.
		nearbyPage = 1;
		final Eating_fandish_Adapt adapter = new Eating_fandish_Adapt(positions, activity);
		final View footView = LayoutInflater.from(activity).inflate(R.layout.footview, null);
		final TextView more = (TextView) footView.findViewById(R.id.footview_more);
		// Stored on FragmentMain so loadNearby can add or remove this same footer.
		MainActivity.FragmentMain.footView = footView;
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The footer's own text serves as the busy flag: while it shows the loading
				// string, taps are ignored.
				if (more.getText().toString().equals(activity.getString(R.string.msg_load_ing))) {
					return;// 上一页还在加载
				}
				more.setText(R.string.msg_load_ing);
				// Asks for the page after the last one that arrived; nearbyPage advances only when
				// a page comes back with error code 0.
				loadNearby(activity, lat, lng, nearbyPage + 1, positions, adapter, layout, main_list,
						txt_main_nodata, txt_load_again, weicai_lay_again, more);
			}
		});
		loadNearby(activity, lat, lng, 1, positions, adapter, layout, main_list, txt_main_nodata, txt_load_again,
				weicai_lay_again, more);
	}

	private static void loadNearby(final Activity activity, double lat, double lng, final int page, final List<list> positions,
			final Eating_fandish_Adapt adapter, final View layout, final ListView main_list, final TextView txt_main_nodata,
			final TextView txt_load_again, final LinearLayout weicai_lay_again, final TextView more) {
		HttpUntil.getJson(new WeicaiUrl().getmainPostionSearch(page, lat, lng), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				// Hides the loading layout on any reply, before parsing.
				layout.setVisibility(View.GONE);
				try {
					SearchPostions found = new JsonData().jsonToBean(response.toString(), SearchPostions.class);
					// A non-zero error code on page 1 hides the list and shows the empty view. On
					// a later page, the footer is removed and the server's message is shown as a
					// tip.
					if (found.getErrorcode() != 0) {
						if (page == 1) {
							main_list.setVisibility(View.GONE);
							txt_main_nodata.setVisibility(View.VISIBLE);
							txt_main_nodata.setBackgroundResource(R.drawable.weicai_no_content_small);
						} else {
							main_list.removeFooterView(MainActivity.FragmentMain.footView);
							showTips(R.drawable.tips_smile, found.getMsg(), activity);
						}
						return;
					}
					// The page number is recorded only after a good reply, and the new rows are
					// appended to the list the adapter shares.
					nearbyPage = page;
					positions.addAll(found.getResult().getList());
					if (page == 1) {
						// On page 1 the footer is added before setAdapter, which older list views
						// require for a footer to appear.
						main_list.addFooterView(MainActivity.FragmentMain.footView);
						main_list.setAdapter(adapter);
						main_list.setVisibility(View.VISIBLE);
					} else {
						adapter.notifyDataSetChanged();
					}
					// Replacing the loading text re-enables taps on the footer.
					more.setText(R.string.xlistview_footer_hint_normal);
					// Grows the list to the full height of all its rows after each page.
					HightListview.setListViewHeightBasedOnChildren(main_list);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				// A failed request on any page hides the list and shows the empty and retry views.
				layout.setVisibility(View.GONE);
				main_list.setVisibility(View.GONE);
				txt_main_nodata.setVisibility(View.VISIBLE);
				txt_load_again.setVisibility(View.VISIBLE);
				weicai_lay_again.setVisibility(View.VISIBLE);
			}
		});
	}
}
