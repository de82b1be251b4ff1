/*
 * Draws up to five adapter items in equal horizontal bands: the current item in black at the
 * centre, with up to two neighbours above and below in gray. A vertical drag moves the current
 * item by one per band height travelled from the touch-down point. A tap without movement selects
 * the item under the finger. Every change goes through setCurrentItem, which clamps the index and
 * redraws.
 */
package com.mivevio.app.controller.util.pick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮：显示当前项和上下各两项，上下拖动换项，点击上下的项选中它
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private WheelAdapter adapter;
	/**
	 * Starts at 0; setAdapter keeps the current value as it is.
	 */
	private int currentItem;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downY;
	private int downItem;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Clamps into range: with 12 items, 15 becomes 11 and -3 becomes 0.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			currentItem = index;
			invalidate();
		}
	}

	private int itemHeight() {
		// Never returns 0, so the divisions in onTouchEvent cannot divide by zero before layout.
		return Math.max(getHeight() / VISIBLE_ITEMS, 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : VISIBLE_ITEMS * 40;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int h = itemHeight();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(h * 0.5f);
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Offset i is drawn in band i + 2, with the baseline 65% down the band. With a band
			// height of 40, the centre item's baseline is 2*40 + 26 = 106.
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, (i + VISIBLE_ITEMS / 2) * h + h * 0.65f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			scrolling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up gives a positive count and a later item. The cast truncates, so
			// with 40-pixel bands a 90-pixel drag moves two items.
			int moved = (int) ((downY - event.getY()) / itemHeight());
			if (moved != 0) {
				scrolling = true;
			}
			setCurrentItem(downItem + moved);
			break;
		case MotionEvent.ACTION_UP:
			if (!scrolling) {
				// Turns the tapped band into an offset from the centre band: with 40-pixel bands,
				// y = 10 is band 0, two items before the current one.
				int index = currentItem + (int) (event.getY() / itemHeight()) - VISIBLE_ITEMS / 2;
				if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
					setCurrentItem(index);
				}
			}
			break;
		}
		// Consumes every event so MOVE and UP keep arriving after DOWN.
		return true;
	}
}
