/*
 * Holds one result made of a code string, a message string and two nested record objects. Each
 * record carries text, numeric and list fields plus a list of its own nested ZhuiPingListEntity
 * entries. Every class here only stores what its setters receive and returns it from its getters;
 * nothing is computed, checked or converted. No setter depends on another field, so a caller may
 * fill the outer object and the nested ones in any order. Object fields read as null until set,
 * and numeric fields read as zero.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * The two entity fields are independent of each other and of code and message, so either entity
 * may be null while the other is set. Readers must check each one before use.
 */
public class keCiPingJiaDetailBean {

	/**
	 * Kept as text rather than a number, so callers must compare it with equals, not ==. No set of
	 * allowed values is enforced here, and null is accepted.
	 */
	private String code;
	private KeTangPingJiaEntity keTangPingJia;
	private LaoShiPingJiaEntity laoShiPingJia;
	private String message;

	/**
	 * Setters assign whatever they receive, null included, with no validation or trimming.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public void setKeTangPingJia(KeTangPingJiaEntity keTangPingJia) {
		this.keTangPingJia = keTangPingJia;
	}

	public void setLaoShiPingJia(LaoShiPingJiaEntity laoShiPingJia) {
		this.laoShiPingJia = laoShiPingJia;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Returns null until setKeTangPingJia has been called with a non-null value.
	 */
	public KeTangPingJiaEntity getKeTangPingJia() {
		return keTangPingJia;
	}

	/**
	 * Returns null until setLaoShiPingJia has been called with a non-null value, independently of
	 * getKeTangPingJia.
	 */
	public LaoShiPingJiaEntity getLaoShiPingJia() {
		return laoShiPingJia;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * A static nested class, so it can be created without an outer instance and filled on its own
	 * before being passed to setKeTangPingJia. A no-argument constructor exists implicitly.
	 */
	public static class KeTangPingJiaEntity {
		private String changDiMing;
		/**
		 * chuangJianShiJian and jiSuanShiJian are stored as raw strings. No format is parsed or
		 * checked, and ordering them as strings only matches time order if the producer uses a
		 * fixed-width format.
		 */
		private String chuangJianShiJian;
		/**
		 * The double fields hold binary floating-point values, so a value such as 0.1 is kept as
		 * its nearest approximation. Sums of fees built from these fields can show small rounding
		 * errors.
		 */
		private double danCiChangDiFeiYong;
		private String dingDanId;
		private String jiSuanShiJian;
		private String keCiId;
		private String keTangDiZhi;
		private String keTangId;
		private double keTangJingDu;
		/**
		 * A plain double with no range check; an unset score reads as 0.0, the same as a score
		 * actually set to zero.
		 */
		private double keTangPingJiaFenShu;
		private String keTangTouXiangUrl;
		private double keTangWeiDu;
		private String neiRong;
		/**
		 * The int fields nianJi, pingJiaLeiXing, shouKeLeiXing, xueDuan and xueKe default to 0
		 * when never set. A real 0 cannot be told apart from an absent value, and no mapping of
		 * the numbers is kept in this class.
		 */
		private int nianJi;
		private String pingJiaId;
		private int pingJiaLeiXing;
		private String pingJiaRenId;
		private String pingJiaRenNiCheng;
		private String pingJiaRenTouXiangUrl;
		private String pingJiaRenXingMing;
		private String pingJunPingJia;
		private double shiJianChangDu;
		private int shouKeLeiXing;
		private int xueDuan;
		private int xueKe;
		/**
		 * Both list fields stay null until set. When set, they hold the exact list reference
		 * passed in, not a copy.
		 */
		private List<String> keTangPingJiaTuPianList;
		private List<ZhuiPingListEntity> zhuiPingList;

		/**
		 * These three text fields are set independently of the ones above. LaoShiPingJiaEntity has
		 * the first two under the same names but has no fuWuTaiDu.
		 */
		private String miaoShuXiangFuPingJia;

		private String xiangYingSuDuPingJia;
		private String fuWuTaiDu;

		public void setChangDiMing(String changDiMing) {
			this.changDiMing = changDiMing;
		}

		public void setChuangJianShiJian(String chuangJianShiJian) {
			this.chuangJianShiJian = chuangJianShiJian;
		}

		public void setDanCiChangDiFeiYong(double danCiChangDiFeiYong) {
			this.danCiChangDiFeiYong = danCiChangDiFeiYong;
		}

		public void setDingDanId(String dingDanId) {
			this.dingDanId = dingDanId;
		}

		public void setJiSuanShiJian(String jiSuanShiJian) {
			this.jiSuanShiJian = jiSuanShiJian;
		}

		public void setKeCiId(String keCiId) {
			this.keCiId = keCiId;
		}

		public void setKeTangDiZhi(String keTangDiZhi) {
			this.keTangDiZhi = keTangDiZhi;
		}

		public void setKeTangId(String keTangId) {
			this.keTangId = keTangId;
		}

		public void setKeTangJingDu(double keTangJingDu) {
			this.keTangJingDu = keTangJingDu;
		}

		public void setKeTangPingJiaFenShu(double keTangPingJiaFenShu) {
			this.keTangPingJiaFenShu = keTangPingJiaFenShu;
		}

		public void setKeTangTouXiangUrl(String keTangTouXiangUrl) {
			this.keTangTouXiangUrl = keTangTouXiangUrl;
		}

		public void setKeTangWeiDu(double keTangWeiDu) {
			this.keTangWeiDu = keTangWeiDu;
		}

		public void setNeiRong(String neiRong) {
			this.neiRong = neiRong;
		}

		public void setNianJi(int nianJi) {
			this.nianJi = nianJi;
		}

		public void setPingJiaId(String pingJiaId) {
			this.pingJiaId = pingJiaId;
		}

		public void setPingJiaLeiXing(int pingJiaLeiXing) {
			this.pingJiaLeiXing = pingJiaLeiXing;
		}

		public void setPingJiaRenId(String pingJiaRenId) {
			this.pingJiaRenId = pingJiaRenId;
		}

		public void setPingJiaRenNiCheng(String pingJiaRenNiCheng) {
			this.pingJiaRenNiCheng = pingJiaRenNiCheng;
		}

		public void setPingJiaRenTouXiangUrl(String pingJiaRenTouXiangUrl) {
			this.pingJiaRenTouXiangUrl = pingJiaRenTouXiangUrl;
		}

		public void setPingJiaRenXingMing(String pingJiaRenXingMing) {
			this.pingJiaRenXingMing = pingJiaRenXingMing;
		}

		public void setPingJunPingJia(String pingJunPingJia) {
			this.pingJunPingJia = pingJunPingJia;
		}

		public void setShiJianChangDu(double shiJianChangDu) {
			this.shiJianChangDu = shiJianChangDu;
		}

		public void setShouKeLeiXing(int shouKeLeiXing) {
			this.shouKeLeiXing = shouKeLeiXing;
		}

		public void setXueDuan(int xueDuan) {
			this.xueDuan = xueDuan;
		}

		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}

		/**
		 * Stores the caller's list reference, so later additions or removals made on that list by
		 * the caller show through getKeTangPingJiaTuPianList.
		 */
		public void setKeTangPingJiaTuPianList(List<String> keTangPingJiaTuPianList) {
			this.keTangPingJiaTuPianList = keTangPingJiaTuPianList;
		}

		/**
		 * Accepts only the ZhuiPingListEntity nested in this class; the one nested in
		 * LaoShiPingJiaEntity is a different type and will not compile here.
		 */
		public void setZhuiPingList(List<ZhuiPingListEntity> zhuiPingList) {
			this.zhuiPingList = zhuiPingList;
		}

		public void setMiaoShuXiangFuPingJia(String miaoShuXiangFuPingJia) {
			this.miaoShuXiangFuPingJia = miaoShuXiangFuPingJia;
		}

		public void setXiangYingSuDuPingJia(String xiangYingSuDuPingJia) {
			this.xiangYingSuDuPingJia = xiangYingSuDuPingJia;
		}

		public void setFuWuTaiDu(String fuWuTaiDu) {
			this.fuWuTaiDu = fuWuTaiDu;
		}

		public String getChangDiMing() {
			return changDiMing;
		}

		public String getChuangJianShiJian() {
			return chuangJianShiJian;
		}

		public double getDanCiChangDiFeiYong() {
			return danCiChangDiFeiYong;
		}

		public String getDingDanId() {
			return dingDanId;
		}

		public String getJiSuanShiJian() {
			return jiSuanShiJian;
		}

		public String getKeCiId() {
			return keCiId;
		}

		public String getKeTangDiZhi() {
			return keTangDiZhi;
		}

		public String getKeTangId() {
			return keTangId;
		}

		public double getKeTangJingDu() {
			return keTangJingDu;
		}

		public double getKeTangPingJiaFenShu() {
			return keTangPingJiaFenShu;
		}

		public String getKeTangTouXiangUrl() {
			return keTangTouXiangUrl;
		}

		public double getKeTangWeiDu() {
			return keTangWeiDu;
		}

		public String getNeiRong() {
			return neiRong;
		}

		public int getNianJi() {
			return nianJi;
		}

		public String getPingJiaId() {
			return pingJiaId;
		}

		public int getPingJiaLeiXing() {
			return pingJiaLeiXing;
		}

		public String getPingJiaRenId() {
			return pingJiaRenId;
		}

		public String getPingJiaRenNiCheng() {
			return pingJiaRenNiCheng;
		}

		public String getPingJiaRenTouXiangUrl() {
			return pingJiaRenTouXiangUrl;
		}

		public String getPingJiaRenXingMing() {
			return pingJiaRenXingMing;
		}

		public String getPingJunPingJia() {
			return pingJunPingJia;
		}

		public double getShiJianChangDu() {
			return shiJianChangDu;
		}

		public int getShouKeLeiXing() {
			return shouKeLeiXing;
		}

		public int getXueDuan() {
			return xueDuan;
		}

		public int getXueKe() {
			return xueKe;
		}

		/**
		 * Returns the stored list itself, or null if never set. Callers should null-check before
		 * iterating, and any change they make alters this object's state.
		 */
		public List<String> getKeTangPingJiaTuPianList() {
			return keTangPingJiaTuPianList;
		}

		/**
		 * Same sharing as the image list: the returned list is the live field, possibly null, and
		 * its order is whatever the setter received.
		 */
		public List<ZhuiPingListEntity> getZhuiPingList() {
			return zhuiPingList;
		}

		public String getMiaoShuXiangFuPingJia() {
			return miaoShuXiangFuPingJia;
		}

		public String getXiangYingSuDuPingJia() {
			return xiangYingSuDuPingJia;
		}

		public String getFuWuTaiDu() {
			return fuWuTaiDu;
		}

		/**
		 * Entry type for this record's zhuiPingList. It differs from LaoShiPingJiaEntity's entry
		 * only in the names of its id and image-list fields, but the two are distinct types and
		 * are not interchangeable.
		 */
		public static class ZhuiPingListEntity {
			private String chuangJianShiJian;
			/**
			 * dateSpan is kept as its own string beside chuangJianShiJian; neither is derived from
			 * the other here.
			 */
			private String dateSpan;
			private String keTangPingLunHuiFuId;
			/**
			 * Defaults to 0 when never set, so an unset entry and one set to 0 look the same.
			 */
			private int leiXing;
			private String neiRong;
			private String niCheng;
			private String zhenShiXingMing;
			/**
			 * Null until set, and otherwise the caller's list reference, shared rather than
			 * copied.
			 */
			private List<String> keTangPingLunHuiFuTuPianList;

			public void setChuangJianShiJian(String chuangJianShiJian) {
				this.chuangJianShiJian = chuangJianShiJian;
			}

			public void setDateSpan(String dateSpan) {
				this.dateSpan = dateSpan;
			}

			public void setKeTangPingLunHuiFuId(String keTangPingLunHuiFuId) {
				this.keTangPingLunHuiFuId = keTangPingLunHuiFuId;
			}

			public void setLeiXing(int leiXing) {
				this.leiXing = leiXing;
			}

			public void setNeiRong(String neiRong) {
				this.neiRong = neiRong;
			}

			public void setNiCheng(String niCheng) {
				this.niCheng = niCheng;
			}

			public void setZhenShiXingMing(String zhenShiXingMing) {
				this.zhenShiXingMing = zhenShiXingMing;
			}

			public void setKeTangPingLunHuiFuTuPianList(List<String> keTangPingLunHuiFuTuPianList) {
				this.keTangPingLunHuiFuTuPianList = keTangPingLunHuiFuTuPianList;
			}

			public String getChuangJianShiJian() {
				return chuangJianShiJian;
			}

			public String getDateSpan() {
				return dateSpan;
			}

			public String getKeTangPingLunHuiFuId() {
				return keTangPingLunHuiFuId;
			}

			public int getLeiXing() {
				return leiXing;
			}

			public String getNeiRong() {
				return neiRong;
			}

			public String getNiCheng() {
				return niCheng;
			}

			public String getZhenShiXingMing() {
				return zhenShiXingMing;
			}

			/**
			 * Returns the live list or null; modifying it changes this entry.
			 */
			public List<String> getKeTangPingLunHuiFuTuPianList() {
				return keTangPingLunHuiFuTuPianList;
			}
		}
	}

	/**
	 * Mirrors much of KeTangPingJiaEntity, but carries laoShi* fields, a jiaoXueTaiDu pair and
	 * danCiZongFeiYong. It has no keTangJingDu/keTangWeiDu pair, no changDiMing and no fuWuTaiDu.
	 * It is static, so it can be created and filled without an outer instance.
	 */
	public static class LaoShiPingJiaEntity {
		private String chuangJianShiJian;
		/**
		 * A double that defaults to 0.0, with the same floating-point rounding as the fee field in
		 * KeTangPingJiaEntity. It has a different name, so code reading one entity's fee cannot
		 * reuse the other's accessor.
		 */
		private double danCiZongFeiYong;
		private String dingDanId;
		private String jiSuanShiJian;
		/**
		 * jiaoXueTaiDu and jiaoXueTaiDuPingJia are two separate strings; neither is filled from
		 * the other.
		 */
		private String jiaoXueTaiDu;
		private String jiaoXueTaiDuPingJia;
		private String keCiId;
		private String laoShiId;
		/**
		 * No range check; an unset score reads as 0.0.
		 */
		private double laoShiPingJiaFenShu;
		private String laoShiTouXiangUrl;
		private String laoShiXianShiMing;
		private String miaoShuXiangFuPingJia;
		private String neiRong;
		private int nianJi;
		private String pingJiaId;
		private int pingJiaLeiXing;
		private String pingJiaRenId;
		private String pingJiaRenNiCheng;
		private String pingJiaRenTouXiangUrl;
		private String pingJiaRenXingMing;
		private String pingJunPingJia;
		private double shiJianChangDu;
		private int shouKeLeiXing;
		private String xiangYingSuDuPingJia;
		private int xueDuan;
		private int xueKe;
		private List<String> laoShiPingJiaTuPianList;
		/**
		 * By Java scoping, the simple name here resolves to the ZhuiPingListEntity nested in this
		 * class, not the one in KeTangPingJiaEntity. A list built for one record cannot be
		 * assigned to the other.
		 */
		private List<ZhuiPingListEntity> zhuiPingList;

		public void setChuangJianShiJian(String chuangJianShiJian) {
			this.chuangJianShiJian = chuangJianShiJian;
		}

		public void setDanCiZongFeiYong(double danCiZongFeiYong) {
			this.danCiZongFeiYong = danCiZongFeiYong;
		}

		public void setDingDanId(String dingDanId) {
			this.dingDanId = dingDanId;
		}

		public void setJiSuanShiJian(String jiSuanShiJian) {
			this.jiSuanShiJian = jiSuanShiJian;
		}

		public void setJiaoXueTaiDu(String jiaoXueTaiDu) {
			this.jiaoXueTaiDu = jiaoXueTaiDu;
		}

		public void setJiaoXueTaiDuPingJia(String jiaoXueTaiDuPingJia) {
			this.jiaoXueTaiDuPingJia = jiaoXueTaiDuPingJia;
		}

		public void setKeCiId(String keCiId) {
			this.keCiId = keCiId;
		}

		public void setLaoShiId(String laoShiId) {
			this.laoShiId = laoShiId;
		}

		public void setLaoShiPingJiaFenShu(double laoShiPingJiaFenShu) {
			this.laoShiPingJiaFenShu = laoShiPingJiaFenShu;
		}

		public void setLaoShiTouXiangUrl(String laoShiTouXiangUrl) {
			this.laoShiTouXiangUrl = laoShiTouXiangUrl;
		}

		public void setLaoShiXianShiMing(String laoShiXianShiMing) {
			this.laoShiXianShiMing = laoShiXianShiMing;
		}

		public void setMiaoShuXiangFuPingJia(String miaoShuXiangFuPingJia) {
			this.miaoShuXiangFuPingJia = miaoShuXiangFuPingJia;
		}

		public void setNeiRong(String neiRong) {
			this.neiRong = neiRong;
		}

		public void setNianJi(int nianJi) {
			this.nianJi = nianJi;
		}

		public void setPingJiaId(String pingJiaId) {
			this.pingJiaId = pingJiaId;
		}

		public void setPingJiaLeiXing(int pingJiaLeiXing) {
			this.pingJiaLeiXing = pingJiaLeiXing;
		}

		public void setPingJiaRenId(String pingJiaRenId) {
			this.pingJiaRenId = pingJiaRenId;
		}

		public void setPingJiaRenNiCheng(String pingJiaRenNiCheng) {
			this.pingJiaRenNiCheng = pingJiaRenNiCheng;
		}

		public void setPingJiaRenTouXiangUrl(String pingJiaRenTouXiangUrl) {
			this.pingJiaRenTouXiangUrl = pingJiaRenTouXiangUrl;
		}

		public void setPingJiaRenXingMing(String pingJiaRenXingMing) {
			this.pingJiaRenXingMing = pingJiaRenXingMing;
		}

		public void setPingJunPingJia(String pingJunPingJia) {
			this.pingJunPingJia = pingJunPingJia;
		}

		public void setShiJianChangDu(double shiJianChangDu) {
			this.shiJianChangDu = shiJianChangDu;
		}

		public void setShouKeLeiXing(int shouKeLeiXing) {
			this.shouKeLeiXing = shouKeLeiXing;
		}

		public void setXiangYingSuDuPingJia(String xiangYingSuDuPingJia) {
			this.xiangYingSuDuPingJia = xiangYingSuDuPingJia;
		}

		public void setXueDuan(int xueDuan) {
			this.xueDuan = xueDuan;
		}

		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}

		/**
		 * Keeps the reference it receives, so the caller and this object share one list
		 * afterwards.
		 */
		public void setLaoShiPingJiaTuPianList(List<String> laoShiPingJiaTuPianList) {
			this.laoShiPingJiaTuPianList = laoShiPingJiaTuPianList;
		}

		/**
		 * Stores the given reference; null is accepted and leaves getZhuiPingList returning null.
		 */
		public void setZhuiPingList(List<ZhuiPingListEntity> zhuiPingList) {
			this.zhuiPingList = zhuiPingList;
		}

		public String getChuangJianShiJian() {
			return chuangJianShiJian;
		}

		public double getDanCiZongFeiYong() {
			return danCiZongFeiYong;
		}

		public String getDingDanId() {
			return dingDanId;
		}

		public String getJiSuanShiJian() {
			return jiSuanShiJian;
		}

		public String getJiaoXueTaiDu() {
			return jiaoXueTaiDu;
		}

		public String getJiaoXueTaiDuPingJia() {
			return jiaoXueTaiDuPingJia;
		}

		public String getKeCiId() {
			return keCiId;
		}

		public String getLaoShiId() {
			return laoShiId;
		}

		public double getLaoShiPingJiaFenShu() {
			return laoShiPingJiaFenShu;
		}

		public String getLaoShiTouXiangUrl() {
			return laoShiTouXiangUrl;
		}

		public String getLaoShiXianShiMing() {
			return laoShiXianShiMing;
		}

		public String getMiaoShuXiangFuPingJia() {
			return miaoShuXiangFuPingJia;
		}

		public String getNeiRong() {
			return neiRong;
		}

		public int getNianJi() {
			return nianJi;
		}

		public String getPingJiaId() {
			return pingJiaId;
		}

		public int getPingJiaLeiXing() {
			return pingJiaLeiXing;
		}

		public String getPingJiaRenId() {
			return pingJiaRenId;
		}

		public String getPingJiaRenNiCheng() {
			return pingJiaRenNiCheng;
		}

		public String getPingJiaRenTouXiangUrl() {
			return pingJiaRenTouXiangUrl;
		}

		public String getPingJiaRenXingMing() {
			return pingJiaRenXingMing;
		}

		public String getPingJunPingJia() {
			return pingJunPingJia;
		}

		public double getShiJianChangDu() {
			return shiJianChangDu;
		}

		public int getShouKeLeiXing() {
			return shouKeLeiXing;
		}

		public String getXiangYingSuDuPingJia() {
			return xiangYingSuDuPingJia;
		}

		public int getXueDuan() {
			return xueDuan;
		}

		public int getXueKe() {
			return xueKe;
		}

		/**
		 * Returns the stored list itself, possibly null, with the setter caller's element order.
		 */
		public List<String> getLaoShiPingJiaTuPianList() {
			return laoShiPingJiaTuPianList;
		}

		public List<ZhuiPingListEntity> getZhuiPingList() {
			return zhuiPingList;
		}

		/**
		 * Has the same simple name as the entry class inside KeTangPingJiaEntity. Code outside
		 * must qualify it as keCiPingJiaDetailBean.LaoShiPingJiaEntity.ZhuiPingListEntity, or
		 * importing both will clash.
		 */
		public static class ZhuiPingListEntity {
			private String chuangJianShiJian;
			/**
			 * Stored independently of chuangJianShiJian; no conversion between the two strings
			 * happens here.
			 */
			private String dateSpan;
			private String laoShiPingJiaHuiFuId;
			/**
			 * An int defaulting to 0 when unset; no meaning for its values is defined in this
			 * class.
			 */
			private int leiXing;
			private String neiRong;
			private String niCheng;
			private String zhenShiXingMing;
			/**
			 * Null until set, and otherwise the caller's own list, shared rather than copied.
			 */
			private List<String> laoShiPingJiaHuiFuTuPianList;

			public void setChuangJianShiJian(String chuangJianShiJian) {
				this.chuangJianShiJian = chuangJianShiJian;
			}

			public void setDateSpan(String dateSpan) {
				this.dateSpan = dateSpan;
			}

			public void setLaoShiPingJiaHuiFuId(String laoShiPingJiaHuiFuId) {
				this.laoShiPingJiaHuiFuId = laoShiPingJiaHuiFuId;
			}

			public void setLeiXing(int leiXing) {
				this.leiXing = leiXing;
			}

			public void setNeiRong(String neiRong) {
				this.neiRong = neiRong;
			}

			public void setNiCheng(String niCheng) {
				this.niCheng = niCheng;
			}

			public void setZhenShiXingMing(String zhenShiXingMing) {
				this.zhenShiXingMing = zhenShiXingMing;
			}

			public void setLaoShiPingJiaHuiFuTuPianList(List<String> laoShiPingJiaHuiFuTuPianList) {
				this.laoShiPingJiaHuiFuTuPianList = laoShiPingJiaHuiFuTuPianList;
			}

			public String getChuangJianShiJian() {
				return chuangJianShiJian;
			}

			public String getDateSpan() {
				return dateSpan;
			}

			/**
			 * Returns null until setLaoShiPingJiaHuiFuId is called.
			 */
			public String getLaoShiPingJiaHuiFuId() {
				return laoShiPingJiaHuiFuId;
			}

			public int getLeiXing() {
				return leiXing;
			}

			public String getNeiRong() {
				return neiRong;
			}

			public String getNiCheng() {
				return niCheng;
			}

			public String getZhenShiXingMing() {
				return zhenShiXingMing;
			}

			/**
			 * Returns the live list or null; changes a caller makes to it affect this entry
			 * directly.
			 */
			public List<String> getLaoShiPingJiaHuiFuTuPianList() {
				return laoShiPingJiaHuiFuTuPianList;
			}
		}
	}
}
