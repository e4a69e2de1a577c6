// Stand-in for xUtils 2 (com.lidroid.xutils) HttpUtils: sends form POSTs over org.apache.http off the main thread.
package com.lidroid.xutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {

	private static final int TIMEOUT_MS = 15000;
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

	/**
	 * Sends the request on a worker thread, the params as a form-encoded UTF-8 body. The callback runs on
	 * the main thread: onSuccess with the body for a 2xx answer, else onFailure.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		// Unlike xUtils, whose send returns an HttpHandler that can cancel the request, this stub
		// returns nothing, so a request cannot be stopped once it is sent.
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				DefaultHttpClient client = null;
				try {
					HttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
					HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);
					client = new DefaultHttpClient(httpParams);
					// This stub always sends a POST and ignores the method argument, unlike
					// xUtils, which sends the request with the method it is given.
					HttpPost request = new HttpPost(url);
					if (params != null) {
						request.setEntity(new UrlEncodedFormEntity(params.getBodyParams(), "UTF-8"));
					}
					HttpResponse response = client.execute(request);
					int status = response.getStatusLine().getStatusCode();
					HttpEntity entity = response.getEntity();
					final String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
					if (status >= 200 && status < 300) {
						deliver(new Runnable() {
							@Override
							public void run() {
								callBack.onSuccess(new ResponseInfo<String>(body));
							}
						});
					} else {
						final HttpException error = new HttpException(status + " " + response.getStatusLine().getReasonPhrase());
						deliver(new Runnable() {
							@Override
							public void run() {
								callBack.onFailure(error, error.getMessage());
							}
						});
					}
				} catch (final Exception e) {
					deliver(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
						}
					});
				} finally {
					if (client != null) {
						client.getConnectionManager().shutdown();
					}
				}
			}
		});
	}

	private static void deliver(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
