// Stand-in for aigestudio datepicker LogUtil: one-argument logging through android.util.Log.
package cn.aigestudio.datepicker.utils;

import android.util.Log;

public final class LogUtil {

	private static final String TAG = "LogUtil";

	private LogUtil() {
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
