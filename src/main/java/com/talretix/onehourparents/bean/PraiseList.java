package com.talretix.onehourparents.bean;

/** One entry of a like list (GetPariseResult): who liked the market resource. */
public class PraiseList {
	private String zanYongHuId;
	private String niCheng;
	private String touXiang;

	public String getZanYongHuId() {
		return zanYongHuId;
	}

	public void setZanYongHuId(String zanYongHuId) {
		this.zanYongHuId = zanYongHuId;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}
}
