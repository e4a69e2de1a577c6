// Stand-in for xUtils 2 (com.lidroid.xutils) BitmapUtils: loads the image at a URL (or file path) off the main thread and shows it in a view.
package com.lidroid.xutils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ImageView;

public class BitmapUtils {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private final Context context;
	/** The URL each view waits for, so a recycled view shows only its latest image. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();
	private int loadingImage;
	private int failedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** Image resource shown while loading. */
	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	/** Image resource shown when the image can't be had. */
	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	/** Pixel format the images are decoded to. */
	public void configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	/** Shows the image at uri (http(s) URL, file:// URI or file path) in view: as its image for an ImageView, else as background. */
	public void display(final View view, final String uri) {
		if (view == null) {
			return;
		}
		Bitmap cached = uri == null ? null : CACHE.get(uri);
		if (cached != null) {
			pending.remove(view);
			show(view, cached);
			return;
		}
		if (uri == null || uri.length() == 0) {
			pending.remove(view);
			showRes(view, failedImage);
			return;
		}
		pending.put(view, uri);
		showRes(view, loadingImage);
		final Bitmap.Config config = bitmapConfig;
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = load(uri, config);
				} catch (Exception e) {
					bitmap = null;
				}
				if (bitmap != null) {
					CACHE.put(uri, bitmap);
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(pending.get(view))) {
							return;
						}
						pending.remove(view);
						if (result != null) {
							show(view, result);
						} else {
							showRes(view, failedImage);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String uri, Bitmap.Config config) throws Exception {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = config;
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try {
				if (conn.getResponseCode() / 100 != 2) {
					return null;
				}
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in, null, opts);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		}
		String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
		return new File(path).isFile() ? BitmapFactory.decodeFile(path, opts) : null;
	}

	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
		}
	}

	private static void showRes(View view, int resId) {
		if (resId == 0) {
			return;
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(resId);
		} else {
			view.setBackgroundResource(resId);
		}
	}
}
