/*
 * Holds a String code and a list of entries. Each entry is a flat record of String identifiers and
 * text, three int markers, two double amounts, two String times, an int juLiJinTianTianShu and a
 * boolean. All access is through getters and setters that store values as given, with no checks:
 * unset Strings and the list stay null, numbers stay 0 and the boolean stays false.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class DaiJinQuanListV4Bean {
	private String code;
	private List<ListEntity> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public static class ListEntity {
		private String yongHuDaiJinQuanId;
		private String keTangId;
		private String keTangMingCheng;
		private String biaoTi;
		private String erpJiGouId;
		private String erpJiaoXueDianId;
		/**
		 * Three int fields with no range check; any value is stored as is, and 0 from an unset
		 * field looks the same as a real 0.
		 */
		private int leiXing;
		private int laXinDaiJinQuanBiaoZhi;
		private int vipBiaoZhi;
		/**
		 * mianZhi and mianTiaoJian are binary doubles, so sums and comparisons of such amounts can
		 * carry rounding error; for example 0.1 + 0.2 gives 0.30000000000000004.
		 */
		private double mianZhi;
		private double mianTiaoJian;
		/**
		 * Both times are kept as Strings, so ordering or arithmetic on them needs parsing first;
		 * juLiJinTianTianShu is a separate int and is not computed from them here.
		 */
		private String qiShiShiJian;
		private String jieZhiShiJian;
		private int juLiJinTianTianShu;
		/**
		 * A mutable boolean, false by default and changed only through setSelect; no other field
		 * depends on it.
		 */
		private boolean select;

		public String getYongHuDaiJinQuanId() {
			return yongHuDaiJinQuanId;
		}

		public void setYongHuDaiJinQuanId(String yongHuDaiJinQuanId) {
			this.yongHuDaiJinQuanId = yongHuDaiJinQuanId;
		}

		public String getKeTangId() {
			return keTangId;
		}

		public void setKeTangId(String keTangId) {
			this.keTangId = keTangId;
		}

		public String getKeTangMingCheng() {
			return keTangMingCheng;
		}

		public void setKeTangMingCheng(String keTangMingCheng) {
			this.keTangMingCheng = keTangMingCheng;
		}

		public String getBiaoTi() {
			return biaoTi;
		}

		public void setBiaoTi(String biaoTi) {
			this.biaoTi = biaoTi;
		}

		public String getErpJiGouId() {
			return erpJiGouId;
		}

		public void setErpJiGouId(String erpJiGouId) {
			this.erpJiGouId = erpJiGouId;
		}

		public String getErpJiaoXueDianId() {
			return erpJiaoXueDianId;
		}

		public void setErpJiaoXueDianId(String erpJiaoXueDianId) {
			this.erpJiaoXueDianId = erpJiaoXueDianId;
		}

		public int getLeiXing() {
			return leiXing;
		}

		public void setLeiXing(int leiXing) {
			this.leiXing = leiXing;
		}

		public int getLaXinDaiJinQuanBiaoZhi() {
			return laXinDaiJinQuanBiaoZhi;
		}

		public void setLaXinDaiJinQuanBiaoZhi(int laXinDaiJinQuanBiaoZhi) {
			this.laXinDaiJinQuanBiaoZhi = laXinDaiJinQuanBiaoZhi;
		}

		public int getVipBiaoZhi() {
			return vipBiaoZhi;
		}

		public void setVipBiaoZhi(int vipBiaoZhi) {
			this.vipBiaoZhi = vipBiaoZhi;
		}

		public double getMianZhi() {
			return mianZhi;
		}

		public void setMianZhi(double mianZhi) {
			this.mianZhi = mianZhi;
		}

		public double getMianTiaoJian() {
			return mianTiaoJian;
		}

		public void setMianTiaoJian(double mianTiaoJian) {
			this.mianTiaoJian = mianTiaoJian;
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

		public int getJuLiJinTianTianShu() {
			return juLiJinTianTianShu;
		}

		public void setJuLiJinTianTianShu(int juLiJinTianTianShu) {
			this.juLiJinTianTianShu = juLiJinTianTianShu;
		}

		public boolean isSelect() {
			return select;
		}

		public void setSelect(boolean select) {
			this.select = select;
		}
	}
}
