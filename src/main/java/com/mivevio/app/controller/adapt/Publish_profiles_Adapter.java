/*
 * Lists the user's profiles in a ListView and opens a follow-up screen when a row is tapped.
 * getView inflates update_profile_item only for new rows and caches the row's views in a Holder
 * stored as the row's tag. It then fills in the label, the icon and the profile id, and binds a
 * click listener to the position now shown. A tap on a row whose resumetype is "11" first fetches
 * the user's info over HTTP in getbaself and opens One_Word_SeeOneActivity from the asynchronous
 * callback; any other row opens Help_Activity directly. The Context must be an Activity, because
 * both paths cast it in order to start screens.
 */
package com.mivevio.app.controller.adapt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivevio.app.R;
import com.mivevio.app.controller.entity.SearchPostions;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.util.HttpUntil;
import com.mivevio.app.controller.util.json.JsonData;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.profiles.One_Word_SeeOneActivity;
import com.mivevio.app.view.set.Help_Activity;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Publish_profiles_Adapter extends BaseAdapter{
	int currentID  =  0;
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	/** 布局实例化*/
	private LayoutInflater inflater;
	/**
	 * The constructor keeps the caller's list reference as given, so later changes the caller
	 * makes to that list show once notifyDataSetChanged runs.
	 */
	List<com.mivevio.app.controller.entity.list> list;
	/**
	 * Shared by getView and every click listener; each one overwrites it with list.get(position)
	 * before reading it, so its value only matters right after that assignment.
	 */
	list item;
	Context context;
	public Publish_profiles_Adapter(Context context,List<com.mivevio.app.controller.entity.list> list) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		
	}
	/**
	 * Only swaps the reference; the rows redraw once notifyDataSetChanged is called.
	 */
	public void setList(ArrayList<list> list) {
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder  myHolder;
		if(convertView == null){
			myHolder = new Holder();
			convertView = inflater.inflate(R.layout.update_profile_item, null);
			LinearLayout ll_update_profiles=(LinearLayout) convertView.findViewById(R.id.ll_update_profiles);
			ScreenAdaptationV_H.SubViewAdaption(ll_update_profiles);
			myHolder.update_profiles_txt = (TextView)convertView.findViewById(R.id.update_profiles_txt);
			myHolder.update_profiles_id = (TextView)convertView.findViewById(R.id.update_profiles_id);
			myHolder.profiles_image = (ImageView)convertView.findViewById(R.id.profiles_image);
			convertView.setTag(myHolder);
		}else{
			myHolder = (Holder)convertView.getTag();
		}
		item = list.get(position);
		convertView.setBackgroundResource(R.drawable.listviewselects);
		// resumetype must be non-null, since equals is called on it; "11" selects the 微简历 label
		// and icon, and every other value selects 51简历.
		if(item.getResumetype().equals("11")){
			myHolder.update_profiles_txt.setText("微简历");
			myHolder.profiles_image.setBackgroundResource(R.drawable.weicai_main_pubcreate);
		}else{
			myHolder.update_profiles_txt.setText("51简历");
			myHolder.profiles_image.setBackgroundResource(R.drawable.weicai_import_wuyi);
		}
		myHolder.update_profiles_id.setText(item.getProfileid()+"");
		// Runs on every getView, not only for new rows, so a recycled view's listener is replaced
		// and clicks reach the position it now shows.
		addListener(convertView, position, myHolder);
		return convertView;
	}
	
	 /**
	  * Appends WeicaiStatics.weicai_logoResults to the request, so it must be set before a tap. In
	  * the callback, a sex of "m" or "f" opens the same screen with searchcontent "1". Any other
	  * value, or any exception while parsing, opens nothing and only prints the stack trace.
	  */
	 private void getbaself(){
		 	String url = "https://api.jobsite.example/userinfo/getinfo/token/"+WeicaiStatics.weicai_logoResults;
		 	HttpUntil.getJson(url, new JsonHttpResponseHandler() {
		         @Override
		    	       public void onSuccess(JSONObject response) {
		        	try {
				        JsonData jsonData = new JsonData();
				        SearchPostions comminfo = jsonData.jsonToBean(response.toString(), SearchPostions.class);
	        			comminfo.getResult().getPath();
				        if(comminfo.getResult().getSex().equals("m")){
				        	/**男性中文选择*/
					        Intent profileInt = new Intent(context,One_Word_SeeOneActivity.class);
					        Bundle bundleOne = new Bundle();
					        bundleOne.putString("searchcontent", "1");
					        profileInt.putExtras(bundleOne);
					        ((Activity) context).startActivityForResult(profileInt, 0);
				        }else if(comminfo.getResult().getSex().equals("f")){
				        	/**女性中文选择*/
					        Intent profileInt = new Intent(context,One_Word_SeeOneActivity.class);
					        Bundle bundleOne = new Bundle();
					        bundleOne.putString("searchcontent", "1");
					        profileInt.putExtras(bundleOne);
					        ((Activity) context).startActivityForResult(profileInt, 0);
				        }
		        	} catch (Exception e) {
		        			e.printStackTrace();
		        		}
		    	        }
		    	      }); 
	}
	private void addListener(View view,final int position,final Holder holder){
		/**监听*/
		view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the row by the position captured at bind time, so the list must still
					// hold that index when the click arrives.
					item = list.get(position);
					if(item.getResumetype().equals("11")){
						getbaself();
					}else{
						Intent profileInt = new Intent(context,Help_Activity.class);
				        Bundle bundleOne = new Bundle();
				        bundleOne.putString("searchtype", "1");
				        profileInt.putExtras(bundleOne);
					    ((Activity) context).startActivity(profileInt);
					}
					
				}
			});
	}
	class Holder{
		/** 简历名称 */
		TextView update_profiles_txt;
		/** id */
		TextView update_profiles_id;
		/**logo*/
		ImageView profiles_image;
	}


	public void setCurrentID(int currentID) {
		this.currentID = currentID;
	}
	
}
