package com.talretix.onehourparents.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talretix.onehourparents.download.VserionNameUtil;

/**
 * The distribution channel this build was packed for (manifest meta-data UMENG_CHANNEL, the key
 * umeng analytics reads too), "" when none is set.
 */
public class ChannelUtil {

	public static String getChannel(Context context) {
		try {
			return VserionNameUtil.getQuDaoId(context);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e("channel: " + e);
			return "";
		}
	}
}
