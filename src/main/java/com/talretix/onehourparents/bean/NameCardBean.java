/*
 * Holds a response made of a code, a message and a list of entries. Each entry carries one
 * display-name string plus two nested records: ExtMsgEntity, whose fields are all strings, and
 * TuiJianEntityEntity, which holds int flags, long times and string ids. Every type here is
 * Serializable and every nested type is static, so the whole object graph can go through Java
 * serialization. Each entry can also be built without an outer NameCardBean. The classes only hold
 * state; no method checks, converts or derives a value.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

public class NameCardBean implements Serializable{
	/**
	 * Fixed at 1L, as in each nested class. Java serialization compares this number, so if fields
	 * change while it stays the same, older serialized forms still load: fields they lack get
	 * default values and fields that no longer exist are ignored.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	/**
	 * Null until setList is called. getList hands back this same reference, so changes made to the
	 * returned list show up in the bean.
	 */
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
	 * Static nested, so it has no hidden link to an enclosing NameCardBean and can be created or
	 * serialized on its own.
	 */
	public static class ListEntity implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Kept apart from the field of the same name in ExtMsgEntity; setting one never updates
		 * the other, so they can differ.
		 */
		private String beiTuiJianRenXianShiMing;
		private ExtMsgEntity extMsg;
		private TuiJianEntityEntity tuiJianEntity;

		public void setBeiTuiJianRenXianShiMing(String beiTuiJianRenXianShiMing) {
			this.beiTuiJianRenXianShiMing = beiTuiJianRenXianShiMing;
		}

		public void setExtMsg(ExtMsgEntity extMsg) {
			this.extMsg = extMsg;
		}

		public void setTuiJianEntity(TuiJianEntityEntity tuiJianEntity) {
			this.tuiJianEntity = tuiJianEntity;
		}

		public String getBeiTuiJianRenXianShiMing() {
			return beiTuiJianRenXianShiMing;
		}

		public ExtMsgEntity getExtMsg() {
			return extMsg;
		}

		public TuiJianEntityEntity getTuiJianEntity() {
			return tuiJianEntity;
		}

		/**
		 * Its numeric fields are primitives, so an unset int reads 0 and an unset long reads 0L,
		 * just like a value that was really sent as zero.
		 */
		public static class TuiJianEntityEntity implements Serializable {
			private static final long serialVersionUID = 1L;
			private String beiTuiJianRenId;
			private int btjrShanChuBiaoZhi;
			/**
			 * Held as a long here, while OrderformBean keeps a field of this name as a String, so
			 * any formatting is left to the caller.
			 */
			private long chuangJianShiJian;
			private long gengXinShiJian;
			private String id;
			private int tjmbrShanChuBiaoZhi;
			private int tjmbrTongYiBiaoZhi;
			private int tjrShanChuBiaoZhi;
			/**
			 * Typed int here but String in ExtMsgEntity, so comparing the two values needs an
			 * explicit conversion.
			 */
			private int tuiJianLeiXing;
			private String tuiJianMuBiaoRenId;
			private String tuiJianRenId;
			private int zhuDongTuiJianZhuangTai;

			public void setBeiTuiJianRenId(String beiTuiJianRenId) {
				this.beiTuiJianRenId = beiTuiJianRenId;
			}

			public void setBtjrShanChuBiaoZhi(int btjrShanChuBiaoZhi) {
				this.btjrShanChuBiaoZhi = btjrShanChuBiaoZhi;
			}

			public void setChuangJianShiJian(long chuangJianShiJian) {
				this.chuangJianShiJian = chuangJianShiJian;
			}

			public void setGengXinShiJian(long gengXinShiJian) {
				this.gengXinShiJian = gengXinShiJian;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setTjmbrShanChuBiaoZhi(int tjmbrShanChuBiaoZhi) {
				this.tjmbrShanChuBiaoZhi = tjmbrShanChuBiaoZhi;
			}

			public void setTjmbrTongYiBiaoZhi(int tjmbrTongYiBiaoZhi) {
				this.tjmbrTongYiBiaoZhi = tjmbrTongYiBiaoZhi;
			}

			public void setTjrShanChuBiaoZhi(int tjrShanChuBiaoZhi) {
				this.tjrShanChuBiaoZhi = tjrShanChuBiaoZhi;
			}

			public void setTuiJianLeiXing(int tuiJianLeiXing) {
				this.tuiJianLeiXing = tuiJianLeiXing;
			}

			public void setTuiJianMuBiaoRenId(String tuiJianMuBiaoRenId) {
				this.tuiJianMuBiaoRenId = tuiJianMuBiaoRenId;
			}

			public void setTuiJianRenId(String tuiJianRenId) {
				this.tuiJianRenId = tuiJianRenId;
			}

			public void setZhuDongTuiJianZhuangTai(int zhuDongTuiJianZhuangTai) {
				this.zhuDongTuiJianZhuangTai = zhuDongTuiJianZhuangTai;
			}

			public String getBeiTuiJianRenId() {
				return beiTuiJianRenId;
			}

			public int getBtjrShanChuBiaoZhi() {
				return btjrShanChuBiaoZhi;
			}

			public long getChuangJianShiJian() {
				return chuangJianShiJian;
			}

			public long getGengXinShiJian() {
				return gengXinShiJian;
			}

			public String getId() {
				return id;
			}

			public int getTjmbrShanChuBiaoZhi() {
				return tjmbrShanChuBiaoZhi;
			}

			public int getTjmbrTongYiBiaoZhi() {
				return tjmbrTongYiBiaoZhi;
			}

			public int getTjrShanChuBiaoZhi() {
				return tjrShanChuBiaoZhi;
			}

			public int getTuiJianLeiXing() {
				return tuiJianLeiXing;
			}

			public String getTuiJianMuBiaoRenId() {
				return tuiJianMuBiaoRenId;
			}

			public String getTuiJianRenId() {
				return tuiJianRenId;
			}

			public int getZhuDongTuiJianZhuangTai() {
				return zhuDongTuiJianZhuangTai;
			}
		}

		/**
		 * All fields are String and start as null, and no getter substitutes a default, so callers
		 * must check for null.
		 */
		public static class ExtMsgEntity implements Serializable  {
			private static final long serialVersionUID = 1L;
			private String beiTuiJianRenId;
			private String beiTuiJianRenNiCheng;
			private String beiTuiJianRenTouXiangUrl;
			private String beiTuiJianRenXianShiMing;
			private String beiTuiJianRenZhenShiXingMing;
			private String huanXinZhangHao;
			private String tuiJianId;
			/**
			 * A String here, whereas the TuiJianEntityEntity field of the same name is an int.
			 */
			private String tuiJianLeiXing;
			private String tuiJianMuBiaoRenId;
			private String tuiJianMuBiaoRenNiCheng;
			private String tuiJianMuBiaoRenTouXiangUrl;
			private String tuiJianMuBiaoRenXianShiMing;
			private String tuiJianRenId;

			/**
			 * This getter and setter sit ahead of the others but behave the same way: a plain read
			 * and write with no check.
			 */
			public String getHuanXinZhangHao() {
				return huanXinZhangHao;
			}

			public void setHuanXinZhangHao(String huanXinZhangHao) {
				this.huanXinZhangHao = huanXinZhangHao;
			}

			public void setBeiTuiJianRenId(String beiTuiJianRenId) {
				this.beiTuiJianRenId = beiTuiJianRenId;
			}

			public void setBeiTuiJianRenNiCheng(String beiTuiJianRenNiCheng) {
				this.beiTuiJianRenNiCheng = beiTuiJianRenNiCheng;
			}

			public void setBeiTuiJianRenTouXiangUrl(
					String beiTuiJianRenTouXiangUrl) {
				this.beiTuiJianRenTouXiangUrl = beiTuiJianRenTouXiangUrl;
			}

			public void setBeiTuiJianRenXianShiMing(
					String beiTuiJianRenXianShiMing) {
				this.beiTuiJianRenXianShiMing = beiTuiJianRenXianShiMing;
			}

			public void setBeiTuiJianRenZhenShiXingMing(
					String beiTuiJianRenZhenShiXingMing) {
				this.beiTuiJianRenZhenShiXingMing = beiTuiJianRenZhenShiXingMing;
			}

			public void setTuiJianId(String tuiJianId) {
				this.tuiJianId = tuiJianId;
			}

			public void setTuiJianLeiXing(String tuiJianLeiXing) {
				this.tuiJianLeiXing = tuiJianLeiXing;
			}

			public void setTuiJianMuBiaoRenId(String tuiJianMuBiaoRenId) {
				this.tuiJianMuBiaoRenId = tuiJianMuBiaoRenId;
			}

			public void setTuiJianMuBiaoRenNiCheng(String tuiJianMuBiaoRenNiCheng) {
				this.tuiJianMuBiaoRenNiCheng = tuiJianMuBiaoRenNiCheng;
			}

			public void setTuiJianMuBiaoRenTouXiangUrl(
					String tuiJianMuBiaoRenTouXiangUrl) {
				this.tuiJianMuBiaoRenTouXiangUrl = tuiJianMuBiaoRenTouXiangUrl;
			}

			public void setTuiJianMuBiaoRenXianShiMing(
					String tuiJianMuBiaoRenXianShiMing) {
				this.tuiJianMuBiaoRenXianShiMing = tuiJianMuBiaoRenXianShiMing;
			}

			public void setTuiJianRenId(String tuiJianRenId) {
				this.tuiJianRenId = tuiJianRenId;
			}

			public String getBeiTuiJianRenId() {
				return beiTuiJianRenId;
			}

			public String getBeiTuiJianRenNiCheng() {
				return beiTuiJianRenNiCheng;
			}

			public String getBeiTuiJianRenTouXiangUrl() {
				return beiTuiJianRenTouXiangUrl;
			}

			public String getBeiTuiJianRenXianShiMing() {
				return beiTuiJianRenXianShiMing;
			}

			public String getBeiTuiJianRenZhenShiXingMing() {
				return beiTuiJianRenZhenShiXingMing;
			}

			public String getTuiJianId() {
				return tuiJianId;
			}

			public String getTuiJianLeiXing() {
				return tuiJianLeiXing;
			}

			public String getTuiJianMuBiaoRenId() {
				return tuiJianMuBiaoRenId;
			}

			public String getTuiJianMuBiaoRenNiCheng() {
				return tuiJianMuBiaoRenNiCheng;
			}

			public String getTuiJianMuBiaoRenTouXiangUrl() {
				return tuiJianMuBiaoRenTouXiangUrl;
			}

			public String getTuiJianMuBiaoRenXianShiMing() {
				return tuiJianMuBiaoRenXianShiMing;
			}

			public String getTuiJianRenId() {
				return tuiJianRenId;
			}
		}
	}
}
