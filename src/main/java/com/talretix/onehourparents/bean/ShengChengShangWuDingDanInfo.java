/*
 * Extends BaseInfo with one private shangWuDingDanId string behind a getter and setter.
 */
package com.talretix.onehourparents.bean;

public class ShengChengShangWuDingDanInfo extends BaseInfo {
	private String shangWuDingDanId;

	public String getShangWuDingDanId() {
		return shangWuDingDanId;
	}

	public void setShangWuDingDanId(String shangWuDingDanId) {
		this.shangWuDingDanId = shangWuDingDanId;
	}

}
