/*
 * Describes one contact entry as public String fields. They can be read directly or through the
 * matching getters and setters, which add no checks or conversions, so both routes give the same
 * values.
 */
package com.talretix.onehourparents.bean;

public class PhoneContactBean {

	/**
	 * DisPlayName and Phone start with a capital letter, but their accessors follow the usual
	 * getDisPlayName/setDisPlayName and getPhone/setPhone pattern.
	 */
	public String DisPlayName;
	public String Phone;
	/**
	 * Only stored and returned here; nothing in this class fills it in or sorts by it.
	 */
	public String sortLetters;
	public String yongHuId;
	public String yongHuMing;//名字
	public String biaoZhi;//标志
	public String touXiangUrl;//头像
	public String shouJiHaoMa;//手机号码

	public String getYongHuMing() {
		return yongHuMing;
	}

	public void setYongHuMing(String yongHuMing) {
		this.yongHuMing = yongHuMing;
	}

	public String getTouXiangUrl() {
		return touXiangUrl;
	}

	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getDisPlayName() {
		return DisPlayName;
	}

	public void setDisPlayName(String disPlayName) {
		this.DisPlayName = disPlayName;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getBiaoZhi() {
		return biaoZhi;
	}

	public void setBiaoZhi(String biaoZhi) {
		this.biaoZhi = biaoZhi;
	}

	public String getShouJiHaoMa() {
		return shouJiHaoMa;
	}

	public void setShouJiHaoMa(String shouJiHaoMa) {
		this.shouJiHaoMa = shouJiHaoMa;
	}
}
