// Stand-in for xUtils 2 (com.lidroid.xutils) ResponseInfo: the answer handed to a RequestCallBack.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	/** The answer's body. */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
