/* Stand-in for MicStateEnum of NetEase's demo app: a mic-queue entry's state. */
package com.netease.entertainment.constant;

public enum MicStateEnum {
	WAITING(0), CONNECTED(1);

	private final int value;

	MicStateEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/** null for an unknown value. */
	public static MicStateEnum typeOfValue(int value) {
		for (MicStateEnum s : values()) {
			if (s.value == value) {
				return s;
			}
		}
		return null;
	}
}
