/*
 * Holds an int code and one nested data object, which carries a String field and a list of
 * entries, each entry made of four String fields. Every level is a plain holder with one getter
 * and setter per field, so nothing is checked or derived: unset objects stay null and code stays
 * 0.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ContactsBookBean {
	/**
	 * An int here, while GoodFriendsListInfo and DaiJinQuanListV4Bean keep code as a String, so
	 * comparisons must use numbers.
	 */
	private int code;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private String xinPengYouShu;
		/**
		 * The setter stores the given list itself, so later changes to that list show through the
		 * getter.
		 */
		private List<HaoYouLieBiaoBean> haoYouLieBiao;

		public String getXinPengYouShu() {
			return xinPengYouShu;
		}

		public void setXinPengYouShu(String xinPengYouShu) {
			this.xinPengYouShu = xinPengYouShu;
		}

		public List<HaoYouLieBiaoBean> getHaoYouLieBiao() {
			return haoYouLieBiao;
		}

		public void setHaoYouLieBiao(List<HaoYouLieBiaoBean> haoYouLieBiao) {
			this.haoYouLieBiao = haoYouLieBiao;
		}

		public static class HaoYouLieBiaoBean {
			private String yongHuMing;
			private String xianShiMing;
			private String touXiangUrl;
			private String shouJiHaoMa;

			public String getYongHuMing() {
				return yongHuMing;
			}

			public void setYongHuMing(String yongHuMing) {
				this.yongHuMing = yongHuMing;
			}

			public String getXianShiMing() {
				return xianShiMing;
			}

			public void setXianShiMing(String xianShiMing) {
				this.xianShiMing = xianShiMing;
			}

			public String getTouXiangUrl() {
				return touXiangUrl;
			}

			public void setTouXiangUrl(String touXiangUrl) {
				this.touXiangUrl = touXiangUrl;
			}

			public String getShouJiHaoMa() {
				return shouJiHaoMa;
			}

			public void setShouJiHaoMa(String shouJiHaoMa) {
				this.shouJiHaoMa = shouJiHaoMa;
			}
		}
	}
}
