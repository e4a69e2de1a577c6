// Stand-in for zhy okhttputils (com.zhy.http.okhttp) StringCallback: a request's text answer or error, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

	/** No answer, or a status other than 2xx. */
	public abstract void onError(Call call, Exception e, int id);

	/** The body of a 2xx answer. */
	public abstract void onResponse(String response, int id);
}
