/*
 * Provides text helpers for HTML and numbers, plus a measuring helper. Both HTML methods rebuild
 * the string with appendReplacement and appendTail and quote each replacement, so a $ in it is
 * copied literally.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则处理：分数去尾零、资源 HTML 的字号与备注、控件测高。
 */
public class RegularUtil {

	private static final Pattern FONT_SIZE_PX = Pattern.compile("font-size\\s*:\\s*(\\d+(?:\\.\\d+)?)px", Pattern.CASE_INSENSITIVE);
	private static final Pattern IMG_WIDTH = Pattern.compile("(<img[^>]*?\\swidth\\s*=\\s*[\"']?)(\\d+)", Pattern.CASE_INSENSITIVE);

	/** 去掉小数末尾的 0，如 "5.0" 为 "5"，"2.50" 为 "2.5"；不是数字的原样返回 */
	public static String removeAfterZero(String number) {
		if (TextUtils.isEmpty(number)) {
			return "";
		}
		try {
			// Surrounding spaces are ignored, so " 2.50 " gives "2.5". toPlainString avoids
			// exponent form, so "100" stays "100" instead of becoming "1E+2".
			BigDecimal value = new BigDecimal(number.trim()).stripTrailingZeros();
			if (value.signum() == 0) {
				return "0";
			}
			return value.toPlainString();
		} catch (NumberFormatException e) {
			return number;
		}
	}

	/** 把 HTML 里小于 textSize（像素）的 font-size 提到 textSize */
	public static String filterTextWhenFontsizeSmall2(String html, int textSize) {
		if (TextUtils.isEmpty(html)) {
			return "";
		}
		Matcher matcher = FONT_SIZE_PX.matcher(html);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			double size = Double.parseDouble(matcher.group(1));
			// Only px sizes match. With textSize 14, "10.5px" becomes "font-size:14px", while
			// "16px" keeps its original text.
			String replacement = size < textSize ? "font-size:" + textSize + "px" : matcher.group();
			matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/** 菜单备注包成 div：换行转 &lt;br/&gt;，图片宽不超过 maxWidth */
	public static String generateBeiZhuDiv(String beiZhu, int maxWidth) {
		if (TextUtils.isEmpty(beiZhu)) {
			return "";
		}
		// CRLF is replaced first so that it becomes one <br/> with no leftover \r.
		String html = beiZhu.replace("\r\n", "<br/>").replace("\n", "<br/>");
		Matcher matcher = IMG_WIDTH.matcher(html);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			int width = Integer.parseInt(matcher.group(2));
			// Group 1 keeps everything up to the number, quote included, so width="800" with
			// maxWidth 300 becomes width="300"; smaller widths stay unchanged.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group(1) + Math.min(width, maxWidth)));
		}
		matcher.appendTail(sb);
		return "<div>" + sb.toString() + "</div>";
	}

	/** 控件按屏宽排版后的高度（像素） */
	public static int getViewHeight(Context context, View view) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// AT_MOST the screen width with an UNSPECIFIED height yields the view's full natural
		// height, even before the view is laid out.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
		return view.getMeasuredHeight();
	}
}
