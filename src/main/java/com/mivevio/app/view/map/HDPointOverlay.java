/*
 * Shows Baidu map items that all use the one marker drawable given to the constructor.
 * hitOnOverlay walks the items in getAllItem order and returns the first one whose marker bounds,
 * tested with hitTest, contain the screen point, or null if none do. Map taps are declined by
 * returning false from onTap(GeoPoint), and onTap(int) treats every item tap as handled without
 * doing anything.
 */
package com.mivevio.app.view.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Iterator;

public class HDPointOverlay extends ItemizedOverlay<OverlayItem> {
	private Context mContext;
	private Drawable drawable;
	public HDPointOverlay(Drawable drawble, MapView mapView,Context ctx) {
		super(drawble, mapView);
		this.drawable = drawble;
		this.mContext = ctx;
	}

	/**
	 * 判断是否点击item
	 * @param eventX
	 * @param eventY
	 * @return 被点击的item，没有则为null
	 */

	public OverlayItem hitOnOverlay(int eventX, int eventY) {
		OverlayItem item = null;
		Iterator<OverlayItem> iterator = getAllItem().iterator();
		while (iterator.hasNext()) {
			OverlayItem overlayItem = iterator.next();
			// Every item is tested against the shared constructor drawable, not any marker the
			// item may carry itself.
			Drawable mark = drawable;
			if (hitTest(overlayItem, mark, eventX, eventY)) {
				item = overlayItem;
				break;
			}
		}
		return item;
	}

	@Override 
	 public boolean onTap(GeoPoint p, MapView mapView) { 
		// Returning false leaves the map tap unconsumed.
		return false;
	 } 
	 @Override
	protected boolean onTap(int index) {
		
		return true;
	}

}
