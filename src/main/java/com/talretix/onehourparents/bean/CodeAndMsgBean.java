package com.talretix.onehourparents.bean;

/** Answer that carries only code ("1" = success) and message. */
public class CodeAndMsgBean {
	private String code;
	private String message;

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
}
