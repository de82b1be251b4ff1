/*
 * Shows a job-category browser of ten collapsible header rows, each opening a panel of
 * sub-category text items, and starts a job search when an item is tapped. onCreate binds the 38
 * item views listed in Id to itemsOnClick, and wires each header and the back button to onClick.
 * onClick toggles the tapped header's panel. When it opens one, it calls clicklifes with that
 * header's number so every other panel closes. Tapping an item writes a category id and name into
 * static fields of WeicaiStatics, then initactmore sets the search type and launches
 * JobList_Activity.
 */
package com.mivevio.app.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.controller.entity.TypeLists;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.search.JobList_Activity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Main_Fenlei_more extends Activity implements OnClickListener{
	public  List<TypeLists> TypeLists=new ArrayList<TypeLists>();
	LinearLayout popwindows_lay;
	int showcount=0;
	GridView main_postion_list,main_experise_list,main_hangye_list,main_school_list,main_salary_list
	,main_postion_list_sanji,thiredListView;
	/**
	 * Header rows, one per top-level category. Each uses this activity as its click listener and
	 * toggles the panel with the same stem in the next group, for example ly_fenlei_sells with
	 * ly_fenlei_sellsitem.
	 */
	LinearLayout ly_fenlei_lifes,ly_fenlei_persons,ly_fenlei_sells,ly_fenlei_marks,ly_fenlei_products,ly_fenlei_nets,ly_fenlei_laws,ly_fenlei_moneys,ly_fenlei_medics,ly_fenlei_builds;
	/**
	 * Collapsible panels that hold the sub-category items. Their visibility is the only record of
	 * whether a panel is open: GONE means closed, and any other value counts as open in onClick.
	 */
	LinearLayout ly_fenlei_lifesitems,ly_fenlei_personsitem,ly_fenlei_sellsitem,ly_fenlei_marksitmes,ly_fenlei_productsitems,
	ly_fenlei_netsitems,ly_fenlei_lawsitems,ly_fenlei_moneyitems,ly_fenlei_medicsitems,ly_fenlei_buildsitems;
	/**
	 * Indicator images on the headers: fenlei_iconback while the panel is open and fenlei_backs
	 * while it is closed.
	 */
	ImageView tv_right_onelife,tv_right_oneperson,tv_right_oneselles,tv_right_onemarks,tv_right_oneproduct,tv_right_onenets,
	tv_right_onelaws,tv_right_onemoneys,tv_right_onemedics,tv_right_onebuilds;
	/**
	 * Back button and search field in the title bar; onCreate gives both this activity as their
	 * click listener.
	 */
	TextView fenlei_backs,weicai_fenlei_search;
	TextView tv_lifesone,tv_lifestwo,tv_lifesthree,tv_lifesfour,tv_lifesfive,tv_lifessix,tv_lifesseven,//生活服务
	tv_person_one,tv_person_two,tv_person_three,//人事行政
	tv_sells_one,tv_sells_two,tv_sells_three,tv_sells_four,tv_sells_five,//销售
	tv_marks_one,tv_marks_two,tv_marks_three,//市场
	tv_product_one,tv_product_two,tv_product_three,tv_product_four,tv_product_five,
	tv_nets_one,tv_nets_two,tv_nets_three,//IT类
	tv_laws_ones,tv_laws_two,tv_laws_three,//法律
	tv_moneys_one,tv_moneys_two,tv_moneys_three,//财会类
	tv_medics_ones,tv_medics_two,tv_medics_three,//医疗类
	tv_builds_ones,tv_builds_two,tv_builds_three;//其他类
	
	/**
	 * Built when the instance is constructed, before onCreate runs, so it copies the still-null
	 * field values and starts as 38 nulls. onCreate then fills each slot with the view found for
	 * the matching Id entry. The named TextView fields themselves stay null, so code that needs an
	 * item view must read it from this array.
	 */
	TextView[] imgbtnlei={tv_lifesone,tv_lifestwo,tv_lifesthree,tv_lifesfour,
			tv_lifesfive,tv_lifessix,tv_lifesseven,
			tv_person_one,tv_person_two,tv_person_three,
			tv_sells_one,tv_sells_two,tv_sells_three,tv_sells_four,tv_sells_five,
			tv_marks_one,tv_marks_two,tv_marks_three,
			tv_product_one,tv_product_two,tv_product_three,tv_product_four,tv_product_five,
			tv_nets_one,tv_nets_two,tv_nets_three,
			tv_laws_ones,tv_laws_two,tv_laws_three,
			tv_moneys_one,tv_moneys_two,tv_moneys_three,
			tv_medics_ones,tv_medics_two,tv_medics_three,
			tv_builds_ones,tv_builds_two,tv_builds_three};
	
	
	/**
	 * Layout ids in the same order as imgbtnlei, 38 entries each; slot i of imgbtnlei is filled
	 * from Id[i]. A new item must go at the same position in both arrays. If Id is shorter,
	 * buttonId.get throws IndexOutOfBoundsException; if it is longer, the extra items get no
	 * listener.
	 */
	Integer[] Id = {R.id.tv_lifesone,R.id.tv_lifestwo,R.id.tv_lifesthree,R.id.tv_lifesfour,
			R.id.tv_lifesfive,R.id.tv_lifessix,R.id.tv_lifesseven,R.id.tv_person_one
			,R.id.tv_person_two,R.id.tv_person_three
		,R.id.tv_sells_one ,R.id.tv_sells_two,R.id.tv_sells_three,R.id.tv_sells_four,R.id.tv_sells_five
		,R.id.tv_marks_one,R.id.tv_marks_two,R.id.tv_marks_three
		,R.id.tv_product_one,R.id.tv_product_two,R.id.tv_product_three,R.id.tv_product_four,R.id.tv_product_five
		,R.id.tv_nets_one,R.id.tv_nets_two,R.id.tv_nets_three
		,R.id.tv_laws_ones ,R.id.tv_laws_two,R.id.tv_laws_three
		,R.id.tv_moneys_one,R.id.tv_moneys_two,R.id.tv_moneys_three
		,R.id.tv_medics_ones ,R.id.tv_medics_two,R.id.tv_medics_three
		,R.id.tv_builds_ones ,R.id.tv_builds_two,R.id.tv_builds_three};
	/**
	 * Inflates the layout and wires every click target. Nothing here reads savedInstanceState, so
	 * a recreated activity starts with the panel visibility defined in the layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_fenlei_more);
		// Runs after setContentView, so the view with id layout_fenlei already exists in the
		// inflated layout when its id is passed on.
		ScreenAdaptationV_H.ScreenAdaptation(this, R.id.layout_fenlei);
		//获取每个下面的条目--与分类中三级分类对应
		ArrayList<Integer> buttonId=new ArrayList<Integer>(Arrays.asList(Id));
		  // Relies on itemsOnClick already being set. Field initializers run at construction, so
		  // it is non-null here even though it is declared further down. findViewById returns null
		  // for an id that is not in main_fenlei_more, and the setOnClickListener call below would
		  // then throw NullPointerException.
		  for(int i=0;i<imgbtnlei.length;i++){
				  imgbtnlei[i]=(TextView) findViewById(buttonId.get(i));
				  imgbtnlei[i].setOnClickListener(itemsOnClick);
			  }
		
		
		// Arrow images are looked up but get no listener; only onClick and clicklifes change their
		// backgrounds.
		tv_right_onelife=(ImageView) findViewById(R.id.tv_right_onelife);
		tv_right_oneperson=(ImageView) findViewById(R.id.tv_right_oneperson);
		tv_right_oneselles=(ImageView) findViewById(R.id.tv_right_oneselles);
		tv_right_onemarks=(ImageView) findViewById(R.id.tv_right_onemarks);
		tv_right_oneproduct=(ImageView) findViewById(R.id.tv_right_oneproduct);
		tv_right_onenets=(ImageView) findViewById(R.id.tv_right_onenets);
		tv_right_onelaws=(ImageView) findViewById(R.id.tv_right_onelaws);
		tv_right_onemoneys=(ImageView) findViewById(R.id.tv_right_onemoneys);
		tv_right_onemedics=(ImageView) findViewById(R.id.tv_right_onemedics);
		tv_right_onebuilds=(ImageView) findViewById(R.id.tv_right_onebuilds);
		
		// Each header is paired with its panel and given this activity as listener. The order of
		// these pairs has no effect, since onClick dispatches by view id.
		ly_fenlei_builds=(LinearLayout) findViewById(R.id.ly_fenlei_builds);
		ly_fenlei_buildsitems=(LinearLayout) findViewById(R.id.ly_fenlei_buildsitems);
		ly_fenlei_builds.setOnClickListener(this);
		
		ly_fenlei_lifes=(LinearLayout) findViewById(R.id.ly_fenlei_lifes);
		ly_fenlei_lifesitems=(LinearLayout) findViewById(R.id.ly_fenlei_lifesitems);
		ly_fenlei_lifes.setOnClickListener(this);
		
		ly_fenlei_persons=(LinearLayout) findViewById(R.id.ly_fenlei_persons);
		ly_fenlei_personsitem=(LinearLayout) findViewById(R.id.ly_fenlei_personsitem);
		ly_fenlei_persons.setOnClickListener(this);
		
		ly_fenlei_sells=(LinearLayout) findViewById(R.id.ly_fenlei_sells);
		ly_fenlei_sellsitem=(LinearLayout) findViewById(R.id.ly_fenlei_sellsitem);
		ly_fenlei_sells.setOnClickListener(this);
		
		ly_fenlei_marks=(LinearLayout) findViewById(R.id.ly_fenlei_marks);
		ly_fenlei_marksitmes=(LinearLayout) findViewById(R.id.ly_fenlei_marksitmes);
		ly_fenlei_marks.setOnClickListener(this);
		
		ly_fenlei_products=(LinearLayout) findViewById(R.id.ly_fenlei_products);
		ly_fenlei_productsitems=(LinearLayout) findViewById(R.id.ly_fenlei_productsitems);
		ly_fenlei_products.setOnClickListener(this);
		
		ly_fenlei_nets=(LinearLayout) findViewById(R.id.ly_fenlei_nets);
		ly_fenlei_netsitems=(LinearLayout) findViewById(R.id.ly_fenlei_netsitems);
		ly_fenlei_nets.setOnClickListener(this);
		
		ly_fenlei_laws=(LinearLayout) findViewById(R.id.ly_fenlei_laws);
		ly_fenlei_lawsitems=(LinearLayout) findViewById(R.id.ly_fenlei_lawsitems);
		ly_fenlei_laws.setOnClickListener(this);
		
		ly_fenlei_moneys=(LinearLayout) findViewById(R.id.ly_fenlei_moneys);
		ly_fenlei_moneyitems=(LinearLayout) findViewById(R.id.ly_fenlei_moneyitems);
		ly_fenlei_moneys.setOnClickListener(this);
		
		ly_fenlei_medics=(LinearLayout) findViewById(R.id.ly_fenlei_medics);
		ly_fenlei_medicsitems=(LinearLayout) findViewById(R.id.ly_fenlei_medicsitems);
		ly_fenlei_medics.setOnClickListener(this);
		
		fenlei_backs=(TextView) findViewById(R.id.fenlei_backs);
		weicai_fenlei_search=(TextView) findViewById(R.id.weicai_fenlei_search);
		
		fenlei_backs.setOnClickListener(this);
		weicai_fenlei_search.setOnClickListener(this);
		}
	
	/**
	 * Closes the analytics page and session that onResume opened. Both calls must use the same
	 * page name string, Main_Fenlei_more, for the page start and end to pair up.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Main_Fenlei_more"); 
		MobclickAgent.onPause(this);
	}
	/**
	 * Opens the analytics page and session under the name that onPause closes; this runs each time
	 * the screen returns to the foreground, including after the job list is closed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Main_Fenlei_more");
		MobclickAgent.onResume(this);
	}
	/**
	 * Launches the job list for the category that itemsOnClick has just stored in WeicaiStatics.
	 * The Intent carries only an empty searchcontent string. The chosen category travels in the
	 * static fields, so they must be assigned before this is called.
	 */
	private void initactmore() {
		// Search type 5 is written on every launch, so it replaces whatever type an earlier screen
		// left in this static field.
		WeicaiStatics.weicai_search_types=5;
		Intent intent=new Intent(Main_Fenlei_more.this,JobList_Activity.class);
		Bundle bundle = new Bundle(); 
		bundle.putString("searchcontent", "");
		intent.putExtras(bundle);  
		// Request code 0 is the same for every category, so a returned result cannot tell which
		// item started the list.
		startActivityForResult(intent, 0);
		// Slide-in animation for the launch just started above; it must follow
		// startActivityForResult to apply to that transition.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	/**
	 * Collapses every panel except the one numbered type, and resets each collapsed header: the
	 * arrow goes back to fenlei_backs and the header to its resting background. That background
	 * alternates between weicia_fenlei_itemhuise and weicia_fenlei_itemwhite from header to
	 * header. The numbers are 1 lifes, 2 persons, 3 sells, 4 marks, 5 products, 6 nets, 7 laws, 8
	 * medics, 9 moneys and 10 builds. Any other value, such as 0, collapses all ten.
	 */
	private void clicklifes(Integer type) {
		// The block for the header being opened is skipped, so its panel, just set to VISIBLE, and
		// its highlight survive. For example, clicklifes(3) closes every panel except sells. type
		// is unboxed for each comparison, so a null argument throws NullPointerException.
		if(type != 1){
			tv_right_onelife.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_lifes.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
			ly_fenlei_lifesitems.setVisibility(View.GONE);
		}
		if(type != 2){
			ly_fenlei_personsitem.setVisibility(View.GONE);
			tv_right_oneperson.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_persons.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
		}
		if(type != 3){
			ly_fenlei_sellsitem.setVisibility(View.GONE);
			tv_right_oneselles.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_sells.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
		}
		if(type != 4){
			ly_fenlei_marksitmes.setVisibility(View.GONE);
			tv_right_onemarks.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_marks.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
		}
		if(type != 5){
			tv_right_oneproduct.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_products.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
			ly_fenlei_productsitems.setVisibility(View.GONE);
		}
		if(type != 6){
			tv_right_onenets.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_nets.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
			ly_fenlei_netsitems.setVisibility(View.GONE);
		}
		if(type != 7){
			tv_right_onelaws.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_laws.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
			ly_fenlei_lawsitems.setVisibility(View.GONE);
		}
		// Number 8 is medics and 9 is moneys, the reverse of the order the fields are declared in.
		// onClick passes the same numbers, so both places must change together.
		if(type != 8){
			ly_fenlei_medicsitems.setVisibility(View.GONE);
			tv_right_onemedics.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_medics.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
		}
		if(type != 9){
			ly_fenlei_moneyitems.setVisibility(View.GONE);
			tv_right_onemoneys.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_moneys.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
		}
		if(type != 10){
			ly_fenlei_buildsitems.setVisibility(View.GONE);
			tv_right_onebuilds.setBackgroundResource(R.drawable.fenlei_backs);
			ly_fenlei_builds.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
		}
	}
	/**
	 * Dispatches on the clicked view's id through independent if blocks, each matching a different
	 * id. A header click checks its panel's current visibility. When GONE, it opens the panel,
	 * sets the open arrow and the weicia_fenlei_itemback highlight, then calls clicklifes so the
	 * others close. Otherwise it closes only that panel and restores its resting background,
	 * leaving the other panels as they are.
	 */
	@Override
	public void onClick(View arg0) {
		// finish returns normally, so the checks below still run, but none of them match this id.
		if(arg0.getId()==R.id.fenlei_backs){
			this.finish();
		}
		
		if(arg0.getId()==R.id.ly_fenlei_builds){
			// A panel in any state other than GONE, including INVISIBLE, takes the closing branch
			// below.
			if(ly_fenlei_buildsitems.getVisibility() == View.GONE){
				ly_fenlei_buildsitems.setVisibility(View.VISIBLE);
				tv_right_onebuilds.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_builds.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				// Called after the panel has been opened; clicklifes skips number 10, so it does
				// not undo the opening.
				clicklifes(10);
			}else{
				ly_fenlei_buildsitems.setVisibility(View.GONE);
				tv_right_onebuilds.setBackgroundResource(R.drawable.fenlei_backs);
				// The closed background must match the one clicklifes uses for this header, white
				// here. Otherwise the header would look different depending on whether it was
				// closed directly or by opening another header.
				ly_fenlei_builds.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_persons){
			if(ly_fenlei_personsitem.getVisibility() == View.GONE){
				ly_fenlei_personsitem.setVisibility(View.VISIBLE);
				tv_right_oneperson.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_persons.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				clicklifes(2);
			}else{
				ly_fenlei_personsitem.setVisibility(View.GONE);
				tv_right_oneperson.setBackgroundResource(R.drawable.fenlei_backs);
				ly_fenlei_persons.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_sells){
			if(ly_fenlei_sellsitem.getVisibility() == View.GONE){
				ly_fenlei_sellsitem.setVisibility(View.VISIBLE);
				tv_right_oneselles.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_sells.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				clicklifes(3);
			}else{
				ly_fenlei_sellsitem.setVisibility(View.GONE);
				tv_right_oneselles.setBackgroundResource(R.drawable.fenlei_backs);
				// Sells rests on the grey weicia_fenlei_itemhuise background, the same one
				// clicklifes applies for number 3.
				ly_fenlei_sells.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_marks){
			if(ly_fenlei_marksitmes.getVisibility() == View.GONE){
				ly_fenlei_marksitmes.setVisibility(View.VISIBLE);
				tv_right_onemarks.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_marks.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				clicklifes(4);
			}else{
				ly_fenlei_marksitmes.setVisibility(View.GONE);
				tv_right_onemarks.setBackgroundResource(R.drawable.fenlei_backs);
				ly_fenlei_marks.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_products){
			if(ly_fenlei_productsitems.getVisibility() == View.GONE){
				ly_fenlei_productsitems.setVisibility(View.VISIBLE);
				tv_right_oneproduct.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_products.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				clicklifes(5);
			}else{
				tv_right_oneproduct.setBackgroundResource(R.drawable.fenlei_backs);
				ly_fenlei_products.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
				ly_fenlei_productsitems.setVisibility(View.GONE);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_nets){
			if(ly_fenlei_netsitems.getVisibility() == View.GONE){
				tv_right_onenets.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_nets.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				ly_fenlei_netsitems.setVisibility(View.VISIBLE);
				clicklifes(6);
			}else{
				tv_right_onenets.setBackgroundResource(R.drawable.fenlei_backs);
				ly_fenlei_nets.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
				ly_fenlei_netsitems.setVisibility(View.GONE);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_laws){
			if(ly_fenlei_lawsitems.getVisibility() == View.GONE){
				ly_fenlei_lawsitems.setVisibility(View.VISIBLE);
				tv_right_onelaws.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_laws.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				clicklifes(7);
			}else{
				tv_right_onelaws.setBackgroundResource(R.drawable.fenlei_backs);
				ly_fenlei_laws.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
				ly_fenlei_lawsitems.setVisibility(View.GONE);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_moneys){
			if(ly_fenlei_moneyitems.getVisibility() == View.GONE){
				ly_fenlei_moneyitems.setVisibility(View.VISIBLE);
				tv_right_onemoneys.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_moneys.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				// Moneys is number 9 in clicklifes, even though it is handled here before medics.
				clicklifes(9);
			}else{
				ly_fenlei_moneyitems.setVisibility(View.GONE);
				tv_right_onemoneys.setBackgroundResource(R.drawable.fenlei_backs);
				ly_fenlei_moneys.setBackgroundResource(R.drawable.weicia_fenlei_itemwhite);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_medics){
			if(ly_fenlei_medicsitems.getVisibility() == View.GONE){
				ly_fenlei_medicsitems.setVisibility(View.VISIBLE);
				tv_right_onemedics.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_medics.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				// Medics is number 8 in clicklifes, so this call keeps the medics panel open and
				// closes the other nine.
				clicklifes(8);
			}else{
				ly_fenlei_medicsitems.setVisibility(View.GONE);
				tv_right_onemedics.setBackgroundResource(R.drawable.fenlei_backs);
				ly_fenlei_medics.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
			}
		}
		if(arg0.getId()==R.id.ly_fenlei_lifes){
			if(ly_fenlei_lifesitems.getVisibility() == View.GONE){
				ly_fenlei_lifesitems.setVisibility(View.VISIBLE);
				tv_right_onelife.setBackgroundResource(R.drawable.fenlei_iconback);
				ly_fenlei_lifes.setBackgroundResource(R.drawable.weicia_fenlei_itemback);
				clicklifes(1);
			}else{
				tv_right_onelife.setBackgroundResource(R.drawable.fenlei_backs);
				ly_fenlei_lifes.setBackgroundResource(R.drawable.weicia_fenlei_itemhuise);
				ly_fenlei_lifesitems.setVisibility(View.GONE);
			}
		}
	}
   /**
    * Shared by all 38 item views. Each case stores one third-level category id and its display
    * name in WeicaiStatics, then calls initactmore, so both values are set before the launch. For
    * example, tapping tv_sells_two sets weicai_thirdid to "36" and weicai_thirdid_name to "客服",
    * then opens the job list. A view id with no case here does nothing.
    */
   private OnClickListener itemsOnClick = new OnClickListener() {
        public void onClick(View v) { 
        // The cases follow the grouping of the Id array, with each header's items listed together
        // in the order they appear in that header's panel.
        switch(v.getId()){
        // First item of the lifes panel, slot 0 of imgbtnlei; each case assigns the id before the
        // name, and both are plain strings.
        case R.id.tv_lifesone:
        	WeicaiStatics.weicai_thirdid="43";
	    	WeicaiStatics.weicai_thirdid_name="餐饮";
	    	initactmore();
        	break;
        case R.id.tv_lifestwo:
        	WeicaiStatics.weicai_thirdid="60";
	    	WeicaiStatics.weicai_thirdid_name="酒店/旅游";
	    	initactmore();
        	break;
        case R.id.tv_lifesthree:
        	WeicaiStatics.weicai_thirdid="72";
	    	WeicaiStatics.weicai_thirdid_name="美容/美发";
	    	initactmore();
        	break;
        case R.id.tv_lifesfour:
        	WeicaiStatics.weicai_thirdid="86";
	    	WeicaiStatics.weicai_thirdid_name="保健按摩";
	    	initactmore();
        	break;
        case R.id.tv_lifesfive:
        	WeicaiStatics.weicai_thirdid="91";
	    	WeicaiStatics.weicai_thirdid_name="运动健身";
	    	initactmore();
        	break;
        case R.id.tv_lifessix:
        	WeicaiStatics.weicai_thirdid="236";
	    	WeicaiStatics.weicai_thirdid_name="家政保洁/安保";
	    	initactmore();
        	break;
        case R.id.tv_lifesseven:
        	WeicaiStatics.weicai_thirdid="284";
	    	WeicaiStatics.weicai_thirdid_name="娱乐/休闲";
	    	initactmore();
        	break;
        case R.id.tv_person_one:
        	WeicaiStatics.weicai_thirdid="19";
	    	WeicaiStatics.weicai_thirdid_name="人事/行政/后勤";
	    	initactmore();
        	break;
        case R.id.tv_person_two:
        	WeicaiStatics.weicai_thirdid="246";
	    	WeicaiStatics.weicai_thirdid_name="司机";
	    	initactmore();
        	break;
        case R.id.tv_person_three:
        	WeicaiStatics.weicai_thirdid="419";
	    	WeicaiStatics.weicai_thirdid_name="高级管理";
	    	initactmore();
        	break;
        // The sells group begins here; its five cases cover slots 10 to 14 of imgbtnlei and Id.
        case R.id.tv_sells_one:
        	WeicaiStatics.weicai_thirdid="1";
	    	WeicaiStatics.weicai_thirdid_name="销售";
	    	initactmore();
        	break;
        case R.id.tv_sells_two:
        	WeicaiStatics.weicai_thirdid="36";
	    	WeicaiStatics.weicai_thirdid_name="客服";
	    	initactmore();
        	break;
        case R.id.tv_sells_three:
        	WeicaiStatics.weicai_thirdid="211";
	    	WeicaiStatics.weicai_thirdid_name="超市/百货/零售";
	    	initactmore();
        	break;
        case R.id.tv_sells_four:
        	WeicaiStatics.weicai_thirdid="461";
	    	WeicaiStatics.weicai_thirdid_name="房产中介";
	    	initactmore();
        	break;
        case R.id.tv_sells_five:
        	WeicaiStatics.weicai_thirdid="471";
	    	WeicaiStatics.weicai_thirdid_name="淘宝职位";
	    	initactmore();
        	break;
        case R.id.tv_marks_one:
        	WeicaiStatics.weicai_thirdid="98";
	    	WeicaiStatics.weicai_thirdid_name="市场/媒介/公关";
	    	initactmore();
        	break;
        case R.id.tv_marks_two:
        	WeicaiStatics.weicai_thirdid="296";
	    	WeicaiStatics.weicai_thirdid_name="广告/会展/咨询";
	    	initactmore();
        	break;
        case R.id.tv_marks_three:
        	WeicaiStatics.weicai_thirdid="308";
	    	WeicaiStatics.weicai_thirdid_name="美术/设计/创意";
	    	initactmore();
        	break;
        // The products group has five items, like sells, while every header from nets onward has
        // three.
        case R.id.tv_product_one:
        	WeicaiStatics.weicai_thirdid="127";
	    	WeicaiStatics.weicai_thirdid_name="普工/技工";
	    	initactmore();
        	break;
        case R.id.tv_product_two:
        	WeicaiStatics.weicai_thirdid="156";
	    	WeicaiStatics.weicai_thirdid_name="生产管理/研发";
	    	initactmore();
        	break;
        case R.id.tv_product_three:
        	WeicaiStatics.weicai_thirdid="412";
	    	WeicaiStatics.weicai_thirdid_name="质控/安防";
	    	initactmore();
        	break;
        case R.id.tv_product_four:
        	WeicaiStatics.weicai_thirdid="194";
	    	WeicaiStatics.weicai_thirdid_name="汽车制造/服务";
	    	initactmore();
        	break;
        case R.id.tv_product_five:
        	WeicaiStatics.weicai_thirdid="358";
	    	WeicaiStatics.weicai_thirdid_name="物流/仓储";
	    	initactmore();
        	break;
        case R.id.tv_nets_one:
        	WeicaiStatics.weicai_thirdid="407";
	    	WeicaiStatics.weicai_thirdid_name="机械/仪器仪表";
	    	initactmore();
        	break;
        case R.id.tv_nets_two:
        	WeicaiStatics.weicai_thirdid="396";
	    	WeicaiStatics.weicai_thirdid_name="电子/电气";
	    	initactmore();
        	break;
        case R.id.tv_nets_three:
        	WeicaiStatics.weicai_thirdid="171";
	    	WeicaiStatics.weicai_thirdid_name="计算机/互联网/通信";
	    	initactmore();
        	break;
        case R.id.tv_laws_ones:
        	WeicaiStatics.weicai_thirdid="272";
	    	WeicaiStatics.weicai_thirdid_name="翻译";
	    	initactmore();
        	break;
        case R.id.tv_laws_two:
        	WeicaiStatics.weicai_thirdid="262";
	    	WeicaiStatics.weicai_thirdid_name="教育培训";
	    	initactmore();
        	break;
        case R.id.tv_laws_three:
        	WeicaiStatics.weicai_thirdid="370";
	    	WeicaiStatics.weicai_thirdid_name="法律";
	    	initactmore();
        	break;
        // Moneys items are grouped by their own ids here; their panel is ly_fenlei_moneyitems,
        // numbered 9 in clicklifes.
        case R.id.tv_moneys_one:
        	WeicaiStatics.weicai_thirdid="223";
	    	WeicaiStatics.weicai_thirdid_name="财务/审计/统计";
	    	initactmore();
        	break;
        case R.id.tv_moneys_two:
        	WeicaiStatics.weicai_thirdid="320";
	    	WeicaiStatics.weicai_thirdid_name="金融/银行/证券/投资";
	    	initactmore();
        	break;
        case R.id.tv_moneys_three:
        	WeicaiStatics.weicai_thirdid="337";
	    	WeicaiStatics.weicai_thirdid_name="保险";
	    	initactmore();
        	break;
        case R.id.tv_medics_ones:
        	WeicaiStatics.weicai_thirdid="376";
	    	WeicaiStatics.weicai_thirdid_name="医院/医疗/护理";
	    	initactmore();
        	break;
        case R.id.tv_medics_two:
        	WeicaiStatics.weicai_thirdid="391";
	    	WeicaiStatics.weicai_thirdid_name="制药/生物工程";
	    	initactmore();
        	break;
        case R.id.tv_medics_three:
        	WeicaiStatics.weicai_thirdid="438";
	    	WeicaiStatics.weicai_thirdid_name="环保";
	    	initactmore();
        	break;
        case R.id.tv_builds_ones:
        	WeicaiStatics.weicai_thirdid="448";
	    	WeicaiStatics.weicai_thirdid_name="农/林/牧/渔业";
	    	initactmore();
        	break;
        case R.id.tv_builds_two:
        	WeicaiStatics.weicai_thirdid="456";
	    	WeicaiStatics.weicai_thirdid_name="物业管理";
	    	initactmore();
        	break;
        // Last item of the builds panel and of the Id array. Both static fields hold a single
        // selection, so whatever item is tapped next overwrites this id and name.
        case R.id.tv_builds_three:
        	WeicaiStatics.weicai_thirdid="478";
	    	WeicaiStatics.weicai_thirdid_name="其他招聘信息";
	    	initactmore();
        	break;
        }
        }
    };
  	
}
