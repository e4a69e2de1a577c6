/*
 * Holds a result listing ShengZ entries; ShengZ is a non-static inner class.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ShengBean {
	public String code;
	public String message;
	public List<ShengZ> list;

	public class ShengZ {
		public String provinceID;
		public String province;
	}
}
