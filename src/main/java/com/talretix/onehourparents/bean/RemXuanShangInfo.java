/*
 * A serializable holder of four strings and a flag, with package-private fields and plain
 * accessors. The strings start null and the flag starts false.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class RemXuanShangInfo implements Serializable {
	String yueJuanTitle;// --悬赏大厅名称
	String yueJuanNeiRong;
	String yueJuanJiage;
	String yueJuanShiJian;
	/**
	 * This is a primitive boolean, so it reads false until setIsRember passes true, and it is
	 * serialized along with the strings.
	 */
	boolean isRember;

	public String getYueJuanTitle() {
		return yueJuanTitle;
	}

	public void setYueJuanTitle(String yueJuanTitle) {
		this.yueJuanTitle = yueJuanTitle;
	}

	public String getYueJuanNeiRong() {
		return yueJuanNeiRong;
	}

	public void setYueJuanNeiRong(String yueJuanNeiRong) {
		this.yueJuanNeiRong = yueJuanNeiRong;
	}

	public String getYueJuanJiage() {
		return yueJuanJiage;
	}

	public void setYueJuanJiage(String yueJuanJiage) {
		this.yueJuanJiage = yueJuanJiage;
	}

	public String getYueJuanShiJian() {
		return yueJuanShiJian;
	}

	public void setYueJuanShiJian(String yueJuanShiJian) {
		this.yueJuanShiJian = yueJuanShiJian;
	}

	public boolean isRember() {
		return isRember;
	}

	public void setIsRember(boolean isRember) {
		this.isRember = isRember;
	}

}
