/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): the WeChat favourites platform's name, as
 * handed to ShareSDK.getPlatform and OnekeyShare.
 */
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {

	public static final String NAME = "WechatFavorite";
}
