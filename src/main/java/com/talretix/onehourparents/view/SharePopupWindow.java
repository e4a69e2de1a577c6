/*
 * A PopupWindow that keeps the caller's context and a ShareSDK PlatformActionListener, which
 * callers set and read through the accessor pair.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class SharePopupWindow extends PopupWindow {

	private PlatformActionListener platformActionListener;
	private Context context;
	private Platform.ShareParams shareParams;

	public PlatformActionListener getPlatformActionListener() {
		return platformActionListener;
	}

	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	public SharePopupWindow(Context context){

		this.context = context;
	}

}
