/*
 * Holds a code, a message and a list of entries. Each entry is a flat summary with a nested list
 * of comments, and each comment holds a nested list of reply entries that carry their own list of
 * single-field objects. The three levels are reached only through getters and setters that store
 * values as given, so every nested list may be null wherever it was not set. zongPingJiaShu is
 * kept beside haoPingShu, zhongPingShu and chaPingShu with no check that they add up.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** A classroom's ratings and its comments. */
public class KeTangAllPingJiaBean {
	private String code;
	private String message;
	private List<ListEntity> list;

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

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	/**
	 * One entry; most values are Strings, including the rating fields, while the four counters are
	 * ints.
	 */
	public static class ListEntity {
		private String changDiMing;
		private String keTangTouXiangUrl;
		private String keTangDiZhi;
		/**
		 * pingJiaFenShu and the three PingJia fields below it are Strings, so numeric use needs
		 * parsing; for example Float.parseFloat("4.5") gives 4.5f, and non-numeric text throws
		 * NumberFormatException.
		 */
		private String pingJiaFenShu;
		private String miaoShuXiangFuPingJia;
		private String fuWuTaiDuPingJia;
		private String xiangYingSuDuPingJia;
		/**
		 * Four int counters defaulting to 0; for example zongPingJiaShu 10 with haoPingShu 7,
		 * zhongPingShu 2 and chaPingShu 1 is stored as is, and so would numbers that do not sum.
		 */
		private int zongPingJiaShu;
		private int haoPingShu;
		private int zhongPingShu;
		private int chaPingShu;
		/**
		 * Nested comments, stored and returned by reference.
		 */
		private List<PingLunListEntity> pingLunList;

		public String getChangDiMing() {
			return changDiMing;
		}

		public void setChangDiMing(String changDiMing) {
			this.changDiMing = changDiMing;
		}

		public String getKeTangTouXiangUrl() {
			return keTangTouXiangUrl;
		}

		public void setKeTangTouXiangUrl(String keTangTouXiangUrl) {
			this.keTangTouXiangUrl = keTangTouXiangUrl;
		}

		public String getKeTangDiZhi() {
			return keTangDiZhi;
		}

		public void setKeTangDiZhi(String keTangDiZhi) {
			this.keTangDiZhi = keTangDiZhi;
		}

		public String getPingJiaFenShu() {
			return pingJiaFenShu;
		}

		public void setPingJiaFenShu(String pingJiaFenShu) {
			this.pingJiaFenShu = pingJiaFenShu;
		}

		public String getMiaoShuXiangFuPingJia() {
			return miaoShuXiangFuPingJia;
		}

		public void setMiaoShuXiangFuPingJia(String miaoShuXiangFuPingJia) {
			this.miaoShuXiangFuPingJia = miaoShuXiangFuPingJia;
		}

		public String getFuWuTaiDuPingJia() {
			return fuWuTaiDuPingJia;
		}

		public void setFuWuTaiDuPingJia(String fuWuTaiDuPingJia) {
			this.fuWuTaiDuPingJia = fuWuTaiDuPingJia;
		}

		public String getXiangYingSuDuPingJia() {
			return xiangYingSuDuPingJia;
		}

		public void setXiangYingSuDuPingJia(String xiangYingSuDuPingJia) {
			this.xiangYingSuDuPingJia = xiangYingSuDuPingJia;
		}

		public int getZongPingJiaShu() {
			return zongPingJiaShu;
		}

		public void setZongPingJiaShu(int zongPingJiaShu) {
			this.zongPingJiaShu = zongPingJiaShu;
		}

		public int getHaoPingShu() {
			return haoPingShu;
		}

		public void setHaoPingShu(int haoPingShu) {
			this.haoPingShu = haoPingShu;
		}

		public int getZhongPingShu() {
			return zhongPingShu;
		}

		public void setZhongPingShu(int zhongPingShu) {
			this.zhongPingShu = zhongPingShu;
		}

		public int getChaPingShu() {
			return chaPingShu;
		}

		public void setChaPingShu(int chaPingShu) {
			this.chaPingShu = chaPingShu;
		}

		public List<PingLunListEntity> getPingLunList() {
			return pingLunList;
		}

		public void setPingLunList(List<PingLunListEntity> pingLunList) {
			this.pingLunList = pingLunList;
		}

		/**
		 * One comment record: six Strings, four int codes, a list of Strings and a list of reply
		 * entries.
		 */
		public static class PingLunListEntity {
			private String pingJiaRenXingMing;
			private String pingJiaRenTouXiangUrl;
			private String neiRong;
			/**
			 * Kept as a String and not parsed here, so ordering comments by it compares text.
			 */
			private String chuangJianShiJian;
			/**
			 * Four int codes with no range check; 0 is both the unset default and a value that can
			 * be stored on purpose.
			 */
			private int xueDuan;
			private int nianJi;
			private int xueKe;
			private int shouKeLeiXing;
			/**
			 * Kept as a String, so arithmetic on it needs parsing first.
			 */
			private String shiJianChangDu;
			/**
			 * Plain String entries, whereas each reply entry wraps its items in
			 * KeTangPingJiaHuiFuTuPianListEntity objects that each hold one tuPianUrl, so the two
			 * lists are read differently.
			 */
			private List<String> keTangPingJiaTuPianList;
			private List<KeTangPingJiaHuiFuListEntity> keTangPingJiaHuiFuList;

			public String getPingJiaRenXingMing() {
				return pingJiaRenXingMing;
			}

			public void setPingJiaRenXingMing(String pingJiaRenXingMing) {
				this.pingJiaRenXingMing = pingJiaRenXingMing;
			}

			public String getPingJiaRenTouXiangUrl() {
				return pingJiaRenTouXiangUrl;
			}

			public void setPingJiaRenTouXiangUrl(String pingJiaRenTouXiangUrl) {
				this.pingJiaRenTouXiangUrl = pingJiaRenTouXiangUrl;
			}

			public String getNeiRong() {
				return neiRong;
			}

			public void setNeiRong(String neiRong) {
				this.neiRong = neiRong;
			}

			public String getChuangJianShiJian() {
				return chuangJianShiJian;
			}

			public void setChuangJianShiJian(String chuangJianShiJian) {
				this.chuangJianShiJian = chuangJianShiJian;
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

			public int getShouKeLeiXing() {
				return shouKeLeiXing;
			}

			public void setShouKeLeiXing(int shouKeLeiXing) {
				this.shouKeLeiXing = shouKeLeiXing;
			}

			public String getShiJianChangDu() {
				return shiJianChangDu;
			}

			public void setShiJianChangDu(String shiJianChangDu) {
				this.shiJianChangDu = shiJianChangDu;
			}

			public List<String> getKeTangPingJiaTuPianList() {
				return keTangPingJiaTuPianList;
			}

			public void setKeTangPingJiaTuPianList(List<String> keTangPingJiaTuPianList) {
				this.keTangPingJiaTuPianList = keTangPingJiaTuPianList;
			}

			public List<KeTangPingJiaHuiFuListEntity> getKeTangPingJiaHuiFuList() {
				return keTangPingJiaHuiFuList;
			}

			public void setKeTangPingJiaHuiFuList(List<KeTangPingJiaHuiFuListEntity> keTangPingJiaHuiFuList) {
				this.keTangPingJiaHuiFuList = keTangPingJiaHuiFuList;
			}

			/** A reply ("回复") or a follow-up comment ("追评"). */
			public static class KeTangPingJiaHuiFuListEntity {
				/**
				 * leiXing is a String here, while other classes in this package use an int
				 * leiXing, so its values must be compared as text.
				 */
				private String leiXing;
				private String neiRong;
				private String chuangJianShiJian;
				/**
				 * Each element is an object with a single String tuPianUrl; callers get the String
				 * through getTuPianUrl, and the list or any element may be null when unset.
				 */
				private List<KeTangPingJiaHuiFuTuPianListEntity> keTangPingJiaHuiFuTuPianList;

				public String getLeiXing() {
					return leiXing;
				}

				public void setLeiXing(String leiXing) {
					this.leiXing = leiXing;
				}

				public String getNeiRong() {
					return neiRong;
				}

				public void setNeiRong(String neiRong) {
					this.neiRong = neiRong;
				}

				public String getChuangJianShiJian() {
					return chuangJianShiJian;
				}

				public void setChuangJianShiJian(String chuangJianShiJian) {
					this.chuangJianShiJian = chuangJianShiJian;
				}

				public List<KeTangPingJiaHuiFuTuPianListEntity> getKeTangPingJiaHuiFuTuPianList() {
					return keTangPingJiaHuiFuTuPianList;
				}

				public void setKeTangPingJiaHuiFuTuPianList(List<KeTangPingJiaHuiFuTuPianListEntity> keTangPingJiaHuiFuTuPianList) {
					this.keTangPingJiaHuiFuTuPianList = keTangPingJiaHuiFuTuPianList;
				}

				/**
				 * Holds one String and nothing else; its setter stores it as given.
				 */
				public static class KeTangPingJiaHuiFuTuPianListEntity {
					private String tuPianUrl;

					public String getTuPianUrl() {
						return tuPianUrl;
					}

					public void setTuPianUrl(String tuPianUrl) {
						this.tuPianUrl = tuPianUrl;
					}
				}
			}
		}
	}
}
