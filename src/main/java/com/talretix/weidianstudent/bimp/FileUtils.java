/*
 * Writes a Bitmap as a JPEG in the app's photo folder and returns the file's absolute path for
 * upload. It returns null when the bitmap is null, the folder can't be made, or writing fails.
 */
package com.talretix.weidianstudent.bimp;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍下的照片存成文件，供上传。
 */
public class FileUtils {

	/** 存为应用图片目录下的 "<fileName>.jpg"，返回其路径；失败时为 null */
	public static String saveFile(Context context, String fileName, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// getExternalFilesDir returns null when external storage is unavailable, so a photo folder
		// in internal storage is used instead.
		File dir = context.getExternalFilesDir("photo");
		if (dir == null) {
			dir = new File(context.getFilesDir(), "photo");
		}
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		// The same fileName always maps to the same file, and FileOutputStream truncates it, so an
		// earlier photo with that name is replaced.
		File file = new File(dir, fileName + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed on both the success and the failure path; an error while
			// closing is ignored because the result has already been chosen.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
