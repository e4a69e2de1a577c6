/*
 * Holds one user's profile as a flat bean, filled field by field through its setters; no method
 * here reads one field to set another. Names, avatar and school data are strings, while the coded
 * values leiXing, xueDuan, xueKe, nianLing, xingBie, jiaoLing, zuiGaoXueLi and zhongBiaoLv are
 * boxed Integer, so each can be null when absent.
 */
package com.talretix.onehourparents.bean;

/** Another user's profile (huoQuYongHuXiangQing answer). */
public class UserInfo {
	private String yongHuId;
	private String yongHuMing;
	private String niCheng;
	private String touXiang;
	private String beiZhuMing;
	/**
	 * Stored apart from niCheng and beiZhuMing; no getter here chooses among the three, so each
	 * reads back only what was set on it.
	 */
	private String xianShiMing;
	/**
	 * A String, not a boolean, so a test on it compares text and must handle null.
	 */
	private String pengYouBiaoZhi;
	/**
	 * Boxed, so getLeiXing() may return null, and using it where an int is expected throws
	 * NullPointerException. The same holds for every Integer field below.
	 */
	private Integer leiXing;
	/**
	 * These two counts are plain int, unlike the coded fields, so an absent count reads 0 rather
	 * than null.
	 */
	private int faBuZiYuanShu;
	private int huoQuZiYuanShu;
	private String xiaoQu;
	private Integer xueDuan;
	private Integer xueKe;
	private Integer nianLing;
	private Integer xingBie;
	private Integer jiaoLing;
	private Integer zuiGaoXueLi;
	private String biYeYuanXiao;
	private Integer zhongBiaoLv;
	private String suoXueZhuanYe;

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getYongHuMing() {
		return yongHuMing;
	}

	public void setYongHuMing(String yongHuMing) {
		this.yongHuMing = yongHuMing;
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

	public String getBeiZhuMing() {
		return beiZhuMing;
	}

	public void setBeiZhuMing(String beiZhuMing) {
		this.beiZhuMing = beiZhuMing;
	}

	public String getXianShiMing() {
		return xianShiMing;
	}

	public void setXianShiMing(String xianShiMing) {
		this.xianShiMing = xianShiMing;
	}

	public String getPengYouBiaoZhi() {
		return pengYouBiaoZhi;
	}

	public void setPengYouBiaoZhi(String pengYouBiaoZhi) {
		this.pengYouBiaoZhi = pengYouBiaoZhi;
	}

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public int getFaBuZiYuanShu() {
		return faBuZiYuanShu;
	}

	public void setFaBuZiYuanShu(int faBuZiYuanShu) {
		this.faBuZiYuanShu = faBuZiYuanShu;
	}

	public int getHuoQuZiYuanShu() {
		return huoQuZiYuanShu;
	}

	public void setHuoQuZiYuanShu(int huoQuZiYuanShu) {
		this.huoQuZiYuanShu = huoQuZiYuanShu;
	}

	public String getXiaoQu() {
		return xiaoQu;
	}

	public void setXiaoQu(String xiaoQu) {
		this.xiaoQu = xiaoQu;
	}

	public Integer getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}

	public Integer getXueKe() {
		return xueKe;
	}

	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}

	public Integer getNianLing() {
		return nianLing;
	}

	public void setNianLing(Integer nianLing) {
		this.nianLing = nianLing;
	}

	public Integer getXingBie() {
		return xingBie;
	}

	public void setXingBie(Integer xingBie) {
		this.xingBie = xingBie;
	}

	public Integer getJiaoLing() {
		return jiaoLing;
	}

	public void setJiaoLing(Integer jiaoLing) {
		this.jiaoLing = jiaoLing;
	}

	public Integer getZuiGaoXueLi() {
		return zuiGaoXueLi;
	}

	public void setZuiGaoXueLi(Integer zuiGaoXueLi) {
		this.zuiGaoXueLi = zuiGaoXueLi;
	}

	public String getBiYeYuanXiao() {
		return biYeYuanXiao;
	}

	public void setBiYeYuanXiao(String biYeYuanXiao) {
		this.biYeYuanXiao = biYeYuanXiao;
	}

	public Integer getZhongBiaoLv() {
		return zhongBiaoLv;
	}

	public void setZhongBiaoLv(Integer zhongBiaoLv) {
		this.zhongBiaoLv = zhongBiaoLv;
	}

	public String getSuoXueZhuanYe() {
		return suoXueZhuanYe;
	}

	public void setSuoXueZhuanYe(String suoXueZhuanYe) {
		this.suoXueZhuanYe = suoXueZhuanYe;
	}
}
