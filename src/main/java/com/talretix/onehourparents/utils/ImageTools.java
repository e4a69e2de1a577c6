/*
 * Builds universal-image-loader display options and saves a share picture. Every option set comes
 * from the private builder, which sets the placeholders, memory and disk caching and RGB_565, and
 * then gets one displayer, either fade-in or rounded, so rounded images do not fade.
 * getFadeOptionsDefault builds its set once and returns that same instance afterwards.
 * createShareImage decodes the launcher icon and writes it as a PNG.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.talretix.onehourparents.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * universal-image-loader 的显示选项，以及分享用的本地图片。
 */
public class ImageTools {

	private static final int FADE_MILLIS = 300;
	private static final int ROUND_PIXELS = 10;

	private static DisplayImageOptions defaultOptions;

	/** 全局的图片加载器（DemoApplication 启动时已初始化） */
	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/** 淡入显示、内存与磁盘缓存；依次为加载中、地址为空、加载失败时的图 */
	public static DisplayImageOptions getFadeOptions(int loadingRes, int emptyRes, int failRes) {
		return builder(loadingRes, emptyRes, failRes).displayer(new FadeInBitmapDisplayer(FADE_MILLIS)).build();
	}

	/** 同 getFadeOptions，但切成圆角 */
	public static DisplayImageOptions getFadeOptionsOfRound(int loadingRes, int emptyRes, int failRes) {
		return builder(loadingRes, emptyRes, failRes).displayer(new RoundedBitmapDisplayer(ROUND_PIXELS)).build();
	}

	/** 以 icon_empty 为占位图的淡入选项 */
	public static synchronized DisplayImageOptions getFadeOptionsDefault() {
		// The class lock means concurrent first calls still build only one instance.
		if (defaultOptions == null) {
			defaultOptions = getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty);
		}
		return defaultOptions;
	}

	/** 把应用图标存成 path 处的 PNG，供分享时作配图；成功返回 true */
	public static boolean createShareImage(Context context, String path) {
		// A resource that cannot be decoded gives null, which ends the call with false before any
		// file is touched.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		if (bitmap == null) {
			return false;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG ignores the quality value, and an existing file at path is overwritten. If
			// mkdirs could not create the directory, the stream constructor throws and the method
			// returns false.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	private static DisplayImageOptions.Builder builder(int loadingRes, int emptyRes, int failRes) {
		// RGB_565 uses two bytes per pixel and drops alpha, so transparent areas lose their
		// transparency.
		return new DisplayImageOptions.Builder()
				.showStubImage(loadingRes)
				.showImageForEmptyUri(emptyRes)
				.showImageOnFail(failRes)
				.cacheInMemory()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565);
	}
}
