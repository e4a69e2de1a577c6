/*
 * Pairs an int option with its text and a checked state. All three are fixed at construction and
 * can be changed later through the setters, and because the class is Serializable it can be
 * written with Java serialization.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

/** A chosen option of a choice question. */
public class MulChooseEntity implements Serializable {
	private int xuanxiang;
	private String daanStr;
	private boolean checked;

	/**
	 * This is the only constructor, so every instance is created with all three values given.
	 */
	public MulChooseEntity(int xuanxiang, String daanStr, boolean checked) {
		this.xuanxiang = xuanxiang;
		this.daanStr = daanStr;
		this.checked = checked;
	}

	public int getXuanxiang() {
		return xuanxiang;
	}

	public void setXuanxiang(int xuanxiang) {
		this.xuanxiang = xuanxiang;
	}

	public String getDaanStr() {
		return daanStr;
	}

	public void setDaanStr(String daanStr) {
		this.daanStr = daanStr;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
