/*
 * Performs blocking HTTP requests against one fixed base address and returns the whole response
 * body as bytes. Null stands for any non-200 status and for any exception. The one-argument
 * Request passes a null body, which makes it a GET.
 */
package com.cysanix.lib_v1.net.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Synchronous requests to the resume service. A request path is relative to BASE_URL; the answer
 * is the whole body, or null when the request fails.
 */
public class DataHttpConnection {
	public static final String BASE_URL = "https://api.resume-host.example/";

	public byte[] Request(String uri) {
		return Request(uri, null);
	}

	/**
	 * A GET when postBody is null, otherwise a form POST of postBody.
	 */
	public byte[] Request(String uri, byte[] postBody) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(BASE_URL + uri).openConnection();
			// Connect and read each time out after 11 seconds; a timeout lands in the catch and
			// yields null.
			conn.setConnectTimeout(11000);
			conn.setReadTimeout(11000);
			if (postBody != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(postBody);
				out.close();
			}
			// Any status other than 200, including 204 or a redirect, returns null, so null covers
			// both an error status and a thrown exception.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early null return, so the connection is always
			// released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
