/*
 * Holds a response whose summary values and per-student records are all public String fields, with
 * no parsing or checks. XueShengXinXiBean is a non-static inner class, so each record needs an
 * enclosing instance to be created.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class HuoQuErpXueShengXinXiLieBiaoBean
{


    public        String code;
    public        String keYongJinE;
    public        String message;
    public        String zongJinE;
    public List<XueShengXinXiBean> list;
    
    
    public class  XueShengXinXiBean{
    	
    	 public String balance;
    	 
    	 public String corpCode;
    	 
    	 public String corpPhoneNum;
    	 
    	 public String guardAccount;
    	 
    	 public String schoolId;
    	 
    	 public String schoolName;
    	 
    	 public String studentId;
    	 
    	 public String studentName;
    }

}
