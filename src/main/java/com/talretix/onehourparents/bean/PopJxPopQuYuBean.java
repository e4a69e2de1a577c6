/*
 * Holds a name, a public checked flag and a list of PopJxPopQuYuchildBean entries, all set through
 * the one constructor.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** A left-hand entry of the area pop-up with the right-hand entries under it. */
public class PopJxPopQuYuBean {
	private String name;
	/**
	 * This flag is public with no accessors, so callers change the selection by assigning it
	 * directly.
	 */
	public boolean isChecked;
	private List<PopJxPopQuYuchildBean> popJxPopQuYuchildBeanList;

	public PopJxPopQuYuBean(String name, boolean isChecked, List<PopJxPopQuYuchildBean> popJxPopQuYuchildBeanList) {
		this.name = name;
		this.isChecked = isChecked;
		// The constructor stores the caller's list itself, so later changes to that list show
		// through getPopJxPopQuYuchildBeanList.
		this.popJxPopQuYuchildBeanList = popJxPopQuYuchildBeanList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PopJxPopQuYuchildBean> getPopJxPopQuYuchildBeanList() {
		return popJxPopQuYuchildBeanList;
	}

	public void setPopJxPopQuYuchildBeanList(List<PopJxPopQuYuchildBean> popJxPopQuYuchildBeanList) {
		this.popJxPopQuYuchildBeanList = popJxPopQuYuchildBeanList;
	}
}
