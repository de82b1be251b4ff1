// Stand-in for the Baidu map SDK: the centre and zoom of a map view.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;
	boolean clickEnabled;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		mapView.refresh();
	}

	/**
	 * Moves the centre at once here; Baidu's controller animates the move.
	 */
	public void animateTo(GeoPoint point) {
		center = point;
		mapView.refresh();
	}
}
