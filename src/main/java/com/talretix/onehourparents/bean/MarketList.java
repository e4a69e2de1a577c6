/*
 * Adds display, price and state fields to the fields it inherits from MyResc, so one object can be
 * passed wherever a MyResc is expected. It holds data only, and every accessor returns or stores
 * its field unchanged.
 */
package com.talretix.onehourparents.bean;

/** A market resource's detail. A MyResc, so it can open the resource detail screen as its "myResces". */
public class MarketList extends MyResc {
	private String ziYuanTuPian;
	/**
	 * These are Float rather than float, so an absent rating or price stays null. Callers must
	 * check for null before unboxing or doing arithmetic.
	 */
	private Float pingJunPingFen;
	private Float ziYuanJiaGe;
	private String zhiShiDianMingChengs;
	private String fenXiangUrl;
	/**
	 * These two flags are Strings, unlike the Integer flags below. Comparing them therefore needs
	 * equals on the text, not ==.
	 */
	private String shiFouShiWoDeShiChangZiYuan;
	private String shiFouGouMaiGuo;
	/**
	 * These are boxed Integers, so each is null when absent. Unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer shiFouXuYaoGengXin;
	private Integer shiFouXiaJia;
	/**
	 * These are primitive ints, so they default to 0 when not provided.
	 */
	private int ziJiZiYuanBiaoZhi;
	private int huiYuanBiaoZhi;

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	public Float getPingJunPingFen() {
		return pingJunPingFen;
	}

	public void setPingJunPingFen(Float pingJunPingFen) {
		this.pingJunPingFen = pingJunPingFen;
	}

	public Float getZiYuanJiaGe() {
		return ziYuanJiaGe;
	}

	public void setZiYuanJiaGe(Float ziYuanJiaGe) {
		this.ziYuanJiaGe = ziYuanJiaGe;
	}

	public String getZhiShiDianMingChengs() {
		return zhiShiDianMingChengs;
	}

	public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
		this.zhiShiDianMingChengs = zhiShiDianMingChengs;
	}

	public String getFenXiangUrl() {
		return fenXiangUrl;
	}

	public void setFenXiangUrl(String fenXiangUrl) {
		this.fenXiangUrl = fenXiangUrl;
	}

	public String getShiFouShiWoDeShiChangZiYuan() {
		return shiFouShiWoDeShiChangZiYuan;
	}

	public void setShiFouShiWoDeShiChangZiYuan(String shiFouShiWoDeShiChangZiYuan) {
		this.shiFouShiWoDeShiChangZiYuan = shiFouShiWoDeShiChangZiYuan;
	}

	public String getShiFouGouMaiGuo() {
		return shiFouGouMaiGuo;
	}

	public void setShiFouGouMaiGuo(String shiFouGouMaiGuo) {
		this.shiFouGouMaiGuo = shiFouGouMaiGuo;
	}

	public Integer getShiFouXuYaoGengXin() {
		return shiFouXuYaoGengXin;
	}

	public void setShiFouXuYaoGengXin(Integer shiFouXuYaoGengXin) {
		this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
	}

	public Integer getShiFouXiaJia() {
		return shiFouXiaJia;
	}

	public void setShiFouXiaJia(Integer shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
	}

	public int getZiJiZiYuanBiaoZhi() {
		return ziJiZiYuanBiaoZhi;
	}

	public void setZiJiZiYuanBiaoZhi(int ziJiZiYuanBiaoZhi) {
		this.ziJiZiYuanBiaoZhi = ziJiZiYuanBiaoZhi;
	}

	public int getHuiYuanBiaoZhi() {
		return huiYuanBiaoZhi;
	}

	public void setHuiYuanBiaoZhi(int huiYuanBiaoZhi) {
		this.huiYuanBiaoZhi = huiYuanBiaoZhi;
	}
}
