/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMChatOptions, the chat
 * settings; here whether new messages may vibrate and ring (read by HXSDKHelper's notifier).
 */
package com.easemob.chat;

public class EMChatOptions {

	private boolean notificationEnable = true;

	public void setNotificationEnable(boolean enable) {
		this.notificationEnable = enable;
	}

	public boolean getNotificationEnable() {
		return notificationEnable;
	}
}
