package com.mivevio.app.controller.util.pick;

/**
 *  连轮滚动状态转变通知监听器
 */
public interface OnWheelScrollListener {
	
    /**
     * 滚动开始是执行, 监听
     *
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动结束时执行
     *
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingFinished(WheelView wheel);
}
