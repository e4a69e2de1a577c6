/*
 * Holds a result listing ShiZ entries, each with cityID and city strings; ShiZ is a non-static
 * inner class.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ShiBean {

	public String code;
	public String message;
	public List<ShiZ> list;

	public class ShiZ {
		public String cityID;
		public String city;
	}

}
