/*
 * Holds a code, a message and a list of ListEntity rows. Each row is a flat record of a class
 * name, an amount, a type and two display strings, all set and read through plain accessors with
 * no logic.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class HuoYiMingXiListBean {
	private String code;
	private String message;
	private List<ListEntity> list;
	public void setCode(String code) {
		this.code = code;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setList(List<ListEntity> list) {
		this.list = list;
	}
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public List<ListEntity> getList() {
		return list;
	}
	public static class ListEntity {
		private String banJiMingCheng;//班级名称
		/**
		 * A double, so adding amounts can carry binary rounding, e.g. 0.1 + 0.2 gives
		 * 0.30000000000000004; round or format before showing a total.
		 */
		private double jinE;
		private int leiXing;
		/**
		 * Both show strings are kept as given; nothing here formats or derives them from other
		 * fields.
		 */
		private String nianYueShow;
		private String shiJianShow;
		public void setBanJiMingCheng(String banJiMingCheng) {
			this.banJiMingCheng = banJiMingCheng;
		}
		public void setJinE(double jinE) {
			this.jinE = jinE;
		}
		public void setLeiXing(int leiXing) {
			this.leiXing = leiXing;
		}
		public void setNianYueShow(String nianYueShow) {
			this.nianYueShow = nianYueShow;
		}
		public void setShiJianShow(String shiJianShow) {
			this.shiJianShow = shiJianShow;
		}
		public String getBanJiMingCheng() {
			return banJiMingCheng;
		}
		public double getJinE() {
			return jinE;
		}
		public int getLeiXing() {
			return leiXing;
		}
		public String getNianYueShow() {
			return nianYueShow;
		}
		public String getShiJianShow() {
			return shiJianShow;
		}
		
		
	}
	
}
