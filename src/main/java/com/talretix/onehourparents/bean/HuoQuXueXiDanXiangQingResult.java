/*
 * Plain data holders for a result: a code and a message string plus a list, with three levels of
 * static nested classes (ListBean, then MuLuBean inside it, then FuJianBean inside that), each
 * holding flat string, int and list fields. No method computes anything; each accessor reads or
 * writes one field. Lists are stored and returned as the same reference the caller handled, so a
 * change made through either side is seen by both.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class HuoQuXueXiDanXiangQingResult {
	
	/**
	 * Stays null until setCode is called; nothing here checks the value.
	 */
	private String code;
	private String message;
	/**
	 * The element type is XueXiDanXiangQing, not the nested ListBean, so a List<ListBean> cannot
	 * be assigned to this field.
	 */
	private List<XueXiDanXiangQing> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<XueXiDanXiangQing> getList() {
		return list;
	}

	/**
	 * Keeps the given list itself, not a copy, and accepts null.
	 */
	public void setList(List<XueXiDanXiangQing> mList) {
		this.list = mList;
	}

	/**
	 * Static, so it can be created on its own, e.g. new HuoQuXueXiDanXiangQingResult.ListBean(),
	 * without an outer instance.
	 */
	public static class ListBean {

		private String shiChangZiYuanId;
		/**
		 * The int fields default to 0 when never set, and being primitive they cannot tell a
		 * missing value apart from a real 0.
		 */
		private int xiaZaiQuanXianBiaoZhi;
		private int faSongRenShu;
		private int daYinQuanXianBiaoZhi;
		private int shiFouZipH5BiaoZhi;
		private int xueKe;
		private int fuZhiQuanXianBiaoZhi;
		/**
		 * Kept as the raw string; nothing in this class parses it as a time.
		 */
		private String chuangJianShiJian;
		private int yueDuRenShu;
		private int shiFouXuYaoGengXin;
		private int xueDuan;
		private String niCheng;
		private String laiYuan;
		private String miaoShu;
		private int shiFouXiaJia;
		private int nianJi;
		private int leiXing;
		private String yongHuId;
		private String fengMian;
		private String xueXiDanId;
		private int ziYuanLaiYuanValue;
		private String biaoTi;
		private int zhuangTai;
		/**
		 * The element types BiaoQianInfo and MuLuInfo are declared outside this file, so muLu is
		 * not a list of the nested MuLuBean below.
		 */
		private List<BiaoQianInfo> biaoQian;
		private List<MuLuInfo> muLu;
		/**
		 * With the wildcard type, elements can only be read as Object, and only null can be added
		 * through this reference.
		 */
		private List<?> haoYouYiDuJiLuList;
				
		public String getShiChangZiYuanId() {
			return shiChangZiYuanId;
		}

		public void setShiChangZiYuanId(String mShiChangZiYuanId) {
			this.shiChangZiYuanId = mShiChangZiYuanId;
		}

		/**
		 * Both list setters store the caller's list as is, so a later change to that list shows up
		 * in this bean.
		 */
		public void setBiaoQian(List<BiaoQianInfo> mBiaoQian) {
			this.biaoQian = mBiaoQian;
		}

		public void setMuLu(List<MuLuInfo> mMuLu) {
			this.muLu = mMuLu;
		}

		public int getXiaZaiQuanXianBiaoZhi() {
			return xiaZaiQuanXianBiaoZhi;
		}

		public List<BiaoQianInfo> getBiaoQian() {
			return biaoQian;
		}

		public List<MuLuInfo> getMuLu() {
			return muLu;
		}

		public void setXiaZaiQuanXianBiaoZhi(int xiaZaiQuanXianBiaoZhi) {
			this.xiaZaiQuanXianBiaoZhi = xiaZaiQuanXianBiaoZhi;
		}

		public int getFaSongRenShu() {
			return faSongRenShu;
		}

		public void setFaSongRenShu(int faSongRenShu) {
			this.faSongRenShu = faSongRenShu;
		}

		public int getDaYinQuanXianBiaoZhi() {
			return daYinQuanXianBiaoZhi;
		}

		public void setDaYinQuanXianBiaoZhi(int daYinQuanXianBiaoZhi) {
			this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
		}

		public int getShiFouZipH5BiaoZhi() {
			return shiFouZipH5BiaoZhi;
		}

		public void setShiFouZipH5BiaoZhi(int shiFouZipH5BiaoZhi) {
			this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
		}

		public int getXueKe() {
			return xueKe;
		}

		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}

		public int getFuZhiQuanXianBiaoZhi() {
			return fuZhiQuanXianBiaoZhi;
		}

		public void setFuZhiQuanXianBiaoZhi(int fuZhiQuanXianBiaoZhi) {
			this.fuZhiQuanXianBiaoZhi = fuZhiQuanXianBiaoZhi;
		}

		public String getChuangJianShiJian() {
			return chuangJianShiJian;
		}

		public void setChuangJianShiJian(String chuangJianShiJian) {
			this.chuangJianShiJian = chuangJianShiJian;
		}

		public int getYueDuRenShu() {
			return yueDuRenShu;
		}

		public void setYueDuRenShu(int yueDuRenShu) {
			this.yueDuRenShu = yueDuRenShu;
		}

		public int getShiFouXuYaoGengXin() {
			return shiFouXuYaoGengXin;
		}

		public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
			this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
		}

		public int getXueDuan() {
			return xueDuan;
		}

		public void setXueDuan(int xueDuan) {
			this.xueDuan = xueDuan;
		}

		public String getNiCheng() {
			return niCheng;
		}

		public void setNiCheng(String niCheng) {
			this.niCheng = niCheng;
		}

		public String getLaiYuan() {
			return laiYuan;
		}

		public void setLaiYuan(String laiYuan) {
			this.laiYuan = laiYuan;
		}

		public String getMiaoShu() {
			return miaoShu;
		}

		public void setMiaoShu(String miaoShu) {
			this.miaoShu = miaoShu;
		}

		public int getShiFouXiaJia() {
			return shiFouXiaJia;
		}

		public void setShiFouXiaJia(int shiFouXiaJia) {
			this.shiFouXiaJia = shiFouXiaJia;
		}

		public int getNianJi() {
			return nianJi;
		}

		public void setNianJi(int nianJi) {
			this.nianJi = nianJi;
		}

		public int getLeiXing() {
			return leiXing;
		}

		public void setLeiXing(int leiXing) {
			this.leiXing = leiXing;
		}

		public String getYongHuId() {
			return yongHuId;
		}

		public void setYongHuId(String yongHuId) {
			this.yongHuId = yongHuId;
		}

		public String getFengMian() {
			return fengMian;
		}

		public void setFengMian(String fengMian) {
			this.fengMian = fengMian;
		}

		public String getXueXiDanId() {
			return xueXiDanId;
		}

		public void setXueXiDanId(String xueXiDanId) {
			this.xueXiDanId = xueXiDanId;
		}

		public int getZiYuanLaiYuanValue() {
			return ziYuanLaiYuanValue;
		}

		public void setZiYuanLaiYuanValue(int ziYuanLaiYuanValue) {
			this.ziYuanLaiYuanValue = ziYuanLaiYuanValue;
		}

		public String getBiaoTi() {
			return biaoTi;
		}

		public void setBiaoTi(String biaoTi) {
			this.biaoTi = biaoTi;
		}

		public int getZhuangTai() {
			return zhuangTai;
		}

		public void setZhuangTai(int zhuangTai) {
			this.zhuangTai = zhuangTai;
		}

		/**
		 * Callers must cast each element themselves, since the declared element type is unknown.
		 */
		public List<?> getHaoYouYiDuJiLuList() {
			return haoYouYiDuJiLuList;
		}

		public void setHaoYouYiDuJiLuList(List<?> haoYouYiDuJiLuList) {
			this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
		}

		/**
		 * Static nested type with its own name, order and note strings, plus a list of the
		 * innermost FuJianBean.
		 */
		public static class MuLuBean {

			private String mingCheng;
			private String xueXiDanMuLuId;
			private String chuangJianShiJian;
			/**
			 * Defaults to 0 when unset; nothing in this class sorts by it or checks it against its
			 * siblings.
			 */
			private int shunXu;
			/**
			 * Only a string; no lookup of any other MuLuBean happens here.
			 */
			private String fuId;
			private String beiZhu;
			/**
			 * Null until setFuJian is called, so iterating getFuJian() without a null check fails
			 * on a bean that never had it set.
			 */
			private List<FuJianBean> fuJian;

			public String getMingCheng() {
				return mingCheng;
			}

			public void setMingCheng(String mingCheng) {
				this.mingCheng = mingCheng;
			}

			public String getXueXiDanMuLuId() {
				return xueXiDanMuLuId;
			}

			public void setXueXiDanMuLuId(String xueXiDanMuLuId) {
				this.xueXiDanMuLuId = xueXiDanMuLuId;
			}

			public String getChuangJianShiJian() {
				return chuangJianShiJian;
			}

			public void setChuangJianShiJian(String chuangJianShiJian) {
				this.chuangJianShiJian = chuangJianShiJian;
			}

			public int getShunXu() {
				return shunXu;
			}

			public void setShunXu(int shunXu) {
				this.shunXu = shunXu;
			}

			public String getFuId() {
				return fuId;
			}

			public void setFuId(String fuId) {
				this.fuId = fuId;
			}

			public String getBeiZhu() {
				return beiZhu;
			}

			public void setBeiZhu(String beiZhu) {
				this.beiZhu = beiZhu;
			}

			public List<FuJianBean> getFuJian() {
				return fuJian;
			}

			public void setFuJian(List<FuJianBean> fuJian) {
				this.fuJian = fuJian;
			}

			/**
			 * Has 20 fields, each with a getter and a setter. Several of them (xueKe, xueDuan,
			 * nianJi, leiXing and the int flag fields) repeat names from ListBean but hold
			 * independent values, and nothing copies them between levels.
			 */
			public static class FuJianBean {

				/**
				 * The String ID fields below start as null, and any of them may stay null if never
				 * set.
				 */
				private String baiDuYunDocId;
				private String biaoTi;
				private String chuangJianShiJian;
				private int daYinQuanXianBiaoZhi;
				private String fuJianId;
				private int fuZhiQunXianBiaoZhi;
				private String kaoLaZiYuanId;
				private int leiXing;
				private int nianJi;
				private String qiniuPersistentId;
				private int shiFouZipH5BiaoZhi;
				private int shunXu;
				private String tuoZhanMing;
				private String woDeZiYuanId;
				private int xiaZaiQuanXianBiaoZhi;
				private int xueDuan;
				private int xueKe;
				private String yongYouZheId;
				/**
				 * An int, so the largest value it can hold is 2147483647; no unit is stated or
				 * converted here.
				 */
				private int ziYuanDaXiao;
				private String ziYuanLuJing;

				/**
				 * Getters and setters follow a different order than the fields; order has no
				 * effect on behaviour.
				 */
				public int getFuZhiQunXianBiaoZhi() {
					return fuZhiQunXianBiaoZhi;
				}

				public void setFuZhiQunXianBiaoZhi(int fuZhiQunXianBiaoZhi) {
					this.fuZhiQunXianBiaoZhi = fuZhiQunXianBiaoZhi;
				}

				public int getXiaZaiQuanXianBiaoZhi() {
					return xiaZaiQuanXianBiaoZhi;
				}

				public void setXiaZaiQuanXianBiaoZhi(int xiaZaiQuanXianBiaoZhi) {
					this.xiaZaiQuanXianBiaoZhi = xiaZaiQuanXianBiaoZhi;
				}

				public int getDaYinQuanXianBiaoZhi() {
					return daYinQuanXianBiaoZhi;
				}

				public void setDaYinQuanXianBiaoZhi(int daYinQuanXianBiaoZhi) {
					this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
				}

				public int getShiFouZipH5BiaoZhi() {
					return shiFouZipH5BiaoZhi;
				}

				public void setShiFouZipH5BiaoZhi(int shiFouZipH5BiaoZhi) {
					this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
				}

				public String getZiYuanLuJing() {
					return ziYuanLuJing;
				}

				public void setZiYuanLuJing(String ziYuanLuJing) {
					this.ziYuanLuJing = ziYuanLuJing;
				}

				public int getXueKe() {
					return xueKe;
				}

				public void setXueKe(int xueKe) {
					this.xueKe = xueKe;
				}

				public String getChuangJianShiJian() {
					return chuangJianShiJian;
				}

				public void setChuangJianShiJian(String chuangJianShiJian) {
					this.chuangJianShiJian = chuangJianShiJian;
				}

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

				public int getShunXu() {
					return shunXu;
				}

				public void setShunXu(int shunXu) {
					this.shunXu = shunXu;
				}

				public String getQiniuPersistentId() {
					return qiniuPersistentId;
				}

				public void setQiniuPersistentId(String qiniuPersistentId) {
					this.qiniuPersistentId = qiniuPersistentId;
				}

				public String getBaiDuYunDocId() {
					return baiDuYunDocId;
				}

				public void setBaiDuYunDocId(String baiDuYunDocId) {
					this.baiDuYunDocId = baiDuYunDocId;
				}

				public int getNianJi() {
					return nianJi;
				}

				public void setNianJi(int nianJi) {
					this.nianJi = nianJi;
				}

				public String getKaoLaZiYuanId() {
					return kaoLaZiYuanId;
				}

				public void setKaoLaZiYuanId(String kaoLaZiYuanId) {
					this.kaoLaZiYuanId = kaoLaZiYuanId;
				}

				public int getLeiXing() {
					return leiXing;
				}

				public void setLeiXing(int leiXing) {
					this.leiXing = leiXing;
				}

				public String getTuoZhanMing() {
					return tuoZhanMing;
				}

				public void setTuoZhanMing(String tuoZhanMing) {
					this.tuoZhanMing = tuoZhanMing;
				}

				public String getWoDeZiYuanId() {
					return woDeZiYuanId;
				}

				public void setWoDeZiYuanId(String woDeZiYuanId) {
					this.woDeZiYuanId = woDeZiYuanId;
				}

				public String getFuJianId() {
					return fuJianId;
				}

				public void setFuJianId(String fuJianId) {
					this.fuJianId = fuJianId;
				}

				public String getBiaoTi() {
					return biaoTi;
				}

				public void setBiaoTi(String biaoTi) {
					this.biaoTi = biaoTi;
				}

				public int getZiYuanDaXiao() {
					return ziYuanDaXiao;
				}

				public void setZiYuanDaXiao(int ziYuanDaXiao) {
					this.ziYuanDaXiao = ziYuanDaXiao;
				}
			}
		}
	}
}
