/*
 * Adapts a list of entities into rows with a check marker and a delete action. setCurrentID picks
 * one position to highlight; that row shows the touched check image and the delete text instead of
 * the time. A static flag on Person_Conn_postion_Activty decides whether the extra layout is
 * shown. Tapping delete sets WeicaiStatics.weicai_perconn_ifupdate to 1 and opens Common_Dialog
 * for a result, passing dialog type "8" and the row's id text.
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

/**
 * 微采列表Adapt
 * **/
public class HireList_Item_Adapts extends BaseAdapter {
	  public static HashMap<Integer, Boolean> isSelected;
	  list item = null ;
	  private LayoutInflater inflater = null;
	  public Context context  ;
	  /**
	   * Position of the highlighted row; -1 matches no position, so no row is highlighted until
	   * setCurrentID is called.
	   */
	  int currentID=-1;
	  private List<list> list;
	  private Integer types;
	  /**
	   * Static, so shared by all instances, and reset to 1 on every getView call.
	   */
	  public static int dialog=1;
	  private HireList_Item_Adapts adapter;
	  private float downX;
		private float upX;
	  
	  @SuppressLint("UseSparseArrays")
	public HireList_Item_Adapts(List<list> list, Context context,Integer types) {
	         this.context = context;
	         this.list = list;
	         this.types=types;
	  }

	  
	  
	  
	  
	  
	  
@Override
	public void notifyDataSetChanged() {
		// Only delegates; the redraw calls getView again, which applies the current currentID and
		// personchecktype.
		super.notifyDataSetChanged();
	}





	public int getCount() {
	        return list.size();
	  }

	

	public Object getItem(int position) {
	        return list.get(position);
	  }

	  public long getItemId(int position) {
	        return position;
	  }
	  
	 

	  
	  public View getView(final int position, View convertView, ViewGroup parent) {
		 
		  ViewHolder holder=null;
		  if (convertView == null) {  
		        	holder = new ViewHolder(); 
		          inflater = LayoutInflater.from(context);
		          convertView = inflater.inflate(R.layout.hirelist_item, null);
		          ScreenAdaptationV_H.SubViewAdaption((LinearLayout)convertView.findViewById(R.id.ly_hirelist));
		       
		        
		          holder.tv_hirelistitem_name =(TextView) convertView.findViewById(R.id.tv_hirelistitem_name);   
		          holder.tv_hirelistitem_check= (TextView)convertView.findViewById(R.id.tv_hirelistitem_check);
		          holder.tv_hirelistitem_time= (TextView)convertView.findViewById(R.id.tv_hirelistitem_time);
		          holder.tv_hirelistitem_id= (TextView)convertView.findViewById(R.id.tv_hirelistitem_id);
		          holder.tv_hirelistitem_compname= (TextView)convertView.findViewById(R.id.tv_hirelistitem_compname);
		          holder.lay_hirelistitem=(LinearLayout)convertView.findViewById(R.id.lay_hirelistitem);
		          holder.tv_hirelist_delete=(TextView)convertView.findViewById(R.id.tv_hirelist_delete);
		          holder.hirelist_items_salary=(TextView)convertView.findViewById(R.id.hirelist_items_salary);
		          convertView.setTag(holder);  
		     } 
		      else {  
		        	holder = (ViewHolder) convertView.getTag();  
		     }  
		        convertView.setBackgroundResource(R.drawable.listviewselects);
		        item= list.get(position);  
		        // Hidden first, then shown or hidden again by the personchecktype branch below.
		        holder.lay_hirelistitem.setVisibility(View.GONE); 	
		        holder.tv_hirelistitem_name.setText(item.getName());
		        holder.tv_hirelistitem_time.setText(item.getMtime());
		        holder.tv_hirelistitem_id.setText(item.getId()+"");
		        holder.tv_hirelistitem_compname.setText(item.getCompanyname());
		        holder.hirelist_items_salary.setText(item.getSalary());
		        // Only a personchecktype of 1 shows the extra layout; the time is made visible in
		        // both cases, but the currentID block below runs later and can hide it.
		        if(Person_Conn_postion_Activty.personchecktype ==1){
		        	holder.lay_hirelistitem.setVisibility(View.VISIBLE);	
		        	holder.tv_hirelistitem_time.setVisibility(View.VISIBLE);
		        }
		        else{
		        	holder.lay_hirelistitem.setVisibility(View.GONE);
		        	holder.tv_hirelistitem_time.setVisibility(View.VISIBLE); 
		        }		       
		        // After setCurrentID(3), row 3 shows the touched check and delete and hides the
		        // time. Every other row, including a recycled view that was row 3, is reset to the
		        // plain check with the time shown, which is why the else branch restores all
		        // three.
		        if(position==currentID){
		        	holder.tv_hirelistitem_check.setBackgroundResource(R.drawable.weicai_per_checktouch);
		        	holder.tv_hirelist_delete.setVisibility(View.VISIBLE);
		        	holder.tv_hirelistitem_time.setVisibility(View.GONE);
		        }
		        else {
		        	holder.tv_hirelist_delete.setVisibility(View.GONE);
		        	holder.tv_hirelistitem_time.setVisibility(View.VISIBLE); 
		        	holder.tv_hirelistitem_check.setBackgroundResource(R.drawable.weicai_per_check);
				}
		        dialog=1;
		        // The listener is reattached on every bind, so a recycled view's delete button
		        // acts for the row it now shows.
		        addListener(convertView, position,holder);
		        return convertView;  
	  }
		
	 

	private void addListener(View view,final int position,final ViewHolder holder){
		 item=list.get(position);
		 final TextView tv_hirelist_delete=(TextView)view.findViewById(R.id.tv_hirelist_delete);
		 tv_hirelist_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WeicaiStatics.weicai_perconn_ifupdate=1;
					Intent intent = new Intent(context, Common_Dialog.class);
					Bundle bundle = new Bundle();
					bundle.putString("Dialogtypes", "8");
					// The id is read from the holder's TextView at click time, so it is the id
					// bound by the latest getView for this view.
					bundle.putString("Dialogdelid", holder.tv_hirelistitem_id.getText().toString());
					// The cast needs context to be an Activity, or the click throws
					// ClassCastException; the dialog's result comes back to that Activity with
					// request code 0.
					intent.putExtras(bundle); 
					((Activity) context).startActivityForResult(intent, 0);
				}
			});
		
		 
	}
	
	/**
	 * Only stores the position; rows change on their next getView, such as after
	 * notifyDataSetChanged.
	 */
	public void setCurrentID(int currentID) {
		this.currentID = currentID;
	}






	/**
	 * Caches the row's child views so recycled rows skip findViewById; the check view is public
	 * for outside access.
	 */
	public static class ViewHolder {  
		 TextView tv_hirelistitem_name;//订阅名称
		 public TextView tv_hirelistitem_check;// 右边的radiao
		 TextView tv_hirelistitem_time;//创建时间
		 TextView tv_hirelistitem_id;
		 TextView tv_hirelistitem_compname;
		 TextView tv_hirelist_delete;//删除
		 LinearLayout lay_hirelistitem;
		 TextView hirelist_items_salary;
	  }  
}
