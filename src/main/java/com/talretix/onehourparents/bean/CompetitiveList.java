/*
 * Holds one bid as plain fields with getters and setters on top of whatever MyResc holds, so a bid
 * can be handed on wherever a MyResc is expected. No value is derived or checked here.
 */
package com.talretix.onehourparents.bean;

/** One bid on a bounty. A MyResc, so it can open the resource detail screen as its "myResces". */
public class CompetitiveList extends MyResc {
	/**
	 * String fields are null until set and are returned exactly as stored.
	 */
	private String jingBiaoId;
	private String jingBiaoRenId;
	private String jingBiaoRenTouXiang;
	private String jingBiaoMiaoShu;
	private String niCheng;
	private String biaoTi;
	private String changJianShiJian;
	private String ziYuanTuPian;
	/**
	 * An Integer rather than an int, so it may be null; reading it into an int without a null
	 * check throws a NullPointerException.
	 */
	private Integer zhongBiaoBiaoZhi;

	public String getJingBiaoId() {
		return jingBiaoId;
	}

	public void setJingBiaoId(String jingBiaoId) {
		this.jingBiaoId = jingBiaoId;
	}

	public String getJingBiaoRenId() {
		return jingBiaoRenId;
	}

	public void setJingBiaoRenId(String jingBiaoRenId) {
		this.jingBiaoRenId = jingBiaoRenId;
	}

	public String getJingBiaoRenTouXiang() {
		return jingBiaoRenTouXiang;
	}

	public void setJingBiaoRenTouXiang(String jingBiaoRenTouXiang) {
		this.jingBiaoRenTouXiang = jingBiaoRenTouXiang;
	}

	public String getJingBiaoMiaoShu() {
		return jingBiaoMiaoShu;
	}

	public void setJingBiaoMiaoShu(String jingBiaoMiaoShu) {
		this.jingBiaoMiaoShu = jingBiaoMiaoShu;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getChangJianShiJian() {
		return changJianShiJian;
	}

	public void setChangJianShiJian(String changJianShiJian) {
		this.changJianShiJian = changJianShiJian;
	}

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	/**
	 * Returns the boxed value, which compares by reference with == against another Integer; use
	 * equals or unbox after a null check.
	 */
	public Integer getZhongBiaoBiaoZhi() {
		return zhongBiaoBiaoZhi;
	}

	public void setZhongBiaoBiaoZhi(Integer zhongBiaoBiaoZhi) {
		this.zhongBiaoBiaoZhi = zhongBiaoBiaoZhi;
	}
}
