/*
 * Carries a response code and message, a market id, an update flag and a list of ListBean records.
 * Each record holds text fields, a set of Integer classifiers and counters, and a list of
 * BiaoQianInfo items. No method does more than return or store its field.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Detail of a video resource. */
public class ResourceDetailResultBean {
	/**
	 * The code is a String here, while SceneryShareBean and ShiJingTiXingBean hold theirs as int,
	 * so any check on this one compares text.
	 */
	private String code;
	private String message;
	private String shiChangZiYuanId;
	/**
	 * This is a String here, whereas MarketList keeps a field of the same name as an Integer, so a
	 * value cannot move between the two without converting it.
	 */
	private String shiFouXuYaoGengXin;
	/**
	 * The list is null when absent and may also be empty, so a reader taking its first record has
	 * to check both.
	 */
	private List<ListBean> list;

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

	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}

	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

	public String getShiFouXuYaoGengXin() {
		return shiFouXuYaoGengXin;
	}

	public void setShiFouXuYaoGengXin(String shiFouXuYaoGengXin) {
		this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean {
		private String woDeZiYuanId;
		private String biaoTi;
		private String miaoShu;
		private String ziYuanTuPian;
		/**
		 * The creation time is kept as text; nothing here parses or formats it.
		 */
		private String chuangJianShiJian;
		private String zhiShiDianMingChengs;
		private String ziYuanLaiYuan;
		/**
		 * These six are boxed Integers, so each can be null. Assigning a getter's result to an int
		 * throws NullPointerException when it is.
		 */
		private Integer xueDuan;
		private Integer nianJi;
		private Integer xueKe;
		private Integer leiXing;
		private Integer liuLanRenShu;
		private Integer faSongRenShu;
		/**
		 * Like the outer list, this may be null rather than empty when absent.
		 */
		private List<BiaoQianInfo> suoShuBiaoQianList;

		public String getWoDeZiYuanId() {
			return woDeZiYuanId;
		}

		public void setWoDeZiYuanId(String woDeZiYuanId) {
			this.woDeZiYuanId = woDeZiYuanId;
		}

		public String getBiaoTi() {
			return biaoTi;
		}

		public void setBiaoTi(String biaoTi) {
			this.biaoTi = biaoTi;
		}

		public String getMiaoShu() {
			return miaoShu;
		}

		public void setMiaoShu(String miaoShu) {
			this.miaoShu = miaoShu;
		}

		public String getZiYuanTuPian() {
			return ziYuanTuPian;
		}

		public void setZiYuanTuPian(String ziYuanTuPian) {
			this.ziYuanTuPian = ziYuanTuPian;
		}

		public String getChuangJianShiJian() {
			return chuangJianShiJian;
		}

		public void setChuangJianShiJian(String chuangJianShiJian) {
			this.chuangJianShiJian = chuangJianShiJian;
		}

		public String getZhiShiDianMingChengs() {
			return zhiShiDianMingChengs;
		}

		public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
			this.zhiShiDianMingChengs = zhiShiDianMingChengs;
		}

		public String getZiYuanLaiYuan() {
			return ziYuanLaiYuan;
		}

		public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
			this.ziYuanLaiYuan = ziYuanLaiYuan;
		}

		public Integer getXueDuan() {
			return xueDuan;
		}

		public void setXueDuan(Integer xueDuan) {
			this.xueDuan = xueDuan;
		}

		public Integer getNianJi() {
			return nianJi;
		}

		public void setNianJi(Integer nianJi) {
			this.nianJi = nianJi;
		}

		public Integer getXueKe() {
			return xueKe;
		}

		public void setXueKe(Integer xueKe) {
			this.xueKe = xueKe;
		}

		public Integer getLeiXing() {
			return leiXing;
		}

		public void setLeiXing(Integer leiXing) {
			this.leiXing = leiXing;
		}

		public Integer getLiuLanRenShu() {
			return liuLanRenShu;
		}

		public void setLiuLanRenShu(Integer liuLanRenShu) {
			this.liuLanRenShu = liuLanRenShu;
		}

		public Integer getFaSongRenShu() {
			return faSongRenShu;
		}

		public void setFaSongRenShu(Integer faSongRenShu) {
			this.faSongRenShu = faSongRenShu;
		}

		public List<BiaoQianInfo> getSuoShuBiaoQianList() {
			return suoShuBiaoQianList;
		}

		public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
			this.suoShuBiaoQianList = suoShuBiaoQianList;
		}
	}
}
