/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): Platform, a plain stand-in of a
 * sign-in and share service. Sign-in is set per platform name (Wechat, QQ, ...) by system properties:
 *   sharesdk.<name>.userId       the account signed in on that platform's client app
 *   sharesdk.<name>.userName, sharesdk.<name>.userIcon, sharesdk.<name>.userGender ("m"/"f")
 *                                the rest of that account, as PlatformDb hands it out (optional)
 * With userId set, isClientValid() is true and showUser ends, on the main thread, in the listener's
 * onComplete, with getDb() holding that account. Otherwise no client app is installed: isClientValid()
 * is false and showUser ends in onError. Nothing is ever shared: share ends in onError. The error is
 * a WechatClientNotExistException or QQClientNotExistException (the names the app's ShareSDKUtil
 * looks for) or, for the others, an IllegalStateException.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	/** What is shared (title, text, url, imagePath ... as OnekeyShare collects them). */
	public static class ShareParams {
		private final HashMap<String, Object> params;

		public ShareParams(HashMap<String, Object> params) {
			this.params = params;
		}
	}

	static class WechatClientNotExistException extends Exception {
		WechatClientNotExistException() {
			super("WeChat is not installed");
		}
	}

	static class QQClientNotExistException extends Exception {
		QQClientNotExistException() {
			super("QQ is not installed");
		}
	}

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final String name;
	private final PlatformDb db;
	private volatile PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
		this.db = new PlatformDb(name);
	}

	public String getName() {
		return name;
	}

	/** SSO (sign-in through the client app) on or off: the setting's account signs in either way. */
	public void SSOSetting(boolean disabled) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public boolean isClientValid() {
		return db.getUserId() != null;
	}

	public void showUser(String account) {
		final PlatformActionListener target = listener;
		if (!isClientValid() || target == null) {
			fail(ACTION_USER_INFOR);
			return;
		}
		mainHandler.post(new Runnable() {
			public void run() {
				target.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
			}
		});
	}

	public void share(ShareParams params) {
		fail(ACTION_SHARE);
	}

	/** The signed-in account is the setting's, so there is nothing to forget. */
	public void removeAccount() {
	}

	public void removeAccount(boolean removeCookie) {
	}

	public PlatformDb getDb() {
		return db;
	}

	private void fail(final int action) {
		final PlatformActionListener target = listener;
		if (target == null) {
			return;
		}
		final Throwable error;
		if (name.startsWith("Wechat")) {
			error = new WechatClientNotExistException();
		} else if (name.equals("QQ") || name.equals("QZone")) {
			error = new QQClientNotExistException();
		} else {
			error = new IllegalStateException(name + " cannot be reached");
		}
		mainHandler.post(new Runnable() {
			public void run() {
				target.onError(Platform.this, action, error);
			}
		});
	}
}
