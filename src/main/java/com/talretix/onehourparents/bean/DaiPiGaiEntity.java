/*
 * Holds a paper id and a list of per-question entries, each with its own id, a String flag and a
 * sub list, all behind plain getters and setters.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** A teacher's marking of a paper as it is sent (JSON of this object). */
public class DaiPiGaiEntity {
	private String shiJuanId;
	private List<ShiTiListEntity> shiTiList;

	public String getShiJuanId() {
		return shiJuanId;
	}

	public void setShiJuanId(String shiJuanId) {
		this.shiJuanId = shiJuanId;
	}

	public List<ShiTiListEntity> getShiTiList() {
		return shiTiList;
	}

	public void setShiTiList(List<ShiTiListEntity> shiTiList) {
		this.shiTiList = shiTiList;
	}

	public static class ShiTiListEntity {
		private String shiTiId;
		/**
		 * Kept as a String, not a boolean, so callers compare text values; it is null when unset.
		 */
		private String shiFouYouZiTi;
		/**
		 * Stored and returned by reference, so edits to the passed list appear here.
		 */
		private List<SubListEntity> sub;

		public String getShiTiId() {
			return shiTiId;
		}

		public void setShiTiId(String shiTiId) {
			this.shiTiId = shiTiId;
		}

		public String getShiFouYouZiTi() {
			return shiFouYouZiTi;
		}

		public void setShiFouYouZiTi(String shiFouYouZiTi) {
			this.shiFouYouZiTi = shiFouYouZiTi;
		}

		public List<SubListEntity> getSub() {
			return sub;
		}

		public void setSub(List<SubListEntity> sub) {
			this.sub = sub;
		}
	}
}
