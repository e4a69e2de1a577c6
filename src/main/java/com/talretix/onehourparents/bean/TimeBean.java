/*
 * Holds code, message and a list of TimeZ items, each with two Strings.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TimeBean {

	public String code;
	public String message;
	public List<TimeZ> list;
	/**
	 * Non-static inner class, so each TimeZ needs an enclosing TimeBean to be created.
	 */
	public class TimeZ
	{
		public String keTangZongXueWei;
		public String shengYuXueWei;
	}
	
	
}
