/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served in this package): PayReq, a
 * WeChat Pay request handed to IWXAPI.sendReq, filled from the app server's prepay answer.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
