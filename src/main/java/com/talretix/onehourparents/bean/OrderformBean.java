/*
 * Holds a response code, a message and a list of ListEntity records, each a flat set of order
 * fields read and written through getters and setters. Unlike NameCardBean, none of these classes
 * is Serializable. Many amounts are stored as double while their setters take int, so values set
 * through those setters are always whole numbers even though the fields could hold fractions. No
 * method checks or derives a value.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class OrderformBean {

	private String code;
	private String message;

	/**
	 * Null until setList runs; getList returns this same list, not a copy.
	 */
	private List<ListEntity> list;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<ListEntity> getList() {
		return list;
	}

	/**
	 * Static nested, so entries can be created without an OrderformBean instance.
	 */
	public static class ListEntity {
		private int yeWuLeiXing;
		private int xueKe;
		private String chuangJianShiJian;
		private int dingDanZhuangTai;
		private String dingDanId;
		private String xianShiMing;
		private double yiXiaoHaoJinE;
		private int xueDuan;
		private int zaiXianZhuangTai;
		private int nianJi;
		private double keChengDanJia;
		private String yongHuId;
		private double dingDanZongFeiYong;
		/**
		 * Independent of zongKeShi below; setting one leaves the other unchanged.
		 */
		private double newZongKeShi;//总课时
		/**
		 * An int count, while shengYuKeShi, declared further down, is a double.
		 */
		private int shengYuKeCi;
		private double laoShiZongFeiYong;
		private double changDiZongFeiYong;
		private String jiGouMingCheng;
		private double changDiDanJia;
		private String dianHua;
		private String huanXinZhangHao;
		private int dingDanLaiYuan;// 订单来源
		private String primecourseName;
		private String touXiangUrl;
		private int pingJiaKeTangZhuangTai;
		private int pingJiaLaoShiZhuangTai;
		private double zongKeShi;

		public String getPrimecourseName() {
			return primecourseName;
		}

		public void setPrimecourseName(String primecourseName) {
			this.primecourseName = primecourseName;
		}

		public String getHuanXinZhangHao() {
			return huanXinZhangHao;
		}

		public void setHuanXinZhangHao(String huanXinZhangHao) {
			this.huanXinZhangHao = huanXinZhangHao;
		}

		public double getChangDiDanJia() {
			return changDiDanJia;
		}

		/**
		 * Widens the int argument to double: 35 is stored and later returned as 35.0, and a value
		 * such as 35.5 cannot be passed through this setter.
		 */
		public void setChangDiDanJia(int changDiDanJia) {
			this.changDiDanJia = changDiDanJia;
		}

		public String getJiGouMingCheng() {
			return jiGouMingCheng;
		}

		public void setJiGouMingCheng(String jiGouMingCheng) {
			this.jiGouMingCheng = jiGouMingCheng;
		}

		/**
		 * Uses the same int-to-double widening as the other amount setters; getLaoShiZongFeiYong
		 * returns the stored double.
		 */
		public void setLaoShiZongFeiYong(int laoShiZongFeiYong) {
			this.laoShiZongFeiYong = laoShiZongFeiYong;
		}

		public void setDianHua(String dianHua) {
			this.dianHua = dianHua;
		}

		public void setNewZongKeShi(int newZongKeShi) {
			this.newZongKeShi = newZongKeShi;
		}

		public void setShengYuKeCi(int shengYuKeCi) {
			this.shengYuKeCi = shengYuKeCi;
		}

		public void setChangDiZongFeiYong(int changDiZongFeiYong) {
			this.changDiZongFeiYong = changDiZongFeiYong;
		}

		public void setYeWuLeiXing(int yeWuLeiXing) {
			this.yeWuLeiXing = yeWuLeiXing;
		}

		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}

		public void setChuangJianShiJian(String chuangJianShiJian) {
			this.chuangJianShiJian = chuangJianShiJian;
		}

		public void setDingDanZhuangTai(int dingDanZhuangTai) {
			this.dingDanZhuangTai = dingDanZhuangTai;
		}

		public void setDingDanId(String dingDanId) {
			this.dingDanId = dingDanId;
		}

		public void setXianShiMing(String xianShiMing) {
			this.xianShiMing = xianShiMing;
		}

		public void setYiXiaoHaoJinE(int yiXiaoHaoJinE) {
			this.yiXiaoHaoJinE = yiXiaoHaoJinE;
		}

		public void setXueDuan(int xueDuan) {
			this.xueDuan = xueDuan;
		}

		/**
		 * Writes shengYuKeShi, which is declared near the end of the class; a method body may
		 * refer to a field declared later, so where the field sits has no effect.
		 */
		public void setShengYuKeShi(int shengYuKeShi) {
			this.shengYuKeShi = shengYuKeShi;
		}

		public void setPingJiaLaoShiZhuangTai(int pingJiaLaoShiZhuangTai) {
			this.pingJiaLaoShiZhuangTai = pingJiaLaoShiZhuangTai;
		}

		public void setZaiXianZhuangTai(int zaiXianZhuangTai) {
			this.zaiXianZhuangTai = zaiXianZhuangTai;
		}

		/**
		 * Sets zongKeShi only; newZongKeShi has its own setter, so callers that need both values
		 * must set both.
		 */
		public void setZongKeShi(int zongKeShi) {
			this.zongKeShi = zongKeShi;
		}

		public void setNianJi(int nianJi) {
			this.nianJi = nianJi;
		}

		public void setKeChengDanJia(int keChengDanJia) {
			this.keChengDanJia = keChengDanJia;
		}

		public void setYongHuId(String yongHuId) {
			this.yongHuId = yongHuId;
		}

		public void setDingDanLaiYuan(int dingDanLaiYuan) {
			this.dingDanLaiYuan = dingDanLaiYuan;
		}

		/**
		 * Stores a whole-number total as a double, so 200 becomes 200.0; nothing here computes it
		 * from the unit prices or the hour counts.
		 */
		public void setDingDanZongFeiYong(int dingDanZongFeiYong) {
			this.dingDanZongFeiYong = dingDanZongFeiYong;
		}

		public void setTouXiangUrl(String touXiangUrl) {
			this.touXiangUrl = touXiangUrl;
		}

		public void setPingJiaKeTangZhuangTai(int pingJiaKeTangZhuangTai) {
			this.pingJiaKeTangZhuangTai = pingJiaKeTangZhuangTai;
		}

		public double getLaoShiZongFeiYong() {
			return laoShiZongFeiYong;
		}

		public String getDianHua() {
			return dianHua;
		}

		public double getNewZongKeShi() {
			return newZongKeShi;
		}

		public int getShengYuKeCi() {
			return shengYuKeCi;
		}

		public double getChangDiZongFeiYong() {
			return changDiZongFeiYong;
		}

		public int getYeWuLeiXing() {
			return yeWuLeiXing;
		}

		public int getXueKe() {
			return xueKe;
		}

		public String getChuangJianShiJian() {
			return chuangJianShiJian;
		}

		public int getDingDanZhuangTai() {
			return dingDanZhuangTai;
		}

		public String getDingDanId() {
			return dingDanId;
		}

		public String getXianShiMing() {
			return xianShiMing;
		}

		public double getYiXiaoHaoJinE() {
			return yiXiaoHaoJinE;
		}

		public int getXueDuan() {
			return xueDuan;
		}

		public double getShengYuKeShi() {
			return shengYuKeShi;
		}

		public int getPingJiaLaoShiZhuangTai() {
			return pingJiaLaoShiZhuangTai;
		}

		public int getZaiXianZhuangTai() {
			return zaiXianZhuangTai;
		}

		public double getZongKeShi() {
			return zongKeShi;
		}

		public int getNianJi() {
			return nianJi;
		}

		public double getKeChengDanJia() {
			return keChengDanJia;
		}

		public String getYongHuId() {
			return yongHuId;
		}

		public int getDingDanLaiYuan() {
			return dingDanLaiYuan;
		}

		public double getDingDanZongFeiYong() {
			return dingDanZongFeiYong;
		}

		public String getTouXiangUrl() {
			return touXiangUrl;
		}

		public int getPingJiaKeTangZhuangTai() {
			return pingJiaKeTangZhuangTai;
		}

		/**
		 * Declared after its accessors; the order of members in the class body does not change
		 * behaviour.
		 */
		private double shengYuKeShi;

		/**
		 * Returns banZhuRenBiaoZh, an int that stays 0 until it is set.
		 */
		public int getBanZhuRenBiaoZh() {
			return banZhuRenBiaoZh;
		}

		public void setBanZhuRenBiaoZh(int banZhuRenBiaoZh) {
			this.banZhuRenBiaoZh = banZhuRenBiaoZh;
		}

		private int banZhuRenBiaoZh;
	}
}
