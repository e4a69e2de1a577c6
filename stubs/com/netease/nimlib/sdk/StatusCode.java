/* Stand-in for the NetEase NIM SDK: the online status of the IM and chat-room connection. */
package com.netease.nimlib.sdk;

public enum StatusCode {
	UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICK_BY_OTHER_CLIENT;

	/** True for the states after which the SDK does not log in again by itself. */
	public boolean wontAutoLogin() {
		return this == KICK_BY_OTHER_CLIENT;
	}
}
