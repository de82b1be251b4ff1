/*
 * Binds call-history entries (name, contact, company, phone, time and id) to rows of
 * person_item_call, reusing rows through a ViewHolder tag. The static currentID marks one row as
 * current, showing its checked background and a delete button that opens Common_Dialog. The
 * activity's personchecktype flag decides whether the check area or the dial button is shown. Both
 * button listeners are replaced on each bind and read their data back from the row's own
 * TextViews, so they act on whatever text was last bound into that row.
 */
package com.mivevio.app.controller.adapt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class Personal_Callhistory_Adapts extends BaseAdapter{  
  
	private List<list> list;// 存放列表项的数据源  
	list item = null;
    private LayoutInflater inflater = null; 
    private Integer types;
    public  Context context;// 用来实现点击事件中的页面跳转  
    private Personal_Callhistory_Adapts adapter;
    private float downX;
    private float upX;
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * Static flag that every bind sets back to 1.
     */
    public static int dialog = 1;
    /**
     * Static, so the chosen row is shared by all instances and carries over to a new adapter; -1
     * matches no position, so no row is current until setCurrentID is called.
     */
    public static int currentID = -1;
    @SuppressLint("UseSparseArrays")  
    public Personal_Callhistory_Adapts(List<list> list, Context context,Integer types) {  
        this.context = context;  
        this.list = list;// 设置数据源  
        this.types = types;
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
            convertView = inflater.inflate(R.layout.person_item_call, null); 
        	ScreenAdaptationV_H.SubViewAdaption((LinearLayout)convertView.findViewById(R.id.postion_top));
     		
            holder.person_call_postion = (TextView) convertView.findViewById(R.id.person_call_name);
			holder.cb = (TextView) convertView.findViewById(R.id.pertson_callonecheck);
            holder.person_call_places = (TextView) convertView.findViewById(R.id.person_call_places);
            holder.person_call_contracts = (TextView) convertView.findViewById(R.id.person_call_contracts);
			holder.person_call_calls = (TextView) convertView.findViewById(R.id.person_call_calls); 
			holder.person_call_time = (TextView) convertView.findViewById(R.id.person_call_time); 
			holder.person_call_ids = (TextView) convertView.findViewById(R.id.person_call_ids); 
			holder.person_call_phones = (TextView) convertView.findViewById(R.id.person_call_phones);
			holder.person_call_del = (TextView) convertView.findViewById(R.id.person_call_del);
			holder.person_call_lays = (LinearLayout)convertView.findViewById(R.id.person_call_lays);
            convertView.setTag(holder);  
         
        } else {  
            holder = (ViewHolder) convertView.getTag();  
        }  
        
        convertView.setBackgroundResource(R.drawable.listviewselects);
        
        item = list.get(position);
        
        // Both outcomes set both views so that a recycled row does not keep the delete button of
        // the position it showed before.
        if(position == currentID){
        	holder.cb.setBackgroundResource(R.drawable.weicai_per_checktouch);
        	holder.person_call_del.setVisibility(View.VISIBLE);
        }else{
        	holder.person_call_del.setVisibility(View.GONE);
        	holder.cb.setBackgroundResource(R.drawable.weicai_per_check);
        }
        // Hidden here first; the personchecktype test below then sets the final state.
        holder.person_call_lays.setVisibility(View.GONE);
        holder.person_call_postion.setText(item.getName()+"");
        // The contact is appended to a label, so a null value prints as the text "null" rather
        // than failing.
        holder.person_call_contracts.setText("联系人:"+item.getContacts());
		holder.person_call_time.setText(item.getCtime());
		holder.person_call_ids.setText(item.getId()+"");
		holder.person_call_phones.setText(item.getPhone());
		holder.person_call_places.setText(item.getCompanyname()+"");
        
		
		if(WeicaiStatics.weicai_personal_check!=0 && WeicaiStatics.weicai_personal_check!=1){
		}
		// When personchecktype is 1 the check area replaces the dial button; any other value shows
		// the dial button and hides the check area.
		if(Person_Conn_postion_Activty.personchecktype == 1){
			holder.person_call_lays.setVisibility(View.VISIBLE);
			holder.person_call_calls.setVisibility(View.GONE);
		}else{
			holder.person_call_lays.setVisibility(View.GONE);
			holder.person_call_calls.setVisibility(View.VISIBLE);
		}	
		dialog = 1;
		
		//调用监听方法
		addListener(convertView,position,holder);
		
                


        return convertView;  
    }  
    
	/**
	 * Called on each bind to replace the listeners left on a recycled row with listeners that use
	 * this row's holder.
	 */
	private void addListener(View convertView, final int position,
			final ViewHolder holder) {
		item = list.get(position);
		
		TextView call_del = (TextView) convertView.findViewById(R.id.person_call_del); 
		//删除按钮监听器
		call_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Common_Dialog.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("Dialogtypes",""+9);
		        // Sends dialog type 9 with the id read from the row's id TextView at click time,
		        // which is the id last bound into this row.
		        bundle.putString("Dialogdelid", holder.person_call_ids.getText().toString());
		        intent.putExtras(bundle);
		        ((Activity) context).startActivityForResult(intent, 0);
		        
			}
			
		});	
		
		TextView call_calls = (TextView) convertView.findViewById(R.id.person_call_calls); 
		//拨号按钮监听器
		call_calls.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty phone text skips dialling; otherwise ACTION_DIAL opens the dialer with
				// "tel:" plus the shown number filled in, without placing the call.
				if(!holder.person_call_phones.getText().toString().equals("")){
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ holder.person_call_phones.getText().toString()));
					((Activity) context).startActivity(intent);
				}
			}
		});
		
	}
  
    /**
     * Writes the static field, so every instance sees the change; rows only redraw after
     * notifyDataSetChanged.
     */
    public void setCurrentID(int currentID){
    	Personal_Callhistory_Adapts.currentID = currentID;
    }
    
    
    
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder{  
    	TextView person_call_postion;
    	TextView person_call_contracts;
    	TextView person_call_places;
    	TextView person_call_time;
    	TextView person_call_calls;
    	TextView person_call_phones;
    	TextView cb;
    	TextView person_call_del;
    	TextView person_call_ids;
    	LinearLayout person_call_lays;
    }  
    
  
  
  
}
