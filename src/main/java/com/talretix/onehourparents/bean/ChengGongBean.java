/*
 * Public-field structure with code, message and a list of ChengGongZ records; each record holds
 * three lists of nested records plus a string. Every leaf field is a String, including paiXu. The
 * nested classes are non-static inner classes, so creating one in code needs an enclosing
 * ChengGongBean instance.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ChengGongBean {
	public String code;
	public String message;
	public List<ChengGongZ> list;

	public class ChengGongZ {
		public List<chengGongAnLi> chengGongAnLiList;
		public List<youXiuXueSheng> youXiuXueShengList;
		public List<guoWangJingLi> guoWangJingLiList;
		public String ziWoPingJia;

	}

	public class chengGongAnLi {
		public String chengGongAnLiId;
		public String biaoTi;
		public String neiRong;
		public String chengJiTiGao;
		public String jiuDuXueXiao;
		public String xueShengTeDian;

	}

	public class youXiuXueSheng {

		public String youXiuXueShengId;
		public String zhenShiXingMing;
		public String niCheng;
		public String jiaZhangId;
		public String touXiangUrl;
		public String xianShiMing;
		public String jiuDuXueXiao;
		public String paiXu;
		public String xueShengTeDian;
		public String anLiBiaoTi;
		public String anLiMiaoShu;
		public String leiJiKeShi;
		public String chengJiTiGao;
		public String fuDaoShiJian;
		public String chuangJianShiJian;

	}

	public class guoWangJingLi {
		public String jieShuShiJian;
		public String kaiShiShiJian;
		public String miaoShu;

	}

}
