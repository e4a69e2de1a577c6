package com.talretix.onehourparents.bean;

import java.util.List;

/** Whether WeChat and QQ are bound to the account ("0" = not bound). */
public class WeiXinQQBean {
	public String code;
	public String message;
	public List<WQ> list;

	public static class WQ {
		public String weiXingBangDing;
		public String qqBangDing;
	}
}
