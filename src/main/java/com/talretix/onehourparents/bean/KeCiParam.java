/*
 * Holds five public values set once by the constructor, in the same order as its parameters, with
 * no checks.
 */
package com.talretix.onehourparents.bean;

public class KeCiParam {

	public String qiShiShiJianStr;

	public String jieZhiShiJianStr;

	/**
	 * Boxed Integer, so unlike the long field it can be null.
	 */
	public Integer shouKeLeiXing;

	public String yongHuChangYongDiZhiId;

	public long shiJianChangDu;

	public KeCiParam(String qiShiShiJianStr, String jieZhiShiJianStr,
			Integer shouKeLeiXing, String yongHuChangYongDiZhiId,
			long shiJianChangDu) {

		this.qiShiShiJianStr = qiShiShiJianStr;
		this.jieZhiShiJianStr = jieZhiShiJianStr;
		this.shouKeLeiXing = shouKeLeiXing;
		this.yongHuChangYongDiZhiId = yongHuChangYongDiZhiId;
		this.shiJianChangDu = shiJianChangDu;
	}
}
