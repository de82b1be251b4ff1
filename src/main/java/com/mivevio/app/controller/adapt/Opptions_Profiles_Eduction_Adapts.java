/*
 * Same option-list adapter as its parent, but each row shows the map's "data_info" value.
 */
package com.mivevio.app.controller.adapt;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * SqlDatas 的选项列表：每行显示 "data_info"
 */
public class Opptions_Profiles_Eduction_Adapts extends Opptions_Profiles_Adapts {
	public Opptions_Profiles_Eduction_Adapts(List<Map<String, Object>> list, Context context) {
		super(list, context, "data_info");
	}
}
