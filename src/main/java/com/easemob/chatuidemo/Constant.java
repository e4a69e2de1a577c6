package com.easemob.chatuidemo;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {

	/** 分享用的本地图片（WelcomeActivity 生成一次，分享时直接用） */
	public static final String IMGURL = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/onehourparents/share_image.png";

	/** 一次最多可选的图片张数（意见反馈页设为 4 或 9） */
	public static int NUM = 9;

	/** 通讯录里“新的朋友”一项的用户名，好友申请的未读数记在它上面 */
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
}
