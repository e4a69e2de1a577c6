/*
 * Holds one response as a status code, a message, a contact string, one nested detail object, a
 * list of review entries and an int count. Each review entry holds its own list of nested
 * follow-up entries and lists of strings, so the data nests three levels deep. No code here checks
 * or converts anything: each setter stores the reference it is given, and each getter returns that
 * same reference. Nothing is filled at construction, so objects and lists start as null and
 * numbers start as 0 until a setter runs.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 课堂主页实体类
 *
 */
public class KeTangZhuYeNewBean {

	/**
	 * Kept as a String rather than an int, so callers must compare it as text; nothing here checks
	 * its value.
	 */
	private String code;
	private String keFuDianHua;
	/**
	 * The single nested detail object; it stays null until setKeTangZhuYe is called, so a reader
	 * must check it before using it.
	 */
	private KeTangZhuYeEntity keTangZhuYe;
	private String message;
	/**
	 * Null and an empty list stay distinct here, because the bean never replaces a missing list
	 * with an empty one.
	 */
	private List<PingLunListEntity> pingLunList;
	/**
	 * A primitive int, so a count that was never set reads as 0 and cannot be told apart from a
	 * real zero.
	 */
	private int xiangCeCount;


	public void setCode(String code) {
		this.code = code;
	}
	public void setKeFuDianHua(String keFuDianHua) {
		this.keFuDianHua = keFuDianHua;
	}
	public void setKeTangZhuYe(KeTangZhuYeEntity keTangZhuYe) {
		this.keTangZhuYe = keTangZhuYe;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setXiangCeCount(int xiangCeCount) {
		this.xiangCeCount = xiangCeCount;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getPingLunList.
	 */
	public void setPingLunList(List<PingLunListEntity> pingLunList) {
		this.pingLunList = pingLunList;
	}

	public String getCode() {
		return code;
	}
	public String getKeFuDianHua() {
		return keFuDianHua;
	}
	public KeTangZhuYeEntity getKeTangZhuYe() {
		return keTangZhuYe;
	}
	public String getMessage() {
		return message;
	}
	public int getXiangCeCount() {
		return xiangCeCount;
	}
	/**
	 * Returns the stored reference, so changes a caller makes to the returned list change this
	 * bean's state.
	 */
	public List<PingLunListEntity> getPingLunList() {
		return pingLunList;
	}

	/**
	 * Declared static, so an instance can be built without an enclosing KeTangZhuYeNewBean.
	 */
	public static class KeTangZhuYeEntity {


		/**
		 * Primitive int, so it defaults to 0 when unset; this class defines no constants for its
		 * allowed values.
		 */
		private int guanZhuBiaoZhi;//是否关注

		/**
		 * The accessors sit between field declarations, which Java allows because member order has
		 * no effect.
		 */
		public int getGuanZhuBiaoZhi() {
			return guanZhuBiaoZhi;
		}

		public void setGuanZhuBiaoZhi(int guanZhuBiaoZhi) {
			this.guanZhuBiaoZhi = guanZhuBiaoZhi;
		}

		private String beiJingTuUrl;

		private String changDiMing;
		private String changDiWeiZhi;
		private int chengJiaoLiang;
		private String dianHua;
		private int dianNaoBiaoZhi;
		/**
		 * Stored as a double exactly as given, with no rounding or range check.
		 */
		private double jiaGe;
		/**
		 * jingDu, juLi and weiDu are primitive doubles, so an unset value reads as 0.0 rather than
		 * as absent.
		 */
		private double jingDu;
		private double juLi;
		private String keTangFuWuTeSe;
		private String keTangId;
		private String niCheng;
		private double pingJiaFenShu;
		/**
		 * This and the other int fields ending in BiaoZhi or ZhuangTai have no constants or checks
		 * here, so what each number means is fixed only by the code that sets them.
		 */
		private int shenFenZhengRenZhengZhuangTai;
		private double weiDu;
		private int wiFiBiaoZhi;
		private int yingYeZhiZhaoRenZhengZhuangTai;
		private String zhengShiXingMing;
		/**
		 * zongPingJiaShu and pingJiaFenShu are held separately, and the bean never derives one
		 * from the other.
		 */
		private int zongPingJiaShu;

		public void setBeiJingTuUrl(String beiJingTuUrl) {
			this.beiJingTuUrl = beiJingTuUrl;
		}
		public void setChangDiMing(String changDiMing) {
			this.changDiMing = changDiMing;
		}
		public void setChangDiWeiZhi(String changDiWeiZhi) {
			this.changDiWeiZhi = changDiWeiZhi;
		}
		public void setChengJiaoLiang(int chengJiaoLiang) {
			this.chengJiaoLiang = chengJiaoLiang;
		}
		public void setDianHua(String dianHua) {
			this.dianHua = dianHua;
		}
		public void setDianNaoBiaoZhi(int dianNaoBiaoZhi) {
			this.dianNaoBiaoZhi = dianNaoBiaoZhi;
		}
		public void setJiaGe(double jiaGe) {
			this.jiaGe = jiaGe;
		}
		public void setJingDu(double jingDu) {
			this.jingDu = jingDu;
		}
		public void setJuLi(double juLi) {
			this.juLi = juLi;
		}
		public void setKeTangFuWuTeSe(String keTangFuWuTeSe) {
			this.keTangFuWuTeSe = keTangFuWuTeSe;
		}
		public void setKeTangId(String keTangId) {
			this.keTangId = keTangId;
		}
		public void setNiCheng(String niCheng) {
			this.niCheng = niCheng;
		}
		public void setPingJiaFenShu(double pingJiaFenShu) {
			this.pingJiaFenShu = pingJiaFenShu;
		}
		public void setShenFenZhengRenZhengZhuangTai(int shenFenZhengRenZhengZhuangTai) {
			this.shenFenZhengRenZhengZhuangTai = shenFenZhengRenZhengZhuangTai;
		}
		public void setWeiDu(double weiDu) {
			this.weiDu = weiDu;
		}
		public void setWiFiBiaoZhi(int wiFiBiaoZhi) {
			this.wiFiBiaoZhi = wiFiBiaoZhi;
		}
		public void setYingYeZhiZhaoRenZhengZhuangTai(int yingYeZhiZhaoRenZhengZhuangTai) {
			this.yingYeZhiZhaoRenZhengZhuangTai = yingYeZhiZhaoRenZhengZhuangTai;
		}
		public void setZhengShiXingMing(String zhengShiXingMing) {
			this.zhengShiXingMing = zhengShiXingMing;
		}
		public void setZongPingJiaShu(int zongPingJiaShu) {
			this.zongPingJiaShu = zongPingJiaShu;
		}

		public String getBeiJingTuUrl() {
			return beiJingTuUrl;
		}
		public String getChangDiMing() {
			return changDiMing;
		}
		public String getChangDiWeiZhi() {
			return changDiWeiZhi;
		}
		public int getChengJiaoLiang() {
			return chengJiaoLiang;
		}
		public String getDianHua() {
			return dianHua;
		}
		public int getDianNaoBiaoZhi() {
			return dianNaoBiaoZhi;
		}
		public double getJiaGe() {
			return jiaGe;
		}
		public double getJingDu() {
			return jingDu;
		}
		public double getJuLi() {
			return juLi;
		}
		public String getKeTangFuWuTeSe() {
			return keTangFuWuTeSe;
		}
		public String getKeTangId() {
			return keTangId;
		}
		public String getNiCheng() {
			return niCheng;
		}
		public double getPingJiaFenShu() {
			return pingJiaFenShu;
		}
		public int getShenFenZhengRenZhengZhuangTai() {
			return shenFenZhengRenZhengZhuangTai;
		}
		public double getWeiDu() {
			return weiDu;
		}
		public int getWiFiBiaoZhi() {
			return wiFiBiaoZhi;
		}
		public int getYingYeZhiZhaoRenZhengZhuangTai() {
			return yingYeZhiZhaoRenZhengZhuangTai;
		}
		public String getZhengShiXingMing() {
			return zhengShiXingMing;
		}
		public int getZongPingJiaShu() {
			return zongPingJiaShu;
		}


	}
	/**
	 * One entry per element of pingLunList; it is static, so a binder or caller can create it on
	 * its own.
	 */
	public static class PingLunListEntity {

		private String changDiMing;
		private String chuangJianShiJian;
		/**
		 * Held as a String, while miaoShuXiangFuPingJia and xiangYingSuDuPingJia are doubles, so
		 * callers must read these three fields differently.
		 */
		private String fuWuTaiDuPingJia;
		private String keTangId;
		private double miaoShuXiangFuPingJia;
		private String neiRong;
		/**
		 * newZongKeShi and zongKeShi are separate doubles that the bean never relates or checks
		 * against each other.
		 */
		private double newZongKeShi;
		/**
		 * nianJi and xueKe are ints here, but xueDuan is a String, so code that matches these
		 * fields against other beans may need to convert types.
		 */
		private int nianJi;
		private String pingJiaId;
		private int pingJiaLeiXing;
		private String pingJiaRenId;
		private String pingJiaRenNiCheng;
		private String pingJiaRenTouXiangUrl;
		private String pingJiaRenXingMing;
		private double shiJianChangDu;
		private int shouKeLeiXing;
		private double xiangYingSuDuPingJia;
		private String xueDuan;
		private int xueKe;
		private double zongKeShi;
		/**
		 * A list of plain strings that stays null until it is set; an entry without pictures may
		 * hold null or an empty list.
		 */
		private List<String> pingJiaTuPianList;

		/**
		 * The third level of nesting: each element is a ZhuiPingListEntity belonging to this
		 * review.
		 */
		private List<ZhuiPingListEntity> zhuiPingList;



		public void setChangDiMing(String changDiMing) {
			this.changDiMing = changDiMing;
		}
		public void setChuangJianShiJian(String chuangJianShiJian) {
			this.chuangJianShiJian = chuangJianShiJian;
		}
		public void setFuWuTaiDuPingJia(String fuWuTaiDuPingJia) {
			this.fuWuTaiDuPingJia = fuWuTaiDuPingJia;
		}
		public void setKeTangId(String keTangId) {
			this.keTangId = keTangId;
		}
		public void setMiaoShuXiangFuPingJia(double miaoShuXiangFuPingJia) {
			this.miaoShuXiangFuPingJia = miaoShuXiangFuPingJia;
		}
		public void setNeiRong(String neiRong) {
			this.neiRong = neiRong;
		}
		public void setNewZongKeShi(double newZongKeShi) {
			this.newZongKeShi = newZongKeShi;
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
		public void setShiJianChangDu(double shiJianChangDu) {
			this.shiJianChangDu = shiJianChangDu;
		}
		public void setShouKeLeiXing(int shouKeLeiXing) {
			this.shouKeLeiXing = shouKeLeiXing;
		}
		public void setXiangYingSuDuPingJia(double xiangYingSuDuPingJia) {
			this.xiangYingSuDuPingJia = xiangYingSuDuPingJia;
		}
		public void setXueDuan(String xueDuan) {
			this.xueDuan = xueDuan;
		}
		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}
		public void setZongKeShi(double zongKeShi) {
			this.zongKeShi = zongKeShi;
		}
		public void setPingJiaTuPianList(List<String> pingJiaTuPianList) {
			this.pingJiaTuPianList = pingJiaTuPianList;
		}
		/**
		 * Keeps the caller's list reference, so the same list object can be shared between this
		 * entry and the caller.
		 */
		public void setZhuiPingList(List<ZhuiPingListEntity> zhuiPingList) {
			this.zhuiPingList = zhuiPingList;
		}

		public String getChangDiMing() {
			return changDiMing;
		}
		public String getChuangJianShiJian() {
			return chuangJianShiJian;
		}
		public String getFuWuTaiDuPingJia() {
			return fuWuTaiDuPingJia;
		}
		public String getKeTangId() {
			return keTangId;
		}
		public double getMiaoShuXiangFuPingJia() {
			return miaoShuXiangFuPingJia;
		}
		public String getNeiRong() {
			return neiRong;
		}
		public double getNewZongKeShi() {
			return newZongKeShi;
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
		public double getShiJianChangDu() {
			return shiJianChangDu;
		}
		public int getShouKeLeiXing() {
			return shouKeLeiXing;
		}
		public double getXiangYingSuDuPingJia() {
			return xiangYingSuDuPingJia;
		}
		public String getXueDuan() {
			return xueDuan;
		}
		public int getXueKe() {
			return xueKe;
		}
		public double getZongKeShi() {
			return zongKeShi;
		}
		public List<String> getPingJiaTuPianList() {
			return pingJiaTuPianList;
		}
		public List<ZhuiPingListEntity> getZhuiPingList() {
			return zhuiPingList;
		}

		/**
		 * Nested two levels deep, so outside code names it
		 * KeTangZhuYeNewBean.PingLunListEntity.ZhuiPingListEntity.
		 */
		public static class ZhuiPingListEntity {
			private String chuangJianShiJian;
			/**
			 * dateSpan and chuangJianShiJian are both kept as strings, and nothing here parses or
			 * compares them.
			 */
			private String dateSpan;
			private String keTangPingLunHuiFuId;
			/**
			 * Primitive int, so it defaults to 0 when unset; this class defines no meaning for its
			 * values.
			 */
			private int leiXing;
			private String neiRong;
			private String niCheng;
			private String zhenShiXingMing;

			/**
			 * Null until setPingLunHuiFuTuPianList is called; the getter hands back the same list
			 * reference.
			 */
			private List<String> pingLunHuiFuTuPianList;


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
			public void setPingLunHuiFuTuPianList(List<String> pingLunHuiFuTuPianList) {
				this.pingLunHuiFuTuPianList = pingLunHuiFuTuPianList;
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
			public List<String> getPingLunHuiFuTuPianList() {
				return pingLunHuiFuTuPianList;
			}


		}

	}

}
