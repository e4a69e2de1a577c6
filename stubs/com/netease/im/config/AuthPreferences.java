/* Stand-in for AuthPreferences of NetEase's demo app: the IM account and token, kept in SharedPreferences. */
package com.netease.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.DemoCache;

/**
 * Stores the account and token in the private "NetEase.Auth" preferences; each getter returns null
 * until its value is saved.
 */
public class AuthPreferences {
	private static final String KEY_USER_ACCOUNT = "account";
	private static final String KEY_USER_TOKEN = "token";

	public static void saveUserAccount(String account) {
		prefs().edit().putString(KEY_USER_ACCOUNT, account).apply();
	}

	public static String getUserAccount() {
		return prefs().getString(KEY_USER_ACCOUNT, null);
	}

	public static void saveUserToken(String token) {
		prefs().edit().putString(KEY_USER_TOKEN, token).apply();
	}

	public static String getUserToken() {
		return prefs().getString(KEY_USER_TOKEN, null);
	}

	private static SharedPreferences prefs() {
		return DemoCache.getContext().getSharedPreferences("NetEase.Auth", Context.MODE_PRIVATE);
	}
}
