package com.mivevio.app.controller.util.pick;

/**
 * 连轮适配器接口
 */
public interface WheelAdapter {
	
    /**
     * 获取元素数目总和
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     *根据索引值得到
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * 得到项目的最大长度
     * @return the maximum length of item texts
     */
    public int getMaximumLength();
}
