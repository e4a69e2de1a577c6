/*
 * Shows HTML with images in a TextView at scale 1, so each image keeps its pixel size unless it is
 * wider than the text area.
 */
package com.talretix.onehourparents.utils.imagedownload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.talretix.onehourparents.utils.html.HtmlHelper;

import java.util.Map;

/**
 * 带图片的 HTML 显示到 TextView，图片原大（不超过 TextView 宽），下好的图存进 imageCache。
 */
public class HtmlTextUtil {

	public static void fromHtml(TextView textView, String html, Context context, Map<String, Drawable> imageCache) {
		HtmlHelper.fromHtml(context, html, textView, 1f, imageCache);
	}
}
