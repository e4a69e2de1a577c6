/*
 * A response with a code, a message and a list of items with seven string fields, all public and
 * with no accessors.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ReMenBean {

	public String code;
	public String message;
	public List<ReMenBeanItem> list;

	public class ReMenBeanItem {
		public String xianShiMing;
		public String keTangId;
		public String leiXing;
		public String nianJi;
		public String xueDuan;
		public String xueKe;
		public String laoShiId;
	}

}
