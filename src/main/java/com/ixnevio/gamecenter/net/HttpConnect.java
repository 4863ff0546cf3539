/*
 * Sends a POST whose parameters ride in the URL and hands the UTF-8 body to a CallBack on a new
 * thread. Every failure comes back as an empty string, so that is the only failure signal a caller
 * gets.
 */
package com.ixnevio.gamecenter.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnect {

	/**
	 * 在子线程中以POST方式请求url（参数在url中），应答交给callBack；
	 * 连接失败或状态码出错时回调空字符串
	 */
	public void post(final String url, final CallBack callBack) {
		// Starts one thread per call, and the callback runs on that thread. Callers that touch
		// views must post back to the main thread themselves.
		new Thread(new Runnable() {
			@Override
			public void run() {
				callBack.callBack(request(url));
			}
		}).start();
	}

	private static String request(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			// Any status other than 200, including other 2xx codes, counts as failure, and the
			// body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] bs = new byte[2 * 1024];
			int len;
			while ((len = is.read(bs)) != -1) {
				os.write(bs, 0, len);
			}
			is.close();
			return os.toString("UTF-8");
		} catch (Exception e) {
			System.out.println("HttpConnect:" + e);
			return "";
		} finally {
			if (conn != null) conn.disconnect();
		}
	}
}
