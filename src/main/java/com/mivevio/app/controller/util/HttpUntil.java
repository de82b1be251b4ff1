package com.mivevio.app.controller.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Every request goes through one shared AsyncHttpClient, so settings made here or on the object
 * returned by getClient apply to all callers.
 */
public class HttpUntil {
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		// Timeout is in milliseconds, so 11000 means 11 s. It is set once, when the class loads.
		client.setTimeout(11000);//11秒请求不到返回错误
		// async-http 1.4.4 runs every request with one shared HttpContext, so two requests at once
		// can read each other's connection and fail; its requests therefore run one at a time.
		// It also reaches a response handler only through a weak reference, so a handler that
		// nothing else holds can be collected before its answer is handled. Each request, which
		// holds its handler, is kept here until the main thread has taken its answer.
		client.setThreadPool(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>()) {
			private final Set<Runnable> answering = Collections.synchronizedSet(new HashSet<Runnable>());

			@Override
			protected <T> RunnableFuture<T> newTaskFor(final Runnable request, T value) {
				answering.add(request);
				return new FutureTask<T>(request, value) {
					@Override
					protected void done() {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								answering.remove(request);
							}
						});
					}
				};
			}
		});
	}

	/**
     * 普通get请求
     */
	public static void get(String urlString, AsyncHttpResponseHandler res) {
		client.get(urlString, res);
	}
	//get普通带参数请求
	public static void get(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) {
		client.get(urlString, params, res);
	}

	/**
     * json get 请求
     */
	public static void getJson(String urlString, JsonHttpResponseHandler res) {
		client.get(urlString, res);
	}
	//带参数get的json请求
	public static void gets(String urlString, RequestParams params,
			JsonHttpResponseHandler res) {
		client.get(urlString, params, res);
	}
	
	/**
     * get 同时请求多个get请求
     */
	public static void getByte(String[] uString,BinaryHttpResponseHandler bHandler ) {	
		// The URLs are requested one after another, in the array's order. All replies go to the same
		// handler. An empty array sends nothing.
		for (String string : uString) {
			client.get(string,bHandler);
		}
	} 
	
	/**
     * 带参数和上传文件的post请求
     */
	public static void postUpload(String path, RequestParams params,
			AsyncHttpResponseHandler res) { // 上传文件
		client.post(path, params, res);
	}
	
	//单一的get请求
	public static void getByteOne( String uString,BinaryHttpResponseHandler bHandler) {	
		client.get(uString,bHandler);
	}

	//获取对象
	public static AsyncHttpClient getClient() {
		return client;
	}

}
