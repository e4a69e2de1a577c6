/*
 * Plain holder that pairs two ints, areaId and juLi. The constructor sets both, and each can be
 * read or replaced through its getter and setter.
 */
package com.talretix.onehourparents.event;

public class KeTangParamBean {

	private int areaId;
	private int juLi;

	public KeTangParamBean(int areaId, int juLi) {
		super();
		this.areaId = areaId;
		this.juLi = juLi;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getJuLi() {
		return juLi;
	}

	public void setJuLi(int juLi) {
		this.juLi = juLi;
	}

}
