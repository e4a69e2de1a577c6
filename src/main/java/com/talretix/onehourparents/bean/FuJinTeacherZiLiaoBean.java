/*
 * Holds a response made of a code, a message and a list of teacher records, all as public String
 * fields that callers read and write directly, with no accessors, defaults or checks.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class FuJinTeacherZiLiaoBean {

	
	public String code;
    public String message;
    public List<TeacherZiLiaoBean> list;


      /**
       * This is a non-static inner class, so each record keeps a hidden reference to an enclosing
       * FuJinTeacherZiLiaoBean and must be created through one, as in outer.new
       * TeacherZiLiaoBean().
       */
      public class TeacherZiLiaoBean{
    	  
    
    	  public String shouKeZuiDiJiaGe;
    	  
    	  public String touXiangUrl;
    	  
    	  public String yongHuId;
    	  
    	  public String juLi;
    	  
    	  public String xianShiMing;
    	  
    	  public String laoShiLeiXing;
    	  
    	  public String pingJiaFenShu;
    	  
    	  public String zaiXianZhuangTai;
    	  
    	  public String geRenQianMing;
    	  
    	  public String jiaoLing;
    	  
    	  public String shanChangNianji;
    	  
    	  public String shanChangXueKe;
    	  
    	  public String shanChangXueDuan;
      }
}
