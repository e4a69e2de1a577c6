// Stand-in for zhy okhttputils (com.zhy.http.okhttp) OkHttpUtils: GET requests over okhttp3, answers on the main thread.
package com.zhy.http.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import com.zhy.http.okhttp.builder.GetBuilder;

public class OkHttpUtils {

	private static OkHttpClient client;
	private static final OkHttpUtils INSTANCE = new OkHttpUtils();

	private OkHttpUtils() {
	}

	public static OkHttpUtils getInstance() {
		return INSTANCE;
	}

	/** Cancels the queued and running requests built with this tag; their callbacks do not run. */
	public void cancelTag(Object tag) {
		for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

	/** Starts building a GET request. */
	public static GetBuilder get() {
		return new GetBuilder();
	}

	/** The one client all requests share. */
	public static synchronized OkHttpClient getOkHttpClient() {
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(15, TimeUnit.SECONDS)
					.readTimeout(15, TimeUnit.SECONDS)
					.build();
		}
		return client;
	}
}
