/*
 * Stand-in for ShareSDK's OnekeyShare panel (cn.sharesdk.onekeyshare, shipped with ShareSDK, not
 * served by any registry): OnekeyShareTheme, the panel's look.
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC
}
