/*
 * A ListView with a pull-down header that starts a refresh and an optional footer that starts
 * loading more. onTouchEvent grows the header by half of the drag while the top row is visible. On
 * release past the threshold it calls listener.onRefresh, and a footer tap calls onLoadMore. The
 * refreshing and loading flags block repeat calls until the owner calls stopRefresh or
 * stopLoadMore, so the owner must call one of them when each load ends.
 */
package com.mivevio.app.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivevio.app.R;

/**
 * 下拉刷新、上拉加载更多的listview。头部一直在第0行，所以数据行从1开始。
 */
public class XListView extends ListView {
	/** 下拉超过这个高度（像素）松手就刷新 */
	private static final int PULL_REFRESH_HEIGHT = 60;

	private IXListViewListener listener;
	private final View header;
	private final LinearLayout headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View footer;
	private final TextView footerHint;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means no gesture is being tracked. ACTION_DOWN sets it, and any action other than DOWN or
	 * MOVE resets it.
	 */
	private float lastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.weicai_xlistview_header, null);
		headerContent = (LinearLayout) header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		setHeaderHeight(0);
		// The header is added collapsed and not selectable, so it always holds row 0 and shifts
		// adapter positions by one.
		addHeaderView(header, null, false);
		footer = inflater.inflate(R.layout.weicai_xlistview_footer, null);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		// Before the content is attached it may have no layout params, so new ones are made to
		// carry the height.
		if (params == null) {
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		}
		// An upward drag gives a negative pull, which is clamped to a height of 0.
		params.height = Math.max(height, 0);
		headerContent.setLayoutParams(params);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		header.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		// The footer is added or removed only when the flag changes, so repeated calls never add
		// it twice. Enabling also clears any pending load and resets the footer text.
		if (enable != pullLoadEnable) {
			pullLoadEnable = enable;
			if (enable) {
				addFooterView(footer, null, false);
			} else {
				removeFooterView(footer);
			}
		}
		if (enable) {
			stopLoadMore();
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
		headerHint.setText(R.string.xlistview_header_hint_normal);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	private void startLoadMore() {
		// A tap is ignored while loading is disabled, a load is running, or no listener is set.
		// Otherwise loading stays true until stopLoadMore.
		if (!pullLoadEnable || loading || listener == null) {
			return;
		}
		loading = true;
		footerHint.setText(R.string.xlistview_header_hint_loading);
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A pull counts only during a tracked gesture, with refresh enabled and idle and the
			// header row visible.
			if (lastY >= 0 && pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
				// Halving the drag damps the pull: a 150-pixel drag gives a 75-pixel header, which
				// is over 60, so the hint switches to ready.
				int pulled = (int) (ev.getRawY() - lastY) / 2;
				setHeaderHeight(pulled);
				headerHint.setText(pulled > PULL_REFRESH_HEIGHT ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			}
			break;
		default:
			// UP, CANCEL and any other action end the gesture. A pull over the threshold with a
			// listener starts a refresh and leaves the header open until stopRefresh. Otherwise
			// the header collapses, unless a refresh is already running.
			if (lastY >= 0 && pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (ev.getRawY() - lastY) / 2 > PULL_REFRESH_HEIGHT && listener != null) {
				refreshing = true;
				headerHint.setText(R.string.xlistview_header_hint_loading);
				listener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			lastY = -1;
			break;
		}
		// The event always goes on to ListView, so normal scrolling keeps working during a pull.
		return super.onTouchEvent(ev);
	}

	/**
	 * 上拉刷新、加载更多的监听
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
