/*
 * Copies DemoApplication.applicationContext once, when the class loads; later changes to that
 * field are not seen here.
 */
package com.talretix.onehourparents.utils.androidcrash.util;

import android.content.Context;

import com.easemob.chatuidemo.DemoApplication;

/**
 * 应用级的 Context，供没有自己 Context 的地方使用（取自 DemoApplication，类首次用到时读取）。
 */
public class AppInfoUtil {

	public static Context mContext = DemoApplication.applicationContext;
}
