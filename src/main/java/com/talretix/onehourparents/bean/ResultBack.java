/*
 * Public-field holder for a result's shiFouManBiaoZhi, message and code strings.
 */
package com.talretix.onehourparents.bean;

public class ResultBack {

	public String shiFouManBiaoZhi;
	public String message;
	public String code;
}
