/*
 * Holds a result code and a list of per-area rows. Each ListEntity pairs an int area id and an
 * area name with one int value, and the outer class only carries that list.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Number of classrooms per district. */
public class KeTangDiQuTongJiBean {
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
		private int areaId;
		private String areaName;
		/**
		 * This is a primitive int, so it reads 0 when it was never set, and a missing value looks
		 * the same as a real zero.
		 */
		private int jiaoXueDianShu;

		public int getAreaId() {
			return areaId;
		}

		public void setAreaId(int areaId) {
			this.areaId = areaId;
		}

		public String getAreaName() {
			return areaName;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public int getJiaoXueDianShu() {
			return jiaoXueDianShu;
		}

		public void setJiaoXueDianShu(int jiaoXueDianShu) {
			this.jiaoXueDianShu = jiaoXueDianShu;
		}
	}
}
