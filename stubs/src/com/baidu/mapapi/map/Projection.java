// Stand-in for the Baidu map SDK: turns screen pixels into points and back, around the
// controller's centre, at 256 pixels a world tile, doubled at each zoom level.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Treats degrees as linear on screen, without the Mercator stretch of latitude that Baidu's
	 * map applies.
	 */
	private double microDegreesPerPixel() {
		return 360e6 / (256 * Math.pow(2, mapView.getController().zoom));
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.getController().center;
		double scale = microDegreesPerPixel();
		return new GeoPoint((int) (center.getLatitudeE6() - (y - mapView.getHeight() / 2) * scale),
				(int) (center.getLongitudeE6() + (x - mapView.getWidth() / 2) * scale));
	}

	public Point toPixels(GeoPoint point, Point out) {
		GeoPoint center = mapView.getController().center;
		double scale = microDegreesPerPixel();
		Point result = out != null ? out : new Point();
		result.x = (int) Math.round(mapView.getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) / scale);
		result.y = (int) Math.round(mapView.getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) / scale);
		return result;
	}
}
