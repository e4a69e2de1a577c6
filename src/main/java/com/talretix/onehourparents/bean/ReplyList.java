/*
 * A serializable holder of nine strings, each behind a getter and setter that store and return the
 * value as is. Three fields come in pairs, one with a bei prefix and one without, for Id, NiCheng
 * and TouXiang. No setter checks that the two sides of a pair differ, and every field is null
 * until set.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class ReplyList implements Serializable{

	private String huiFuId;
	/**
	 * This field is independent of beiPingLunRenId below, and the two may hold the same value.
	 */
	private String pingLunRenId;
	private String beiPingLunRenId;
	private String pingLunRenNiCheng;
	private String beiPingLunRenNiCheng;
	private String pingLunRenTouXiang;
	private String beiPingLunRenTouXiang;
	private String huiFuNeiRong;
	/**
	 * This value is kept as a string, so ordering by it compares text unless parsed first; the
	 * class never parses it.
	 */
	private String chuangJianShiJian;
	
	public String getHuiFuId() {
		return huiFuId;
	}
	public void setHuiFuId(String huiFuId) {
		this.huiFuId = huiFuId;
	}
	public String getPingLunRenId() {
		return pingLunRenId;
	}
	public void setPingLunRenId(String pingLunRenId) {
		this.pingLunRenId = pingLunRenId;
	}
	public String getBeiPingLunRenId() {
		return beiPingLunRenId;
	}
	public void setBeiPingLunRenId(String beiPingLunRenId) {
		this.beiPingLunRenId = beiPingLunRenId;
	}
	public String getPingLunRenNiCheng() {
		return pingLunRenNiCheng;
	}
	public void setPingLunRenNiCheng(String pingLunRenNiCheng) {
		this.pingLunRenNiCheng = pingLunRenNiCheng;
	}
	public String getBeiPingLunRenNiCheng() {
		return beiPingLunRenNiCheng;
	}
	public void setBeiPingLunRenNiCheng(String beiPingLunRenNiCheng) {
		this.beiPingLunRenNiCheng = beiPingLunRenNiCheng;
	}
	public String getPingLunRenTouXiang() {
		return pingLunRenTouXiang;
	}
	public void setPingLunRenTouXiang(String pingLunRenTouXiang) {
		this.pingLunRenTouXiang = pingLunRenTouXiang;
	}
	public String getBeiPingLunRenTouXiang() {
		return beiPingLunRenTouXiang;
	}
	public void setBeiPingLunRenTouXiang(String beiPingLunRenTouXiang) {
		this.beiPingLunRenTouXiang = beiPingLunRenTouXiang;
	}
	public String getHuiFuNeiRong() {
		return huiFuNeiRong;
	}
	public void setHuiFuNeiRong(String huiFuNeiRong) {
		this.huiFuNeiRong = huiFuNeiRong;
	}
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}
	
	
}
