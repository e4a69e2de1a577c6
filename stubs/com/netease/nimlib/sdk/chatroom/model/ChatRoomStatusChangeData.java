/* Stand-in for the NetEase NIM SDK: a chat room's connection status change. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.StatusCode;

public class ChatRoomStatusChangeData {
	public final StatusCode status;

	public ChatRoomStatusChangeData(StatusCode status) {
		this.status = status;
	}
}
