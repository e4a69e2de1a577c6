package com.talretix.onehourparents.bean;

/** EventBus event: the answers of a paper were cleared; carries the new answer state. */
public class ClearPaper {
	private int ziYuanLeixing;
	private int daTiZhuangTai;

	public int getZiYuanLeixing() {
		return ziYuanLeixing;
	}

	public void setZiYuanLeixing(int ziYuanLeixing) {
		this.ziYuanLeixing = ziYuanLeixing;
	}

	public int getDaTiZhuangTai() {
		return daTiZhuangTai;
	}

	public void setDaTiZhuangTai(int daTiZhuangTai) {
		this.daTiZhuangTai = daTiZhuangTai;
	}
}
