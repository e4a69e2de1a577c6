/*
 * Describes one node of a tree of entries. fuId links a node to its parent, shunXu gives its
 * order, and fuJian holds a list of FuJianInfo items; the class only stores these values.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** A chapter of a study list; fuId is the parent chapter's id. */
public class MuLuInfo {
	private String xueXiDanMuLuId;
	private String fuId;
	private String mingCheng;
	private String beiZhu;
	/**
	 * This is a primitive int, so an unset order reads 0, the same as a real 0.
	 */
	private int shunXu;
	private List<FuJianInfo> fuJian;
	/**
	 * This int starts at 0 and is only changed through its setter, so it reflects a node's index
	 * under its parent only after a caller has stored that index.
	 */
	private int childPositionInParent;

	public String getXueXiDanMuLuId() {
		return xueXiDanMuLuId;
	}

	public void setXueXiDanMuLuId(String xueXiDanMuLuId) {
		this.xueXiDanMuLuId = xueXiDanMuLuId;
	}

	public String getFuId() {
		return fuId;
	}

	public void setFuId(String fuId) {
		this.fuId = fuId;
	}

	public String getMingCheng() {
		return mingCheng;
	}

	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

	public int getShunXu() {
		return shunXu;
	}

	public void setShunXu(int shunXu) {
		this.shunXu = shunXu;
	}

	public List<FuJianInfo> getFuJian() {
		return fuJian;
	}

	public void setFuJian(List<FuJianInfo> fuJian) {
		this.fuJian = fuJian;
	}

	public int getChildPositionInParent() {
		return childPositionInParent;
	}

	public void setChildPositionInParent(int childPositionInParent) {
		this.childPositionInParent = childPositionInParent;
	}
}
