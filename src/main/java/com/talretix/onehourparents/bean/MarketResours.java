/*
 * Holds the id, text, type, counters and creation time of one market item. Because it is
 * Serializable, both it and any subclass can be written with Java serialization.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

/** A resource of the market, base of MyResc and PersonalArrairInfo. */
public class MarketResours implements Serializable {
	private String shiChangZiYuanId;
	private String ziYuanBiaoTi;
	private String ziYuanMiaoShu;
	/**
	 * The type and the three counters are boxed, so each one is null rather than 0 when the value
	 * was absent.
	 */
	private Integer ziYuanLeiXing;
	private Integer zanShu;
	private Integer pingLunShu;
	private Integer xiaZaiShu;
	/**
	 * Unlike the counters, this flag is a primitive int and defaults to 0.
	 */
	private int zhiDingBiaoZhi;
	/**
	 * This field has no access modifier, so it is package-private: classes in the bean package can
	 * read or write it directly as well as through the accessors below.
	 */
	String chuangJianShiJian;

	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}

	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

	public String getZiYuanBiaoTi() {
		return ziYuanBiaoTi;
	}

	public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
		this.ziYuanBiaoTi = ziYuanBiaoTi;
	}

	public String getZiYuanMiaoShu() {
		return ziYuanMiaoShu;
	}

	public void setZiYuanMiaoShu(String ziYuanMiaoShu) {
		this.ziYuanMiaoShu = ziYuanMiaoShu;
	}

	public Integer getZiYuanLeiXing() {
		return ziYuanLeiXing;
	}

	public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
		this.ziYuanLeiXing = ziYuanLeiXing;
	}

	public Integer getZanShu() {
		return zanShu;
	}

	public void setZanShu(Integer zanShu) {
		this.zanShu = zanShu;
	}

	public Integer getPingLunShu() {
		return pingLunShu;
	}

	public void setPingLunShu(Integer pingLunShu) {
		this.pingLunShu = pingLunShu;
	}

	public Integer getXiaZaiShu() {
		return xiaZaiShu;
	}

	public void setXiaZaiShu(Integer xiaZaiShu) {
		this.xiaZaiShu = xiaZaiShu;
	}

	public int getZhiDingBiaoZhi() {
		return zhiDingBiaoZhi;
	}

	public void setZhiDingBiaoZhi(int zhiDingBiaoZhi) {
		this.zhiDingBiaoZhi = zhiDingBiaoZhi;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}
}
