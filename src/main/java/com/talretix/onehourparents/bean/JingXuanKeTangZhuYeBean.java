/*
 * Holds one response with a String code, three int counters and four lists, one list per nested
 * entity class declared inside it. The nested classes are flat records, linked to one another only
 * by ids held as Strings, and nothing here checks that an id in one list matches anything in
 * another. All fields are set and read through plain getters and setters with no validation, so
 * unset lists are null rather than empty and callers that iterate them must check first.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Home page of a chosen classroom: the classroom, its teachers, courses and vouchers. */
public class JingXuanKeTangZhuYeBean {
	/**
	 * A String code, so it is compared as text, not as a number.
	 */
	private String code;
	/**
	 * guanZhuBiaoZhi, xiangCeCount and zongPingJiaShu are ints that default to 0, so an unset
	 * value cannot be told apart from a real 0.
	 */
	private int guanZhuBiaoZhi;
	private int xiangCeCount;
	private int zongPingJiaShu;
	/**
	 * Held as a List of entries; code that wants a single entry must pick one and handle an empty
	 * or null list itself.
	 */
	private List<JingXuanKeTangZhuYeEntity> jingXuanKeTangZhuYe;
	private List<KeTangMingShiEntity> keTangMingShi;
	private List<WdKeChengListEntity> wdKeChengList;
	private List<DaiJinQuanListEntity> daiJinQuanList;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getGuanZhuBiaoZhi() {
		return guanZhuBiaoZhi;
	}

	public void setGuanZhuBiaoZhi(int guanZhuBiaoZhi) {
		this.guanZhuBiaoZhi = guanZhuBiaoZhi;
	}

	public int getXiangCeCount() {
		return xiangCeCount;
	}

	public void setXiangCeCount(int xiangCeCount) {
		this.xiangCeCount = xiangCeCount;
	}

	public int getZongPingJiaShu() {
		return zongPingJiaShu;
	}

	public void setZongPingJiaShu(int zongPingJiaShu) {
		this.zongPingJiaShu = zongPingJiaShu;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
	 * state.
	 */
	public List<JingXuanKeTangZhuYeEntity> getJingXuanKeTangZhuYe() {
		return jingXuanKeTangZhuYe;
	}

	public void setJingXuanKeTangZhuYe(List<JingXuanKeTangZhuYeEntity> jingXuanKeTangZhuYe) {
		this.jingXuanKeTangZhuYe = jingXuanKeTangZhuYe;
	}

	public List<KeTangMingShiEntity> getKeTangMingShi() {
		return keTangMingShi;
	}

	public void setKeTangMingShi(List<KeTangMingShiEntity> keTangMingShi) {
		this.keTangMingShi = keTangMingShi;
	}

	public List<WdKeChengListEntity> getWdKeChengList() {
		return wdKeChengList;
	}

	public void setWdKeChengList(List<WdKeChengListEntity> wdKeChengList) {
		this.wdKeChengList = wdKeChengList;
	}

	public List<DaiJinQuanListEntity> getDaiJinQuanList() {
		return daiJinQuanList;
	}

	public void setDaiJinQuanList(List<DaiJinQuanListEntity> daiJinQuanList) {
		this.daiJinQuanList = daiJinQuanList;
	}

	/**
	 * Flat record of Strings, one float, two doubles and two int markers, each with a plain
	 * accessor pair.
	 */
	public static class JingXuanKeTangZhuYeEntity {
		private String keTangId;
		private String wdJiaoXueDianId;
		/**
		 * All seven String fields are stored as given; null or empty text is not replaced.
		 */
		private String changDiMing;
		private String changDiWeiZhi;
		private String beiJingTuUrl;
		private String wdKeTangJianJie;
		private String dianHua;
		/**
		 * juLi is a String while weiDu and jingDu are doubles; nothing here derives one from the
		 * others, so keeping them consistent is up to whoever sets them.
		 */
		private String juLi;
		/**
		 * A float, whereas KeTangAllPingJiaBean keeps its pingJiaFenShu as a String, so moving a
		 * value between the two needs parsing or formatting.
		 */
		private float pingJiaFenShu;
		private double weiDu;
		private double jingDu;
		/**
		 * Two int markers with no declared range; any int is accepted and 0 is the unset default.
		 */
		private int shenFenZhengRenZhengZhuangTai;
		private int yingYeZhiZhaoRenZhengZhuangTai;

		public String getKeTangId() {
			return keTangId;
		}

		public void setKeTangId(String keTangId) {
			this.keTangId = keTangId;
		}

		public String getWdJiaoXueDianId() {
			return wdJiaoXueDianId;
		}

		public void setWdJiaoXueDianId(String wdJiaoXueDianId) {
			this.wdJiaoXueDianId = wdJiaoXueDianId;
		}

		public String getChangDiMing() {
			return changDiMing;
		}

		public void setChangDiMing(String changDiMing) {
			this.changDiMing = changDiMing;
		}

		public String getChangDiWeiZhi() {
			return changDiWeiZhi;
		}

		public void setChangDiWeiZhi(String changDiWeiZhi) {
			this.changDiWeiZhi = changDiWeiZhi;
		}

		public String getBeiJingTuUrl() {
			return beiJingTuUrl;
		}

		public void setBeiJingTuUrl(String beiJingTuUrl) {
			this.beiJingTuUrl = beiJingTuUrl;
		}

		public String getWdKeTangJianJie() {
			return wdKeTangJianJie;
		}

		public void setWdKeTangJianJie(String wdKeTangJianJie) {
			this.wdKeTangJianJie = wdKeTangJianJie;
		}

		public String getDianHua() {
			return dianHua;
		}

		public void setDianHua(String dianHua) {
			this.dianHua = dianHua;
		}

		public String getJuLi() {
			return juLi;
		}

		public void setJuLi(String juLi) {
			this.juLi = juLi;
		}

		public float getPingJiaFenShu() {
			return pingJiaFenShu;
		}

		public void setPingJiaFenShu(float pingJiaFenShu) {
			this.pingJiaFenShu = pingJiaFenShu;
		}

		public double getWeiDu() {
			return weiDu;
		}

		public void setWeiDu(double weiDu) {
			this.weiDu = weiDu;
		}

		public double getJingDu() {
			return jingDu;
		}

		public void setJingDu(double jingDu) {
			this.jingDu = jingDu;
		}

		public int getShenFenZhengRenZhengZhuangTai() {
			return shenFenZhengRenZhengZhuangTai;
		}

		public void setShenFenZhengRenZhengZhuangTai(int shenFenZhengRenZhengZhuangTai) {
			this.shenFenZhengRenZhengZhuangTai = shenFenZhengRenZhengZhuangTai;
		}

		public int getYingYeZhiZhaoRenZhengZhuangTai() {
			return yingYeZhiZhaoRenZhengZhuangTai;
		}

		public void setYingYeZhiZhaoRenZhengZhuangTai(int yingYeZhiZhaoRenZhengZhuangTai) {
			this.yingYeZhiZhaoRenZhengZhuangTai = yingYeZhiZhaoRenZhengZhuangTai;
		}
	}

	/**
	 * Flat record with String identity fields, two int codes, a float and a String
	 * shouKeZuiDiJiaGe.
	 */
	public static class KeTangMingShiEntity {
		private String laoShiId;
		private String zhenShiXingMing;
		private String niCheng;
		private String xingXiangZhaoUrl;
		private int shanChangXueDuan;
		private int shanChangXueKe;
		private float pingJiaFenShu;
		/**
		 * Kept as a String, unlike the double price of WdKeChengListEntity, so comparing the two
		 * needs a parse such as Double.parseDouble, which throws NumberFormatException on
		 * non-numeric text.
		 */
		private String shouKeZuiDiJiaGe;

		public String getLaoShiId() {
			return laoShiId;
		}

		public void setLaoShiId(String laoShiId) {
			this.laoShiId = laoShiId;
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

		public String getXingXiangZhaoUrl() {
			return xingXiangZhaoUrl;
		}

		public void setXingXiangZhaoUrl(String xingXiangZhaoUrl) {
			this.xingXiangZhaoUrl = xingXiangZhaoUrl;
		}

		public int getShanChangXueDuan() {
			return shanChangXueDuan;
		}

		public void setShanChangXueDuan(int shanChangXueDuan) {
			this.shanChangXueDuan = shanChangXueDuan;
		}

		public int getShanChangXueKe() {
			return shanChangXueKe;
		}

		public void setShanChangXueKe(int shanChangXueKe) {
			this.shanChangXueKe = shanChangXueKe;
		}

		public float getPingJiaFenShu() {
			return pingJiaFenShu;
		}

		public void setPingJiaFenShu(float pingJiaFenShu) {
			this.pingJiaFenShu = pingJiaFenShu;
		}

		public String getShouKeZuiDiJiaGe() {
			return shouKeZuiDiJiaGe;
		}

		public void setShouKeZuiDiJiaGe(String shouKeZuiDiJiaGe) {
			this.shouKeZuiDiJiaGe = shouKeZuiDiJiaGe;
		}
	}

	/**
	 * Record with a String id, name and coverUrl, an int nums and two doubles, price and disCount.
	 */
	public static class WdKeChengListEntity {
		private String id;
		private String name;
		private String coverUrl;
		private int nums;
		/**
		 * Doubles, so an amount like 19.9 is not exact in binary; nothing here combines price and
		 * disCount, so how they relate is left to callers.
		 */
		private double price;
		private double disCount;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCoverUrl() {
			return coverUrl;
		}

		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public int getNums() {
			return nums;
		}

		public void setNums(int nums) {
			this.nums = nums;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public double getDisCount() {
			return disCount;
		}

		public void setDisCount(double disCount) {
			this.disCount = disCount;
		}
	}

	/**
	 * Record with a String id, a String qiShiShiJian, two doubles and six ints, none of them
	 * validated.
	 */
	public static class DaiJinQuanListEntity {
		private String daiJinQuanId;
		private int leiXing;
		/**
		 * Two independent doubles; no rule here relates mianZhi to mianTiaoJian, so either may be
		 * the larger.
		 */
		private double mianZhi;
		private double mianTiaoJian;
		/**
		 * Six int fields, all 0 by default; no setter updates another field, so changing one
		 * leaves the rest as they were.
		 */
		private int lingQuRenShu;
		private int lingQuBiaoZhi;
		private int shiYongZhuangTai;
		private int shuLiangBiaoZhi;
		private int shengXiaoBiaoZhi;
		/**
		 * Only qiShiShiJian is kept here, as a String, whereas the ListEntity of
		 * KeTangDaiJinQuanXiangQingBean also holds jieZhiShiJian.
		 */
		private String qiShiShiJian;

		public String getDaiJinQuanId() {
			return daiJinQuanId;
		}

		public void setDaiJinQuanId(String daiJinQuanId) {
			this.daiJinQuanId = daiJinQuanId;
		}

		public int getLeiXing() {
			return leiXing;
		}

		public void setLeiXing(int leiXing) {
			this.leiXing = leiXing;
		}

		public double getMianZhi() {
			return mianZhi;
		}

		public void setMianZhi(double mianZhi) {
			this.mianZhi = mianZhi;
		}

		public double getMianTiaoJian() {
			return mianTiaoJian;
		}

		public void setMianTiaoJian(double mianTiaoJian) {
			this.mianTiaoJian = mianTiaoJian;
		}

		public int getLingQuRenShu() {
			return lingQuRenShu;
		}

		public void setLingQuRenShu(int lingQuRenShu) {
			this.lingQuRenShu = lingQuRenShu;
		}

		public int getLingQuBiaoZhi() {
			return lingQuBiaoZhi;
		}

		public void setLingQuBiaoZhi(int lingQuBiaoZhi) {
			this.lingQuBiaoZhi = lingQuBiaoZhi;
		}

		public int getShiYongZhuangTai() {
			return shiYongZhuangTai;
		}

		public void setShiYongZhuangTai(int shiYongZhuangTai) {
			this.shiYongZhuangTai = shiYongZhuangTai;
		}

		public int getShuLiangBiaoZhi() {
			return shuLiangBiaoZhi;
		}

		public void setShuLiangBiaoZhi(int shuLiangBiaoZhi) {
			this.shuLiangBiaoZhi = shuLiangBiaoZhi;
		}

		public int getShengXiaoBiaoZhi() {
			return shengXiaoBiaoZhi;
		}

		public void setShengXiaoBiaoZhi(int shengXiaoBiaoZhi) {
			this.shengXiaoBiaoZhi = shengXiaoBiaoZhi;
		}

		public String getQiShiShiJian() {
			return qiShiShiJian;
		}

		public void setQiShiShiJian(String qiShiShiJian) {
			this.qiShiShiJian = qiShiShiJian;
		}
	}
}
