/*
 * Stand-in for the NetEase NIM SDK login service. NetEase's IM server is not reachable here: a login
 * with an account and a token succeeds and makes that account the device's; an empty account or
 * token fails with 302 (wrong account or password).
 */
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

	public AbortableFuture<LoginInfo> login(LoginInfo info) {
		if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
			NimStandIn.status = StatusCode.UNLOGIN;
			return NimStandIn.failure(302);
		}
		NimStandIn.account = info.getAccount();
		NimStandIn.status = StatusCode.LOGINED;
		return NimStandIn.success(info);
	}

	/** Also leaves every chat room the account had entered. */
	public void logout() {
		synchronized (NimStandIn.rooms) {
			for (java.util.Set<String> members : NimStandIn.rooms.values()) {
				members.remove(NimStandIn.account);
			}
		}
		NimStandIn.account = null;
		NimStandIn.status = StatusCode.UNLOGIN;
	}
}
