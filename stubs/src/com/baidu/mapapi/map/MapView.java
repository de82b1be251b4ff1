// Stand-in for the Baidu map SDK's map view (a renderer that cannot be had here). It keeps its
// overlays, its controller's centre and zoom and a projection; it draws a plain ground with each
// item's marker at its point, and hands a tap to the view's touch listener and then, as a point,
// to the registered map touch listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MKMapTouchListener touchListener;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows no zoom buttons in this stub, unlike Baidu's view.
	 */
	public void setBuiltInZoomControls(boolean enabled) {
	}

	public void setDoubleClickZooming(boolean enabled) {
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		touchListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a lifted finger counts, as a click. This stub never reports double or long clicks
		// and never pans or zooms by gesture, unlike Baidu's view.
		if (event.getAction() == MotionEvent.ACTION_UP && touchListener != null && controller.clickEnabled) {
			touchListener.onMapClick(projection.fromPixels((int) event.getX(), (int) event.getY()));
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
		for (Overlay overlay : overlays) {
			if (overlay instanceof ItemizedOverlay) {
				drawItems(canvas, (ItemizedOverlay<?>) overlay);
			}
		}
	}

	private <T extends OverlayItem> void drawItems(Canvas canvas, ItemizedOverlay<T> overlay) {
		for (T item : overlay.getAllItem()) {
			Drawable marker = overlay.markerOf(item);
			if (marker == null) {
				continue;
			}
			Point at = projection.toPixels(item.getPoint(), null);
			int half = marker.getIntrinsicWidth() / 2;
			marker.setBounds(at.x - half, at.y - marker.getIntrinsicHeight(), at.x + half, at.y);
			marker.draw(canvas);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle state) {
	}

	public void onRestoreInstanceState(Bundle state) {
	}
}
