/*
 * Nests a response code and message over a list of ZiLiaoBean profiles, and each profile carries
 * its own list of haiziBean children. Every field is public and there are no accessors.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** A parent's profile with the children. */
public class MeAndChildren {
	public String code;
	public String message;
	public List<ZiLiaoBean> list;

	public static class ZiLiaoBean {
		public String xingMing;
		public String shouJiHaoMa;
		public String touXiangUrl;
		public String xingBie;
		public String chuShengRiQi;
		public String jiaTingDiZhi;
		public String changYongDiZhiJingDu;
		public String changYongDiZhiWeiDu;
		public List<haiziBean> haiZiList;
	}

	public static class haiziBean {
		public String haiZaiId;
		public String haiZiXingMing;
		public String touXiangUrl;
		public String xingBie;
		public String xueDuan;
		public String nianJi;
		public String newXueDuan;
		public String newNianJi;
		public String school;
		/**
		 * These are primitive doubles, so a child with no coordinates reads 0.0 for both.
		 */
		public double jingDu;
		public double weiDu;
		public int flag;
		public int deleteFlag;
	}
}
