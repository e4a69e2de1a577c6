/*
 * Static file helpers. Suffix checks lower-case and strip a leading dot before comparing, and
 * assets are read as UTF-8 text. Directories are deleted recursively. An update package file is
 * prepared on external storage, with its results stored in three static fields.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 文件名与后缀判断、assets 读取、目录删除，以及新版本安装包的存放位置。
 */
public class FileUtil {

	/**
	 * Lower-case and without dots; normalize brings input into this form.
	 */
	private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

	/** 安装包所在目录与文件，createFile 之后可用 */
	public static File updateDir;
	public static File updateFile;
	/** createFile 是否成功（SD 卡可用且目录建好） */
	public static boolean isCreateFileSucess;

	/** 在 SD 卡上准备 "<app_name>.apk" 的位置 */
	public static void createFile(String app_name) {
		// Reset first, so a failed call never leaves an earlier success flagged.
		isCreateFileSucess = false;
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		updateDir = new File(Environment.getExternalStorageDirectory(), "onehourparents/update");
		updateFile = new File(updateDir, app_name + ".apk");
		// If this fails, updateDir and updateFile are already set while the flag stays false, so
		// callers must check isCreateFileSucess.
		if (!updateDir.exists() && !updateDir.mkdirs()) {
			return;
		}
		try {
			// An existing file is reused as is, not truncated.
			if (!updateFile.exists() && !updateFile.createNewFile()) {
				return;
			}
			isCreateFileSucess = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 地址的最后一段（去掉 ? 后的参数） */
	public static String getFileName(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String path = url;
		// The query is cut first, so "a/b.png?x=1/2" gives "b.png" rather than "2".
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		// With no slash, lastIndexOf gives -1 and the whole path is returned; a trailing slash
		// gives "".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** 地址是否指向图片 */
	public static boolean isImage(String url) {
		String name = getFileName(url);
		int dot = name.lastIndexOf('.');
		// Names without a dot are never images; "photo.JPG" passes because normalize lower-cases
		// it.
		return dot >= 0 && isPostfixImage(name.substring(dot + 1));
	}

	/** 后缀（可带点）是否为图片 */
	public static boolean isPostfixImage(String postfix) {
		String ext = normalize(postfix);
		for (String image : IMAGE) {
			if (image.equals(ext)) {
				return true;
			}
		}
		return false;
	}

	/** 后缀（可带点）是否为 mp3 */
	public static boolean isPostfixMp3(String postfix) {
		return "mp3".equals(normalize(postfix));
	}

	/** assets 中文本文件的内容，读不到时为 null */
	public static String getFromAssets(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding happens only after all bytes are read, so multi-byte characters split
			// across buffer reads stay intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	/** 删除目录及其下所有文件 */
	public static void deleteDir(File dir) {
		if (dir == null || !dir.exists()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					// Children go first because File.delete fails on a non-empty directory.
					// Failures are ignored, so the directory may remain.
					deleteDir(file);
				} else {
					file.delete();
				}
			}
		}
		dir.delete();
	}

	private static String normalize(String postfix) {
		if (postfix == null) {
			return "";
		}
		String ext = postfix.trim().toLowerCase(Locale.US);
		// Only one leading dot is stripped: " .PNG " becomes "png".
		return ext.startsWith(".") ? ext.substring(1) : ext;
	}
}
