/*
 * Gives each crop a fresh output Uri: a jpg named by the current milliseconds inside the app
 * cache's crop folder, which is created on demand.
 */
package com.talretix.onehourparents.croputils;

import android.net.Uri;

import com.easemob.chatuidemo.DemoApplication;

import java.io.File;

/**
 * 剪裁输出文件
 */
public class CropHelper {

	/** 每次剪裁用一个新的缓存文件 */
	public static Uri generateUri() {
		File dir = new File(DemoApplication.applicationContext.getCacheDir(), "crop");
		dir.mkdirs();
		return Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
	}
}
