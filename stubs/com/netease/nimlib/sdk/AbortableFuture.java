/* Stand-in for the NetEase NIM SDK: the pending result of a request; the callback runs on the main thread. */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
	void setCallback(RequestCallback<T> callback);
}
