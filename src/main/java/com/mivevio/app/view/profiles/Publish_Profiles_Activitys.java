/*
 * Loads the user's saved profiles into a list and lets the user select one and publish it through
 * the map screen, or create a new one. If a token is set and the device is online, onCreate calls
 * initdata(1). That call replaces reslist, selects row 0, stores that row's profile id in
 * profilesid, binds a new adapter and shows the bottom bar. Row taps store the tapped row's pubnum
 * in WeicaiStatics.weicai_maps_id, and the publish button hands the selected row's profile id to
 * the map screen through static fields. A 15-second self-reposting runnable shows the no-network
 * image while reslist is empty, and onActivityResult reloads the list once each time
 * WeicaiStatics.weicai_publish_back is 1.
 */
package com.mivevio.app.view.profiles;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.Publish_profiles_Adapter;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.entity.result;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.internet.IsInternet;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.netdata.MainData;
import com.mivevio.app.models.url.WeicaiUrl;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.map.DragActiviy;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Publish_Profiles_Activitys extends Activity implements
		View.OnClickListener {
	TextView person_backs, profiles_creates, profiles_publish, publish_places;
	Publish_profiles_Adapter adapter;
	LinearLayout buy;
	/**
	 * Replaced as a whole by each initdata response; the adapter is built on this same list
	 * object.
	 */
	public List<list> reslist = new ArrayList<list>();
	public static List<list> reslistmap = new ArrayList<list>();
	String msg = "";
	String errorcode = "";
	private LinearLayout person_laycall_bottom;
	View person_moreworks;
	View footView = null;
	ListView myList;
	/**
	 * Selected row: -1 before any load, reset to 0 after each load, and then the last tapped
	 * position.
	 */
	int currentID = -1;
	/**
	 * 0 until a list loads; the publish button treats 0 as "no profile" and opens the dialog
	 * instead of the map.
	 */
	Integer profilesid = 0;
	RelativeLayout person_top_backs;
	ImageView img_publish_nodata;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Publish_Profiles_Activitys");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Publish_Profiles_Activitys");
		MobclickAgent.onResume(this);
	}

	/**
	 * Passes mode 2 and the selected profile id to the map screen through static fields, and opens
	 * it for a result so onActivityResult can reload the list afterwards.
	 */
	private void initdatas() {
		WeicaiStatics.weicai_maps_types = 2;
		WeicaiStatics.weicai_maps_profileds = profilesid;
		Intent intent = new Intent(Publish_Profiles_Activitys.this,
				DragActiviy.class);
		startActivityForResult(intent, 0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.publish__profile_activity);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.person_top_backs);
		myList = (ListView) findViewById(R.id.person_list);
		img_publish_nodata = (ImageView) findViewById(R.id.img_publish_nodata);
		person_laycall_bottom = (LinearLayout) findViewById(R.id.person_laycall_bottom);
		buy = (LinearLayout) findViewById(R.id.buy);
		buy.setVisibility(View.GONE);
		person_laycall_bottom.setVisibility(View.GONE);
		person_top_backs = (RelativeLayout) findViewById(R.id.person_top_backs);
		person_moreworks = findViewById(R.id.person_moreworks);
		publish_places = (TextView) findViewById(R.id.publish_places);
		profiles_publish = (TextView) findViewById(R.id.profiles_publish);
		profiles_creates = (TextView) findViewById(R.id.profiles_creates);
		profiles_publish.setOnClickListener(this);
		profiles_creates.setOnClickListener(this);
		person_backs = (TextView) findViewById(R.id.person_backs);
		person_backs.setOnClickListener(this);

		person_top_backs.setOnClickListener(this);
		// Shows the place text kept statically by the main screen, with a leading space.
		publish_places
				.setText(" " + MainActivity.FragmentMain.placepostion + "");

		image = (ImageView) findViewById(R.id.loadingImageView);
		image.setBackgroundResource(R.anim.weicai_lodging);
		animationDrawable = (AnimationDrawable) image.getBackground();
		animationDrawable.setOneShot(false);// oneshot = false正常循环
		animationDrawable.start();

		// With no token, nothing is requested; the loader keeps spinning until the 15-second check
		// finds reslist empty and shows the no-network image.
		if (WeicaiStatics.weicai_logoResults.length() != 0) {
			// 判断是否有网络
			boolean iswife = IsInternet.ifInternet(this);
			if (!iswife) {
				person_moreworks.setVisibility(View.GONE);
				person_top_backs
						.setBackgroundResource(R.drawable.weicai_no_internet_small);

			} else {
				initdata(1);
			}
		}

		// Tapping the selected row again does nothing. After a load currentID is 0, so tapping row
		// 0 leaves weicai_maps_id unset, while tapping row 2 sets it from row 2's pubnum,
		// highlights row 2 and makes currentID 2.
		myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != currentID) {
					WeicaiStatics.weicai_maps_id = Integer
							.parseInt(reslist.get(position).getPubnum());
					adapter.setCurrentID(position);
					adapter.notifyDataSetChanged();

				}
				currentID = position;

			}

		});
		// The first empty-list check runs 15 s after creation.
		handlerlist.postDelayed(runnable, 15000);// 开启15秒定时任务
	}

	/**
	 * Only type 1 binds a new adapter and shows the list and bottom bar; any other type just
	 * refreshes reslist and profilesid. The "-7" branch does not return. When the list is empty,
	 * get(0) throws into the catch, so binding is skipped and the no-profiles image stays.
	 */
	private void initdata(final int type) {
		try {
			WeicaiUrl weicaiUrl = new WeicaiUrl();
			String url = weicaiUrl
					.profiles_publists(WeicaiStatics.weicai_logoResults);
			HttpUntil.getJson(url, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					try {
						msg = response.getString("msg");
						errorcode = response.getString("errorcode");
						if (response.getString("errorcode").equals("-7")) {
							handlerlist.removeCallbacks(runnable);
							person_moreworks.setVisibility(View.GONE);
							img_publish_nodata.setVisibility(View.VISIBLE);
							img_publish_nodata
									.setBackgroundResource(R.drawable.weicai_no_profiles_samall);

						}
						SearchPostions comminfo = new JsonData()
								.jsonToBean(response.toString(),
										SearchPostions.class);
						result res = comminfo.getResult();
						reslist = res.getList();
						currentID = 0;
						profilesid = Integer.parseInt(reslist.get(0)
								.getProfileid());
						if (type == 1) {
							adapter = new Publish_profiles_Adapter(
									Publish_Profiles_Activitys.this, reslist);
							myList.setAdapter(adapter);
							buy.setVisibility(View.VISIBLE);
							person_moreworks.setVisibility(View.GONE);
							person_laycall_bottom.setVisibility(View.VISIBLE);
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

	/**
	 * Runs for every returning child, whether the dialog or the map, but reloads only when the
	 * static flag is 1. The flag is cleared first so a later return does not reload again. Binding
	 * an empty adapter clears the old rows while the loader shows.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (WeicaiStatics.weicai_publish_back.intValue() == 1) {
			WeicaiStatics.weicai_publish_back = 0;
			person_laycall_bottom.setVisibility(View.GONE);
			// 判断是否有网络
			boolean iswife = IsInternet.ifInternet(this);
			if (!iswife) {
				person_moreworks.setVisibility(View.GONE);
				img_publish_nodata.setVisibility(View.VISIBLE);
				img_publish_nodata
						.setBackgroundResource(R.drawable.weicai_no_internet_small);
			} else {
				reslist.clear();
				adapter = new Publish_profiles_Adapter(
						Publish_Profiles_Activitys.this, reslist);
				myList.setAdapter(adapter);
				person_moreworks.setVisibility(View.VISIBLE);
				myList.removeFooterView(footView);
				initdata(1);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Every key, not only back, clears the publish-back flag.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		WeicaiStatics.weicai_publish_back = 0;
		return super.onKeyDown(keyCode, event);
	}

	private AnimationDrawable animationDrawable = null;
	private ImageView image = null;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.profiles_creates) {
			MainData.InInternetSignal(Publish_Profiles_Activitys.this,
					One_Word_Profiles.class);

		}
		else if (v.getId() == R.id.person_backs) {
			WeicaiStatics.weicai_publish_back = 0;
			finish();

		}
		// 选择发布器并打开地图
		if (v.getId() == R.id.profiles_publish) {

			// A 0 id opens dialog type "11". Otherwise the selected row's profile id is taken and
			// the map opens, but only while a token is set.
			if (profilesid == 0) {
				Intent intent = new Intent(this, Common_Dialog.class);
				Bundle bundle = new Bundle();
				bundle.putString("Dialogtypes", "11");
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			} else {
				profilesid = Integer.parseInt(reslist.get(currentID)
						.getProfileid());
				if (WeicaiStatics.weicai_logoResults.length() != 0) {
					initdatas();
				}

			}

		}
	}

	private Handler handlerlist = new Handler();
	/**
	 * Stopped by the "-7" branch and by onDestroy. A tick that lands while onActivityResult has
	 * cleared reslist and the reload is still pending shows the no-network image.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			this.update();
			handlerlist.postDelayed(runnable, 15000);// 每15秒执行一次runnable.
		}

		void update() {
			if (reslist.size() == 0) {
				person_moreworks.setVisibility(View.GONE);
				img_publish_nodata.setVisibility(View.VISIBLE);
				img_publish_nodata
						.setBackgroundResource(R.drawable.weicai_no_internet_small);
			}

		}
	};

	@Override
	protected void onDestroy() {
		handlerlist.removeCallbacks(runnable);
		super.onDestroy();
	}
}
