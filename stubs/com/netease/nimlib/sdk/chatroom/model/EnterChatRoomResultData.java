/* Stand-in for the NetEase NIM SDK: the answer to entering a chat room. */
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
	private final ChatRoomMember member;
	private final ChatRoomInfo roomInfo;

	public EnterChatRoomResultData(ChatRoomMember member, ChatRoomInfo roomInfo) {
		this.member = member;
		this.roomInfo = roomInfo;
	}

	public ChatRoomMember getMember() {
		return member;
	}

	public ChatRoomInfo getRoomInfo() {
		return roomInfo;
	}
}
