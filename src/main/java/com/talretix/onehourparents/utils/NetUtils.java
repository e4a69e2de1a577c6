/*
 * Sends form POSTs through DemoApplication's shared client and turns the library's byte-array
 * callbacks into text callbacks on HttpCallBack. Both doPost overloads wrap the callback in
 * AnswerHandler and differ only in whether the request is tagged with a Context for cancellation.
 * A null callback is allowed, and the answer is then ignored.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easemob.chatuidemo.DemoApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;

/**
 * POSTs form parameters through the application's shared AsyncHttpClient (one cookie store for
 * the whole app) and hands the answer to a HttpCallBack.
 */
public class NetUtils {

	/**
	 * The request is tied to context, so asyncHttpClient.cancelRequests(context, true) can stop it.
	 */
	public static void doPost(Context context, String url, RequestParams params, HttpCallBack callBack) {
		DemoApplication.asyncHttpClient.post(context, url, params, new AnswerHandler(callBack));
	}

	public static void doPost(String url, RequestParams params, HttpCallBack callBack) {
		DemoApplication.asyncHttpClient.post(url, params, new AnswerHandler(callBack));
	}

	/**
	 * True when a network connection is up (or being set up).
	 */
	public static boolean isNetworkConnected(Context context) {
		// A connection that is still being set up counts as connected, so true does not promise
		// that traffic will get through.
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	private static String text(byte[] body) {
		if (body == null) {
			return "";
		}
		try {
			// Bodies are read as UTF-8, with the platform charset used only as a fallback.
			return new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(body);
		}
	}

	private static class AnswerHandler extends AsyncHttpResponseHandler {
		private final HttpCallBack callBack;

		AnswerHandler(HttpCallBack callBack) {
			this.callBack = callBack;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (callBack != null) {
				callBack.onOk(text(responseBody));
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (callBack != null) {
				String body = text(responseBody);
				// An empty error body is replaced with the exception message; a null message
				// becomes the text "null" through String.valueOf.
				if (body.length() == 0 && error != null) {
					body = String.valueOf(error.getMessage());
				}
				callBack.onFail(body, error);
			}
		}

		@Override
		public void onProgress(long bytesWritten, long totalSize) {
			if (callBack != null) {
				callBack.onProgress((int) bytesWritten, (int) totalSize);
			}
		}
	}
}
