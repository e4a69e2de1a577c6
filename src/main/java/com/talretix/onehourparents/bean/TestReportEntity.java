/*
 * Serializable report bean with a String code, message and title plus two float values, each
 * behind a plain getter and setter.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

/**
 * 测评报告页bean类
 */
public class TestReportEntity implements Serializable {
	private String code;
	private String message;
	private String shiJuanBiaoTi;
	private float deFen;
	private float cePingHaoShi;

	public String getCode() {
		return code;
	}

	public void setCode(String mCode) {
		this.code = mCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String mMessage) {
		this.message = mMessage;
	}

	public String getShiJuanBiaoTi() {
		return shiJuanBiaoTi;
	}

	public void setShiJuanBiaoTi(String shiJuanBiaoTi) {
		this.shiJuanBiaoTi = shiJuanBiaoTi;
	}

	public float getDeFen() {
		return deFen;
	}

	/**
	 * Takes an int but stores a float, so only whole scores can be set here; for example, 87 is
	 * read back as 87.0.
	 */
	public void setDeFen(int deFen) {
		this.deFen = deFen;
	}

	public float getCePingHaoShi() {
		return cePingHaoShi;
	}

	public void setCePingHaoShi(float cePingHaoShi) {
		this.cePingHaoShi = cePingHaoShi;
	}
}
