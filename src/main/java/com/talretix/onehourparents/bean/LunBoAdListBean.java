package com.talretix.onehourparents.bean;

import java.util.List;

/** Banner pictures of the home page. */
public class LunBoAdListBean {
	public String code;
	public String message;
	public List<ListBean> list;

	public static class ListBean {
		public String biaoTi;
		public String tuPianUrl;
		public String url;
	}
}
