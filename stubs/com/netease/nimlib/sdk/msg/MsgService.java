/*
 * Stand-in for the NetEase NIM message service: a custom notification goes to one account; when that
 * account is the one logged in on this device its observers get it. No account given fails (414).
 */
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class MsgService {

	public AbortableFuture<Void> sendCustomNotification(CustomNotification notification) {
		if (NimStandIn.account == null) {
			return NimStandIn.failure(1000);
		}
		if (TextUtils.isEmpty(notification.getSessionId())) {
			return NimStandIn.failure(414);
		}
		if (notification.getSessionId().equals(NimStandIn.account)) {
			NimStandIn.deliver(NimStandIn.notificationObservers, notification);
		}
		return NimStandIn.success(null);
	}
}
