/*
 * Holds one note record and its related lists as a plain data object with no logic. Every field of
 * the outer class is private with a getter and setter, except yueDuBiaoZhi and zanBiaoZhi, which
 * are public and have no accessors. Four static nested types describe the list items:
 * ImgListEntity and VoiceListEntity have the same four-field layout, BiJiDingDanListEntity holds
 * six strings, and DianZanListEntity takes its seven strings through a constructor. Values go in
 * through setters or that constructor and come back out unchanged through getters, with no
 * validation or conversion.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * There is no explicit constructor. Every int field therefore starts at 0 and every String or List
 * field starts at null until its setter runs, so readers must treat 0 or null as "not provided".
 */
public class MyAndOtherClassNoteBean {

	private String biaoTi;
	private String zhenShiXingMing;
	/**
	 * The setter stores the caller's list reference as given, null included, and the getter
	 * returns that same reference. Adding to or removing from the list on either side changes what
	 * the bean holds.
	 */
	private List<ImgListEntity> imgList;
	private String keTangBiJiId;
	private int xueKe;
	private String chuangJianShiJian;
	private String zhiShiDianMingChengs;
	private String dingDanId;
	private String keCiId;
	private String biJiNeiRong;
	/**
	 * The counters here and below are plain ints with no range check. A setter accepts a negative
	 * value just as readily as a positive one.
	 */
	private int zanShu;
	private int shouKeHuanJie;
	private int xueDuan;
	private String niCheng;
	private int faBuBiaoZhi;
	private int nianJi;
	private String zhiShiDianIds;
	private int leiXing;
	private String touXiangUrl;
	private String faBuShiJian;
	private int qiuTuiJianShu;
	private int yueDuShu;
	/**
	 * These two flags are public fields with no getter or setter. They must be read and written
	 * directly, unlike every other field of this class.
	 */
	public int yueDuBiaoZhi;
	public int zanBiaoZhi;
	private List<VoiceListEntity> voiceList;
	private List<BiJiDingDanListEntity> biJiDingDanList;
	private List<DianZanListEntity> dianZanList;


	public void setZhenShiXingMing(String zhenShiXingMing) {
		this.zhenShiXingMing = zhenShiXingMing;
	}
	public void setKeTangBiJiId(String keTangBiJiId) {
		this.keTangBiJiId = keTangBiJiId;
	}
	public void setXueKe(int xueKe) {
		this.xueKe = xueKe;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}
	public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
		this.zhiShiDianMingChengs = zhiShiDianMingChengs;
	}
	public void setDingDanId(String dingDanId) {
		this.dingDanId = dingDanId;
	}
	public void setKeCiId(String keCiId) {
		this.keCiId = keCiId;
	}
	public void setBiJiNeiRong(String biJiNeiRong) {
		this.biJiNeiRong = biJiNeiRong;
	}
	public void setZanShu(int zanShu) {
		this.zanShu = zanShu;
	}
	public void setShouKeHuanJie(int shouKeHuanJie) {
		this.shouKeHuanJie = shouKeHuanJie;
	}
	public void setXueDuan(int xueDuan) {
		this.xueDuan = xueDuan;
	}
	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}
	public void setFaBuBiaoZhi(int faBuBiaoZhi) {
		this.faBuBiaoZhi = faBuBiaoZhi;
	}
	public void setNianJi(int nianJi) {
		this.nianJi = nianJi;
	}
	public void setZhiShiDianIds(String zhiShiDianIds) {
		this.zhiShiDianIds = zhiShiDianIds;
	}
	public void setLeiXing(int leiXing) {
		this.leiXing = leiXing;
	}
	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}
	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}
	public void setFaBuShiJian(String faBuShiJian) {
		this.faBuShiJian = faBuShiJian;
	}
	public void setQiuTuiJianShu(int qiuTuiJianShu) {
		this.qiuTuiJianShu = qiuTuiJianShu;
	}
	public void setVoiceList(List<VoiceListEntity> voiceList) {
		this.voiceList = voiceList;
	}
	public void setBiJiDingDanList(List<BiJiDingDanListEntity> biJiDingDanList) {
		this.biJiDingDanList = biJiDingDanList;
	}
	public void setDianZanList(List<DianZanListEntity> dianZanList) {
		this.dianZanList = dianZanList;
	}

	public void setYueDuShu(int yueDuShu) {
		this.yueDuShu = yueDuShu;
	}
	
	
	
	
	public int getYueDuShu() {
		return yueDuShu;
	}
	public void setImgList(List<ImgListEntity> imgList) {
		this.imgList = imgList;
	}
	public String getZhenShiXingMing() {
		return zhenShiXingMing;
	}
	public String getKeTangBiJiId() {
		return keTangBiJiId;
	}
	public int getXueKe() {
		return xueKe;
	}
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public String getZhiShiDianMingChengs() {
		return zhiShiDianMingChengs;
	}
	public String getDingDanId() {
		return dingDanId;
	}
	public String getKeCiId() {
		return keCiId;
	}
	public String getBiJiNeiRong() {
		return biJiNeiRong;
	}
	public int getZanShu() {
		return zanShu;
	}
	public int getShouKeHuanJie() {
		return shouKeHuanJie;
	}
	public int getXueDuan() {
		return xueDuan;
	}
	public String getNiCheng() {
		return niCheng;
	}
	public int getFaBuBiaoZhi() {
		return faBuBiaoZhi;
	}
	public int getNianJi() {
		return nianJi;
	}
	public String getZhiShiDianIds() {
		return zhiShiDianIds;
	}
	public int getLeiXing() {
		return leiXing;
	}
	public String getTouXiangUrl() {
		return touXiangUrl;
	}
	public String getBiaoTi() {
		return biaoTi;
	}
	public String getFaBuShiJian() {
		return faBuShiJian;
	}
	public int getQiuTuiJianShu() {
		return qiuTuiJianShu;
	}
	public List<VoiceListEntity> getVoiceList() {
		return voiceList;
	}
	public List<BiJiDingDanListEntity> getBiJiDingDanList() {
		return biJiDingDanList;
	}
	public List<DianZanListEntity> getDianZanList() {
		return dianZanList;
	}
	public List<ImgListEntity> getImgList() {
		return imgList;
	}

	/**
	 * A static nested class, so instances are created without an outer bean. Its keTangBiJiId is
	 * separate from the outer bean's field, and nothing here keeps the two equal.
	 */
	public static class ImgListEntity {
		private int leiXing;
		private String imgId;
		private String keTangBiJiId;
		private String url;
		public void setLeiXing(int leiXing) {
			this.leiXing = leiXing;
		}
		public void setImgId(String imgId) {
			this.imgId = imgId;
		}
		public void setKeTangBiJiId(String keTangBiJiId) {
			this.keTangBiJiId = keTangBiJiId;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public int getLeiXing() {
			return leiXing;
		}
		public String getImgId() {
			return imgId;
		}
		public String getKeTangBiJiId() {
			return keTangBiJiId;
		}
		public String getUrl() {
			return url;
		}

	}

	public static class DianZanListEntity {
		private String dianZanShiJian;
		private String zhenShiXingMing;
		private String niCheng;
		private String zanYongHuId;
		private String ktbjzId;
		private String touXiangUrl;
		private String keTangBiJiId;
		
		
		/**
		 * This is the only constructor, so no no-arg form exists and every caller must supply all
		 * seven values. The parameters follow the field order. Because all seven are Strings,
		 * passing two of them in the wrong order still compiles: for example, swapping zanYongHuId
		 * and ktbjzId silently stores each in the other's field.
		 */
		public DianZanListEntity(String dianZanShiJian,
				String zhenShiXingMing, String niCheng, String zanYongHuId,
				String ktbjzId, String touXiangUrl, String keTangBiJiId) {
			// Calls Object's constructor, which Java would also do implicitly; nothing else
			// depends on it.
			super();
			this.dianZanShiJian = dianZanShiJian;
			this.zhenShiXingMing = zhenShiXingMing;
			this.niCheng = niCheng;
			this.zanYongHuId = zanYongHuId;
			this.ktbjzId = ktbjzId;
			this.touXiangUrl = touXiangUrl;
			this.keTangBiJiId = keTangBiJiId;
		}

		public void setDianZanShiJian(String dianZanShiJian) {
			this.dianZanShiJian = dianZanShiJian;
		}
		public void setZhenShiXingMing(String zhenShiXingMing) {
			this.zhenShiXingMing = zhenShiXingMing;
		}
		public void setNiCheng(String niCheng) {
			this.niCheng = niCheng;
		}
		public void setZanYongHuId(String zanYongHuId) {
			this.zanYongHuId = zanYongHuId;
		}
		public void setKtbjzId(String ktbjzId) {
			this.ktbjzId = ktbjzId;
		}
		public void setTouXiangUrl(String touXiangUrl) {
			this.touXiangUrl = touXiangUrl;
		}
		public void setKeTangBiJiId(String keTangBiJiId) {
			this.keTangBiJiId = keTangBiJiId;
		}
		public String getDianZanShiJian() {
			return dianZanShiJian;
		}
		public String getZhenShiXingMing() {
			return zhenShiXingMing;
		}
		public String getNiCheng() {
			return niCheng;
		}
		public String getZanYongHuId() {
			return zanYongHuId;
		}
		public String getKtbjzId() {
			return ktbjzId;
		}
		public String getTouXiangUrl() {
			return touXiangUrl;
		}
		public String getKeTangBiJiId() {
			return keTangBiJiId;
		}

	}

	/**
	 * Unlike DianZanListEntity, this type keeps the implicit no-arg constructor. All six string
	 * fields start as null until set.
	 */
	public static class BiJiDingDanListEntity {
		private String biaoQianMing;
		private String jiaZhangId;
		private String haiZiId;
		private String haiZiXingMing;
		private String dingDanId;
		private String keTangBiJiDingDanId;
		public void setBiaoQianMing(String biaoQianMing) {
			this.biaoQianMing = biaoQianMing;
		}
		public void setJiaZhangId(String jiaZhangId) {
			this.jiaZhangId = jiaZhangId;
		}
		public void setHaiZiId(String haiZiId) {
			this.haiZiId = haiZiId;
		}
		public void setHaiZiXingMing(String haiZiXingMing) {
			this.haiZiXingMing = haiZiXingMing;
		}
		public void setDingDanId(String dingDanId) {
			this.dingDanId = dingDanId;
		}
		public void setKeTangBiJiDingDanId(String keTangBiJiDingDanId) {
			this.keTangBiJiDingDanId = keTangBiJiDingDanId;
		}
		public String getBiaoQianMing() {
			return biaoQianMing;
		}
		public String getJiaZhangId() {
			return jiaZhangId;
		}
		public String getHaiZiId() {
			return haiZiId;
		}
		public String getHaiZiXingMing() {
			return haiZiXingMing;
		}
		public String getDingDanId() {
			return dingDanId;
		}
		public String getKeTangBiJiDingDanId() {
			return keTangBiJiDingDanId;
		}
		
		
	}

	/**
	 * Has the same field names and types as ImgListEntity, but the two are separate classes. An
	 * instance of one cannot be stored in the other's list.
	 */
	public static class VoiceListEntity {
		private int leiXing;
		private String voiceId;
		private String keTangBiJiId;
		private String url;
		public void setLeiXing(int leiXing) {
			this.leiXing = leiXing;
		}
		public void setVoiceId(String voiceId) {
			this.voiceId = voiceId;
		}
		public void setKeTangBiJiId(String keTangBiJiId) {
			this.keTangBiJiId = keTangBiJiId;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public int getLeiXing() {
			return leiXing;
		}
		public String getVoiceId() {
			return voiceId;
		}
		public String getKeTangBiJiId() {
			return keTangBiJiId;
		}
		public String getUrl() {
			return url;
		}
		
		
	}
}
