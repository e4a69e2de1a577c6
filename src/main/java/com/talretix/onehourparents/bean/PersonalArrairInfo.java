/*
 * Represents one resource item as a subtype of MarketResours. It keeps its own package-private
 * fields, and the @Override accessors read and write those fields. Code holding a MarketResours
 * reference to this object therefore sees these values. The accessor pairs for
 * ziYuanShanChuBiaoZhi and year carry no @Override.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class PersonalArrairInfo extends MarketResours implements Serializable {

	String shiChangZiYuanId;
	/**
	 * The counts are boxed Integer values, so they may be null, and unboxing a null into an int
	 * throws NullPointerException.
	 */
	Integer xiaZaiShu;
	String ziYuanMiaoShu;
	Integer ziYuanLeiXing;
	Integer zanShu;
	String ziYuanBiaoTi;
	Integer ziYuanShanChuBiaoZhi;
	Integer pingLunShu;
	String chuangJianShiJian;
	String year;
	
	/**
	 * Each overriding accessor touches only the field declared in this class, so the values live
	 * here whichever type the caller uses.
	 */
	@Override
	public Integer getPingLunShu() {
		return pingLunShu;
	}
	@Override
	public void setPingLunShu(Integer pingLunShu) {
		this.pingLunShu = pingLunShu;
	}
	@Override
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	@Override
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	@Override
	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}
	@Override
	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}
	@Override
	public Integer getXiaZaiShu() {
		return xiaZaiShu;
	}
	@Override
	public void setXiaZaiShu(Integer xiaZaiShu) {
		this.xiaZaiShu = xiaZaiShu;
	}
	@Override
	public String getZiYuanMiaoShu() {
		return ziYuanMiaoShu;
	}
	@Override
	public void setZiYuanMiaoShu(String ziYuanMiaoShu) {
		this.ziYuanMiaoShu = ziYuanMiaoShu;
	}
	@Override
	public Integer getZanShu() {
		return zanShu;
	}
	@Override
	public void setZanShu(Integer zanShu) {
		this.zanShu = zanShu;
	}
	@Override
	public Integer getZiYuanLeiXing() {
		return ziYuanLeiXing;
	}
	@Override
	public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
		this.ziYuanLeiXing = ziYuanLeiXing;
	}
	@Override
	public String getZiYuanBiaoTi() {
		return ziYuanBiaoTi;
	}
	@Override
	public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
		this.ziYuanBiaoTi = ziYuanBiaoTi;
	}
	
	public Integer getZiYuanShanChuBiaoZhi() {
		return ziYuanShanChuBiaoZhi;
	}
	public void setZiYuanShanChuBiaoZhi(Integer ziYuanShanChuBiaoZhi) {
		this.ziYuanShanChuBiaoZhi = ziYuanShanChuBiaoZhi;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	
	

}
