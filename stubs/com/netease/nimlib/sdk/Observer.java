/* Stand-in for the NetEase NIM SDK (no registry serves the 4.x SDK): the observer callback type. */
package com.netease.nimlib.sdk;

public interface Observer<T> {
	void onEvent(T t);
}
