/*
 * Serializable holder for a result's code, message and shangWuDingDanId.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class ShangWuDingDanHaoBean implements Serializable {
	
	public String code;
	public String message;
	public String shangWuDingDanId;
}
