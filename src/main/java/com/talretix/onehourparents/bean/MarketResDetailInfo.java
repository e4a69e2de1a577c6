/*
 * Wraps a list of MarketList detail records together with three string fields about the viewing
 * user. Each field has a plain getter and setter.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Answer of the market resource detail request; the user fields belong to the viewer. */
public class MarketResDetailInfo {
	/**
	 * The list may be null or empty, so code that reads the first record has to check its size
	 * first.
	 */
	private List<MarketList> list;
	private String shiYongRenId;
	private String shiYongRenTouXiang;
	private String shiYongRenNiCheng;

	public List<MarketList> getList() {
		return list;
	}

	public void setList(List<MarketList> list) {
		this.list = list;
	}

	public String getShiYongRenId() {
		return shiYongRenId;
	}

	public void setShiYongRenId(String shiYongRenId) {
		this.shiYongRenId = shiYongRenId;
	}

	public String getShiYongRenTouXiang() {
		return shiYongRenTouXiang;
	}

	public void setShiYongRenTouXiang(String shiYongRenTouXiang) {
		this.shiYongRenTouXiang = shiYongRenTouXiang;
	}

	public String getShiYongRenNiCheng() {
		return shiYongRenNiCheng;
	}

	public void setShiYongRenNiCheng(String shiYongRenNiCheng) {
		this.shiYongRenNiCheng = shiYongRenNiCheng;
	}
}
