/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): PlatformDb, the signed-in user
 * of a platform: the account the system properties sharesdk.<platform>.userId, .userName, .userIcon
 * and .userGender name (see Platform); a value not set is null.
 */
package cn.sharesdk.framework;

public class PlatformDb {

	private final String platform;

	PlatformDb(String platform) {
		this.platform = platform;
	}

	private String get(String key) {
		return System.getProperty("sharesdk." + platform + "." + key);
	}

	public String getUserId() {
		return get("userId");
	}

	public String getUserName() {
		return get("userName");
	}

	public String getUserIcon() {
		return get("userIcon");
	}

	public String getUserGender() {
		return get("userGender");
	}
}
