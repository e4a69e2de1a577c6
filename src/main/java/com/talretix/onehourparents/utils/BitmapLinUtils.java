/*
 * Four independent static helpers with no shared state. The image reader and the path lookup
 * report failure as null instead of throwing.
 */
package com.talretix.onehourparents.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.InputStream;

/**
 * 位图小工具：资源图省内存读取、View 转位图、缩放、图片 Uri 转文件路径。
 */
public class BitmapLinUtils {

	/** 以 RGB_565 读取资源图片，读不出时为 null */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. A 1000×1000 image then
		// takes about 2 MB instead of 4.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = null;
		try {
			is = context.getResources().openRawResource(resId);
			// decodeStream returns null for data it cannot decode. The catch covers thrown errors,
			// such as an unknown resource id.
			return BitmapFactory.decodeStream(is, null, opt);
		} catch (RuntimeException e) {
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	/** 把（未显示的）View 按其自身大小画成位图 */
	public static Bitmap convertViewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The size is clamped to 1 because createBitmap rejects a zero width or height, which an
		// empty view would measure to.
		int width = Math.max(1, view.getMeasuredWidth());
		int height = Math.max(1, view.getMeasuredHeight());
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** 按比例缩放位图 */
	public static Bitmap smallBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		// One factor on both axes keeps the aspect ratio, so 0.5 turns 800×600 into 400×300. The
		// true flag turns on filtering.
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 图片 Uri（content:// 或 file://）对应的文件路径，查不到时为 null */
	public static String getPathUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = null;
			try {
				// Only the MediaStore DATA column is requested. A provider without it yields index
				// -1 or throws, and both cases end in null.
				cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					if (index >= 0) {
						return cursor.getString(index);
					}
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}
}
