/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMConversation, the messages
 * exchanged with one user (or group), in order, with their unread count.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	public enum EMConversationType {
		Chat, GroupChat, ChatRoom
	}

	private final String userName;
	private final EMConversationType type;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName, EMConversationType type) {
		this.userName = userName;
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public EMConversationType getType() {
		return type;
	}

	public synchronized int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.isUnread()) {
				count++;
			}
		}
		return count;
	}

	public synchronized void markAllMessagesAsRead() {
		for (EMMessage message : messages) {
			message.setUnread(false);
		}
	}

	/** A copy of the messages, oldest first. */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	synchronized void addMessage(EMMessage message) {
		messages.add(message);
	}

	static EMConversationType typeOf(EMMessage.ChatType chatType) {
		if (chatType == EMMessage.ChatType.GroupChat) {
			return EMConversationType.GroupChat;
		}
		if (chatType == EMMessage.ChatType.ChatRoom) {
			return EMConversationType.ChatRoom;
		}
		return EMConversationType.Chat;
	}
}
