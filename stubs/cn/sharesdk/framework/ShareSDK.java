/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): ShareSDK, which hands out one
 * Platform per name. See Platform: a plain stand-in that signs in the account a setting names and
 * shares nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	/** Nothing to set up: no platform is configured with keys here. */
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	/** No web sign-in page is ever shown, so there are no cookies to clear. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
