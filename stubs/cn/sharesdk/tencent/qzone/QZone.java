/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): the QQ zone (Qzone) platform's name, as
 * handed to ShareSDK.getPlatform and OnekeyShare.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

	public static final String NAME = "QZone";
}
