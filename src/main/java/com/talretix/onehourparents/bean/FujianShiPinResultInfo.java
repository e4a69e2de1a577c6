/*
 * Wraps a code and a message string with a list of FujianShiPinInfo items. This wrapper does not
 * implement Serializable itself, though its items do.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class FujianShiPinResultInfo {


	private String message;
	private String code;
	private List<FujianShiPinInfo> list;

	public String getMessage() {
		return message;
	}

	public void setMessage(String mMessage) {
		message = mMessage;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String mCode) {
		code = mCode;
	}

	public List<FujianShiPinInfo> getList() {
		return list;
	}

	public void setList(List<FujianShiPinInfo> mList) {
		list = mList;
	}
}
