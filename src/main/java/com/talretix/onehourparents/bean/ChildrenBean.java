/*
 * Public-field structure with code, message and a list of HaiZiBean records whose fields are all
 * strings.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ChildrenBean {

	public String code;

	public String message;
	public List<HaiZiBean> list;

	public class HaiZiBean {

		public String haiZiId;
		public String chuangJianShiJian;
		public String nianJi;
		public String xueDuan;
		public String xingBie;
		public String haiZiTouXiangUrl;
		public String xingMing;
		public String touXiangUrl;

	}
}
