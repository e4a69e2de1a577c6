/*
 * A response shape with a code, a message and a list whose items nest lists three levels deep:
 * summary items hold comment items, those hold reply items, and those hold picture items. Every
 * leaf value is a String, including counts and scores, so numeric use needs parsing first.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class PingJiaBean {

	public String code;
	public String message;
	public List<pingjiaZ> list;

	/**
	 * These inner classes are not static, so Java code must create them from an outer instance, as
	 * in outer.new pingjiaZ(). Each one keeps a reference to that outer object.
	 */
	public class pingjiaZ {
		public String pingJiaFenShu;
		public String dengJiMingCheng;
		public String haoPingShu;
		public String ZhongPingShu;
		public String chaPingShu;
		public String xiangYingSuDuPingJia;
		public String miaoShuXiangFuPingJia;
		public String jiaoXueTaiDuPingJia;
		public String zongPingJiaShu;
		public List<pingLun> pingLunList;
	}

	public class pingLun {
		public String chuangJianShiJian;
		public String dingDanId;
		public String jiaoXueTaiDu;
		public String jiaoXueTaiDuPingJia;
		public String miaoShuXiangFuPingJia;
		public String neiRong;
		public String nianJi;
		public String pingJiaId;
		public String pingJiaLeiXing;
		public String pingJiaRenId;
		public String pingJiaRenNiCheng;
		public String pingJiaRenTouXiangUrl;
		public String pingJiaRenXingMing;
		public String shouKeLeiXing;
		public String xueDuan;
		public String xueKe;
		public String zongKeShi;
		public List<laoShiPingJiaHuiFu> laoShiPingJiaHuiFuList;
	}

	public class laoShiPingJiaHuiFu {
		public String chuangJianShiJian;
		public String huiFuLeiXing;
		public String neiRong;
		public String pingJiaHuiFuId;
		public List<HuiFuTiPian> laoShiPingJiaHuiFuTuPianList;
	}

	public class HuiFuTiPian {
		public String tuPianId;
		public String tuPianUrl;

	}

}
