// Stand-in for the Baidu map SDK: clicks on a popup.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
