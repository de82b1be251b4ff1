/*
 * Binds a list of position entries to rows of the main__item_postions layout for a ListView,
 * reusing recycled rows through a ViewHolder kept as each row's tag. Each bind fills the name,
 * company, salary, time and id text, hides the image, and shows the distance either in metres or
 * in kilometres.
 */
package com.mivevio.app.controller.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.entity.list;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.List;

public class More_Items_Adapt extends BaseAdapter{  
  
	private List<list> list;// 存放列表项的数据源  
	int type = 0;
	/**
	 * Holds the entry bound most recently by getView; it is overwritten on every call and is not
	 * tied to any one row.
	 */
	list item = null;
    private LayoutInflater inflater = null; 
   
    public  Context context;
  
    @SuppressLint("UseSparseArrays")  
    public More_Items_Adapt(List<list> list, Context context) {  
        this.context = context;  
        this.list = list;// 设置数据源  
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
  
    /**
     * Inflates a row only when the ListView offers no recycled view, and otherwise reuses the
     * holder from its tag, so every field must be set again on each call or a recycled row would
     * keep the previous position's data.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;  
        if (convertView == null) {  
            holder = new ViewHolder();  
            inflater = LayoutInflater.from(context);
            // 根据资源文件获得View  
            convertView = inflater.inflate(R.layout.main__item_postions, null); 
        	// Runs only when a row is first inflated, so a recycled row is not passed through it
        	// again.
        	ScreenAdaptationV_H.SubViewAdaption((LinearLayout)convertView.findViewById(R.id.postion_top));
			holder.postion_name = (TextView) convertView.findViewById(R.id.postion_name);
			holder.postion_distance = (TextView) convertView.findViewById(R.id.postion_distance);
			holder.postion_company = (TextView) convertView.findViewById(R.id.postion_company);
			holder.postion_salary = (TextView) convertView.findViewById(R.id.postion_salarys);
			holder.postion_ctime = (TextView) convertView.findViewById(R.id.postion_ctime);
			holder.postion_id = (TextView) convertView.findViewById(R.id.postion_id);
			holder.postion_km = (TextView) convertView.findViewById(R.id.postion_km);
			holder.postion_images = (ImageView) convertView.findViewById(R.id.postion_images);
            convertView.setTag(holder);  
        } else {  
            holder = (ViewHolder) convertView.getTag();  
        }  
        
		item = list.get(position);
		convertView.setBackgroundResource(R.drawable.listviewselects);
       
		 // Distances above 1000 are shown in kilometres with one decimal, e.g. 1500 becomes "1.5"
		 // with "km", while exactly 1000 stays "1000" with "m"; String.format uses the default
		 // locale, so the separator may be a comma.
		 if(item.getDistance()>1000){  
	        	String distance = String.format("%1.1f",(float)item.getDistance()/1000.0);
	   			holder.postion_distance.setText(distance);
	   			holder.postion_km.setText("km");
	        }else{
	        	holder.postion_distance.setText(item.getDistance()+"");
	        	holder.postion_km.setText("m");
	        }
		 
		 holder.postion_images.setVisibility(View.GONE);
		 holder.postion_name.setText(item.getName());
		 holder.postion_company.setText(item.getCompanyname());
		 holder.postion_salary.setText(item.getSalary());
		 holder.postion_ctime.setText(item.getMtime());
		 holder.postion_id.setText(""+item.getId());
        
        return convertView;  
    }  
  
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder{  
    	TextView postion_name;
    	TextView postion_distance;
    	TextView postion_company;
    	TextView postion_salary;
    	TextView postion_ctime;
    	TextView postion_id;
    	TextView postion_km;
    	ImageView postion_images;
    	
    }  
}
