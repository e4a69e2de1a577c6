/*
 * Holds one note of the note circle as plain fields with getters and setters, plus four nested
 * holder types for images, voice clips, order entries and likes. No value is derived or checked;
 * list fields stay null and int fields stay 0 until set. Compared with ClassNoteDetailsBean it
 * adds author and reading-count fields and has no related-notes list, and its nested types, though
 * named alike, are separate classes.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** One note in the class-note circle. */
public class ClassNoteQuanBean {
	/**
	 * String fields are null until set, including the author fields yongHuId, niCheng,
	 * zhenShiXingMing and touXiangUrl.
	 */
	private String keTangBiJiId;
	private String yongHuId;
	private String niCheng;
	private String zhenShiXingMing;
	private String touXiangUrl;
	private String biaoTi;
	private String biJiNeiRong;
	private String faBuShiJian;
	private String zhiShiDianMingChengs;
	private int xueDuan;
	private int nianJi;
	private int xueKe;
	private int shouKeHuanJie;
	private int zanShu;
	private int zanBiaoZhi;
	/**
	 * An int count field that this bean alone has; it reads 0 until set.
	 */
	private int yueDuShu;
	/**
	 * Lists are stored and returned by reference, so a caller that adds a like to getDianZanList
	 * changes this bean directly.
	 */
	private List<ImgListEntity> imgList;
	private List<VoiceListEntity> voiceList;
	private List<BiJiDingDanListEntity> biJiDingDanList;
	private List<DianZanListEntity> dianZanList;

	public String getKeTangBiJiId() {
		return keTangBiJiId;
	}

	public void setKeTangBiJiId(String keTangBiJiId) {
		this.keTangBiJiId = keTangBiJiId;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getZhenShiXingMing() {
		return zhenShiXingMing;
	}

	public void setZhenShiXingMing(String zhenShiXingMing) {
		this.zhenShiXingMing = zhenShiXingMing;
	}

	public String getTouXiangUrl() {
		return touXiangUrl;
	}

	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getBiJiNeiRong() {
		return biJiNeiRong;
	}

	public void setBiJiNeiRong(String biJiNeiRong) {
		this.biJiNeiRong = biJiNeiRong;
	}

	public String getFaBuShiJian() {
		return faBuShiJian;
	}

	public void setFaBuShiJian(String faBuShiJian) {
		this.faBuShiJian = faBuShiJian;
	}

	public String getZhiShiDianMingChengs() {
		return zhiShiDianMingChengs;
	}

	public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
		this.zhiShiDianMingChengs = zhiShiDianMingChengs;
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

	public int getShouKeHuanJie() {
		return shouKeHuanJie;
	}

	public void setShouKeHuanJie(int shouKeHuanJie) {
		this.shouKeHuanJie = shouKeHuanJie;
	}

	public int getZanShu() {
		return zanShu;
	}

	public void setZanShu(int zanShu) {
		this.zanShu = zanShu;
	}

	public int getZanBiaoZhi() {
		return zanBiaoZhi;
	}

	public void setZanBiaoZhi(int zanBiaoZhi) {
		this.zanBiaoZhi = zanBiaoZhi;
	}

	public int getYueDuShu() {
		return yueDuShu;
	}

	public void setYueDuShu(int yueDuShu) {
		this.yueDuShu = yueDuShu;
	}

	public List<ImgListEntity> getImgList() {
		return imgList;
	}

	public void setImgList(List<ImgListEntity> imgList) {
		this.imgList = imgList;
	}

	public List<VoiceListEntity> getVoiceList() {
		return voiceList;
	}

	public void setVoiceList(List<VoiceListEntity> voiceList) {
		this.voiceList = voiceList;
	}

	public List<BiJiDingDanListEntity> getBiJiDingDanList() {
		return biJiDingDanList;
	}

	public void setBiJiDingDanList(List<BiJiDingDanListEntity> biJiDingDanList) {
		this.biJiDingDanList = biJiDingDanList;
	}

	public List<DianZanListEntity> getDianZanList() {
		return dianZanList;
	}

	public void setDianZanList(List<DianZanListEntity> dianZanList) {
		this.dianZanList = dianZanList;
	}

	/**
	 * One image entry with only a url; separate from ClassNoteDetailsBean.ImgListEntity despite
	 * the same shape.
	 */
	public static class ImgListEntity {
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public static class VoiceListEntity {
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Holds biaoQianMing where the same-named type in ClassNoteDetailsBean holds haiZiXingMing;
	 * both carry jiaZhangId.
	 */
	public static class BiJiDingDanListEntity {
		private String biaoQianMing;
		private String jiaZhangId;

		public String getBiaoQianMing() {
			return biaoQianMing;
		}

		public void setBiaoQianMing(String biaoQianMing) {
			this.biaoQianMing = biaoQianMing;
		}

		public String getJiaZhangId() {
			return jiaZhangId;
		}

		public void setJiaZhangId(String jiaZhangId) {
			this.jiaZhangId = jiaZhangId;
		}
	}

	/**
	 * Field for field the same as ClassNoteDetailsBean.DianZanListEntity, yet a distinct type, so
	 * entries must be rebuilt to move between the two beans.
	 */
	public static class DianZanListEntity {
		private String dianZanShiJian;
		private String zhenShiXingMing;
		private String niCheng;
		private String zanYongHuId;
		private String ktbjzId;
		private String touXiangUrl;
		private String keTangBiJiId;

		/**
		 * All seven parameters are Strings in field order; a swapped argument still compiles, so
		 * call sites must keep this order.
		 */
		public DianZanListEntity(String dianZanShiJian, String zhenShiXingMing, String niCheng, String zanYongHuId,
				String ktbjzId, String touXiangUrl, String keTangBiJiId) {
			this.dianZanShiJian = dianZanShiJian;
			this.zhenShiXingMing = zhenShiXingMing;
			this.niCheng = niCheng;
			this.zanYongHuId = zanYongHuId;
			this.ktbjzId = ktbjzId;
			this.touXiangUrl = touXiangUrl;
			this.keTangBiJiId = keTangBiJiId;
		}

		/**
		 * Getters return the stored values as they are; any field passed as null stays null.
		 */
		public String getDianZanShiJian() {
			return dianZanShiJian;
		}

		public void setDianZanShiJian(String dianZanShiJian) {
			this.dianZanShiJian = dianZanShiJian;
		}

		public String getZhenShiXingMing() {
			return zhenShiXingMing;
		}

		public void setZhenShiXingMing(String zhenShiXingMing) {
			this.zhenShiXingMing = zhenShiXingMing;
		}

		public String getNiCheng() {
			return niCheng;
		}

		public void setNiCheng(String niCheng) {
			this.niCheng = niCheng;
		}

		public String getZanYongHuId() {
			return zanYongHuId;
		}

		public void setZanYongHuId(String zanYongHuId) {
			this.zanYongHuId = zanYongHuId;
		}

		public String getKtbjzId() {
			return ktbjzId;
		}

		public void setKtbjzId(String ktbjzId) {
			this.ktbjzId = ktbjzId;
		}

		public String getTouXiangUrl() {
			return touXiangUrl;
		}

		public void setTouXiangUrl(String touXiangUrl) {
			this.touXiangUrl = touXiangUrl;
		}

		public String getKeTangBiJiId() {
			return keTangBiJiId;
		}

		public void setKeTangBiJiId(String keTangBiJiId) {
			this.keTangBiJiId = keTangBiJiId;
		}
	}
}
