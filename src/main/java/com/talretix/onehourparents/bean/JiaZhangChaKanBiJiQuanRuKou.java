/*
 * Holds a code, a message and a list of records of a non-static inner class, whose instances each
 * need an enclosing outer object.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 家长查看笔记圈入口
 */
public class JiaZhangChaKanBiJiQuanRuKou {
	public String code;
	public String message;
	public List<JiaZhangChaKanBiJi> list;

	public class JiaZhangChaKanBiJi {
		public String yongHuId;
		public String niCheng;
		public String zhenShiXingMing;
		public String touXiangUrl;
	}

}
