/*
 * A serializable holder with eight boxed Integer fields, nine strings, two typed lists and one
 * primitive int, all behind plain getters and setters. The Integer fields can be null, and
 * unboxing one into an int, as in int x = getXueKe(), throws NullPointerException. shiFouXiaJia is
 * primitive and reads 0 when unset. Lists are stored and returned by reference.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceDetailListInfo implements Serializable {
	
	/**
	 * This field is boxed so it can be null. Compare with equals or after a null check, since ==
	 * on two Integer objects outside -128 to 127, such as two values of 200, may compare
	 * references and give false.
	 */
	private Integer xueKe;
	
	private Integer jiaGe;
	
	private  Integer zhuangTai;
	
	private Integer faSongRenShu;
	
	private Integer xueDuan;
	
	private Integer nianJi;
	
	private Integer liuLanRenShu;
	
	private Integer leiXing;
	
	private String ziYuanTuPian;
	
	private String chuangJianShiJian;
	
	private String miaoShu;
	
	private String biaoTi;
	
	/**
	 * This value is kept as a string, so arithmetic on it needs parsing, and Integer.parseInt
	 * throws NumberFormatException on null or non-numeric text.
	 */
	private String daXiao;
	
	private String zhiShiDianMingChengs;
	
	private String ziYuanLaiYuan;
	
	/**
	 * This list is package-private and null until set. Serializing the object requires its
	 * elements to be serializable, otherwise writeObject throws NotSerializableException.
	 */
	List<ResourceUrlInfo> url;
	
	List<BiaoQianInfo> suoShuBiaoQianList;

	private String tuoZhanMing;
	
	private String woDeZiYuanId;
	
	/**
	 * This is a primitive int, unlike the boxed fields above, so it can never be null and defaults
	 * to 0.
	 */
	int shiFouXiaJia;//是否下架

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}

	public Integer getXueKe() {
		return xueKe;
	}

	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}

	public Integer getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(Integer jiaGe) {
		this.jiaGe = jiaGe;
	}

	public Integer getZhuangTai() {
		return zhuangTai;
	}

	public void setZhuangTai(Integer zhuangTai) {
		this.zhuangTai = zhuangTai;
	}

	public Integer getFaSongRenShu() {
		return faSongRenShu;
	}

	public void setFaSongRenShu(Integer faSongRenShu) {
		this.faSongRenShu = faSongRenShu;
	}

	public Integer getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}

	public Integer getNianJi() {
		return nianJi;
	}

	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}

	public Integer getLiuLanRenShu() {
		return liuLanRenShu;
	}

	public void setLiuLanRenShu(Integer liuLanRenShu) {
		this.liuLanRenShu = liuLanRenShu;
	}

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getDaXiao() {
		return daXiao;
	}

	public void setDaXiao(String daXiao) {
		this.daXiao = daXiao;
	}

	public String getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}

	public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}

	public String getTuoZhanMing() {
		return tuoZhanMing;
	}

	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}

	public List<ResourceUrlInfo> getUrl() {
		return url;
	}

	public void setUrl(List<ResourceUrlInfo> url) {
		this.url = url;
	}

	public List<BiaoQianInfo> getSuoShuBiaoQianList() {
		return suoShuBiaoQianList;
	}

	public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
		this.suoShuBiaoQianList = suoShuBiaoQianList;
	}

	public int getShiFouXiaJia() {
		return shiFouXiaJia;
	}

	public void setShiFouXiaJia(int shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
	}

	public String getZhiShiDianMingChengs() {
		return zhiShiDianMingChengs;
	}

	public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
		this.zhiShiDianMingChengs = zhiShiDianMingChengs;
	}

}
