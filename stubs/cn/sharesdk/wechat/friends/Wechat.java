/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): the WeChat friends platform's name, as
 * handed to ShareSDK.getPlatform and OnekeyShare.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

	public static final String NAME = "Wechat";
}
