/*
 * Holds a code, a message and a list of ListBean summaries, all as public fields with no
 * accessors. The int and double fields read 0 when a value was absent.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** The "me" page summary of the signed-in parent. */
public class MeBean {
	public String code;
	public String message;
	public List<ListBean> list;

	public static class ListBean {
		public int huiYuanBiaoZhi;
		public int huiYuanDengJi;
		public int huiYuanDengJiShu;
		public double jiFenNew;
		public int qianDao;
		public String haiZiId;
		public String haiZiXingMing;
		public int xueWei;
		public int ziYuanXueXi;
		public int xianXiaKeShi;
	}
}
