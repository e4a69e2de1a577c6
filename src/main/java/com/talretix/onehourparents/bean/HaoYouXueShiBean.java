/*
 * Holds summary strings plus a list of entries of the inner HaoYouBean class.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class HaoYouXueShiBean {

	public String code;
	
	public String message;
	
	public String niCheng;
	
	public String zhenShiXingMing;

	public String xianShiMing;

	public String paiMing;

	public String leiJiShiChang;
	
	public  List<HaoYouBean> list;
	
    /**
     * Inside this file the name HaoYouBean refers to this non-static inner class, which shadows
     * the top-level com.talretix.onehourparents.bean.HaoYouBean. Its instances need an enclosing
     * HaoYouXueShiBean.
     */
    public class HaoYouBean{

		public String jiaZhangId;
		
		public String touXiangUrl;
		
		public String niCheng;
		
		public String xianShiMing;
		
		public String zhenShiXingMing;
		
		public String qiTaYongHuMing;
		
		public String leiJiKeShi;
		
		public String sortLetters;
	 	
    }
}
