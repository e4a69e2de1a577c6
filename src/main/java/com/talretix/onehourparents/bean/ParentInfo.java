/*
 * Holds a parent's contact and account identifiers as public String fields, each null until
 * assigned, with no behaviour.
 */
package com.talretix.onehourparents.bean;

public class ParentInfo {
	public String name;
	public String phone;
	public String userid;
	/**
	 * 环信ID
	 */
	public String huanxinID;
	
	//注册手机号
	public String registerPhone;
	//问道用户ID
	public String ruankoUserId;
	//问道用户名称
	public String ruankoUserName;
	//询价教学点ID
	public String wdJiaoXueDianId;
	//获取de是老师Id还是家长Id
	public String pId;
	//获取de是在线辅导还是上门辅导
	public String modeType;
}
