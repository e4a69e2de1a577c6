/*
 * Loads a local photo scaled down by a power of two and turns it upright from the EXIF orientation
 * tag. getBitmapFromFile does the decoding, and rotateBitmapByDegree takes that bitmap with the
 * same path and reads the angle through getBitmapDegree.
 */
package com.talretix.onehourparents.croputils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 本地照片的读取与按拍摄方向摆正。
 */
public class BitmapUtil {

	/** 长边不超过此值 */
	private static final int MAX_SIDE = 1024;

	/** 按 2 的幂缩小读入，长边不超过 1024；读不出时为 null */
	public static Bitmap getBitmapFromFile(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds pass reads only width and height and allocates no pixels; for an unreadable
		// file both stay negative, so the loop is skipped and the second decode returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Integer division against the long side, e.g. 4000x3000: 4000/1 and 4000/2 exceed 1024,
		// 4000/4 = 1000 does not, so sample is 4 and the result is about 1000x750.
		while (side / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 按 path 照片 EXIF 里的方向把 bitmap 转正；不用转或读不到时原样返回 */
	public static Bitmap rotateBitmapByDegree(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return null;
		}
		int degree = getBitmapDegree(path);
		if (degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap may hand back the same object; only a distinct copy lets the input be
		// recycled, so after a rotation the caller must use the returned bitmap and never the one
		// passed in.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	private static int getBitmapDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				// Flipped and transposed orientations, and a missing tag, fall here and leave the
				// bitmap as it is.
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}
}
