/*
 * Part of the stand-ins for NetEase's demo-app HTTP clients (RegisterHttpClient, ChatRoomHttpClient):
 * posts a form to the app's server stand-in at BASE_URL and hands back the JSON answer on the main
 * thread. The answer is {"code":200,...} on success, else {"code":N,"msg":"..."}; a connection
 * failure is code -1 with the exception's text.
 */
package com.netease.base.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class DemoServerClient {

	public static final String BASE_URL = "http://nim.eduapp.example/";

	public interface Callback {
		void onResult(int code, String msg, JSONObject json);
	}

	public static void post(final String path, final Map<String, String> form, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				String msg;
				JSONObject json = null;
				try {
					json = new JSONObject(postForm(BASE_URL + path, form));
					code = json.optInt("code", -1);
					msg = json.optString("msg", "");
				} catch (Exception e) {
					code = -1;
					msg = String.valueOf(e.getMessage());
				}
				final int c = code;
				final String m = msg;
				final JSONObject j = json;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(c, m, j);
					}
				});
			}
		}, "demo-server-post").start();
	}

	private static String postForm(String url, Map<String, String> form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while (in != null && (n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
