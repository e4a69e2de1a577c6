/* Stand-in for the NetEase NIM SDK: registers observers of custom notifications. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class MsgServiceObserve {

	public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
		NimStandIn.observe(NimStandIn.notificationObservers, observer, register);
	}
}
