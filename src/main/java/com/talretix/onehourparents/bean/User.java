/*
 * Contact model that extends EMContact and adds profile and group fields held behind getters and
 * setters, with identity based on the inherited username. equals and hashCode both use
 * getUsername(), so two User objects with the same username count as one entry in a HashSet, or
 * one HashMap key, even if their other fields differ. toString prefers the inherited nick and
 * falls back to username.
 */
package com.talretix.onehourparents.bean;

import com.easemob.chat.EMContact;

public class User extends EMContact {
	protected String beiZhuMing;
	/**
	 * touXiang, touXiangUrl and avatar are three separate fields; nothing in this class copies one
	 * into another, so each must be set on its own.
	 */
	protected String touXiang;
	public String yongHuMing;
	protected String yongHuId;
	public String touXiangUrl;//用户头像
	public String shouJiHaoMa;
	public String xianShiMing;//显示名称

	/**
	 * The boxed Integer fields start as null rather than 0, and their getters return that null, so
	 * unboxing an unset value into an int throws NullPointerException.
	 */
	protected Integer leiXing;//用户类型
	protected Integer xingBie;//性别
	protected Integer xueDuan;//学段
	protected Integer xueKe;//学科
	protected String niCheng;
	protected String xiaoQu;//小区
	protected Integer nianJi;//年级
	protected int unreadMsgCount;
	/**
	 * The qun fields are independent Strings stored alongside the contact fields; none of them
	 * takes part in equals or hashCode.
	 */
	private String qunId;
	private String qunHao;
	private String mingCheng;
	private String jianJie;
	private String qunRenYuanShu;
	private String chuangJianShiJian;
	/**
	 * Defaults to false and is read through getIsCheck.
	 */
	private boolean isCheck;
	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * Declared after its accessors, which is allowed because field order does not affect access in
	 * Java.
	 */
	protected String avatar;
	protected String header;

	public User() {
	}

	/**
	 * Assigns the inherited username field, which equals, hashCode and toString all rely on.
	 */
	public User(String username) {
		this.username = username;
	}

	public String getYongHuMing() {
		return yongHuMing;
	}

	public void setYongHuMing(String yongHuMing) {
		this.yongHuMing = yongHuMing;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getBeiZhuMing() {
		return beiZhuMing;
	}

	public void setBeiZhuMing(String beiZhuMing) {
		this.beiZhuMing = beiZhuMing;
	}

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public Integer getXingBie() {
		return xingBie;
	}

	public void setXingBie(Integer xingBie) {
		this.xingBie = xingBie;
	}

	public Integer getXueKe() {
		return xueKe;
	}

	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}

	public Integer getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getXiaoQu() {
		return xiaoQu;
	}

	public void setXiaoQu(String xiaoQu) {
		this.xiaoQu = xiaoQu;
	}

	public Integer getNianJi() {
		return nianJi;
	}

	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	@Override
	public int hashCode() {
		// Derived from the username alone, matching equals, so equal users always share a hash;
		// for example, two users named "a" with different nicks hash the same. This method and
		// equals both call a method on the result of getUsername(), so the username must be set
		// before a User is hashed or compared.
		return 17 * getUsername().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// A null argument returns false here; the instanceof test below would also give false for
		// it.
		if (o == null) {
			return false;
		}
		// Any subclass of User also passes this test and is compared by username alone.
		if (o instanceof User) {
			return getUsername().equals(((User) o).getUsername());
		}
		return false;
	}

	@Override
	public String toString() {
		// Gives the inherited nick when one is set, otherwise the username; for example, a user
		// with username "u1" and no nick prints as u1.
		return nick == null ? username : nick;
	}

	public String getQunId() {
		return qunId;
	}

	public void setQunId(String qunId) {
		this.qunId = qunId;
	}

	public String getQunHao() {
		return qunHao;
	}

	public void setQunHao(String qunHao) {
		this.qunHao = qunHao;
	}

	public String getMingCheng() {
		return mingCheng;
	}

	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}

	public String getJianJie() {
		return jianJie;
	}

	public void setJianJie(String jianJie) {
		this.jianJie = jianJie;
	}

	public String getQunRenYuanShu() {
		return qunRenYuanShu;
	}

	public void setQunRenYuanShu(String qunRenYuanShu) {
		this.qunRenYuanShu = qunRenYuanShu;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public boolean getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
