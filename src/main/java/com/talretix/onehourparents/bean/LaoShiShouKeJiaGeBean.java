/*
 * Holds a response code, a message and a list of ListEntity rows, each a set of int price fields
 * with nianJi, xueDuan and xueKe values. Every member is a plain accessor with no checks.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 老师授课价格
 */
public class LaoShiShouKeJiaGeBean {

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

	/**
	 * Static nested row type; every field is a primitive int, so a value that is missing reads as
	 * 0 rather than as absent.
	 */
	public static class ListEntity {

		private int laoShiShangMenJiaGe; //线下上门授课一小时
		private int nianJi; //年级
		private int shiPinJiaGe;//在线一小时
		/**
		 * Like the other prices here, it is an int, so a fractional amount cannot be held without
		 * conversion.
		 */
		private int xieShangDiDianJiaGe;
		/**
		 * An int here, while KeTangZhuYeNewBean.PingLunListEntity keeps xueDuan as a String, so
		 * code moving values between the two must convert them.
		 */
		private int xueDuan;
		private int xueKe;
		private int xueShengShangMenJiaGe;

		public void setLaoShiShangMenJiaGe(int laoShiShangMenJiaGe) {
			this.laoShiShangMenJiaGe = laoShiShangMenJiaGe;
		}

		public void setNianJi(int nianJi) {
			this.nianJi = nianJi;
		}

		public void setShiPinJiaGe(int shiPinJiaGe) {
			this.shiPinJiaGe = shiPinJiaGe;
		}

		public void setXieShangDiDianJiaGe(int xieShangDiDianJiaGe) {
			this.xieShangDiDianJiaGe = xieShangDiDianJiaGe;
		}

		public void setXueDuan(int xueDuan) {
			this.xueDuan = xueDuan;
		}

		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}

		public void setXueShengShangMenJiaGe(int xueShengShangMenJiaGe) {
			this.xueShengShangMenJiaGe = xueShengShangMenJiaGe;
		}

		public int getLaoShiShangMenJiaGe() {
			return laoShiShangMenJiaGe;
		}

		public int getNianJi() {
			return nianJi;
		}

		public int getShiPinJiaGe() {
			return shiPinJiaGe;
		}

		public int getXieShangDiDianJiaGe() {
			return xieShangDiDianJiaGe;
		}

		public int getXueDuan() {
			return xueDuan;
		}

		public int getXueKe() {
			return xueKe;
		}

		public int getXueShengShangMenJiaGe() {
			return xueShengShangMenJiaGe;
		}
	}
}
