/* Stand-in for PushMicNotificationType of NetEase's demo app: the "command" of mic-link custom notifications. */
package com.netease.entertainment.constant;

public enum PushMicNotificationType {
	JOIN_QUEUE(1), EXIT_QUEUE(2), CONNECTING_MIC(3), DISCONNECT_MIC(4), REJECT_CONNECTING(5);

	private final int value;

	PushMicNotificationType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
