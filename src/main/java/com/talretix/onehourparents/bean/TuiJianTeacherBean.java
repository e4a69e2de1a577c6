/*
 * Holds code, message and a list of TuiJianBean entries. Every entry field is a String, including
 * juLi, pingJiaFenShu and shouKeZuiDiJiaGe.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 推荐老师列表
 */
public class TuiJianTeacherBean {

	public String code;
	public List<TuiJianBean> list;
	public String message;
	/**
	 * Non-static inner class, so each entry needs an enclosing TuiJianTeacherBean instance to be
	 * created.
	 */
	public class TuiJianBean
	{
	  public String newLeiJiShiChang;
	 
	  public String changYongDiZhiJingDu;
	  public String yiJiaJiaoRenZhengZhuangTai;
	  public String xianShiMing;
	  public String yongHuId;
	  public String laoShiLeiXing;
	  public String touXiangUrl;
	  public String shanChangNianji;
	  public String juLi;
	  public String shanChangXueDuan;
	  public String shanChangXueKe;
	  public String pingJiaFenShu;
	  public String zaiXianZhuangTai;
	  public String changYongDiZhi;
	  public String changYongDiZhiWeiDu;
	  public String chengJiaoLiang;
	  public String jiaoLing;
	  public String geRenQianMing;
	  public String shouKeZuiDiJiaGe;
	}
	
	

}
