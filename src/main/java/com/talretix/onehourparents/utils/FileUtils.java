/*
 * Deletes a file or a whole directory tree and writes text files in UTF-8, reporting success as a
 * boolean. Directories are removed through FileUtil.deleteDir.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 下载文件的删除与文本写出。
 */
public class FileUtils {

	/** 删除文件（是目录时连同其内容） */
	public static boolean deleteFile(String path) {
		// An empty path or a missing file counts as already deleted, so the result is true.
		if (TextUtils.isEmpty(path)) {
			return true;
		}
		File file = new File(path);
		if (!file.exists()) {
			return true;
		}
		if (file.isDirectory()) {
			FileUtil.deleteDir(file);
			// deleteDir reports nothing, so success is judged by whether the directory is gone.
			return !file.exists();
		}
		return file.delete();
	}

	/** 把 content 以 UTF-8 写入 filePath（覆盖），需要时建上级目录 */
	public static boolean writeFile(String filePath, String content) {
		if (TextUtils.isEmpty(filePath)) {
			return false;
		}
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		Writer writer = null;
		try {
			// false means overwrite rather than append. A null content writes an empty file.
			writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
			writer.write(content == null ? "" : content);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
