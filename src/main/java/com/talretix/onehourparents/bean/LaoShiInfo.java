/*
 * Carries the ids and names of one user. Four of the fields go through getters and setters, while
 * yongHuMing and ziYuanCount are public and are read or written directly.
 */
package com.talretix.onehourparents.bean;

/** The signed-in user as the LOGIN_URL_BK answer gives it (list[0]). */
public class LaoShiInfo {
	private String yongHuId;
	private String huanXinDengLuId;
	private String userId;
	private String userName;
	public String yongHuMing;
	/**
	 * This is a public int with no accessor, so it stays 0 until some code assigns it.
	 */
	public int ziYuanCount;

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getHuanXinDengLuId() {
		return huanXinDengLuId;
	}

	public void setHuanXinDengLuId(String huanXinDengLuId) {
		this.huanXinDengLuId = huanXinDengLuId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
