/*
 * Converts HTML to spanned text in which every image starts as a placeholder. Each image is
 * fetched through the image loader from ImageTools. When an image arrives it is scaled, given
 * bounds and optionally cached, and then the TextView's text is set again so the lines are
 * measured around the image's size.
 */
package com.talretix.onehourparents.utils.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.talretix.onehourparents.utils.ImageTools;

import java.util.Map;

/**
 * 把带图片的 HTML 显示到 TextView：图片先占空位，下载好后按 imageScale 放大（不超过 TextView 宽）再刷新文字。
 */
public class HtmlHelper {

	public static void fromHtml(Context context, String html, TextView textView, float imageScale) {
		fromHtml(context, html, textView, imageScale, null);
	}

	/** cache 不为 null 时，已下好的图按地址存取，同一地址只下载一次 */
	public static void fromHtml(Context context, String html, final TextView textView, final float imageScale,
			final Map<String, Drawable> cache) {
		if (TextUtils.isEmpty(html)) {
			textView.setText("");
			return;
		}
		final Context appContext = context.getApplicationContext();
		Html.ImageGetter imageGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(final String source) {
				// A cached drawable already has its bounds, so it is returned without a download.
				if (cache != null && cache.containsKey(source)) {
					return cache.get(source);
				}
				final UrlDrawable urlDrawable = new UrlDrawable();
				ImageTools.getImageLoader().loadImage(source, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						if (loadedImage == null) {
							return;
						}
						BitmapDrawable drawable = new BitmapDrawable(appContext.getResources(), loadedImage);
						int width = Math.round(loadedImage.getWidth() * imageScale);
						int height = Math.round(loadedImage.getHeight() * imageScale);
						int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
						// Example: a 400×300 image with imageScale 1.5 becomes 600×450. With 500
						// px of content width, height becomes 450 × 500 / 600 = 375 and width
						// becomes 500. A view that has not been laid out yet gives maxWidth ≤ 0,
						// so no cap applies.
						if (maxWidth > 0 && width > maxWidth) {
							height = height * maxWidth / width;
							width = maxWidth;
						}
						drawable.setBounds(0, 0, width, height);
						urlDrawable.drawable = drawable;
						// The span measures the placeholder returned by getDrawable, so the
						// placeholder's bounds must change too, not only those of the inner
						// drawable.
						urlDrawable.setBounds(0, 0, width, height);
						if (cache != null) {
							cache.put(source, drawable);
						}
						// 让 TextView 按新的图片尺寸重新排版
						textView.setText(textView.getText());
					}
				});
				return urlDrawable;
			}
		};
		textView.setText(Html.fromHtml(html, imageGetter, null));
	}

	/** 下载完成前为空白的占位图 */
	private static class UrlDrawable extends BitmapDrawable {
		/**
		 * Null until the image loads, so draw paints nothing.
		 */
		Drawable drawable;

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
