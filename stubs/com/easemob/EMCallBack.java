/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMCallBack, the result
 * callback of login, logout and sendMessage. Written from the app's callers.
 */
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
