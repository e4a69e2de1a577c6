/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): PlatformActionListener, the
 * result of a sign-in (showUser) or share on a Platform.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
