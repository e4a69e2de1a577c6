/*
 * Public fields with no accessors hold a code, a message and a list of entries that each carry one
 * String.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class DaiJinQuanShiYongShuoMingBean {
	public String code;
	public String message;
	public List<ListBean> list;

	public static class ListBean {
		public String neiRong;
	}
}
