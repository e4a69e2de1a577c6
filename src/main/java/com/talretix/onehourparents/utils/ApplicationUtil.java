/*
 * Returns the app's display label through PackageManager, giving an empty string when the label is
 * null.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ApplicationUtil {

	/** 应用名（清单里 application 的 label） */
	public static String getApplicationName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		CharSequence label = packageManager.getApplicationLabel(applicationInfo);
		return label == null ? "" : label.toString();
	}
}
