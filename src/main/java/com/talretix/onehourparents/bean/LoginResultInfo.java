/*
 * Extends BaseInfo with a LaoShiInfo list, which may be null or empty.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class LoginResultInfo extends BaseInfo {
	private List<LaoShiInfo> list;

	public List<LaoShiInfo> getList() {
		return list;
	}

	public void setList(List<LaoShiInfo> list) {
		this.list = list;
	}
}
