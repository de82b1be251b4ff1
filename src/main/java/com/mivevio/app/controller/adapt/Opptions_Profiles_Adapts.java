/*
 * Backs a list view with one row per map, showing the value under a label key as the row text. The
 * public constructor uses "appforbase", and subclasses pass their own key. Rows are inflated once
 * and then reused through convertView.
 */
package com.mivevio.app.controller.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevio.app.R;
import com.zxw.android.screen.ScreenAdaptationV_H;

import java.util.List;
import java.util.Map;

/**
 * 选项列表：每行显示 "appforbase"
 */
public class Opptions_Profiles_Adapts extends BaseAdapter {
	private final List<Map<String, Object>> list;
	private final Context context;
	private final String labelKey;

	public Opptions_Profiles_Adapts(List<Map<String, Object>> list, Context context) {
		this(list, context, "appforbase");
	}

	/**
	 * labelKey decides which map entry each row shows. The list is kept by reference, so edits to
	 * it appear once the adapter is notified.
	 */
	protected Opptions_Profiles_Adapts(List<Map<String, Object>> list, Context context, String labelKey) {
		this.list = list;
		this.context = context;
		this.labelKey = labelKey;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.profiles_opptions_items, null);
			// Screen adaptation runs once per newly inflated row, not again on recycled rows.
			ScreenAdaptationV_H.SubViewAdaption((LinearLayout) convertView);
		}
		Map<String, Object> item = list.get(position);
		((TextView) convertView.findViewById(R.id.opptions_basetxt)).setText(String.valueOf(item.get(labelKey)));
		convertView.setBackgroundResource(R.drawable.listviewselects);
		return convertView;
	}
}
