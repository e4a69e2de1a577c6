package com.talretix.onehourparents.bean;

import java.util.List;

/** Answer of the bounty detail request. */
public class BountyDetail {
	private List<BountyDetailList> list;

	public List<BountyDetailList> getList() {
		return list;
	}

	public void setList(List<BountyDetailList> list) {
		this.list = list;
	}
}
