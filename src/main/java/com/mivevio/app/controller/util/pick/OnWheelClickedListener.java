package com.mivevio.app.controller.util.pick;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 * New items can be added which can coincide with the focused item, so it once again
 * becomes clickable. The purpose of the method is to notify the host that newly 
 * clicked (and focused) item shall perform some action.
 */
public interface OnWheelClickedListener {
	
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
    void onItemClicked(WheelView wheel, int itemIndex);
}
