/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served in this package): WXAPIFactory.
 * Its IWXAPI is a plain stand-in: WeChat is not installed, so nothing can be sent or registered,
 * and an answer that WeChat would bring (handleIntent, e.g. on WXPayEntryActivity) is "failed":
 * nothing is ever paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NoWeChat();
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NoWeChat();
	}

	private static class NoWeChat implements IWXAPI {

		public boolean registerApp(String appId) {
			return false;
		}

		public boolean sendReq(BaseReq req) {
			return false;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			handler.onResp(new BaseResp(-1, "WeChat is not installed"));
			return true;
		}

		public boolean isWXAppInstalled() {
			return false;
		}

		public boolean isWXAppSupportAPI() {
			return false;
		}
	}
}
