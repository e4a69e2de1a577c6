/*
 * Holds one study list's detail as a flat bean: an id, an int flag, and title, cover, description,
 * source and creation time as text. It also has four int codes, two int counts, and two lists:
 * biaoQian of BiaoQianInfo and muLu of MuLuInfo. No method here reads one field to set another.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** A study list with its chapters. */
public class XueXiDanXiangQing {
	private String shiChangZiYuanId;
	/**
	 * An int, not a boolean, so an unset flag and an explicit 0 look the same.
	 */
	private int shiFouXuYaoGengXin;
	private String biaoTi;
	private String fengMian;
	private String miaoShu;
	private String laiYuan;
	/**
	 * Kept as a String, neither parsed nor checked here, so sorting by it compares text.
	 */
	private String chuangJianShiJian;
	/**
	 * xueDuan, nianJi, xueKe and leiXing are plain int, unlike the Integer codes in UserInfo, so a
	 * missing code reads 0 instead of null.
	 */
	private int xueDuan;
	private int nianJi;
	private int xueKe;
	private int leiXing;
	/**
	 * Both counts read 0 when absent.
	 */
	private int faSongRenShu;
	private int yueDuRenShu;
	/**
	 * Both lists are null until set, and the getters hand back the same list objects.
	 */
	private List<BiaoQianInfo> biaoQian;
	private List<MuLuInfo> muLu;

	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}

	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

	public int getShiFouXuYaoGengXin() {
		return shiFouXuYaoGengXin;
	}

	public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
		this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getFengMian() {
		return fengMian;
	}

	public void setFengMian(String fengMian) {
		this.fengMian = fengMian;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getLaiYuan() {
		return laiYuan;
	}

	public void setLaiYuan(String laiYuan) {
		this.laiYuan = laiYuan;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public int getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(int xueDuan) {
		this.xueDuan = xueDuan;
	}

	public int getNianJi() {
		return nianJi;
	}

	public void setNianJi(int nianJi) {
		this.nianJi = nianJi;
	}

	public int getXueKe() {
		return xueKe;
	}

	public void setXueKe(int xueKe) {
		this.xueKe = xueKe;
	}

	public int getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(int leiXing) {
		this.leiXing = leiXing;
	}

	public int getFaSongRenShu() {
		return faSongRenShu;
	}

	public void setFaSongRenShu(int faSongRenShu) {
		this.faSongRenShu = faSongRenShu;
	}

	public int getYueDuRenShu() {
		return yueDuRenShu;
	}

	public void setYueDuRenShu(int yueDuRenShu) {
		this.yueDuRenShu = yueDuRenShu;
	}

	public List<BiaoQianInfo> getBiaoQian() {
		return biaoQian;
	}

	public void setBiaoQian(List<BiaoQianInfo> biaoQian) {
		this.biaoQian = biaoQian;
	}

	public List<MuLuInfo> getMuLu() {
		return muLu;
	}

	public void setMuLu(List<MuLuInfo> muLu) {
		this.muLu = muLu;
	}
}
