/*
 * The list field has no initializer and is null until assigned, while each HotSearchItem starts
 * every field at an empty string.
 */
package com.talretix.onehourparents.bean;

import java.util.List;


public class HotSearchBean {

	public List<HotSearchItem> list;

	public static class HotSearchItem {

		/**
		 * Field initializers run before this constructor body, so the five fields not passed here
		 * stay "". Passing a null argument replaces "" with null.
		 */
		public HotSearchItem(String leiXing1, String xianShiMing1) {
			leiXing = leiXing1;
			xianShiMing = xianShiMing1;
		}

		public HotSearchItem(String leiXing1, String xianShiMing1, String laoShiId1,
                             String keTangId1, String xueDuan1, String nianJi1, String xueKe1) {
			leiXing = leiXing1;
			xianShiMing = xianShiMing1;
			laoShiId = laoShiId1;
			keTangId = keTangId1;
			xueDuan = xueDuan1;
			nianJi = nianJi1;
			xueKe = xueKe1;

		}

		public String leiXing = "";

		public String xianShiMing = "";

		public String laoShiId = "";

		public String keTangId = "";

		public String xueDuan = "";

		public String nianJi = "";

		public String xueKe = "";

	}

}
