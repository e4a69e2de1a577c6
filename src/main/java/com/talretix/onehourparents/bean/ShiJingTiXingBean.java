/*
 * Holds an int code, a message and a DataBean with one int. Both ints default to 0 when not set.
 */
package com.talretix.onehourparents.bean;

/** Answer of the live-lesson reminder request; data.i is how many were set. */
public class ShiJingTiXingBean {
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
		 * This is an int, so a missing value and a real 0 read the same.
		 */
		private int i;

		public int getI() {
			return i;
		}

		public void setI(int i) {
			this.i = i;
		}
	}
}
