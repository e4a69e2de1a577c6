/*
 * Loads local pictures off the main thread, scaled down for display, and keeps the decoded bitmaps
 * in an LRU memory cache. A cache hit is shown at once; otherwise one of two worker threads
 * decodes the file, caches it and posts the bitmap back to the main thread. show sets the bitmap
 * only if the ImageView's tag still equals the path, so the caller must set the tag to the path
 * beforehand.
 */
package com.talretix.onehourparents.morephoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地相册图片的异步加载：按屏幕尺寸除以 compressRate 缩小读入，放进内存缓存；只在 ImageView 的 tag 仍是这个路径时
 * 显示（调用方先把 tag 设为路径；列表复用时不错位）。
 */
public class SDCardImageLoader {

	private final LruCache<String, Bitmap> imageCache;
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int screenW;
	private final int screenH;

	public SDCardImageLoader(int screenW, int screenH) {
		this.screenW = screenW;
		this.screenH = screenH;
		// The cache holds up to an eighth of the maximum heap, counted in bytes by sizeOf.
		imageCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/** compressRate 越大图越小：目标尺寸为屏宽高的 1/compressRate */
	public void loadImage(final int compressRate, final String filePath, final ImageView imageView) {
		if (filePath == null) {
			return;
		}
		// The rate is part of the key, so the same file at two sizes gets two cache entries.
		final String key = compressRate + ":" + filePath;
		Bitmap cached = imageCache.get(key);
		if (cached != null) {
			show(imageView, filePath, cached);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(filePath, compressRate);
				// A file that cannot be decoded is neither cached nor shown.
				if (bitmap == null) {
					return;
				}
				imageCache.put(key, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						show(imageView, filePath, bitmap);
					}
				});
			}
		});
	}

	private void show(ImageView imageView, String filePath, Bitmap bitmap) {
		// A recycled ImageView whose tag now names another file keeps its picture.
		if (filePath.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}

	private Bitmap decode(String filePath, int compressRate) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass reads only the image's size; if the size can't be read, the loop below
		// never runs and sample stays 1.
		BitmapFactory.decodeFile(filePath, options);
		int rate = Math.max(1, compressRate);
		int reqW = Math.max(1, screenW / rate);
		int reqH = Math.max(1, screenH / rate);
		int sample = 1;
		// Halves while both sides stay at least the target; a 4000 × 3000 photo on a 1080 × 1920
		// screen with rate 4 (target 270 × 480) stops at sample 4, about 1000 × 750.
		while (options.outWidth / (sample * 2) >= reqW && options.outHeight / (sample * 2) >= reqH) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		// RGB_565 stores two bytes per pixel and no alpha.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(filePath, options);
	}
}
