/*
 * Thin typed wrappers around one private SharedPreferences file.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (login, city, agency, first-run flags ...), kept in one preferences file.
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "config";

	private static SharedPreferences sp(Context context) {
		// Going through the application context makes every caller reach the same file, whatever
		// Context it passes.
		return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return sp(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// apply writes to disk in the background, but a following get already sees the new value.
		sp(context).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return sp(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}

	public static int getInt(Context context, String key, int defValue) {
		// Reading a key with a different type than it was stored with throws ClassCastException.
		return sp(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).apply();
	}
}
