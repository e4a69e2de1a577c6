/* Stand-in for the NetEase NIM SDK: kinds of chat-room notifications. */
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
	ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomInfoUpdated
}
