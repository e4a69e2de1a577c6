/*
 * Keeps one Volley RequestQueue, one ImageLoader and one byte-sized LruCache in static fields,
 * built together on the first call to init. loadImage hands requests to the ImageLoader and passes
 * each result to both the ImageView and an optional caller listener. getBitmapFromRes stores
 * decoded resources in the same memory cache, and clearCaches drops a URL's entries from both
 * caches.
 */
package com.talretix.onehourparents.utils.diskcache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.easemob.chatuidemo.DemoApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 资源详情的封面与图标：Volley 的 ImageLoader，内存里用 LruCache（最多占八分之一的可用内存），
 * 磁盘上用 Volley 自己的缓存。须在主线程调用。
 */
public class ImageCacheManager {

	private static RequestQueue requestQueue;
	private static ImageLoader imageLoader;
	private static BitmapLruCache memoryCache;

	/** 按字节计的位图缓存 */
	private static class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

		BitmapLruCache(int maxBytes) {
			super(maxBytes);
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Size in bytes, matching the byte limit set in init: a 100×100 ARGB_8888 bitmap has
			// 400 bytes per row, so it counts 40,000.
			return value.getRowBytes() * value.getHeight();
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}

	private static synchronized void init() {
		if (imageLoader == null) {
			Context context = DemoApplication.applicationContext;
			// With a 64 MB heap limit the cache holds up to 8 MB of bitmaps and evicts the least
			// recently used first.
			memoryCache = new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 8));
			requestQueue = Volley.newRequestQueue(context);
			imageLoader = new ImageLoader(requestQueue, memoryCache);
		}
	}

	/** 资源图片，解码一次后留在内存缓存里 */
	public static Bitmap getBitmapFromRes(int resId) {
		init();
		// The "res:" prefix keeps resource keys apart from the URL-based keys that Volley puts
		// into the same cache.
		String key = "res:" + resId;
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(DemoApplication.applicationContext.getResources(), resId);
			if (bitmap != null) {
				memoryCache.put(key, bitmap);
			}
		}
		return bitmap;
	}

	/** 网络图显示到 imageView：加载中显示 defaultRes，失败显示 errorRes */
	public static void loadImage(String url, ImageView imageView, int defaultRes, int errorRes) {
		loadImage(url, imageView, defaultRes, errorRes, null);
	}

	/** 同上，结果再转给 listener */
	public static void loadImage(String url, ImageView imageView, int defaultRes, int errorRes,
			final ImageLoader.ImageListener listener) {
		init();
		final ImageLoader.ImageListener viewListener = ImageLoader.getImageListener(imageView, defaultRes, errorRes);
		// An empty url makes no request: both listeners get the error at once, so the view shows
		// errorRes.
		if (TextUtils.isEmpty(url)) {
			VolleyError error = new VolleyError("empty url");
			viewListener.onErrorResponse(error);
			if (listener != null) {
				listener.onErrorResponse(error);
			}
			return;
		}
		// Volley's ImageLoader may call onResponse twice, the first time at once with isImmediate
		// true, so both listeners must accept a response that has no bitmap yet.
		imageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				viewListener.onResponse(response, isImmediate);
				if (listener != null) {
					listener.onResponse(response, isImmediate);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				viewListener.onErrorResponse(error);
				if (listener != null) {
					listener.onErrorResponse(error);
				}
			}
		});
	}

	/** 从内存与磁盘缓存里去掉 url 的图（各尺寸的都去掉），下次重新下载 */
	public static void clearCaches(String url) {
		// Before init has run nothing is cached, so there is nothing to remove.
		if (TextUtils.isEmpty(url) || imageLoader == null) {
			return;
		}
		List<String> keys = new ArrayList<String>();
		// Keys are gathered from a snapshot first and removed afterwards, so the cache is not
		// changed while it is being iterated.
		for (Map.Entry<String, Bitmap> entry : memoryCache.snapshot().entrySet()) {
			// Volley 的键是 "#W宽#H高#S缩放" 加地址
			if (entry.getKey().endsWith(url)) {
				keys.add(entry.getKey());
			}
		}
		for (String key : keys) {
			memoryCache.remove(key);
		}
		requestQueue.getCache().remove(url);
	}
}
