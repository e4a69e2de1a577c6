/*
 * Wraps an int code, a msg and a DataBean whose crList holds CrListBean entries, each with only a
 * roomName.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** The cameras of a classroom. */
public class XianChangBean {
	/**
	 * An int here, unlike the String codes of sibling beans, so a missing code reads 0.
	 */
	private int code;
	private String msg;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Both data and crList can be null, so reading a room name takes a null check at each
		 * level.
		 */
		private List<CrListBean> crList;

		public List<CrListBean> getCrList() {
			return crList;
		}

		public void setCrList(List<CrListBean> crList) {
			this.crList = crList;
		}

		public static class CrListBean {
			private String roomName;

			public String getRoomName() {
				return roomName;
			}

			public void setRoomName(String roomName) {
				this.roomName = roomName;
			}
		}
	}
}
