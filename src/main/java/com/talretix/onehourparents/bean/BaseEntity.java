package com.talretix.onehourparents.bean;

/** Answer of the "get"/"send reward" calls: code, message and the new woDeZiYuanId. */
public class BaseEntity {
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
