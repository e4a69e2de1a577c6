/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): PlatformDb, the signed-in user
 * of a platform. No platform can sign anyone in here, so there is no user: every value is null.
 */
package cn.sharesdk.framework;

public class PlatformDb {

	public String getUserId() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	public String getUserIcon() {
		return null;
	}

	public String getUserGender() {
		return null;
	}
}
