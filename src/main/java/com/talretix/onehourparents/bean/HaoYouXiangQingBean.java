/*
 * A flat record of public fields that are read and written directly, with no accessors, defaults
 * or checks. Every field, code included, is a String, so any numeric comparison or parsing is left
 * to callers.
 */
package com.talretix.onehourparents.bean;

public class HaoYouXiangQingBean {


	public String code;

	public String message;

	public String yongHuId;

	public String zhenShiXingMing;

	public String xianShiMing;
	
	public String qiTaYongHuMing;

	public String touXiangUrl;

	public String niCheng;

	public String dianHua;

	public String huanXinZhangHao;

	public String haoYouBiaoZhi;

	public String keTangId;

	public String yunXuBeiTuiJianBiaoZhi;

	public String keTangZhuYeFangWenBiaoZhi;

	public String changYongDiZhi;
	
	public String changYongDiZhiWeiDu;
	
	public String changYongDiZhiJingDu;
	
	public String laoShiZhuYeFangWenBiaoZhi;

	public String guoQiZhuangTai;

}
