/*
 * Reports whether the WeChat app is installed and supports the SDK API, using an IWXAPI created
 * for the given context and app id.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信
 *
 */
public class WechatUtil {

	public static boolean isWXAppInstalledAndSupported(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context,
				"YOUR_WX_APP_ID");

		Boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();

		if (!sIsWXAppInstalledAndSupported) {
		}

		return sIsWXAppInstalledAndSupported;
	}
}
