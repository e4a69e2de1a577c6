// Stand-in for zhy okhttputils (com.zhy.http.okhttp) RequestCall: runs a built GET request.
package com.zhy.http.okhttp.request;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestCall {

	/**
	 * Every callback gets id 0, whereas the library passes the id set on the request's builder.
	 */
	private static final int ID = 0;

	private final String url;
	private final Map<String, String> params;
	private final Object tag;

	public RequestCall(String url, Map<String, String> params, Object tag) {
		this.url = url;
		this.params = params;
		this.tag = tag;
	}

	/** Sends the GET with the params as query string; the callback runs on the main thread. */
	public void execute(final StringCallback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
		if (parsed == null) {
			final Exception e = new IllegalArgumentException("bad url: " + url);
			main.post(new Runnable() {
				@Override
				public void run() {
					callback.onError(null, e, ID);
				}
			});
			return;
		}
		HttpUrl.Builder b = parsed.newBuilder();
		for (Map.Entry<String, String> p : params.entrySet()) {
			b.addQueryParameter(p.getKey(), p.getValue());
		}
		Request request = new Request.Builder().url(b.build()).tag(tag).get().build();
		OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				// A cancelled call ends with no callback here, whereas the library reports the
				// cancel to onError.
				if (call.isCanceled()) {
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onError(call, e, ID);
					}
				});
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						onFailure(call, new IOException("request failed, response code: " + response.code()));
						return;
					}
					final String body = response.body() == null ? "" : response.body().string();
					main.post(new Runnable() {
						@Override
						public void run() {
							if (!call.isCanceled()) {
								callback.onResponse(body, ID);
							}
						}
					});
				} catch (IOException e) {
					onFailure(call, e);
				} finally {
					response.close();
				}
			}
		});
	}
}
