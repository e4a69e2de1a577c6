/*
 * Holds a code, a message and a list of flat entries, each combining String ids and text, a
 * double, five ints and two String times. Values pass through plain getters and setters with no
 * validation, so unset Strings and the list are null and numbers are 0.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Detail of a classroom voucher. */
public class KeTangDaiJinQuanXiangQingBean {
	private String code;
	private String message;
	/**
	 * Stored by reference; getList returns the same list object the setter received, or null if it
	 * was never set.
	 */
	private List<ListEntity> list;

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

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	/**
	 * Unlike DaiJinQuanListEntity in JingXuanKeTangZhuYeBean, this entry has no mianTiaoJian but
	 * adds youXiaoYueShu and jieZhiShiJian.
	 */
	public static class ListEntity {
		private String keTangId;
		private String keTangDaiJinQuanId;
		private String changDiMing;
		private String xingXiangZhaoUrl;
		private String daiJinQuanBianMa;
		/**
		 * shiYongGuiZe is a single String, not a list of entries as in
		 * DaiJinQuanShiYongShuoMingBean, so any splitting is left to callers.
		 */
		private String shiYongGuiZe;
		private int leiXing;
		/**
		 * A double, so a value like 0.1 is held as the nearest binary approximation, and printing
		 * it raw after arithmetic may show extra digits.
		 */
		private double mianZhi;
		/**
		 * Five ints, 0 by default and stored without range checks; youXiaoYueShu is not combined
		 * with the time Strings anywhere here.
		 */
		private int lingQuRenShu;
		private int lingQuBiaoZhi;
		private int shiYongZhuangTai;
		private int shuLiangBiaoZhi;
		private int youXiaoYueShu;
		/**
		 * Both times are Strings; nothing here checks that qiShiShiJian comes before
		 * jieZhiShiJian, or that either one parses.
		 */
		private String qiShiShiJian;
		private String jieZhiShiJian;

		public String getKeTangId() {
			return keTangId;
		}

		public void setKeTangId(String keTangId) {
			this.keTangId = keTangId;
		}

		public String getKeTangDaiJinQuanId() {
			return keTangDaiJinQuanId;
		}

		public void setKeTangDaiJinQuanId(String keTangDaiJinQuanId) {
			this.keTangDaiJinQuanId = keTangDaiJinQuanId;
		}

		public String getChangDiMing() {
			return changDiMing;
		}

		public void setChangDiMing(String changDiMing) {
			this.changDiMing = changDiMing;
		}

		public String getXingXiangZhaoUrl() {
			return xingXiangZhaoUrl;
		}

		public void setXingXiangZhaoUrl(String xingXiangZhaoUrl) {
			this.xingXiangZhaoUrl = xingXiangZhaoUrl;
		}

		public String getDaiJinQuanBianMa() {
			return daiJinQuanBianMa;
		}

		public void setDaiJinQuanBianMa(String daiJinQuanBianMa) {
			this.daiJinQuanBianMa = daiJinQuanBianMa;
		}

		public String getShiYongGuiZe() {
			return shiYongGuiZe;
		}

		public void setShiYongGuiZe(String shiYongGuiZe) {
			this.shiYongGuiZe = shiYongGuiZe;
		}

		public int getLeiXing() {
			return leiXing;
		}

		public void setLeiXing(int leiXing) {
			this.leiXing = leiXing;
		}

		public double getMianZhi() {
			return mianZhi;
		}

		public void setMianZhi(double mianZhi) {
			this.mianZhi = mianZhi;
		}

		public int getLingQuRenShu() {
			return lingQuRenShu;
		}

		public void setLingQuRenShu(int lingQuRenShu) {
			this.lingQuRenShu = lingQuRenShu;
		}

		public int getLingQuBiaoZhi() {
			return lingQuBiaoZhi;
		}

		public void setLingQuBiaoZhi(int lingQuBiaoZhi) {
			this.lingQuBiaoZhi = lingQuBiaoZhi;
		}

		public int getShiYongZhuangTai() {
			return shiYongZhuangTai;
		}

		public void setShiYongZhuangTai(int shiYongZhuangTai) {
			this.shiYongZhuangTai = shiYongZhuangTai;
		}

		public int getShuLiangBiaoZhi() {
			return shuLiangBiaoZhi;
		}

		public void setShuLiangBiaoZhi(int shuLiangBiaoZhi) {
			this.shuLiangBiaoZhi = shuLiangBiaoZhi;
		}

		public int getYouXiaoYueShu() {
			return youXiaoYueShu;
		}

		public void setYouXiaoYueShu(int youXiaoYueShu) {
			this.youXiaoYueShu = youXiaoYueShu;
		}

		public String getQiShiShiJian() {
			return qiShiShiJian;
		}

		public void setQiShiShiJian(String qiShiShiJian) {
			this.qiShiShiJian = qiShiShiJian;
		}

		public String getJieZhiShiJian() {
			return jieZhiShiJian;
		}

		public void setJieZhiShiJian(String jieZhiShiJian) {
			this.jieZhiShiJian = jieZhiShiJian;
		}
	}
}
