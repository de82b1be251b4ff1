// Stand-in for the Baidu map SDK: an overlay of marked points on a map view.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final MapView mapView;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public boolean removeItem(Item item) {
		return items.remove(item);
	}

	public boolean updateItem(Item item) {
		int index = items.indexOf(item);
		if (index < 0) {
			return false;
		}
		items.set(index, item);
		return true;
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	public List<Item> getAllItem() {
		return new ArrayList<Item>(items);
	}

	public Drawable markerOf(Item item) {
		return item.getMarker() != null ? item.getMarker() : defaultMarker;
	}

	/** True when the screen point (x, y) falls on the marker drawn for the item, bottom-centred on its point. */
	protected boolean hitTest(OverlayItem item, Drawable marker, int x, int y) {
		Point at = mapView.getProjection().toPixels(item.getPoint(), null);
		int half = Math.max(marker.getIntrinsicWidth(), 1) / 2;
		int height = Math.max(marker.getIntrinsicHeight(), 1);
		return x >= at.x - half && x <= at.x + half && y >= at.y - height && y <= at.y;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	/**
	 * This stub's MapView never calls an overlay's onTap, while Baidu's map calls it when one of
	 * its items is tapped.
	 */
	protected boolean onTap(int index) {
		return false;
	}
}
