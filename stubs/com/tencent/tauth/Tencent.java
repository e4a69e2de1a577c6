/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): Tencent, a plain
 * stand-in of the QQ share service. QQ is not installed, so a share ends in the listener's onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError(-1, "QQ is not installed", null));
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError(-1, "QQ is not installed", null));
	}
}
