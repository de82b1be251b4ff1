/*
 * Shows saved search terms in a ListView, with a delete control on each row. getView inflates
 * weicai_search_items for new rows, adapts the layout once with ScreenAdaptationV_H, keeps both
 * text views in a ViewHolder tag and writes the entry's searchcontent. Tapping the delete control
 * opens Common_Dialog for a result with dialog type "5" and the row's visible text, so the Context
 * must be an Activity.
 */
package com.mivevio.app.controller.adapt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.entity.Search_history;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.models.database.WeiMySQLiteOpenHelper;
import com.mivevio.app.models.sqlitedao.impl.SearchHistoryImpl;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.List;

public class Weicai_Search_History_Adapts extends BaseAdapter {
	private WeiMySQLiteOpenHelper mySQLiteOpenHelper = null;
	private SQLiteDatabase mydb = null;
	SearchHistoryImpl searchHistoryImpl = new SearchHistoryImpl();
	Search_history item = null;
	/** 布局实例化*/
	private LayoutInflater inflater = null;
	/** 页面对象*/
	public Context context;
	/** 页面集合*/
	private List <Search_history> list;

	@SuppressLint("UseSparseArrays")
	public Weicai_Search_History_Adapts(List <Search_history>list, Context context)
	{
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	//主要的返回布局
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null)
		{
			holder=new ViewHolder();
			// The inflater is created here, when the first row is built, rather than in the
			// constructor, and is reused for later new rows.
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.weicai_search_items, null);
			LinearLayout weicai_search_lay=(LinearLayout) convertView.findViewById(R.id.weicai_search_lay);
			ScreenAdaptationV_H.SubViewAdaption(weicai_search_lay);
			holder.weicai_hots_text=(TextView) convertView.findViewById(R.id.weicai_search_txt);
			holder.weicai_sear_remoneone = (TextView)convertView.findViewById(R.id.weicai_sear_remoneone);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		convertView.setBackgroundResource(R.drawable.listviewselects);
		// item is overwritten for every row drawn, so it holds whichever entry was bound last.
		item = list.get(position);
		holder.weicai_hots_text.setText(item.getSearchcontent());
		addListener(convertView, position, holder);
		return convertView;
	}
	/**
	 * Runs on every getView, so the listener on a recycled row reads the holder's current text
	 * rather than text from an earlier position.
	 */
	private void addListener(View view,final int position,final ViewHolder holder){
		/**删除搜索历史*/
		TextView weicai_sear_remoneone = (TextView)view.findViewById(R.id.weicai_sear_remoneone);
		weicai_sear_remoneone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The shared static flag is reset to 0 before the dialog opens.
					WeicaiStatics.weicai_register_moreact = 0;
					Intent profileInt = new Intent(context,Common_Dialog.class);
			        Bundle bundleOne = new Bundle();
			        bundleOne.putString("Dialogtypes", "5");  
			        // The dialog receives the entry's displayed text, not its id, so two entries
			        // with equal text pass the same value.
			        bundleOne.putString("Dialogdelid", holder.weicai_hots_text.getText().toString());
			        profileInt.putExtras(bundleOne);
				    ((Activity) context).startActivityForResult(profileInt, 0);
				}
			});
	}
	
	public static class ViewHolder {
		/** 删除按钮*/
		TextView weicai_sear_remoneone;
		/** 搜索内容*/
		TextView weicai_hots_text;
	}
}
