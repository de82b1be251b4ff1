/*
 * Binds position records (name, time, company, salary and two ids) to rows of
 * person_item_conn_postion, using a ViewHolder tag for row reuse. The row at currentID, set
 * through setCurrentID, shows a checked background and a delete button in place of its time. The
 * activity's static personchecktype flag shows or hides the check area. Pressing delete raises a
 * shared update flag in WeicaiStatics and opens Common_Dialog for the row's id, and the result
 * goes to the hosting Activity.
 */
package com.mivevio.app.controller.adapt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.persons.Person_Conn_postion_Activty;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.HashMap;
import java.util.List;

public class Personal_Conn_Postion_Adapts  extends BaseAdapter { 
	private List<list> list;// 存放列表项的数据源  
	list item = null;
    private LayoutInflater inflater = null; 
    private Integer types;
    public  Context context;// 用来实现点击事件中的页面跳转  
    private Personal_Conn_Postion_Adapts adapter;
    private float downX;
    private float upX;
    public static HashMap<Integer, Boolean> isSelected;
    public static int dialog = 1;
    @SuppressLint("UseSparseArrays")  
    public Personal_Conn_Postion_Adapts(List<list> list, Context context,Integer types) {  
        this.context = context;  
        this.list = list;// 设置数据源  
        this.types = types;
    }  
  
    /**
     * Passes straight to BaseAdapter, so a call makes the list rebind its visible rows through
     * getView.
     */
    @Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public int getCount() {  
        return list.size();// 列表项的长度  
    }  
  
    public Object getItem(int position) {  
        return list.get(position);// 得到某一项  
    }  
  
    public long getItemId(int position) {  
        return position;// 得到某一项id  
    }  
  
    public View getView(final int position, View convertView, ViewGroup parent) {  
        ViewHolder holder;  
       
        if (convertView == null) {  
            holder = new ViewHolder();  
            
            inflater = LayoutInflater.from(context); 
            // 根据资源文件获得View  
            convertView = inflater.inflate(R.layout.person_item_conn_postion, null); 
        	ScreenAdaptationV_H.SubViewAdaption((LinearLayout)convertView.findViewById(R.id.postion_top));
     		
            holder.person_postion_name = (TextView) convertView.findViewById(R.id.person_postion_name);
            holder.pertson_postiononecheck = (TextView) convertView.findViewById(R.id.pertson_postiononecheck);
            holder.person_postion_time = (TextView) convertView.findViewById(R.id.person_postion_time);
              holder.person_postion_ids = (TextView) convertView.findViewById(R.id.person_postion_ids);
              holder.person_postion_places = (TextView) convertView.findViewById(R.id.person_postion_places);
              holder.person_postion_lays = (LinearLayout)convertView.findViewById(R.id.person_postion_lays);
              holder.person_see_postionid = (TextView)convertView.findViewById(R.id.person_see_postionid);
              holder.pertson_postiondelete = (TextView)convertView.findViewById(R.id.pertson_postiondelete);
              holder.person_call_contracts = (TextView)convertView.findViewById(R.id.person_call_contracts);
            convertView.setTag(holder);  
         
        } else {  
            holder = (ViewHolder) convertView.getTag();  
        }  
        
        convertView.setBackgroundResource(R.drawable.listviewselects);
        
        item = list.get(position);
        holder.person_postion_lays.setVisibility(View.GONE);
       
        holder.person_postion_name.setText(item.getName());
        holder.person_postion_time.setText(item.getCtime());
        holder.person_postion_ids.setText(item.getId()+"");
        // Each row keeps two ids: the record id, which delete sends, and the position id shown in
        // person_see_postionid.
        holder.person_see_postionid.setText(item.getPositionid()+"");
        holder.person_postion_places.setText(item.getCompanyname());
        // The salary is shown in the view named person_call_contracts.
        holder.person_call_contracts.setText(item.getSalary());
      	// Both branches leave the time visible and only the check area depends on personchecktype;
      	// the currentID test below may still hide the time.
      	if(Person_Conn_postion_Activty.personchecktype==1){
      		holder.person_postion_lays.setVisibility(View.VISIBLE);
      		holder.person_postion_time.setVisibility(View.VISIBLE);
      	}else{
      		holder.person_postion_lays.setVisibility(View.GONE);
      		holder.person_postion_time.setVisibility(View.VISIBLE);
      	}
      	
      	// The current row trades its time for the delete button; e.g. with currentID 2, only
      	// position 2 hides its time, and every other row resets both views because rows are
      	// recycled.
      	if (position == currentID) {
      		holder.pertson_postiononecheck.setBackgroundResource(R.drawable.weicai_per_checktouch);
      		holder.pertson_postiondelete.setVisibility(View.VISIBLE);
      		holder.person_postion_time.setVisibility(View.GONE);
		}else{
			holder.pertson_postiondelete.setVisibility(View.GONE);
			holder.person_postion_time.setVisibility(View.VISIBLE);
			holder.pertson_postiononecheck.setBackgroundResource(R.drawable.weicai_per_check);
		}
      	
  
		// Static flag set back to 1 on every bind.
		dialog = 1;
		
		//调用监听方法
		addListener(convertView,position,holder);
		
                


        return convertView;  
    }  
    
	/**
	 * Runs on each bind so the recycled delete button gets a listener tied to this row's holder.
	 */
	private void addListener(View convertView, final int position,
			final ViewHolder holder) {
		item = list.get(position);
		
		TextView call_del = (TextView) convertView.findViewById(R.id.pertson_postiondelete); 
		//删除按钮监听器
		call_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Raises the shared flag to 1 before the dialog opens, whether or not the delete
				// is then confirmed.
				WeicaiStatics.weicai_perconn_ifupdate = 1;
				Intent intent = new Intent(context,Common_Dialog.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("Dialogtypes",""+8);
		        // Sends dialog type 8 with the record id read from the row's id TextView at click
		        // time; the Activity cast throws if context is not an Activity.
		        bundle.putString("Dialogdelid", holder.person_postion_ids.getText().toString());
		        intent.putExtras(bundle);
		        ((Activity) context).startActivityForResult(intent, 0);
		        
			}
			
		});	
		
	}
	/**
	 * Instance field starting at -1, which matches no position, so no row shows as current until
	 * setCurrentID is called; unlike the call-history adapter, instances do not share it.
	 */
	int currentID = -1;
	public void setCurrentID(int currentID){
		this.currentID = currentID;
	}
    
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder{  
    	public TextView pertson_postiononecheck;
    	TextView person_postion_name;
    	TextView person_postion_time;
    	TextView person_postion_places;
    	TextView person_postion_ids;
    	LinearLayout person_postion_lays;
    	TextView person_see_postionid;
    	TextView pertson_postiondelete;
    	TextView person_call_contracts;
    	
    }  
    
  
    
  
  
}
