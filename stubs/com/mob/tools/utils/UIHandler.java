/*
 * Stand-in for Mob's tools (com.mob.tools, shipped with ShareSDK, not served by any registry):
 * UIHandler, which runs a Handler.Callback with a Message on the main thread.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static boolean sendMessage(Message msg, Handler.Callback callback) {
		return sendMessageDelayed(msg, 0, callback);
	}

	public static boolean sendMessageDelayed(final Message msg, long delayMillis, final Handler.Callback callback) {
		return handler.postDelayed(new Runnable() {
			public void run() {
				callback.handleMessage(msg);
			}
		}, delayMillis);
	}
}
