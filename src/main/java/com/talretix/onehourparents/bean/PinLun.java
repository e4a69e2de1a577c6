/*
 * A mutable holder of five string fields, each with a getter and setter that neither validate nor
 * copy, so an unset field reads as null. It does not implement Serializable, unlike several
 * sibling holders, so ObjectOutputStream cannot write it.
 */
package com.talretix.onehourparents.bean;

public class PinLun {
	private String pingLunId;

	private String pingLunRenId;
	private String niCheng;
	private String touXiang;
	private String pingLunShiJian;

	public String getPingLunId() {
		return pingLunId;
	}

	public void setPingLunId(String pingLunId) {
		this.pingLunId = pingLunId;
	}

	public String getPingLunRenId() {
		return pingLunRenId;
	}

	public void setPingLunRenId(String pingLunRenId) {
		this.pingLunRenId = pingLunRenId;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getPingLunNeiRong() {
		return pingLunNeiRong;
	}

	public void setPingLunNeiRong(String pingLunNeiRong) {
		this.pingLunNeiRong = pingLunNeiRong;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getPingLunShiJian() {
		return pingLunShiJian;
	}

	public void setPingLunShiJian(String pingLunShiJian) {
		this.pingLunShiJian = pingLunShiJian;
	}

	/**
	 * This field is declared after the accessors that use it. Java resolves fields by class rather
	 * than by position, so the order has no effect.
	 */
	private String pingLunNeiRong;

}
