/*
 * Serializable holder for one record: two id strings, three int codes, several text fields, a
 * voice file path and length, and a list of KuaiZhaoKeCiBean items. Callers fill it either through
 * the full constructor or through the no-argument constructor plus setters, and read it back
 * through getters. No method checks or converts any value.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课次缓存Bean
 */
public class CacheKeCiData implements Serializable {
	
	/**
	 * Fixed at 1L, so adding or removing fields does not by itself stop previously serialized
	 * instances from loading; fields absent from the stored data come back as their defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	private String  voiceLength;
	
	private String dingDanId ;
	private String laoshiId ;
	
	private String xianShiMing ;
	/**
	 * Under the no-argument constructor the three int codes start at -1 rather than 0, so -1 marks
	 * a value that was never set; the full constructor overwrites all three with whatever is
	 * passed.
	 */
	private int xueDuan =-1;	
	private int nianJi=-1;	//年级
	private int xueKe=-1;		//学科  

	private String keCi; 	
	private String zongKeShi;
	/**
	 * Starts as an empty string, not null, under the no-argument constructor; the full constructor
	 * can still store null here.
	 */
	private String shouKeLeiXing="";

	private String keChengDanJia;
	private String miaoShu;
	private String voiceFilePath;
	private String meiKeCiKeShi;
	
	/**
	 * Kept as the exact list reference that was passed in, with no copy, so later changes to that
	 * list show through this object. Serializing an instance whose list holds elements also
	 * requires KuaiZhaoKeCiBean to be Serializable.
	 */
	private List<KuaiZhaoKeCiBean> kuaiZhaoList;


	public CacheKeCiData(){
		
	}

	/**
	 * voiceLength comes last here although it is the first field, so positional calls must follow
	 * this parameter order, not the field order.
	 */
	public CacheKeCiData(String dingDanId, String laoshiId, String xianShiMing,
			int xueDuan, int nianJi, int xueKe, String keCi, String zongKeShi,
			String shouKeLeiXing, String keChengDanJia, String miaoShu,
			String voiceFilePath, String meiKeCiKeShi,
			List<KuaiZhaoKeCiBean> kuaiZhaoList,String voiceLength) {
		super();
		this.dingDanId = dingDanId;
		this.laoshiId = laoshiId;
		this.xianShiMing = xianShiMing;
		this.xueDuan = xueDuan;
		this.nianJi = nianJi;
		this.xueKe = xueKe;
		this.keCi = keCi;
		this.zongKeShi = zongKeShi;
		this.shouKeLeiXing = shouKeLeiXing;
		this.keChengDanJia = keChengDanJia;
		this.miaoShu = miaoShu;
		this.voiceFilePath = voiceFilePath;
		this.meiKeCiKeShi = meiKeCiKeShi;
		this.kuaiZhaoList = kuaiZhaoList;
		this.voiceLength = voiceLength;
	}

	public String getVoiceLength() {
		return voiceLength;
	}

	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}

	public String getDingDanId() {
		return dingDanId;
	}

	public void setDingDanId(String dingDanId) {
		this.dingDanId = dingDanId;
	}

	public String getLaoshiId() {
		return laoshiId;
	}

	public void setLaoshiId(String laoshiId) {
		this.laoshiId = laoshiId;
	}

	public String getXianShiMing() {
		return xianShiMing;
	}

	public void setXianShiMing(String xianShiMing) {
		this.xianShiMing = xianShiMing;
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

	public String getZongKeShi() {
		return zongKeShi;
	}

	public void setZongKeShi(String zongKeShi) {
		this.zongKeShi = zongKeShi;
	}

	public String getKeCi() {
		return keCi;
	}

	public void setKeCi(String keCi) {
		this.keCi = keCi;
	}

	public String getShouKeLeiXing() {
		return shouKeLeiXing;
	}

	public void setShouKeLeiXing(String shouKeLeiXing) {
		this.shouKeLeiXing = shouKeLeiXing;
	}

	public String getKeChengDanJia() {
		return keChengDanJia;
	}

	public void setKeChengDanJia(String keChengDanJia) {
		this.keChengDanJia = keChengDanJia;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	public void setVoiceFilePath(String voiceFilePath) {
		this.voiceFilePath = voiceFilePath;
	}

	public String getMeiKeCiKeShi() {
		return meiKeCiKeShi;
	}

	public void setMeiKeCiKeShi(String meiKeCiKeShi) {
		this.meiKeCiKeShi = meiKeCiKeShi;
	}

	public List<KuaiZhaoKeCiBean> getKuaiZhaoList() {
		return kuaiZhaoList;
	}

	public void setKuaiZhaoList(List<KuaiZhaoKeCiBean> kuaiZhaoList) {
		this.kuaiZhaoList = kuaiZhaoList;
	}
	
}
