package com.talretix.onehourparents.bean;

import java.util.List;

/** Saved search history: the list is stored as JSON in the preferences. */
public class ListBean {
	private List<String> list;

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
