/*
 * Shrinks a picture for upload in three steps. It decodes with power-of-two subsampling, scales
 * exactly so the long side is at most 1280 pixels, and re-encodes as JPEG with falling quality
 * until the bytes fit 200 KB or quality reaches 30. The result is written under imagePath with a
 * timestamped name.
 */
package com.talretix.onehourparents.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：长边不超过 1280 像素，JPEG 质量逐步降到约 200KB 以内。压缩件放在 imagePath（临时目录）。
 */
public class ImageCompressUtils {

	/** 压缩件目录，主界面销毁时删除 */
	public static final String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/onehourparents/compress";

	private static final int MAX_SIDE = 1280;
	private static final int MAX_BYTES = 200 * 1024;

	/** 压缩 path 处的图片，返回压缩件；读不出图片时返回原文件 */
	public static File compressImage(String path) {
		File source = new File(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Doubles the sample only while the halved side stays at least 1280, so decoding never
		// drops below the limit. A 5000-pixel side gives sample 2 (2500), because 4 would give
		// 1250; unreadable bounds leave sample at 1.
		while (side / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// Not an image or unreadable: the original file is returned unchanged.
		if (bitmap == null) {
			return source;
		}
		int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longSide > MAX_SIDE) {
			float scale = (float) MAX_SIDE / longSide;
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
			// createScaledBitmap may return the same bitmap, and recycling it then would destroy
			// the one still in use.
			if (scaled != bitmap) {
				bitmap.recycle();
				bitmap = scaled;
			}
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality steps 90, 80 and so on down to 30 at most, so the result can still exceed 200
		// KB.
		while (baos.size() > MAX_BYTES && quality > 30) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		bitmap.recycle();
		File dir = new File(imagePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The old extension is dropped and ".jpg" added, since the bytes are JPEG. The millisecond
		// prefix keeps repeated compressions apart: "a.png" becomes a name ending in "_a.jpg".
		File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(out);
			baos.writeTo(fos);
			return out;
		} catch (IOException e) {
			e.printStackTrace();
			// If writing fails, callers get the original file back.
			return source;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
