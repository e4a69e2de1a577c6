/*
 * Holds code and message beside a nested HaoYouBean type made of four String fields.
 */
package com.talretix.onehourparents.bean;

public class TongGuoShouJiSouSuoHaoYouBean {

	public String code;
	public String message;

	public class HaoYouBean {
		public String yongHuId;
		public String touXiangUrl;
		public String haoYouBiaoZhi;
		public String niCheng;
	}

}
