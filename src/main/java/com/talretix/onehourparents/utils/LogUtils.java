package com.talretix.onehourparents.utils;

import android.util.Log;

/**
 * The app's log under one tag. Long texts (JSON answers) are written in pieces, because logcat
 * cuts a line at about 4000 characters.
 */
public class LogUtils {
	private static final String TAG = "onehourparents";
	private static final int MAX = 3000;

	public static void d(String msg) {
		print(Log.DEBUG, msg);
	}

	public static void i(String msg) {
		print(Log.INFO, msg);
	}

	public static void e(String msg) {
		print(Log.ERROR, msg);
	}

	private static void print(int priority, String msg) {
		String text = String.valueOf(msg);
		for (int start = 0; start < text.length() || start == 0; start += MAX) {
			Log.println(priority, TAG, text.substring(start, Math.min(text.length(), start + MAX)));
		}
	}
}
