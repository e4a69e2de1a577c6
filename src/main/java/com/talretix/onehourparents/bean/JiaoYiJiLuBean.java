/*
 * Holds a code, a message and a list of JiaoYiItem records whose fields are all public Strings, so
 * amounts and dates stay text until a caller parses them.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class JiaoYiJiLuBean {

	public String code;
	public String message;
	public List<JiaoYiItem> list;

	public class JiaoYiItem {
		public String ruanKoId;
		public String ruanKoUserName;

		public String jinQian;
		public String afterMoney;
		public String beforeMoney;
		public String jiaoYiLeiXing;
		public String caoZuoLeiXingStr;

		public String caoZuoRiQi;
		public String caoZuoRiQiStr;
		public String year_month;

		public String caoZuoLeiXing;
		public String shuoMing;
		public String mingCheng;
		public String jiaoYiHao;
	}

}
