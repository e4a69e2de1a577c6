/*
 * Flat holder in which code and message sit at the same level as fifteen other fields. All are
 * Strings, with no nested object or list.
 */
package com.talretix.onehourparents.bean;

public class TuiJianXiaoXiYongHuXiangQingBean {

	public String code;
	public String yongHuId;
	public String touXiangUrl;
	public String niCheng;
	public String dianHua;
	public String keTangZhuYeFangWenBiaoZhi;
	public String guoQiZhuangTai;
	public String haoYouBiaoZhi;
	public String zhenShiXingMing;
	public String laoShiZhuYeFangWenBiaoZhi;
	public String xianShiMing;
	public String keTangId;
	public String message;
	public String changYongDiZhiJingDu;
	public String yunXuBeiTuiJianBiaoZhi;
	public String changYongDiZhi;
	public String changYongDiZhiWeiDu;

}
