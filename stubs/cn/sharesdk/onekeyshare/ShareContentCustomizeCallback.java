/*
 * Stand-in for ShareSDK's OnekeyShare panel (cn.sharesdk.onekeyshare, shipped with ShareSDK, not
 * served by any registry): ShareContentCustomizeCallback, which may change what is shared once
 * the platform is chosen.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
