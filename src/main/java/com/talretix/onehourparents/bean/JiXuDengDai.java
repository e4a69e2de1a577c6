/*
 * Holds three public String fields with no accessors, read and written directly.
 */
package com.talretix.onehourparents.bean;

//继续等待
public class JiXuDengDai {

	public String code;
	public String daoJiShiShiJian;
	public String message;

}
