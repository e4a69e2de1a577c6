/*
 * Stand-in for DemoCache of NetEase's demo app (no artifact): keeps the application context and the
 * IM account in use. The Application must call setContext(this) when it starts.
 */
package com.netease;

import android.content.Context;

public class DemoCache {

	private static Context context;
	private static String account;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		DemoCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static String getAccount() {
		return account;
	}

	public static void setAccount(String account) {
		DemoCache.account = account;
	}

	/** The account's user info; NetEase shows the account itself as the name until a nick is set. */
	public static UserInfo getUserInfo() {
		return account == null ? null : new UserInfo(account);
	}

	public static class UserInfo {
		private final String name;

		UserInfo(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
