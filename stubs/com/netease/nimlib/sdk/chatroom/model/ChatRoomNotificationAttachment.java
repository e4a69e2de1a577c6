/* Stand-in for the NetEase NIM SDK: the notification the service sends to a room (a member came in or left). */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.Map;

public class ChatRoomNotificationAttachment implements MsgAttachment {
	private final NotificationType type;
	private final String operator;
	private final Map<String, Object> extension;

	public ChatRoomNotificationAttachment(NotificationType type, String operator, Map<String, Object> extension) {
		this.type = type;
		this.operator = operator;
		this.extension = extension;
	}

	public NotificationType getType() {
		return type;
	}

	public String getOperator() {
		return operator;
	}

	public Map<String, Object> getExtension() {
		return extension;
	}
}
