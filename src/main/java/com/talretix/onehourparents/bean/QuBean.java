/*
 * A response holding a code, a message and a list of two-string items.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class QuBean {
	public String code;
	public String message;
	public List<QuZ> list;

	public class QuZ {
		public String area;
		public String areaID;
	}
}
