/*
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry): the SMS platform's name, as
 * handed to ShareSDK.getPlatform and OnekeyShare.
 */
package cn.sharesdk.system.text;

public class ShortMessage {

	public static final String NAME = "ShortMessage";
}
