/* Stand-in for the NetEase NIM SDK: a chat-room member's type (members entering here are normal members). */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
	NORMAL(0);

	private final int value;

	MemberType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
