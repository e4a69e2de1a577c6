/*
 * Holds two boolean states, an int role, a time string and a uuid. The booleans use is-prefixed
 * getters and the other fields use plain ones.
 */
package com.talretix.onehourparents.bean;

/** A TV login QR code as read by the scanner; handed on as JSON. */
public class QRCodeEntity {
	private boolean qrcode_login;
	private boolean expire;
	private int role;
	/**
	 * The time is kept as the text that was read. Nothing here parses it or compares it with the
	 * current time or with expire.
	 */
	private String time;
	private String uuid;

	public boolean isQrcode_login() {
		return qrcode_login;
	}

	public void setQrcode_login(boolean qrcode_login) {
		this.qrcode_login = qrcode_login;
	}

	public boolean isExpire() {
		return expire;
	}

	public void setExpire(boolean expire) {
		this.expire = expire;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
