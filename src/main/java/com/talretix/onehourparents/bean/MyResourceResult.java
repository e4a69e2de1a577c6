/*
 * Wraps a list of MyResc on top of BaseInfo; the list stays null until setList is called.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class MyResourceResult extends BaseInfo {
	
	List<MyResc> list;

	public List<MyResc> getList() {
		return list;
	}

	public void setList(List<MyResc> list) {
		this.list = list;
	}

}
