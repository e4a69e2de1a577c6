/* Stand-in for LiveType of NetEase's demo app: whether a room is live, and with video or audio only. */
package com.netease.entertainment.constant;

public enum LiveType {
	NOT_ONLINE(0), VIDEO_TYPE(1), AUDIO_TYPE(2);

	private final int value;

	LiveType(int value) {
		this.value = value;
	}

	/** An unknown value counts as not live. */
	public static LiveType typeOfValue(int value) {
		for (LiveType t : values()) {
			if (t.value == value) {
				return t;
			}
		}
		return NOT_ONLINE;
	}
}
