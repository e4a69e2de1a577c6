/*
 * Holds code, message and a list of TouXiangZ items, each with one String.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TouXiangBean {


	public String code;
	public String message;
	public List<TouXiangZ> list;
	public class TouXiangZ
	{
		public String touXiang;
	}


}
