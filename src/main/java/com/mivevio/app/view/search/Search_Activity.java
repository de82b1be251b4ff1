/*
 * Shows the search history kept in the local saveimage.db database, narrows it as the user types,
 * and starts a job search from the typed text or from a tapped history entry. GetallorLikeData
 * does the work: mode 0 loads the full history, mode 1 loads entries matching the typed text, and
 * mode 3 records the query and opens JobList_Activity. The job list and the delete-confirmation
 * dialog are both started with request code 0. onActivityResult therefore tells them apart by the
 * shared WeicaiStatics.weicai_register_moreact flag, which is set to 1 before a search and to 0
 * before the dialog. The query itself reaches the job list through WeicaiStatics.weicai_q, not
 * through the intent extras.
 */
package com.mivevio.app.view.search;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.adapt.Weicai_Search_History_Adapts;
import com.mivevio.app.controller.entity.Search_history;
import com.mivevio.app.controller.entity.typelist;
import com.mivevio.app.controller.util.AnimationUtil;
import com.mivevio.app.controller.util.listview.HightListview;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.database.WeiMySQLiteOpenHelper;
import com.mivevio.app.models.sqlitedao.impl.SearchHistoryImpl;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索页
 */
public class Search_Activity extends Activity implements View.OnClickListener
{
    /**
     * Target of the pop-up animation that plays when search is pressed with blank text.
     */
    private View searAnim;
	ListView weicai_search_list;
	EditText weicai_search_content;
	TextView weicai_search_ok, weicai_search_nook;
	Weicai_Search_History_Adapts weicai_Searchs;
	View footView = null;
	/**
	 * 1 means the footer with the clear-history controls is not attached yet; GetallorLikeData
	 * attaches it and sets 2, and onActivityResult detaches it and sets 1 again so the reload
	 * attaches it once more.
	 */
	int onesert = 1;
	/**
	 * Replaced on every GetallorLikeData call and on every delete result, with the previous helper
	 * closed before a new one is opened.
	 */
	private WeiMySQLiteOpenHelper mySQLiteOpenHelper = null;
	private SQLiteDatabase mydb = null;
	SearchHistoryImpl searchHistoryImpl = new SearchHistoryImpl();
	public List<typelist> foods = new ArrayList<typelist>();
	/**
	 * Holds the rows currently loaded; each query in GetallorLikeData replaces it, and the item
	 * click handler reads it by list position.
	 */
	public List<Search_history> searchlist = new ArrayList<Search_history>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weicai__search);
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.weicai_search_main);// 自适应屏幕

        this.searAnim = findViewById(R.id.sear_anim);
		weicai_search_list=(ListView) findViewById(R.id.weicai_search_list);
		weicai_search_content = (EditText) findViewById(R.id.weicai_search_content);
		weicai_search_content.addTextChangedListener(new textWatcherSear());
		weicai_search_ok = (TextView) findViewById(R.id.weicai_search_ok);
		weicai_search_nook = (TextView) findViewById(R.id.weicai_search_nook);
		weicai_search_nook.setOnClickListener(this);
		weicai_search_ok.setOnClickListener(this);

		// The first load runs in mode 0 with onesert at 1, so the footer is attached here.
		GetallorLikeData(0);

		weicai_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				WeicaiStatics.weicai_register_moreact = 1;
				WeicaiStatics.weicai_search_types = 1;
				String searchconetent = searchlist.get(position).getSearchcontent()
				        .toString();
				WeicaiStatics.weicai_search_types = 1;
				WeicaiStatics.weicai_q = searchconetent;

				// The extra carries an empty string, and the real query travels in weicai_q; the
				// flag set to 1 above makes onActivityResult reload the history when the job list
				// returns.
				Intent intent = new Intent(Search_Activity.this, JobList_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putString("searchcontent", "");
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);

			}

		});

	}

	@Override
	protected void onPause()
	{
		super.onPause();

		MobclickAgent.onPageEnd("Search_Activity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		MobclickAgent.onPageStart("Search_Activity");
		MobclickAgent.onResume(this);
	}

	/**
	 * Reopens the database, runs the mode's work (0 full history, 1 filtered by the typed text, 3
	 * save and search), then binds the footer's clear-history handlers on whichever footer view
	 * was last inflated.
	 */
	private void GetallorLikeData(int type)
	{
		if (mySQLiteOpenHelper != null)
		{
			mySQLiteOpenHelper.close();
		}
		mySQLiteOpenHelper = new WeiMySQLiteOpenHelper(Search_Activity.this,
		        "saveimage.db", null, 1);
		mydb = mySQLiteOpenHelper.getWritableDatabase();
		if (type == 0)
		{
			Search_history search_history = new Search_history();
			searchlist = searchHistoryImpl.SelectSearchHistory(search_history, mydb);
			weicai_Searchs = new Weicai_Search_History_Adapts(searchlist,
			        Search_Activity.this);

			// The footer is added before setAdapter because older Android versions reject
			// addFooterView after an adapter is set; HightListview then sizes the list to its
			// rows.
			if (onesert == 1)
			{
				footView = getLayoutInflater().inflate(R.layout.weicai__search_topf, null);
				LinearLayout topview = (LinearLayout) footView
				        .findViewById(R.id.lay_removeall);
				ScreenAdaptationV_H.SubViewAdaption(topview);
				weicai_search_list.addFooterView(footView);
				weicai_search_list.setAdapter(weicai_Searchs);
				HightListview.setListViewHeightBasedOnChildren(weicai_search_list);
				onesert = 2;
			}
			else
			{
				weicai_search_list.setAdapter(weicai_Searchs);
			}

		}
		else if (type == 1)
		{
			// Mode 1 runs on every non-blank edit, so the list reflects a LIKE-style match on the
			// current text.
			searchlist.clear();
			Search_history search_history = new Search_history();
			search_history.setSearchcontent(weicai_search_content.getText().toString());
			searchlist = searchHistoryImpl.SelectLikeSearchHistory(search_history, mydb);
			weicai_Searchs.notifyDataSetChanged();
			Weicai_Search_History_Adapts weicai_Searchs = new Weicai_Search_History_Adapts(
			        searchlist, Search_Activity.this);
			if (onesert == 1)
			{
				footView = getLayoutInflater().inflate(R.layout.weicai__search_topf, null);
				LinearLayout topview = (LinearLayout) footView
				        .findViewById(R.id.lay_removeall);
				ScreenAdaptationV_H.SubViewAdaption(topview);
				weicai_search_list.addFooterView(footView);
				weicai_search_list.setAdapter(weicai_Searchs);
				HightListview.setListViewHeightBasedOnChildren(weicai_search_list);
				onesert = 2;
			}
			else
			{
				weicai_search_list.setAdapter(weicai_Searchs);
				HightListview.setListViewHeightBasedOnChildren(weicai_search_list);
			}
		}
		else if (type == 3)
		{
			Search_history search_history = new Search_history();
			search_history.setSearchcontent(weicai_search_content.getText().toString());
			// The entry is stored only when the same text is not already saved, so repeated
			// searches do not duplicate history rows.
			Boolean findfinish = searchHistoryImpl.ifSearchHistory(search_history, mydb);
			if (!findfinish)
			{
				Search_history search_historysize = new Search_history();
				// With more than five stored entries, for example six, DeletesSearchHistory runs
				// first and then the new text is inserted.
				if (searchHistoryImpl.GetSearchHistorysize(search_historysize, mydb) > 5)
				{
					Search_history search_history_insert = new Search_history();
					searchHistoryImpl
					        .DeletesSearchHistory(search_history_insert, mydb);
				}
				Search_history search_history_insert = new Search_history();
				search_history_insert.setSearchcontent(weicai_search_content.getText()
				        .toString());
				searchHistoryImpl.InsertSearchHistory(search_history_insert, mydb);
			}
			// 加入搜索查询
			WeicaiStatics.weicai_search_types = 1;
			WeicaiStatics.weicai_register_moreact = 1;
			Intent intent = new Intent(this, JobList_Activity.class);
			// History stores the text untrimmed, while the query passed on is trimmed.
			WeicaiStatics.weicai_q = weicai_search_content.getText().toString().trim();
			Bundle bundle = new Bundle();
			bundle.putString("searchcontent", "");
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}

		// The remove text, the second remove layout and the whole footer row all open the same
		// confirmation dialog.
		LinearLayout lay_remove_two = (LinearLayout) footView
		        .findViewById(R.id.lay_remove_two);
		LinearLayout lay_remove_all = (LinearLayout) footView
		        .findViewById(R.id.lay_removeall);
		TextView remove_txt = (TextView) footView.findViewById(R.id.remove_txt);
		remove_txt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				searchremall();

			}
		});
		lay_remove_two.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				searchremall();

			}
		});
		lay_remove_all.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				searchremall();

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A value of 1 means the job list returned, so the history is reloaded; any other value
		// means the confirmation dialog returned with its choice.
		if (WeicaiStatics.weicai_register_moreact == 1)
		{
			searchlist.clear();
			// Detaching the footer and resetting onesert lets GetallorLikeData(0) attach a fresh
			// footer before setting the new adapter.
			weicai_search_list.removeFooterView(footView);
			weicai_search_list.setAdapter(weicai_Searchs);
			onesert = 1;
			GetallorLikeData(0);
		}
		else
		{
			// 获取传点击id
			String result = data.getStringExtra("result");
			// A positive result deletes the single entry named by resultid, and -2 clears the
			// whole history; other values such as 0 or -1 change nothing.
			if (Integer.parseInt(result) > 0)
			{
				String resultid = data.getStringExtra("resultid");
				mySQLiteOpenHelper.close();
				mySQLiteOpenHelper = new WeiMySQLiteOpenHelper(Search_Activity.this,
				        "saveimage.db", null, 1);
				mydb = mySQLiteOpenHelper.getWritableDatabase();
				Search_history search_history_insert = new Search_history();
				search_history_insert.setSearchcontent(resultid);
				searchHistoryImpl.DeletesOneHistory(search_history_insert, mydb);
				GetallorLikeData(0);
			}
			else if (Integer.parseInt(result) == -2)
			{
				mySQLiteOpenHelper.close();
				mySQLiteOpenHelper = new WeiMySQLiteOpenHelper(Search_Activity.this,
				        "saveimage.db", null, 1);
				mydb = mySQLiteOpenHelper.getWritableDatabase();
				Search_history search_history_insert = new Search_history();
				searchHistoryImpl.DeletesAllHistory(search_history_insert, mydb);
				searchlist.clear();
				GetallorLikeData(0);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 提示删除
	private void searchremall()
	{
		// Flag 0 makes onActivityResult read the dialog's result extras instead of reloading;
		// Dialogtypes "6" selects the dialog variant shown.
		WeicaiStatics.weicai_register_moreact = 0;
		Intent intent = new Intent(Search_Activity.this, Common_Dialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("Dialogtypes", "6");
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Any key press clears weicai_thirdid before the default handling, which for Back finishes
		// the activity.
		WeicaiStatics.weicai_thirdid = "";
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.weicai_search_nook)
		{
			finish();
		}
		else if (view.getId() == R.id.weicai_search_ok)
		{
		    // Blank or whitespace-only input plays the small-to-big animation instead of
		    // searching.
		    if(this.weicai_search_content.getText().toString().trim().length()==0){
		        AnimationUtil.animationShow(this.searAnim, this.getApplicationContext(), R.drawable.small_2_big);
		    }else{
		        GetallorLikeData(3);
		    }

		}
	}

	// 搜索内容改变
	class textWatcherSear implements TextWatcher
	{
		@Override
		public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
		{
		}

		@Override
		public void afterTextChanged(Editable edit)
		{
			// Blank text rebinds an adapter over the rows already in searchlist without querying
			// the database; any other text runs the filtered query on each edit.
			if (weicai_search_content.getText().toString().trim().equals(""))
			{
				weicai_Searchs = new Weicai_Search_History_Adapts(searchlist,
				        Search_Activity.this);
				weicai_search_list.setAdapter(weicai_Searchs);
				HightListview.setListViewHeightBasedOnChildren(weicai_search_list);
			}
			else
			{
				GetallorLikeData(1);
			}

		}

	}

}
