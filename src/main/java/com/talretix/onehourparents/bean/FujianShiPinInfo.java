/*
 * A Serializable record of strings, ints and a list of MyVideo entries, reached only through plain
 * getters and setters that store and return values as given, with no checks or copies.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;


public class FujianShiPinInfo implements Serializable {


	private String niCheng;
	private String ziYuanTuPian;
	private int nianJi;
	/**
	 * Holds a list of MyVideo objects, not a single string. Java serialization of an instance
	 * succeeds only if this list and every element in it are serializable; otherwise it throws
	 * NotSerializableException.
	 */
	private List<MyVideo> url;
	private int xueDuan;
	private String yongYouZheId;
	private int ziYuanLaiYuan;


	public String getYongYouZheId() {
		return yongYouZheId;
	}

	public void setYongYouZheId(String yongYouZheId) {
		this.yongYouZheId = yongYouZheId;
	}

	public int getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(int xueDuan) {
		this.xueDuan = xueDuan;
	}

	public int getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}

	public void setZiYuanLaiYuan(int mZiYuanLaiYuan) {
		ziYuanLaiYuan = mZiYuanLaiYuan;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String mNiCheng) {
		niCheng = mNiCheng;
	}

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String mZiYuanTuPian) {
		ziYuanTuPian = mZiYuanTuPian;
	}

	public int getNianJi() {
		return nianJi;
	}

	public void setNianJi(int mNianJi) {
		nianJi = mNianJi;
	}

	public List<MyVideo> getUrl() {
		return url;
	}

	public void setUrl(List<MyVideo> mUrl) {
		url = mUrl;
	}
}
