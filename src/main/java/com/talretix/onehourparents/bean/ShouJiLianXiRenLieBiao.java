package com.talretix.onehourparents.bean;

import java.util.List;

/** The phone contacts that are users. */
public class ShouJiLianXiRenLieBiao {
	public String code;
	public String message;
	public List<PhoneContactBean> list;
}
