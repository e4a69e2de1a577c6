/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served in this package): BaseResp,
 * WeChat's answer (errCode 0 = done, -1 = failed, -2 = cancelled).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public int errCode;
	public String errStr;

	public BaseResp(int errCode, String errStr) {
		this.errCode = errCode;
		this.errStr = errStr;
	}
}
