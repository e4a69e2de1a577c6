/*
 * Carries one answer for classrooms: a code and message, then two lists of the same row type,
 * ListBean, so a single adapter can show either list. Each row holds a classroom id, names, an
 * avatar URL, teaching text, two counts, a distance kept as text and its vouchers. Each voucher, a
 * DaiJinQuanListBean, repeats a classroom id and adds its own id, an int kind, two double amounts
 * and int counts and flags. Every list is null until set, and the getters return the stored list
 * objects themselves.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Chosen classrooms (list) or recommended ones when nothing matched (tuiJianList). */
public class ShouYeJingXuanListBean {
	private String code;
	private String message;
	private List<ListBean> list;
	/**
	 * Same element type as list. Either list may be null or empty, and nothing here picks between
	 * them, so a caller checks both.
	 */
	private List<ListBean> tuiJianList;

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

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public List<ListBean> getTuiJianList() {
		return tuiJianList;
	}

	public void setTuiJianList(List<ListBean> tuiJianList) {
		this.tuiJianList = tuiJianList;
	}

	public static class ListBean {
		private String keTangId;
		private String changDiMing;
		private String jiGouJianCheng;
		private String touXiangUrl;
		private String keTangJiaoXueTeSe;
		/**
		 * The counts are int, so an absent value reads 0 and cannot be told apart from a real
		 * zero.
		 */
		private int liuLanLiang;
		private int chengJiaoLiang;
		/**
		 * Kept as a String, so it is shown exactly as set and cannot be sorted as a number without
		 * parsing.
		 */
		private String juLi;
		private List<DaiJinQuanListBean> daiJinQuanList;
		/** Whether all vouchers of the row are shown. */
		private boolean open;

		public String getKeTangId() {
			return keTangId;
		}

		public void setKeTangId(String keTangId) {
			this.keTangId = keTangId;
		}

		public String getChangDiMing() {
			return changDiMing;
		}

		public void setChangDiMing(String changDiMing) {
			this.changDiMing = changDiMing;
		}

		public String getJiGouJianCheng() {
			return jiGouJianCheng;
		}

		public void setJiGouJianCheng(String jiGouJianCheng) {
			this.jiGouJianCheng = jiGouJianCheng;
		}

		public String getTouXiangUrl() {
			return touXiangUrl;
		}

		public void setTouXiangUrl(String touXiangUrl) {
			this.touXiangUrl = touXiangUrl;
		}

		public String getKeTangJiaoXueTeSe() {
			return keTangJiaoXueTeSe;
		}

		public void setKeTangJiaoXueTeSe(String keTangJiaoXueTeSe) {
			this.keTangJiaoXueTeSe = keTangJiaoXueTeSe;
		}

		public int getLiuLanLiang() {
			return liuLanLiang;
		}

		public void setLiuLanLiang(int liuLanLiang) {
			this.liuLanLiang = liuLanLiang;
		}

		public int getChengJiaoLiang() {
			return chengJiaoLiang;
		}

		public void setChengJiaoLiang(int chengJiaoLiang) {
			this.chengJiaoLiang = chengJiaoLiang;
		}

		public String getJuLi() {
			return juLi;
		}

		public void setJuLi(String juLi) {
			this.juLi = juLi;
		}

		public List<DaiJinQuanListBean> getDaiJinQuanList() {
			return daiJinQuanList;
		}

		public void setDaiJinQuanList(List<DaiJinQuanListBean> daiJinQuanList) {
			this.daiJinQuanList = daiJinQuanList;
		}

		/**
		 * A new row starts with false, so its vouchers start not fully shown until setOpen(true)
		 * is called.
		 */
		public boolean isOpen() {
			return open;
		}

		public void setOpen(boolean open) {
			this.open = open;
		}

		/**
		 * Static nested, so a voucher can be built without a row. It keeps its own keTangId and
		 * has no link back to the enclosing ListBean.
		 */
		public static class DaiJinQuanListBean {
			private String keTangId;
			private String daiJinQuanId;
			private int leiXing;
			/**
			 * mianZhi and mianTiaoJian are double, so values such as 0.1 are stored inexactly and
			 * sums of them can show long decimals unless formatted.
			 */
			private double mianZhi;
			private double mianTiaoJian;
			private int lingQuRenShu;
			/**
			 * Both flags default to 0 when never set, so 0 has to be handled as a real state.
			 */
			private int lingQuBiaoZhi;
			private int shuLiangBiaoZhi;

			public String getKeTangId() {
				return keTangId;
			}

			public void setKeTangId(String keTangId) {
				this.keTangId = keTangId;
			}

			public String getDaiJinQuanId() {
				return daiJinQuanId;
			}

			public void setDaiJinQuanId(String daiJinQuanId) {
				this.daiJinQuanId = daiJinQuanId;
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

			public double getMianTiaoJian() {
				return mianTiaoJian;
			}

			public void setMianTiaoJian(double mianTiaoJian) {
				this.mianTiaoJian = mianTiaoJian;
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

			public int getShuLiangBiaoZhi() {
				return shuLiangBiaoZhi;
			}

			public void setShuLiangBiaoZhi(int shuLiangBiaoZhi) {
				this.shuLiangBiaoZhi = shuLiangBiaoZhi;
			}
		}
	}
}
