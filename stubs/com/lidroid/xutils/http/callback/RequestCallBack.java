// Stand-in for xUtils 2 (com.lidroid.xutils) RequestCallBack: the result of HttpUtils.send, called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	/** The server answered with a 2xx status. */
	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	/** No answer, or a non-2xx one; msg is error's message. */
	public abstract void onFailure(HttpException error, String msg);
}
