/* Stand-in for LogUtil of NetEase's demo app: writes to the Android log. */
package com.netease.base.util.log;

import android.util.Log;

public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
