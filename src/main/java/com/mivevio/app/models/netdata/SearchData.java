/*
 * Static helpers for the job list screen. One clears the shared search filter state and closes the
 * screen; the other reads a string extra from the screen's launching intent.
 */
package com.mivevio.app.models.netdata;

import android.app.Activity;
import android.content.Context;

import com.mivevio.app.R;
import com.mivevio.app.controller.util.menu.menu_CategoryList;
import com.mivevio.app.controller.util.progress.DialogProgress;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.MainActivity;
import com.mivevio.app.view.search.JobList_Activity;

/**
 * 搜索回调
 */
public class SearchData {


/**
 * 搜索结果 退出工作页
 */
public static void  JobList_back_init(int isend,Context context){
	// The progress dialog is dismissed, then every filter field is reset to its default so the
	// next search starts unfiltered.
	DialogProgress.getInstance().unRegistDialogProgress();
	JobList_Activity.isshuaixuan=0;
	WeicaiStatics.weicai_thirdid_name="";
	WeicaiStatics.weicai_thirdid="";
	WeicaiStatics.weicai_hnagyeshaixuan="";
	WeicaiStatics.weicai_hnagyeshaixuan_id="";
	WeicaiStatics.weicai_gongzishaixuan="";
	WeicaiStatics.weicai_gongzishaixuan_ids="";
	WeicaiStatics.weicai_q="";
	WeicaiStatics.weicai_eduction="";
	WeicaiStatics.weicai_eduction_ids="";
	WeicaiStatics.weicai_workingexp="";
	WeicaiStatics.weicai_workingexp_ids="";
	WeicaiStatics.weicai_search_types=0;
	menu_CategoryList.menu_postion="";
	//返回到搜索主页面
	MainActivity.FragmentMain.pt=1;
	((Activity) context).finish();
	((Activity) context).overridePendingTransition(R.anim.windows_levelfanhui_out,
			R.anim.windows_levelfanhui_in);
}

/**
 * 获取Joblist_back_Str
 */
public static String GetJoblist_back_Str(Context context,String key){
	// Needs an Activity context whose intent carries extras; a key absent from those extras
	// returns null.
	return ((Activity) context).getIntent().getExtras().getString(key);//获得传过来的值
}







}
