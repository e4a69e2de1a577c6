/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): the Sina Weibo platform's name, as
 * handed to ShareSDK.getPlatform and OnekeyShare.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";
}
