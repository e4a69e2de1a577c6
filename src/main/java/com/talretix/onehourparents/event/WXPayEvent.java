/*
 * Public-field holder for an optional BaseResp from the imported SDK, along with flags, a result
 * code and an id string.
 */
package com.talretix.onehourparents.event;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXPayEvent {
	public BaseResp resp;
	public boolean finish;

	public WXPayEvent() {
	}

	public WXPayEvent(BaseResp resp) {
		this.resp = resp;
	}

	/**
	 * Boxed Integer, so it stays null until set, while the boolean flags default to false.
	 */
	public Integer resultCode;
	public boolean isYueJuanXuanShang;
	public boolean fabu;
	public boolean chongzhi;
	public boolean goumai;
	public String caoZuoId;
}
