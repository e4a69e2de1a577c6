/*
 * Tells whether a path names an existing, non-empty regular file; null or empty paths, directories
 * and zero-byte files all give false.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import java.io.File;

public class ImageUtil {

	/** 本地图片文件是否存在且不为空 */
	public static boolean checkLocalFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		return file.isFile() && file.length() > 0;
	}
}
