/* Stand-in for the NetEase NIM SDK: a chat-room message (text, or a notification/custom attachment). */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * Holds a fixed room id, text and attachment. ChatRoomService builds member-notice messages with
 * null text.
 */
public class ChatRoomMessage implements IMMessage {
	private final String roomId;
	private final String content;
	private final MsgAttachment attachment;
	private Map<String, Object> remoteExtension;

	public ChatRoomMessage(String roomId, String content, MsgAttachment attachment) {
		this.roomId = roomId;
		this.content = content;
		this.attachment = attachment;
	}

	public String getRoomId() {
		return roomId;
	}

	@Override
	public String getContent() {
		return content;
	}

	public MsgAttachment getAttachment() {
		return attachment;
	}

	public void setRemoteExtension(Map<String, Object> remoteExtension) {
		this.remoteExtension = remoteExtension;
	}
}
