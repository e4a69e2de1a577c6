/*
 * Wraps a String code and a data object whose only field is a list of User, all through plain
 * getters and setters.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class GoodFriendsListInfo {
	/**
	 * A String here, where ContactsBookBean uses an int code.
	 */
	private String code;
	private DataBean data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<User> haoYouLieBiao;

		public List<User> getHaoYouLieBiao() {
			return haoYouLieBiao;
		}

		public void setHaoYouLieBiao(List<User> haoYouLieBiao) {
			this.haoYouLieBiao = haoYouLieBiao;
		}
	}
}
