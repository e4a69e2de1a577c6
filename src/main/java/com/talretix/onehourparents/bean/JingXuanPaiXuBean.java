package com.talretix.onehourparents.bean;

/** One entry of a sort/filter pop-up list; state tells which list it belongs to. */
public class JingXuanPaiXuBean {
	private String name;
	private int type;
	public boolean isChecked;
	public int state;

	public JingXuanPaiXuBean(String name, int type, boolean isChecked) {
		this.name = name;
		this.type = type;
		this.isChecked = isChecked;
	}

	public JingXuanPaiXuBean(String name, int type, boolean isChecked, int state) {
		this(name, type, isChecked);
		this.state = state;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
