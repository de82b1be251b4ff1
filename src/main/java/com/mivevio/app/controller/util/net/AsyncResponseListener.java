package com.mivevio.app.controller.util.net;

import org.apache.http.HttpEntity;

/**
 * 异步响应监听接口
 * 
 */
public interface AsyncResponseListener {
	/**
	 * 响应时触发事件（一般是正确回调）
	 * 
	 * @param responseEntity
	 */
	public void onResponseReceived(HttpEntity responseEntity);

	/**
	 * 响应异常时触发事件
	 * 
	 * @param error
	 */
	public void onResponseReceived(Throwable error);
}
