package com.talretix.onehourparents.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/** A paper's answers as sent to the server (toStringTwo gives the JSON). */
public class DaTiInfo {
	private String woDeZiYuanId;
	private int totalScore;
	private int shiFouKeGuanTiAll;
	private List<XuanXiangInfo> shiTiListTwo;

	@JSONField(name = "shiTiList")
	public List<XuanXiangInfo> getShiTiListTwo() {
		return shiTiListTwo;
	}

	public void setShiTiListTwo(List<XuanXiangInfo> shiTiListTwo) {
		this.shiTiListTwo = shiTiListTwo;
	}

	/** The answer sheet as JSON, with the answered questions under "shiTiList". */
	public String toStringTwo() {
		return JSON.toJSONString(this);
	}

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	public int getShiFouKeGuanTiAll() {
		return shiFouKeGuanTiAll;
	}

	public void setShiFouKeGuanTiAll(int shiFouKeGuanTiAll) {
		this.shiFouKeGuanTiAll = shiFouKeGuanTiAll;
	}
}
