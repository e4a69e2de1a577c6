/*
 * Holds a parsed response as plain mutable objects: a top-level code and message plus a list of
 * ListEntity records, each carrying counts, scores and its own list of PingLunListEntity records.
 * Each PingLunListEntity in turn holds a list of LaoShiPingJiaHuiFuListEntity replies and a list
 * of plain strings, and each reply holds a list of LaoShiPingJiaHuiFuTuPianListEntity items with
 * an id and a url. Every method reads or writes exactly one field and nothing is computed or
 * validated, so setters and getters can be called in any order.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class KeChengAllPingJiaBean {

	/**
	 * Kept as a String here, while KeChengDetailBean keeps its code as an int, so checks against
	 * it must compare text rather than numbers.
	 */
	private String code;
	/**
	 * Stays null until setList is called, so callers must null-check getList before iterating; an
	 * empty list and a missing list are different states.
	 */
	private List<ListEntity> list;
	private String message;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list are visible through
	 * getList and the reverse.
	 */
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
	 * Static nested, so it can be created without an outer instance, as new
	 * KeChengAllPingJiaBean.ListEntity().
	 */
	public static class ListEntity {

		/**
		 * The field name starts with a capital Z while its accessors are setZhongPingShu and
		 * getZhongPingShu, so anything mapping by field name sees ZhongPingShu and anything
		 * mapping by accessor sees zhongPingShu; renaming either side changes which key lands
		 * here.
		 */
		private int ZhongPingShu;
		/**
		 * Int counts default to 0 when never set, so a real zero cannot be told apart from a
		 * missing value.
		 */
		private int chaPingShu;
		private String dengJiMingCheng;
		private int haoPingShu;
		/**
		 * These per-entry ratings are floats here, but the same-named fields in PingLunListEntity
		 * are Strings, so comparing a record with its summary needs parsing first.
		 */
		private float jiaoXueTaiDuPingJia;
		private String laoShiTouXiangUrl;
		private float miaoShuXiangFuPingJia;
		/**
		 * A double, unlike the float ratings beside it, so mixing them in arithmetic widens to
		 * double and can show float rounding, for example 4.7f becomes 4.699999809265137.
		 */
		private double pingJiaFenShu;
		private String shanChangNianJi;
		private String shanChangXueDuan;
		private String shanChangXueKe;
		private String xianShiMing;
		private float xiangYingSuDuPingJia;
		/**
		 * Stored as given; nothing here keeps it in step with haoPingShu, ZhongPingShu, chaPingShu
		 * or the size of pingLunList.
		 */
		private int zongPingJiaShu;
		/**
		 * Null until setPingLunList is called; the getter returns the stored reference, not a
		 * copy.
		 */
		private List<PingLunListEntity> pingLunList;

		public void setZhongPingShu(int ZhongPingShu) {
			this.ZhongPingShu = ZhongPingShu;
		}

		public void setChaPingShu(int chaPingShu) {
			this.chaPingShu = chaPingShu;
		}

		public void setDengJiMingCheng(String dengJiMingCheng) {
			this.dengJiMingCheng = dengJiMingCheng;
		}

		public void setHaoPingShu(int haoPingShu) {
			this.haoPingShu = haoPingShu;
		}

		public void setJiaoXueTaiDuPingJia(float jiaoXueTaiDuPingJia) {
			this.jiaoXueTaiDuPingJia = jiaoXueTaiDuPingJia;
		}

		public void setLaoShiTouXiangUrl(String laoShiTouXiangUrl) {
			this.laoShiTouXiangUrl = laoShiTouXiangUrl;
		}

		public void setMiaoShuXiangFuPingJia(float miaoShuXiangFuPingJia) {
			this.miaoShuXiangFuPingJia = miaoShuXiangFuPingJia;
		}

		public void setPingJiaFenShu(double pingJiaFenShu) {
			this.pingJiaFenShu = pingJiaFenShu;
		}

		public void setShanChangNianJi(String shanChangNianJi) {
			this.shanChangNianJi = shanChangNianJi;
		}

		public void setShanChangXueDuan(String shanChangXueDuan) {
			this.shanChangXueDuan = shanChangXueDuan;
		}

		public void setShanChangXueKe(String shanChangXueKe) {
			this.shanChangXueKe = shanChangXueKe;
		}

		public void setXianShiMing(String xianShiMing) {
			this.xianShiMing = xianShiMing;
		}

		public void setXiangYingSuDuPingJia(float xiangYingSuDuPingJia) {
			this.xiangYingSuDuPingJia = xiangYingSuDuPingJia;
		}

		public void setZongPingJiaShu(int zongPingJiaShu) {
			this.zongPingJiaShu = zongPingJiaShu;
		}

		public void setPingLunList(List<PingLunListEntity> pingLunList) {
			this.pingLunList = pingLunList;
		}

		public int getZhongPingShu() {
			return ZhongPingShu;
		}

		public int getChaPingShu() {
			return chaPingShu;
		}

		public String getDengJiMingCheng() {
			return dengJiMingCheng;
		}

		public int getHaoPingShu() {
			return haoPingShu;
		}

		public float getJiaoXueTaiDuPingJia() {
			return jiaoXueTaiDuPingJia;
		}

		public String getLaoShiTouXiangUrl() {
			return laoShiTouXiangUrl;
		}

		public float getMiaoShuXiangFuPingJia() {
			return miaoShuXiangFuPingJia;
		}

		public double getPingJiaFenShu() {
			return pingJiaFenShu;
		}

		public String getShanChangNianJi() {
			return shanChangNianJi;
		}

		public String getShanChangXueDuan() {
			return shanChangXueDuan;
		}

		public String getShanChangXueKe() {
			return shanChangXueKe;
		}

		public String getXianShiMing() {
			return xianShiMing;
		}

		public float getXiangYingSuDuPingJia() {
			return xiangYingSuDuPingJia;
		}

		public int getZongPingJiaShu() {
			return zongPingJiaShu;
		}

		public List<PingLunListEntity> getPingLunList() {
			return pingLunList;
		}

		/**
		 * One record within an entry's pingLunList; it nests two lists of different shapes, one of
		 * reply objects and one of bare strings.
		 */
		public static class PingLunListEntity {

			private String chuangJianShiJian;
			private String dingDanId;
			private String jiaoXueTaiDu;
			/**
			 * Rating fields at this level are Strings, unlike the float ratings on ListEntity, so
			 * numeric use needs parsing, and parsing a null or empty value throws.
			 */
			private String jiaoXueTaiDuPingJia;
			private String keCiId;
			private String miaoShuXiangFuPingJia;
			private String neiRong;
			/**
			 * newZongKeShi (double) and zongKeShi (String) are independent fields; setting one
			 * never updates the other, so callers must keep them consistent themselves.
			 */
			private double newZongKeShi;
			/**
			 * nianJi, xueDuan and xueKe are ints here, while KeChengBean.KeChengJiaGe holds fields
			 * of the same names as Strings, so moving values between the two needs conversion.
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
			private String xiangYingSuDuPingJia;
			private int xueDuan;
			private int xueKe;
			private String zongKeShi;
			/**
			 * Each reply element carries its own nested list of picture items, so reading every
			 * picture url takes two loops, each guarded for null.
			 */
			private List<LaoShiPingJiaHuiFuListEntity> laoShiPingJiaHuiFuList;
			/**
			 * A flat list of Strings, unlike the object lists around it; it is null until set.
			 */
			private List<String> laoShiPingJiaTuPianList;

			public void setChuangJianShiJian(String chuangJianShiJian) {
				this.chuangJianShiJian = chuangJianShiJian;
			}

			public void setDingDanId(String dingDanId) {
				this.dingDanId = dingDanId;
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

			public void setMiaoShuXiangFuPingJia(String miaoShuXiangFuPingJia) {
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

			public void setXiangYingSuDuPingJia(String xiangYingSuDuPingJia) {
				this.xiangYingSuDuPingJia = xiangYingSuDuPingJia;
			}

			public void setXueDuan(int xueDuan) {
				this.xueDuan = xueDuan;
			}

			public void setXueKe(int xueKe) {
				this.xueKe = xueKe;
			}

			public void setZongKeShi(String zongKeShi) {
				this.zongKeShi = zongKeShi;
			}

			public void setLaoShiPingJiaHuiFuList(List<LaoShiPingJiaHuiFuListEntity> laoShiPingJiaHuiFuList) {
				this.laoShiPingJiaHuiFuList = laoShiPingJiaHuiFuList;
			}

			/**
			 * Keeps the passed list reference, so the caller and this bean share one list.
			 */
			public void setLaoShiPingJiaTuPianList(List<String> laoShiPingJiaTuPianList) {
				this.laoShiPingJiaTuPianList = laoShiPingJiaTuPianList;
			}

			public String getChuangJianShiJian() {
				return chuangJianShiJian;
			}

			public String getDingDanId() {
				return dingDanId;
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

			public String getMiaoShuXiangFuPingJia() {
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

			public String getXiangYingSuDuPingJia() {
				return xiangYingSuDuPingJia;
			}

			public int getXueDuan() {
				return xueDuan;
			}

			public int getXueKe() {
				return xueKe;
			}

			public String getZongKeShi() {
				return zongKeShi;
			}

			public List<LaoShiPingJiaHuiFuListEntity> getLaoShiPingJiaHuiFuList() {
				return laoShiPingJiaHuiFuList;
			}

			public List<String> getLaoShiPingJiaTuPianList() {
				return laoShiPingJiaTuPianList;
			}

			/**
			 * One reply under a PingLunListEntity; huiFuLeiXing (String) and leiXing (int) are
			 * separate fields and nothing here derives one from the other.
			 */
			public static class LaoShiPingJiaHuiFuListEntity {

				private String chuangJianShiJian;
				private String huiFuLeiXing;
				private int leiXing;
				private String neiRong;
				private String pingJiaHuiFuId;
				private List<LaoShiPingJiaHuiFuTuPianListEntity> laoShiPingJiaHuiFuTuPianList;

				public void setChuangJianShiJian(String chuangJianShiJian) {
					this.chuangJianShiJian = chuangJianShiJian;
				}

				public void setHuiFuLeiXing(String huiFuLeiXing) {
					this.huiFuLeiXing = huiFuLeiXing;
				}

				public void setLeiXing(int leiXing) {
					this.leiXing = leiXing;
				}

				public void setNeiRong(String neiRong) {
					this.neiRong = neiRong;
				}

				public void setPingJiaHuiFuId(String pingJiaHuiFuId) {
					this.pingJiaHuiFuId = pingJiaHuiFuId;
				}

				/**
				 * Stores the given list reference; a null argument leaves the getter returning
				 * null.
				 */
				public void setLaoShiPingJiaHuiFuTuPianList(List<LaoShiPingJiaHuiFuTuPianListEntity> laoShiPingJiaHuiFuTuPianList) {
					this.laoShiPingJiaHuiFuTuPianList = laoShiPingJiaHuiFuTuPianList;
				}

				public String getChuangJianShiJian() {
					return chuangJianShiJian;
				}

				public String getHuiFuLeiXing() {
					return huiFuLeiXing;
				}

				public int getLeiXing() {
					return leiXing;
				}

				public String getNeiRong() {
					return neiRong;
				}

				public String getPingJiaHuiFuId() {
					return pingJiaHuiFuId;
				}

				public List<LaoShiPingJiaHuiFuTuPianListEntity> getLaoShiPingJiaHuiFuTuPianList() {
					return laoShiPingJiaHuiFuTuPianList;
				}

				/**
				 * Innermost level of the nesting: a plain id and url pair with no other state.
				 */
				public static class LaoShiPingJiaHuiFuTuPianListEntity {

					private String tuPianId;
					private String tuPianUrl;

					public void setTuPianId(String tuPianId) {
						this.tuPianId = tuPianId;
					}

					public void setTuPianUrl(String tuPianUrl) {
						this.tuPianUrl = tuPianUrl;
					}

					public String getTuPianId() {
						return tuPianId;
					}

					public String getTuPianUrl() {
						return tuPianUrl;
					}
				}
			}
		}
	}
}
