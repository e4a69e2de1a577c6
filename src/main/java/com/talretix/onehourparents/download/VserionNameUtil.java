package com.talretix.onehourparents.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version name and distribution channel.
 */
public class VserionNameUtil {

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/** The channel (manifest meta-data UMENG_CHANNEL), "" when none is set. */
	public static String getQuDaoId(Context context) throws PackageManager.NameNotFoundException {
		ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA);
		if (info.metaData == null || info.metaData.get("UMENG_CHANNEL") == null) {
			return "";
		}
		return info.metaData.get("UMENG_CHANNEL").toString();
	}
}
