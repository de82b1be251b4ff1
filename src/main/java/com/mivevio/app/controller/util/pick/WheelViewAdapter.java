package com.mivevio.app.controller.util.pick;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView 接口
 */
public interface WheelViewAdapter {
    /** 获取元素个数 */
    public int getItemsCount();

    /**
     * 查看视觉元素
     * @param index 项目编号
     * @param cachedView 缓存释放视图 ，尝试重新使用，或者为空
     * @param parent 视觉创造一个父视图
     */
    public View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 创立一个空的赐以一个父视觉
     * @param cachedView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty view
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);

    
    /**
     * 注册一个观察者来监听变化在目前的数据集项目适配器的数据
     * @param observer the observer to notify of changes
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册一个以前注册的观察者从目前的数据集项目适配器
     * 当数据变化的时候
     * @param observer the previously registered observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
