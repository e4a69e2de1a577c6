package com.talretix.onehourparents.event;

/**
 * A general EventBus message: a code saying what happened, and an optional text.
 */
public class EventBusBean {
	private int code;
	private String message;

	public EventBusBean(int code) {
		this.code = code;
	}

	public EventBusBean(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
