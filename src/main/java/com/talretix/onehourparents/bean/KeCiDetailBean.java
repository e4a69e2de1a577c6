/*
 * Holds one record as plain fields with getters and setters: five top-level strings and four
 * lists, whose element types are the nested classes ListEntity, HuiFangListBean, LaoShiListEntity
 * and XueXiZiLiaoListBean. No method computes anything. Each setter stores the reference it is
 * given and each getter returns that same reference, so a list taken from a getter and then
 * modified changes the bean itself. Fields never set keep Java defaults (null for strings and
 * lists, 0 for ints), except weiDu and jingDu in ListEntity, which start at -1. Only
 * LaoShiListEntity is marked Serializable.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves every list null until a
 * setter runs; callers reading a list must handle null as well as empty.
 */
public class KeCiDetailBean  {

	/**
	 * Read and written only through its own accessor pair; nothing in this class interprets its
	 * value.
	 */
	private String huiFuBiaoZhi;

	private String message;

	private String code;

	/**
	 * Element type is the nested ListEntity; nothing here limits its size or checks for duplicate
	 * entries.
	 */
	private List<ListEntity> list;
	private List<HuiFangListBean> huiFangList;
	private String pingJiaKeTangId;
	private String pingJiaLaoShiId;

	private List<LaoShiListEntity> laoShiList;
	private List<XueXiZiLiaoListBean> xueXiZiLiaoList;
	/**
	 * Returns the stored reference rather than a copy, so adding to or clearing the returned list
	 * alters this bean.
	 */
	public List<HuiFangListBean> getHuiFangList() {
		return huiFangList;
	}
	/**
	 * Keeps the caller's list itself, so later changes the caller makes to that list show up
	 * through the getter; passing null clears the field.
	 */
	public void setHuiFangList(List<HuiFangListBean> huiFangList) {
		this.huiFangList = huiFangList;
	}
	public String getPingJiaKeTangId() {
		return pingJiaKeTangId;
	}
	public void setPingJiaKeTangId(String pingJiaKeTangId) {
		this.pingJiaKeTangId = pingJiaKeTangId;
	}
	public String getPingJiaLaoShiId() {
		return pingJiaLaoShiId;
	}
	public void setPingJiaLaoShiId(String pingJiaLaoShiId) {
		this.pingJiaLaoShiId = pingJiaLaoShiId;
	}
	/**
	 * Same pass-through reference behavior as the other list accessors.
	 */
	public List<LaoShiListEntity> getLaoShiList() {
		return laoShiList;
	}
	public void setLaoShiList(List<LaoShiListEntity> laoShiList) {
		this.laoShiList = laoShiList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setHuiFuBiaoZhi(String huiFuBiaoZhi) {
		this.huiFuBiaoZhi = huiFuBiaoZhi;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Replacing the list drops the old reference; entries are not merged with any earlier list.
	 */
	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public String getCode() {
		return code;
	}

	public String getHuiFuBiaoZhi() {
		return huiFuBiaoZhi;
	}

	public String getMessage() {
		return message;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public List<XueXiZiLiaoListBean> getXueXiZiLiaoList() {
		return xueXiZiLiaoList;
	}

	public void setXueXiZiLiaoList(List<XueXiZiLiaoListBean> xueXiZiLiaoList) {
		this.xueXiZiLiaoList = xueXiZiLiaoList;
	}

	/**
	 * One entry of the main list, a flat record of strings, ints and two doubles with no
	 * validation or derived values; int fields read 0 until set, so an unset int can't be told
	 * apart from an explicit 0.
	 */
	public static class ListEntity  {
		private String keChengMingCheng;
		private String banJiMingCheng;
		private String erpBanJiId;
		private String oId;
		private String jiGouId;
		private int pinKeLeiXing;
		private String haiZiXingMing;
		private String huanXinZhangHao;
		private int banZhuRenBiaoZhi;
		private int yeWuLeiXing;
		/**
		 * Kept as a String here, while the same-named field in KeCiParam is a long; nothing
		 * converts between them.
		 */
		private String shiJianChangDu;
		private int xingQiJi;
		private String dianHua;
		private String zhenShiXingMing;
		private String nianYueRi;
		private String shiJian;
		private String keTangId;
		private String primecourseName;
		private String laoShiId;
		private int xueKe;
		private String shangKeBiaoZhi;
		private String diDian;
		private int dingDanZhuangTai;
		private String dingDanId;
		private String keCiId;
		private int xueDuan;
		private int nianJi;
		private int shouKeLeiXing;
		/**
		 * Text field kept beside the int shouKeLeiXing; no code here keeps the two in step, so
		 * setting one leaves the other unchanged.
		 */
		private String shouKeLeiXingStr;
		/**
		 * Starts at -1 rather than the default 0, so an entry whose setter never ran reports -1,
		 * which lets a reader tell a missing value from an explicit 0.
		 */
		private double weiDu = -1;
		private int keCiZhuangTai;
		private String dingDanBianHao;
		/**
		 * Same -1 starting value as weiDu but set independently, so one can still be -1 while the
		 * other holds a value.
		 */
		private double jingDu = -1;
		private int dingDanLaiYuan;
		private String touXiangUrl;
		private String zhiBoZhuangTai;
		/**
		 * Held as an int, unlike laoShiId, which is a String; the two are separate fields with no
		 * conversion between them.
		 */
		private int laoShiRuanKoId;
		private String erpDaKeBiaoUuid;
		public String getErpDaKeBiaoUuid() {
			return erpDaKeBiaoUuid;
		}
		public void setErpDaKeBiaoUuid(String erpDaKeBiaoUuid) {
			this.erpDaKeBiaoUuid = erpDaKeBiaoUuid;
		}
		public int getLaoShiRuanKoId() {
			return laoShiRuanKoId;
		}
		public void setLaoShiRuanKoId(int laoShiRuanKoId) {
			this.laoShiRuanKoId = laoShiRuanKoId;
		}
		public String getKeChengMingCheng() {
			return keChengMingCheng;
		}

		public void setKeChengMingCheng(String keChengMingCheng) {
			this.keChengMingCheng = keChengMingCheng;
		}
		public String getShouKeLeiXingStr() {
			return shouKeLeiXingStr;
		}

		public void setShouKeLeiXingStr(String shouKeLeiXingStr) {
			this.shouKeLeiXingStr = shouKeLeiXingStr;
		}
		public String getZhiBoZhuangTai() {
			return zhiBoZhuangTai;
		}
		public void setZhiBoZhuangTai(String zhiBoZhuangTai) {
			this.zhiBoZhuangTai = zhiBoZhuangTai;
		}

		public String getPrimecourseName() {
			return primecourseName;
		}
		public void setPrimecourseName(String primecourseName) {
			this.primecourseName = primecourseName;
		}
		public String getBanJiMingCheng() {
			return banJiMingCheng;
		}

		public void setBanJiMingCheng(String banJiMingCheng) {
			this.banJiMingCheng = banJiMingCheng;
		}
		public String getErpBanJiId() {
			return erpBanJiId;
		}

		public void setErpBanJiId(String erpBanJiId) {
			this.erpBanJiId = erpBanJiId;
		}
		/**
		 * The accessor names keep the field's lowercase leading letter, giving getoId and setoId;
		 * renaming them changes the property name that any accessor-based introspection sees.
		 */
		public String getoId() {
			return oId;
		}

		public void setoId(String oId) {
			this.oId = oId;
		}
		public String getJiGouId() {
			return jiGouId;
		}

		public void setJiGouId(String jiGouId) {
			this.jiGouId = jiGouId;
		}
		public int getPinKeLeiXing() {
			return pinKeLeiXing;
		}

		public void setPinKeLeiXing(int pinKeLeiXing) {
			this.pinKeLeiXing = pinKeLeiXing;
		}
		public String getHaiZiXingMing() {
			return haiZiXingMing;
		}

		public void setHaiZiXingMing(String haiZiXingMing) {
			this.haiZiXingMing = haiZiXingMing;
		}
		public String getHuanXinZhangHao() {
			return huanXinZhangHao;
		}

		public void setHuanXinZhangHao(String huanXinZhangHao) {
			this.huanXinZhangHao = huanXinZhangHao;
		}
		public int getBanZhuRenBiaoZhi() {
			return banZhuRenBiaoZhi;
		}

		public void setBanZhuRenBiaoZhi(int banZhuRenBiaoZhi) {
			this.banZhuRenBiaoZhi = banZhuRenBiaoZhi;
		}
		public int getYeWuLeiXing() {
			return yeWuLeiXing;
		}

		public void setYeWuLeiXing(int yeWuLeiXing) {
			this.yeWuLeiXing = yeWuLeiXing;
		}
		public void setShiJianChangDu(String shiJianChangDu) {
			this.shiJianChangDu = shiJianChangDu;
		}
		public void setXingQiJi(int xingQiJi) {
			this.xingQiJi = xingQiJi;
		}
		public void setDianHua(String dianHua) {
			this.dianHua = dianHua;
		}
		public void setZhenShiXingMing(String zhenShiXingMing) {
			this.zhenShiXingMing = zhenShiXingMing;
		}
		public void setNianYueRi(String nianYueRi) {
			this.nianYueRi = nianYueRi;
		}
		public void setShiJian(String shiJian) {
			this.shiJian = shiJian;
		}
		public void setKeTangId(String keTangId) {
			this.keTangId = keTangId;
		}
		public void setLaoShiId(String laoShiId) {
			this.laoShiId = laoShiId;
		}
		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}
		public void setShangKeBiaoZhi(String shangKeBiaoZhi) {
			this.shangKeBiaoZhi = shangKeBiaoZhi;
		}
		public void setDiDian(String diDian) {
			this.diDian = diDian;
		}
		public void setDingDanZhuangTai(int dingDanZhuangTai) {
			this.dingDanZhuangTai = dingDanZhuangTai;
		}
		public void setDingDanId(String dingDanId) {
			this.dingDanId = dingDanId;
		}
		public void setKeCiId(String keCiId) {
			this.keCiId = keCiId;
		}
		public void setXueDuan(int xueDuan) {
			this.xueDuan = xueDuan;
		}
		public void setNianJi(int nianJi) {
			this.nianJi = nianJi;
		}
		public void setShouKeLeiXing(int shouKeLeiXing) {
			this.shouKeLeiXing = shouKeLeiXing;
		}
		/**
		 * Takes any double, including negative values and NaN, and overwrites the -1 start value;
		 * no range is checked.
		 */
		public void setWeiDu(double weiDu) {
			this.weiDu = weiDu;
		}
		public void setKeCiZhuangTai(int keCiZhuangTai) {
			this.keCiZhuangTai = keCiZhuangTai;
		}
		public void setDingDanBianHao(String dingDanBianHao) {
			this.dingDanBianHao = dingDanBianHao;
		}
		public void setJingDu(double jingDu) {
			this.jingDu = jingDu;
		}
		public void setDingDanLaiYuan(int dingDanLaiYuan) {
			this.dingDanLaiYuan = dingDanLaiYuan;
		}
		public void setTouXiangUrl(String touXiangUrl) {
			this.touXiangUrl = touXiangUrl;
		}

		public String getShiJianChangDu() {
			return shiJianChangDu;
		}

		public int getXingQiJi() {
			return xingQiJi;
		}

		public String getDianHua() {
			return dianHua;
		}

		public String getZhenShiXingMing() {
			return zhenShiXingMing;
		}

		public String getNianYueRi() {
			return nianYueRi;
		}

		public String getShiJian() {
			return shiJian;
		}

		public String getKeTangId() {
			return keTangId;
		}

		public String getLaoShiId() {
			return laoShiId;
		}

		public int getXueKe() {
			return xueKe;
		}

		public String getShangKeBiaoZhi() {
			return shangKeBiaoZhi;
		}

		public String getDiDian() {
			return diDian;
		}

		public int getDingDanZhuangTai() {
			return dingDanZhuangTai;
		}

		public String getDingDanId() {
			return dingDanId;
		}

		public String getKeCiId() {
			return keCiId;
		}

		public int getXueDuan() {
			return xueDuan;
		}

		public int getNianJi() {
			return nianJi;
		}

		public int getShouKeLeiXing() {
			return shouKeLeiXing;
		}

		/**
		 * Returns -1 when setWeiDu was never called.
		 */
		public double getWeiDu() {
			return weiDu;
		}

		public int getKeCiZhuangTai() {
			return keCiZhuangTai;
		}

		public String getDingDanBianHao() {
			return dingDanBianHao;
		}

		public double getJingDu() {
			return jingDu;
		}

		public int getDingDanLaiYuan() {
			return dingDanLaiYuan;
		}

		public String getTouXiangUrl() {
			return touXiangUrl;
		}

	}
/**
 * Each of its six fields has a same-named, same-typed field in ListEntity, but no code here copies
 * between the two classes. It is the only nested class marked Serializable and declares no
 * serialVersionUID, so the JVM computes one from the class shape, and changing its fields changes
 * that id. Being a static nested class, it holds no reference to the enclosing bean.
 */
public static class LaoShiListEntity implements Serializable {
		private String touXiangUrl;
		private String zhenShiXingMing;
		private String laoShiId;
		/**
		 * Int with default 0, matching the type of the same-named field in ListEntity.
		 */
		private int banZhuRenBiaoZhi;
		private String dianHua;
		private String huanXinZhangHao;


	public String getHuanXinZhangHao() {
		return huanXinZhangHao;
	}

	public void setHuanXinZhangHao(String huanXinZhangHao) {
		this.huanXinZhangHao = huanXinZhangHao;
	}

	public String getTouXiangUrl() {
		return touXiangUrl;
	}

	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}

	public void setBanZhuRenBiaoZhi(int banZhuRenBiaoZhi) {
		this.banZhuRenBiaoZhi = banZhuRenBiaoZhi;
	}

	public void setLaoShiId(String laoShiId) {
		this.laoShiId = laoShiId;
	}

	public void setDianHua(String dianHua) {
		this.dianHua = dianHua;
	}

	public void setZhenShiXingMing(String zhenShiXingMing) {
		this.zhenShiXingMing = zhenShiXingMing;
	}

	public int getBanZhuRenBiaoZhi() {
		return banZhuRenBiaoZhi;
	}

	public String getLaoShiId() {
		return laoShiId;
	}

	public String getDianHua() {
		return dianHua;
	}

	public String getZhenShiXingMing() {
		return zhenShiXingMing;
	}

}

	/**
	 * Four string fields, each set and read independently, with no format check on any of them.
	 */
	public static class HuiFangListBean {

		private String fileName;
		private String luBoUrl;
		private String zhiBoPingTai;
		private String luBoFengMianUrl;

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getLuBoUrl() {
			return luBoUrl;
		}

		public void setLuBoUrl(String luBoUrl) {
			this.luBoUrl = luBoUrl;
		}

		public String getZhiBoPingTai() {
			return zhiBoPingTai;
		}

		public void setZhiBoPingTai(String zhiBoPingTai) {
			this.zhiBoPingTai = zhiBoPingTai;
		}

		public String getLuBoFengMianUrl() {
			return luBoFengMianUrl;
		}

		public void setLuBoFengMianUrl(String luBoFengMianUrl) {
			this.luBoFengMianUrl = luBoFengMianUrl;
		}
	}


	/**
	 * Four independent fields; ziYuanLeiXing is the only int and reads 0 until set.
	 */
	public static class XueXiZiLiaoListBean {

		private String woDeZiYuanId;
		private String ziYuanBiaoTi;
		private int ziYuanLeiXing;
		private String ziYuanTuPian;

		public String getWoDeZiYuanId() {
			return woDeZiYuanId;
		}

		public void setWoDeZiYuanId(String woDeZiYuanId) {
			this.woDeZiYuanId = woDeZiYuanId;
		}

		public String getZiYuanBiaoTi() {
			return ziYuanBiaoTi;
		}

		public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
			this.ziYuanBiaoTi = ziYuanBiaoTi;
		}

		public int getZiYuanLeiXing() {
			return ziYuanLeiXing;
		}

		public void setZiYuanLeiXing(int ziYuanLeiXing) {
			this.ziYuanLeiXing = ziYuanLeiXing;
		}

		public String getZiYuanTuPian() {
			return ziYuanTuPian;
		}

		public void setZiYuanTuPian(String ziYuanTuPian) {
			this.ziYuanTuPian = ziYuanTuPian;
		}
	}
}
