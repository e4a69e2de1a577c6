/*
 * A Serializable record of four String fields; it holds a single entry, not a collection. The
 * fields are package-private, so same-package code can bypass the getters and setters.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class HaoYouYiDuJiLuList implements Serializable {

	String yongHuId;
	String yueDuShiJian;
	String niCheng;
	String touXiangUrl;
	public String getYongHuId() {
		return yongHuId;
	}
	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}
	public String getYueDuShiJian() {
		return yueDuShiJian;
	}
	public void setYueDuShiJian(String yueDuShiJian) {
		this.yueDuShiJian = yueDuShiJian;
	}
	public String getNiCheng() {
		return niCheng;
	}
	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}
	public String getTouXiangUrl() {
		return touXiangUrl;
	}
	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}
	
	
	
}
