/*
 * Adapts a list of entities into job-position rows showing name, company, salary, time, id and
 * distance. A row is inflated from one layout only when the list has no view to recycle. The top
 * panel is then screen-adapted, and the child views are cached in a ViewHolder stored as the
 * view's tag. Recycled rows take the holder back from the tag and skip the lookups. Each call then
 * rebinds the entity at that position.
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

public class Eating_fandish_Adapt  extends BaseAdapter {
	
	  int type = 0;
	  /**
	   * The entity bound by the latest getView call; each call overwrites it.
	   */
	  list item = null ;
	  private LayoutInflater inflater = null;
	  public Context context  ;
	  /**
	   * Held by reference, so getCount and getItem read the caller's list directly; changes show
	   * on the next redraw, such as after notifyDataSetChanged.
	   */
	  private List<list> list;

	  
	  @SuppressLint("UseSparseArrays")
	public Eating_fandish_Adapt(List<list> list, Context context) {
	         this.context = context;
	         this.list = list;
	  }

	  public int getCount() {
	        return list.size();
	  }

	

	public Object getItem(int position) {
	        return list.get(position);
	  }

	  public long getItemId(int position) {
	        // The row id is simply the position.
	        return position;
	  }
	  
	
	  public View getView(int position, View convertView,
	            ViewGroup parent) {
	         ViewHolder holder = null;  
	        // Only new rows are inflated and adapted; a recycled view already carries its holder
	        // in its tag.
	        if (convertView == null) {  
	        	holder = new ViewHolder(); 
	            inflater = LayoutInflater.from(context);
	            // Inflating with a null parent means the layout root's own layout parameters are
	            // not applied.
	            convertView = inflater.inflate(R.layout.main__item_postions, null);
	            // Screen adaptation runs once per inflated row, so recycled rows are not adapted
	            // twice.
	            ScreenAdaptationV_H.SubViewAdaption((LinearLayout)convertView.findViewById(R.id.postion_top));
	            
	            holder.postion_top=(LinearLayout) convertView.findViewById(R.id.postion_top);
	            holder.postion_middles=(LinearLayout) convertView.findViewById(R.id.postion_middles);
	            holder.postion_bottoms=(LinearLayout) convertView.findViewById(R.id.postion_bottoms);
	            holder.postion_top_top=(LinearLayout) convertView.findViewById(R.id.postion_top_top);
	            
	            holder.postion_images = (ImageView) convertView.findViewById(R.id.postion_images); 
	            holder.postion_name = (TextView) convertView.findViewById(R.id.postion_name);   
	            holder.postion_distance = (TextView) convertView.findViewById(R.id.postion_distance);  
	            holder.postion_company = (TextView) convertView.findViewById(R.id.postion_company);  
	            holder.postion_salary = (TextView) convertView.findViewById(R.id.postion_salarys);  
	            holder.postion_ctime = (TextView) convertView.findViewById(R.id.postion_ctime);  
	            holder.postion_id = (TextView) convertView.findViewById(R.id.postion_id);  
	            convertView.setTag(holder);  
	       } else {  
	        	holder = (ViewHolder) convertView.getTag();  
	       }  
	        item= list.get(position);  
	       
	        convertView.setBackgroundResource(R.drawable.listviewselects);
	        // Even and odd positions get the same settings here: image hidden, white panels, and
	        // distance text.
	        if(position%2==0){
	        	holder.postion_images.setVisibility(View.INVISIBLE);
	        	holder.postion_middles.setBackgroundResource(R.color.white);
	        	holder.postion_top_top.setBackgroundResource(R.color.white);
	        	holder.postion_bottoms.setBackgroundResource(R.color.white);
	    	    // Appending "" makes the distance a String, so a numeric value is shown as text
	    	    // rather than going to setText(int), which treats it as a resource id.
	    	    holder.postion_distance.setText(item.getDistance()+"");
	        	}
	        else{
	        	holder.postion_images.setVisibility(View.INVISIBLE);
	        	holder.postion_middles.setBackgroundResource(R.color.white);
	        	holder.postion_bottoms.setBackgroundResource(R.color.white);
	        	holder.postion_top_top.setBackgroundResource(R.color.white);
	    	    holder.postion_distance.setText(item.getDistance()+"");
	        }
	        		
	        holder.postion_name.setText(item.getName());
	        holder.postion_company.setText(item.getCompanyname());
	        holder.postion_salary.setText(item.getSalary());
	        holder.postion_ctime.setText(item.getMtime());
	        // The id is also converted to a String for the same reason as the distance.
	        holder.postion_id.setText(item.getId()+"");
	        return convertView;  
	  }
	   
	  /**
	   * Being static, the holder keeps no reference to the adapter; it only caches the child
	   * views.
	   */
	  public static class ViewHolder {  
		  LinearLayout postion_top,postion_middles,postion_bottoms,postion_top_top;
		  ImageView postion_images;
		  TextView postion_name;
		  TextView postion_distance;  
		  TextView postion_company;
		  TextView postion_salary;
		  TextView postion_ctime;
		  TextView postion_id;
	  }  
}
