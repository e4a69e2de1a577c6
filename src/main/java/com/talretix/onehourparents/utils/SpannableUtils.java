/*
 * Colors one character range of a string.
 */
package com.talretix.onehourparents.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {

	/** 给 text 的 [start, end) 段上色 */
	public static SpannableString setTextForeground(String text, int start, int end, int color) {
		SpannableString spannableString = new SpannableString(text);
		// start and end must satisfy 0 ≤ start ≤ end ≤ text length, or setSpan throws. For
		// example, "余额 12.00" with 3 and 8 colors "12.00".
		spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
}
