/*
 * Extends BaseInfo with a package-private list of PersonalArrairInfo items, which stays null until
 * setList is called.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class PersonalArrairResultInfo extends BaseInfo {
	List<PersonalArrairInfo> list;

	public List<PersonalArrairInfo> getList() {
		return list;
	}

	public void setList(List<PersonalArrairInfo> list) {
		this.list = list;
	}

}
