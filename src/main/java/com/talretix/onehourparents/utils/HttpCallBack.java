package com.talretix.onehourparents.utils;

/**
 * Result of NetUtils.doPost, called on the thread that sent the request (the main thread for
 * screens).
 */
public interface HttpCallBack {
	/** The server answered (2xx); json is the body as text. */
	void onOk(String json);

	/** No answer or an error status; json is the body if any, else the error message. */
	void onFail(String json, Throwable error);

	/** Upload/download progress of the request, in bytes. */
	void onProgress(int bytesWritten, int totalSize);
}
