/* Stand-in for UserPreferences of NetEase's demo app: the user's IM settings, kept in SharedPreferences. */
package com.netease.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class UserPreferences {
	private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
	private static final String KEY_PLAYER_STRATEGY = "player_strategy";

	public static boolean getNotificationToggle() {
		return prefs().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
	}

	public static StatusBarNotificationConfig getStatusConfig() {
		return new StatusBarNotificationConfig();
	}

	/** The live player's buffering strategy; 0 (low delay) unless set. */
	public static int getPlayerStrategy() {
		return prefs().getInt(KEY_PLAYER_STRATEGY, 0);
	}

	private static SharedPreferences prefs() {
		return DemoCache.getContext().getSharedPreferences("NetEase.User", Context.MODE_PRIVATE);
	}
}
