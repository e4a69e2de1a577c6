/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMMessage, one chat message
 * kept on the device. A sent message is made with createSendMessage, an incoming one with
 * createReceiveMessage + setFrom (see EMChatManager.deliverMessage).
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

	public enum Type {
		TXT, CMD
	}

	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	public enum Direct {
		SEND, RECEIVE
	}

	private final Type type;
	private final Direct direct;
	private ChatType chatType = ChatType.Chat;
	private String from;
	private String to;
	private MessageBody body;
	private long msgTime = System.currentTimeMillis();
	private boolean unread;
	private final Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type, Direct.SEND);
	}

	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type, Direct.RECEIVE);
	}

	public Type getType() {
		return type;
	}

	public Direct getDirect() {
		return direct;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public ChatType getChatType() {
		return chatType;
	}

	/** The receiver: a chat user name, or a group id for a group message. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public String getTo() {
		return to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFrom() {
		return from;
	}

	/**
	 * The name of the conversation the message belongs to: the other user of a one-to-one chat
	 * (the receiver of a sent message, the sender of a received one), or the group id.
	 */
	public String getUserName() {
		if (chatType != ChatType.Chat || direct == Direct.SEND) {
			return to;
		}
		return from;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	/** The attribute's text; a missing attribute gives defaultValue. */
	public String getStringAttribute(String name, String defaultValue) {
		String value = attributes.get(name);
		return value == null ? defaultValue : value;
	}

	/** "true" (any case) or "1" is true; a missing attribute gives defaultValue. */
	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		String value = attributes.get(name);
		if (value == null) {
			return defaultValue;
		}
		return "true".equalsIgnoreCase(value) || "1".equals(value);
	}

	public long getMsgTime() {
		return msgTime;
	}

	void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	boolean isUnread() {
		return unread;
	}

	void setUnread(boolean unread) {
		this.unread = unread;
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
	}
}
