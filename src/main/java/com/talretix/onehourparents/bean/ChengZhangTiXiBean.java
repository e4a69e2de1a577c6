/*
 * Holds a levelName, an int levelPrice and two int amounts. Values are set through the single
 * four-argument constructor, the public fields or the setters.
 */
package com.talretix.onehourparents.bean;

public class ChengZhangTiXiBean {
	public String levelName;
	public int levelPrice;
	public int fanQuan;
	public int fanXian;

	public ChengZhangTiXiBean(String mLevelName, int mlevelPrice,
			int mfanQuan, int mfanXian) {
		levelName = mLevelName;
		levelPrice = mlevelPrice;
		fanQuan = mfanQuan;
		fanXian = mfanXian;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String mLevelName) {
		this.levelName = mLevelName;
	}

	/**
	 * Widens the stored int to double, so a stored 300 is returned as 300.0.
	 */
	public double getLevelPrice() {
		return levelPrice;
	}

	public void setLevelPrice(int mlevelPrice) {
		this.levelPrice = mlevelPrice;
	}

	public int getFanQuan() {
		return fanQuan;
	}

	public void setFanQuan(int mFanQuan) {
		this.fanQuan = mFanQuan;
	}

	public int getFanXian() {
		return fanXian;
	}

	public void setFanXian(int mFanXian) {
		this.fanXian = mFanXian;
	}

}
