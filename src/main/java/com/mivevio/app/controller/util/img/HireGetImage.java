/*
 * Fetches a bitmap for one URL off the UI thread and uses it as a LinearLayout's background.
 * getBitmap checks a static map of SoftReferences by URL before falling back to an HTTP GET, and
 * the decoded, subsampled result is put into that map. onPostExecute warns with a toast when
 * nothing was loaded and then applies the bitmap. The map belongs to this class, so GetImage and
 * LinesGetImage keep separate caches.
 */
package com.mivevio.app.controller.util.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取网络Drawable对象类
 * 
 */
public class HireGetImage extends AsyncTask<Void, Void, Void> {
	private Bitmap bitmap;
	private LinearLayout imageView;
	private String url;
	Context context;
	InputStream iStream = null;
	/**
	 * A key can map to a cleared reference; getBitmapForMap then returns null and the image is
	 * downloaded again.
	 */
	public static Map<String, SoftReference<Bitmap>> imMap = new HashMap<String, SoftReference<Bitmap>>();
	SoftReference<Bitmap> bReference;
	int index = 0;

	// 构造方法对数据进行初始化
	public HireGetImage(LinearLayout iView, String url, Context con) {
		imageView = iView;
		this.url = url;
		context = con;
	}

	protected Void doInBackground(Void... params) {
		try {
			// Exceptions are dropped here, so a failure only shows up as a null bitmap in
			// onPostExecute.
			bitmap = getBitmap(url);

		} catch (Exception e) {
		}
		return null;
	}

	// 后续数据处理
	protected void onPostExecute(Void result) {
		if (bitmap == null) {
			// 提示框
			Toast toast = Toast.makeText(context, "亲，网速不给力,图片显示失败", Toast.LENGTH_LONG);
			toast.show();
		}

		Drawable dra = new BitmapDrawable(bitmap);
		imageView.setBackgroundDrawable(dra);

		super.onPostExecute(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public Bitmap getBitmap(String url) {
		// 从本地读取图片
		if (getBitmapForMap(url) != null) {
			return getBitmapForMap(url);
		}
		// 从网络读取图片
		else {
			return getBitmapFormHttp(url);
		}
	}

	public Bitmap getBitmapForMap(String url) {
		Bitmap bitmap = null;
		SoftReference<Bitmap> bReference = imMap.get(url);
		if (bReference != null) {
			bitmap = bReference.get();
			return bitmap;
		}

		else {
			return bitmap;
		}
	}

	public Bitmap getBitmapFormHttp(String url) {
		try {
			iStream = getInputStream(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// This requests a subsampled decode, so the bitmap is smaller than the source image in
			// both dimensions.
			options.inSampleSize = 5;
			bitmap = BitmapFactory.decodeStream(iStream, null, options);
			iStream.close();

		} catch (Exception e) {

		}
		// The reference is stored even when decoding gave null, and that entry later counts as a
		// miss.
		bReference = new SoftReference<Bitmap>(bitmap);
		imMap.put(url, bReference);
		return bitmap;

	}

	// 获取输入流
	public InputStream getInputStream(String url) {

		try {
			URL urlObj = new URL(url);
			HttpURLConnection hConnection = (HttpURLConnection) urlObj.openConnection();
			hConnection.setReadTimeout(30 * 1000);
			hConnection.setConnectTimeout(30 * 1000);
			hConnection.setRequestMethod("GET");
			iStream = hConnection.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return iStream;
	}
}
