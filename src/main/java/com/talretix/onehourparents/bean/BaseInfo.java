/*
 * Plain answer holder with three strings set and read through setters and getters; it implements
 * Serializable so instances can be written by Java serialization.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

/** Common answer: code ("1" = success), message, and the woDeZiYuanId some answers carry. */
public class BaseInfo implements Serializable {
	/**
	 * Null until set; nothing here checks its value.
	 */
	private String code;
	private String message;
	private String woDeZiYuanId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}
}
