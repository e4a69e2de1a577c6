/*
 * Public-field holder for a result's code and message strings.
 */
package com.talretix.onehourparents.bean;

public class ShangWuDingDanShiFouChengGong {
	public String code;
	public String message;
}
