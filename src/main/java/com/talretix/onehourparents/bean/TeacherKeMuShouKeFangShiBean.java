/*
 * Holds one response about a teacher's subjects and teaching modes: a String result code and
 * message, two named addresses each with a pair of double coordinates, and a list of ListEntity
 * rows. Every field is private and reached only through its plain getter and setter. These methods
 * check nothing and store or return exactly what they are given.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TeacherKeMuShouKeFangShiBean {

	private String code;
	/**
	 * The six double fields default to 0.0, so a coordinate whose setter never ran reads the same
	 * as one set to 0.0.
	 */
	private double jiaZhangChangYongDiZhiJingDu;
	private double laoShiShouKeDiZhiWeiDu;
	private double jiaZhangChangYongDiZhiWeiDu;
	private String laoShiShouKeDiZhi;
	private double laoShiShouKeDiZhiJingDu;
	private String jiaZhangChangYongDiZhi;
	private String message;
	/**
	 * Stays null until setList runs. setList keeps the caller's list object itself, so later
	 * changes to that list show through getList.
	 */
	private List<ListEntity> list;

	public void setLaoShiShouKeDiZhiWeiDu(double laoShiShouKeDiZhiWeiDu) {
		this.laoShiShouKeDiZhiWeiDu = laoShiShouKeDiZhiWeiDu;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setJiaZhangChangYongDiZhi(String jiaZhangChangYongDiZhi) {
		this.jiaZhangChangYongDiZhi = jiaZhangChangYongDiZhi;
	}

	public void setJiaZhangChangYongDiZhiJingDu(
			double jiaZhangChangYongDiZhiJingDu) {
		this.jiaZhangChangYongDiZhiJingDu = jiaZhangChangYongDiZhiJingDu;
	}

	public void setJiaZhangChangYongDiZhiWeiDu(double jiaZhangChangYongDiZhiWeiDu) {
		this.jiaZhangChangYongDiZhiWeiDu = jiaZhangChangYongDiZhiWeiDu;
	}

	public void setLaoShiShouKeDiZhiJingDu(double laoShiShouKeDiZhiJingDu) {
		this.laoShiShouKeDiZhiJingDu = laoShiShouKeDiZhiJingDu;
	}

	public void setLaoShiShouKeDiZhi(String laoShiShouKeDiZhi) {
		this.laoShiShouKeDiZhi = laoShiShouKeDiZhi;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public double getLaoShiShouKeDiZhiWeiDu() {
		return laoShiShouKeDiZhiWeiDu;
	}

	public String getCode() {
		return code;
	}

	public String getJiaZhangChangYongDiZhi() {
		return jiaZhangChangYongDiZhi;
	}

	public double getJiaZhangChangYongDiZhiJingDu() {
		return jiaZhangChangYongDiZhiJingDu;
	}

	public double getJiaZhangChangYongDiZhiWeiDu() {
		return jiaZhangChangYongDiZhiWeiDu;
	}

	public double getLaoShiShouKeDiZhiJingDu() {
		return laoShiShouKeDiZhiJingDu;
	}

	public String getLaoShiShouKeDiZhi() {
		return laoShiShouKeDiZhi;
	}

	public String getMessage() {
		return message;
	}

	public List<ListEntity> getList() {
		return list;
	}

	/**
	 * Row of three int keys and four double prices. It is static, so it can be created without an
	 * enclosing TeacherKeMuShouKeFangShiBean.
	 */
	public static class ListEntity {
		/**
		 * Each of the four prices starts at -1 instead of 0.0, so a row whose price setter never
		 * ran can be told apart from a price set to 0. A negative value here marks a price that
		 * was never set.
		 */
		private double xueShengShangMenJiaGe = -1;
		/**
		 * The int fields have no initializer and read 0 until their setters run.
		 */
		private int xueKe;
		private int xueDuan;
		private double xieShangKeTangJiaGe = -1;
		private double laoShiShangMenJiaGe = -1;
		private double shiPinJiaGe = -1;
		private int nianJi;

		public void setXueShengShangMenJiaGe(double xueShengShangMenJiaGe) {
			this.xueShengShangMenJiaGe = xueShengShangMenJiaGe;
		}

		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}

		public void setXueDuan(int xueDuan) {
			this.xueDuan = xueDuan;
		}

		public void setXieShangKeTangJiaGe(double xieShangKeTangJiaGe) {
			this.xieShangKeTangJiaGe = xieShangKeTangJiaGe;
		}

		public void setLaoShiShangMenJiaGe(double laoShiShangMenJiaGe) {
			this.laoShiShangMenJiaGe = laoShiShangMenJiaGe;
		}

		public void setShiPinJiaGe(double shiPinJiaGe) {
			this.shiPinJiaGe = shiPinJiaGe;
		}

		public void setNianJi(int nianJi) {
			this.nianJi = nianJi;
		}

		public double getXueShengShangMenJiaGe() {
			return xueShengShangMenJiaGe;
		}

		public int getXueKe() {
			return xueKe;
		}

		public int getXueDuan() {
			return xueDuan;
		}

		public double getXieShangKeTangJiaGe() {
			return xieShangKeTangJiaGe;
		}

		public double getLaoShiShangMenJiaGe() {
			return laoShiShangMenJiaGe;
		}

		public double getShiPinJiaGe() {
			return shiPinJiaGe;
		}

		public int getNianJi() {
			return nianJi;
		}
	}
}
