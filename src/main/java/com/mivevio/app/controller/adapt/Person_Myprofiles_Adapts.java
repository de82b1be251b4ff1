/*
 * Shows a user's resumes as list rows, picking each row's label and icon from its type code, and
 * marks one row as current. The current index, set through setCurrentID, gets the checked
 * background and a visible delete button, which opens Common_Dialog with that resume's id. The
 * activity's static personchecktype flag decides whether the check area appears at all, and each
 * constructor rebuilds a static map of per-position selection flags.
 */
package com.mivevio.app.controller.adapt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.entity.list;
import com.mivevio.app.view.home.dialog.Common_Dialog;
import com.mivevio.app.view.persons.Person_Conn_postion_Activty;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Person_Myprofiles_Adapts extends BaseAdapter{  
  
	
	List<list> list;
	list item = null;
    private LayoutInflater inflater; 
    Context context;
    private GestureDetector detector;
    private float downX;
    private float upX;
    public static int dialog = 1;
    /**
     * Index of the row drawn as current; because it starts at 0, the first row shows as checked
     * with its delete button until setCurrentID changes it.
     */
    int currentID = 0;
    /**
     * Static, so all instances share one map and each new adapter replaces it; its keys are
     * positions 0 to size-1.
     */
    private static HashMap<Integer, Boolean> isSelected;
	@SuppressWarnings("deprecation")  
    public Person_Myprofiles_Adapts(Context context, List<list> list) {  
        inflater = LayoutInflater.from(context);// 获取系统的服务  
        this.context = context;
        this.list=list; 
        isSelected = new HashMap<Integer, Boolean>();  
        // 初始化数据  
        initDate();
    } 
    
    /**
     * Puts one false entry per position of the list present at construction.
     */
    private void initDate() {  
        for (int i = 0; i < list.size(); i++) {  
            getIsSelected().put(i, false);  
        }  
    } 
    
    public static HashMap<Integer, Boolean> getIsSelected() {  
        return isSelected;  
    }  
  
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {  
        Person_Myprofiles_Adapts.isSelected = isSelected;  
    }
   
     /**
      * Replaces only the data source; the list redraws once notifyDataSetChanged is called.
      */
     public void setList(ArrayList<com.mivevio.app.controller.entity.list> list) {
  		this.list = list;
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
    	Holder myHolder;
      	if (convertView == null) {  
      		myHolder = new Holder();  
          
          convertView = inflater.inflate(R.layout.person_item_my_profile,null);
          ScreenAdaptationV_H.SubViewAdaption((LinearLayout)convertView.findViewById(R.id.postion_top));
           myHolder.profiles_name = (TextView) convertView.findViewById(R.id.profiles_name); 
           myHolder.profiles_view = (TextView) convertView.findViewById(R.id.profiles_view);
           myHolder.profiles_id = (TextView) convertView.findViewById(R.id.profiles_id); 
           myHolder.profiles_postiononecheck = (TextView) convertView.findViewById(R.id.profiles_postiononecheck); 
           myHolder.profiles_postiondelete = (TextView) convertView.findViewById(R.id.profiles_postiondelete); 
           myHolder.profiles_postion_lays = (LinearLayout) convertView.findViewById(R.id.profiles_postion_lays); 
           myHolder.person_pactaly = (TextView) convertView.findViewById(R.id.person_pactaly); 
           myHolder.person_call_time = (TextView) convertView.findViewById(R.id.person_call_time); 
           myHolder.person_image = (ImageView) convertView.findViewById(R.id.person_image); 
          
          convertView.setTag(myHolder);  
      } else {  
    	  myHolder = (Holder) convertView.getTag();  
      } 
      
		convertView.setBackgroundResource(R.drawable.listviewselects);
		item = list.get(position);
	    // Type code "11" selects the first label and the create icon; any other code gets the
	    // second label and the import icon.
	    if(item.getResumetype().equals("11")){
        	myHolder.profiles_name.setText("一句话简历");
        	myHolder.person_image.setBackgroundResource(R.drawable.weicai_main_pubcreate);
        }else{
            myHolder.profiles_name.setText("51job简历");
        	myHolder.person_image.setBackgroundResource(R.drawable.weicai_import_wuyi);
        }
		
		myHolder.profiles_id.setText(""+item.getId());
		myHolder.person_call_time.setText(item.getMtime()+"");
		
	 	// Read on every bind, so after the activity changes personchecktype the rows only show or
	 	// hide the check area once the list is redrawn.
	 	if(Person_Conn_postion_Activty.personchecktype==1){
      		myHolder.profiles_postion_lays.setVisibility(View.VISIBLE);
      		myHolder.profiles_postiononecheck.setVisibility(View.VISIBLE);
      	}else{
      		myHolder.profiles_postion_lays.setVisibility(View.GONE);
      		myHolder.profiles_postiononecheck.setVisibility(View.GONE);
      	}
	 	
	 	// Only the row whose position equals currentID gets the checked background and the delete
	 	// button; both branches set both views because a recycled row keeps the state of the
	 	// position it showed before.
	 	if (position == currentID) {
	 		myHolder.profiles_postiononecheck.setBackgroundResource(R.drawable.weicai_per_checktouch);
	 		myHolder.profiles_postiondelete.setVisibility(View.VISIBLE);
	 		
	 	}else{
	 		myHolder.profiles_postiondelete.setVisibility(View.GONE);
	 		myHolder.profiles_postiononecheck.setBackgroundResource(R.drawable.weicai_per_check);
	 	}
	 	
		// Reset to 1 on every bind, so a value another class puts into dialog lasts only until the
		// next row is drawn.
		dialog = 1;
		
		//调用监听方法
		addListener(convertView,position,myHolder);
	    return convertView;  
    }
    
    
    /**
     * Attaches a new click listener to the delete button on every bind, replacing the one left on
     * a recycled row, so a click acts on the position bound last.
     */
    private void addListener(View convertView, final int position, final Holder holder) {
    	 item = list.get(position);
    	 
    	TextView profiles_postiondelete = (TextView) convertView.findViewById(R.id.profiles_postiondelete); 
    		//删除按钮监听器
    		profiles_postiondelete.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// The entry is read from the list when the click happens, not captured at bind
    				// time.
    				item = list.get(position);
    				// Opens Common_Dialog as dialog type 14 with the resume id as text; the result
    				// goes to the hosting Activity's onActivityResult with request code 0, and the
    				// cast needs context to be an Activity.
    				Intent intent = new Intent(context,Common_Dialog.class);
    		        Bundle bundle = new Bundle();
    		        bundle.putString("Dialogtypes",""+14);
    		        bundle.putString("Dialogdelid",item.getId()+"");
    		        intent.putExtras(bundle);
    		        ((Activity) context).startActivityForResult(intent, 0);
    		        
    			}
    		});
    		
    }
    
    public void setCurrentID(int currentID){
    	this.currentID = currentID;
    }
    
   class Holder{  
    	TextView profiles_name;
    	TextView profiles_view;
    	TextView profiles_id;
    	TextView profiles_postiononecheck;
    	TextView profiles_postiondelete;
    	LinearLayout profiles_postion_lays;
    	TextView person_pactaly;
    	TextView person_call_time;
    	ImageView person_image; 
    }  
}
