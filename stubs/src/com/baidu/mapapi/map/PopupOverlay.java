// Stand-in for the Baidu map SDK: a popup over the map (the app never shows one).
package com.baidu.mapapi.map;

public class PopupOverlay extends Overlay {
	public PopupOverlay(MapView mapView, PopupClickListener listener) {
	}
}
