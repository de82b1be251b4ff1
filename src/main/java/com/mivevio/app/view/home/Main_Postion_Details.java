/*
 * Shows a position's details and its company's details as two swipeable pages, with two tab labels
 * above them and an underline image that slides between the tabs. onCreate sets up the window and
 * removes the floating view held by MainActivity.FragmentMain. It then runs initImage before
 * initPager, because the page listener built in initPager copies offset and bmpw when it is
 * created. Tab clicks and page swipes both end in the same colour helpers, and a page change also
 * moves the underline from currIndex to the new page.
 */
package com.mivevio.app.view.home;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.entity.position;
import com.mivevio.app.controller.util.BuyStatic;
import com.mivevio.app.view.home.frament.companys_details_frament;
import com.mivevio.app.view.home.frament.postion_details_frament;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位详情
 */
public class Main_Postion_Details extends FragmentActivity implements View.OnClickListener {
	//分别定义职位和企业的按钮
	TextView lay_main_postion, lay_main_company;
	private ImageView imageView;// 动画图片
	/**
	 * Left margin that centres the underline under one tab; it is set once in initImage and read
	 * by the page listener.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Page the underline currently sits under; onPageSelected starts each slide from here before
	 * overwriting it.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpw = 0;// 动画图片宽度
	private List<Fragment> views;// Tab页面列表
	private Fragment view1, view2;// 各个页面
	private ViewPager viewPager;// 页卡内容
	private ImageView stores_shuanxuan;// 筛选按钮
	TextView main_postion_back;
	// 把职位信息传过来
	public static position listpostion;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weicai_postion_details);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.postion_lays);
		// 进入职位详情关闭菜单球
		if (MainActivity.FragmentMain.suspendView != null) {
			// The view is detached from the window and the shared reference cleared, so no later
			// check tries to remove the same view a second time.
			MainActivity.FragmentMain.mWindowManager.removeView(MainActivity.FragmentMain.suspendView);
			// 将上述的对象赋为null
			MainActivity.FragmentMain.suspendView = null;
		}
		initImage();
		initPager();
		main_postion_back = (TextView)findViewById(R.id.main_postion_back);
		lay_main_postion = (TextView)findViewById(R.id.lay_main_postion);
		lay_main_company = (TextView)findViewById(R.id.lay_main_company);
		main_postion_back.setOnClickListener(this);
		lay_main_postion.setOnClickListener(this);
		lay_main_company.setOnClickListener(this);
		// 默认职位标签为选中颜色
		ColorStateList cslstpuch = getBaseContext().getResources().getColorStateList(R.color.more_txt_touch);
		lay_main_postion.setTextColor(cslstpuch);
		// The starting page comes from BuyStatic.showShoucang; only 0 and 1 match the two
		// fragments added in initPager. It is selected once the tabs it colours are found.
		viewPager.setCurrentItem(BuyStatic.showShoucang);
	}

	/**
	 * 函数功能说明 初始化动画的方法
	 */
	private void initImage() {
		imageView = (ImageView)findViewById(R.id.shoucang_imagebar);
		// The drawable is decoded only to read its pixel width.
		bmpw = BitmapFactory.decodeResource(getResources(), R.drawable.weicai_detpo_redline).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		// Centres the line inside the left half of the screen: for a 1080 px wide screen and a 100
		// px line, offset = (540 - 100) / 2 = 220.
		offset = (w / 2 - bmpw) / 2;
		Matrix matrix = new Matrix();
		// Shifts the image right by offset so the underline starts under the first tab.
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 
	 * @函数功能说明 // 页卡配置
	 */
	private void initPager() {
		viewPager = (ViewPager)findViewById(R.id.Shoucang_viewpager);
		views = new ArrayList<Fragment>();
		view1 = new postion_details_frament();
		view2 = new companys_details_frament();
		views.add(view1);
		views.add(view2);
		// The adapter copies the views reference when it is built, so both fragments must already
		// be in the list; it then serves these same two instances.
		viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
		// The listener captures offset and bmpw at this point, which is why initImage must already
		// have run.
		viewPager.setOnPageChangeListener(new PageChangeLisener());
	}

	/**
	 * Highlights the position tab and resets the company tab; initcompany_color does the reverse.
	 */
	private void initpostion_color() {
		ColorStateList csltinit = getBaseContext().getResources().getColorStateList(R.color.details_top_txtone);
		ColorStateList cslstpuch = getBaseContext().getResources().getColorStateList(R.color.more_txt_touch);
		lay_main_postion.setTextColor(cslstpuch);
		lay_main_company.setTextColor(csltinit);
	}

	private void initcompany_color() {
		ColorStateList csltinit = getBaseContext().getResources().getColorStateList(R.color.details_top_txtone);
		ColorStateList cslstpuch = getBaseContext().getResources().getColorStateList(R.color.more_txt_touch);
		lay_main_postion.setTextColor(csltinit);
		lay_main_company.setTextColor(cslstpuch);
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.main_postion_back) {
			finish();
		}
		// Selecting a different page also fires onPageSelected, which repaints the same colours
		// and slides the underline.
		if (arg0.getId() == R.id.lay_main_postion) {
			initpostion_color();
			viewPager.setCurrentItem(0);
		}
		if (arg0.getId() == R.id.lay_main_company) {
			initcompany_color();
			viewPager.setCurrentItem(1);
		}
	}

	/**
	 * 
	 * @Title Main_Postion_Details.java
	 * @Package com.mivevio.app.view.home
	 * @Description 定义适配器
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> views = Main_Postion_Details.this.views;

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Index 0 is the position page and 1 the company page, following the order in which
			// initPager added them.
			return views.get(arg0);
		}

		@Override
		public int getCount() {
			return views.size();
		}
	}

	/**
	 * 
	 * @Title Main_Postion_Details.java
	 * @Package com.mivevio.app.view.home
	 * @Description 页卡切换监听
	 */
	class PageChangeLisener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between the two tab positions: with the example above, 2 * 220 + 100 = 540 px,
		 * half of a 1080 px screen.
		 */
		int one = offset * 2 + bmpw;
		int two = offset * 4;

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Any page other than 0 is treated as the company page.
			if (arg0 == 0) {
				initpostion_color();
			} else {
				initcompany_color();
			}
			// The start uses the old currIndex before it is overwritten, so moving from page 0 to
			// 1 slides from 0 to one px, and moving back slides from one px to 0.
			Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			imageView.startAnimation(animation);
		}
	}
}
