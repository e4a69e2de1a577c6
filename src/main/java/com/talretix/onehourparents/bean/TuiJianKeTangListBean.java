/*
 * Response holder whose private fields are reached only through getters and setters. The top level
 * has code, message and a list of ListEntity items, and each ListEntity has one int,
 * daiJinQuanBiaoZhi, and seven String fields. The accessors only store and return references, so
 * no value is checked or converted on the way in or out.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TuiJianKeTangListBean {

	private String code;
	private List<ListEntity> list;
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getList.
	 */
	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Returns null until setList has been called.
	 */
	public List<ListEntity> getList() {
		return list;
	}

	/**
	 * Static, so entries can be created on their own with new TuiJianKeTangListBean.ListEntity().
	 */
	public static class ListEntity {
	 
		/**
		 * The only int field; it reads 0 when never set.
		 */
		private int daiJinQuanBiaoZhi;
		private String keTangId;
		private String keTangMingCheng;
		private String touXiangUrl;
		/**
		 * pingJiaFenShu, juLi and chengJiaoLiang are Strings, so ordering them with compareTo is
		 * textual; for example, "9" sorts after "10".
		 */
		private String pingJiaFenShu;
		private String juLi;
		private String chengJiaoLiang;
		private String keTangJiaoXueTeSe;

		public int getDaiJinQuanBiaoZhi() {
			return daiJinQuanBiaoZhi;
		}

		public void setDaiJinQuanBiaoZhi(int daiJinQuanBiaoZhi) {
			this.daiJinQuanBiaoZhi = daiJinQuanBiaoZhi;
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

		public String getTouXiangUrl() {
			return touXiangUrl;
		}

		public void setTouXiangUrl(String touXiangUrl) {
			this.touXiangUrl = touXiangUrl;
		}

		public String getPingJiaFenShu() {
			return pingJiaFenShu;
		}

		public void setPingJiaFenShu(String pingJiaFenShu) {
			this.pingJiaFenShu = pingJiaFenShu;
		}

		public String getJuLi() {
			return juLi;
		}

		public void setJuLi(String juLi) {
			this.juLi = juLi;
		} 
		
		public String getChengJiaoLiang() {
			return chengJiaoLiang;
		}

		public void setChengJiaoLiang(String chengJiaoLiang) {
			this.chengJiaoLiang = chengJiaoLiang;
		}

		public String getKeTangJiaoXueTeSe() {
			return keTangJiaoXueTeSe;
		}

		public void setKeTangJiaoXueTeSe(String keTangJiaoXueTeSe) {
			this.keTangJiaoXueTeSe = keTangJiaoXueTeSe;
		}

	}

}
