/*
 * Supplies Android InputFilters and string clean-ups for text fields. Each filter returns null to
 * keep the edit as typed, or returns replacement text. The emoji filter rebuilds the inserted text
 * without emoji. The decimal filter refuses any edit whose resulting field text breaks its
 * pattern.
 */
package com.talretix.onehourparents.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 输入过滤：表情、名字中的特殊字符、小数位数，以及学段年级学科串的整理。
 */
public class FilterUtil {

	/** 去掉输入中的表情（emoji、杂项符号、变体选择符等） */
	public static final InputFilter FILTER_EMOJI = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Stays null until the first emoji, so input without emoji is accepted as typed. On
			// the first hit it copies the clean prefix before that point.
			StringBuilder sb = null;
			int i = start;
			while (i < end) {
				// Steps by code point, so a surrogate pair is tested as one character. An unpaired
				// surrogate comes back as its own value and falls in the last range.
				int codePoint = Character.codePointAt(source, i);
				int count = Character.charCount(codePoint);
				if (isEmoji(codePoint)) {
					if (sb == null) {
						sb = new StringBuilder(source.subSequence(start, i));
					}
				} else if (sb != null) {
					sb.append(source, i, i + count);
				}
				i += count;
			}
			// null 表示原样接受
			return sb == null ? null : sb.toString();
		}
	};

	static boolean isEmoji(int codePoint) {
		return codePoint >= 0x1F000 // 表情、符号、国旗等补充平面字符
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号、装饰符号
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // 箭头等补充符号
				|| (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // 变体选择符
				|| codePoint == 0x200D // 零宽连接符
				|| codePoint == 0x20E3 // 组合用方框
				|| (codePoint >= 0xD800 && codePoint <= 0xDFFF); // 落单的代理项
	}

	/** 名字只留汉字、字母、数字 */
	public static String stringFilter(String str) {
		if (str == null) {
			return "";
		}
		// Spaces and punctuation are removed too: "Li Ming-2" becomes "LiMing2".
		return str.replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "").trim();
	}

	/**
	 * 整理拼接出的学段年级学科串：去掉 "null" 与 "全部"，空白并为一个空格；只剩 "全部" 的给 "全部"。
	 */
	public static String FilterStr(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		// "null小学全部" becomes "小学". "nullnull全部" reduces to "", so the check below returns "全部".
		String result = str.replace("null", "").replace("全部", " ").replaceAll("\\s+", " ").trim();
		if (result.length() == 0 && str.contains("全部")) {
			return "全部";
		}
		return result;
	}

	/** 只许输入数字，且小数点后最多 digits 位（digits 为 0 时不许小数点） */
	public static InputFilter createDecimalDigitsFilter(final int digits) {
		return new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Builds the field text as it would be after the edit and tests the whole of it.
				String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
						+ dest.subSequence(dend, dest.length());
				String pattern = digits > 0 ? "\\d*(\\.\\d{0," + digits + "})?" : "\\d*";
				if (result.matches(pattern)) {
					return null;
				}
				// Returning the replaced span cancels the edit: a deletion puts the removed text
				// back, and an insertion adds nothing. With digits 2, "3.14" is accepted but
				// "3.145" is refused.
				return dest.subSequence(dstart, dend);
			}
		};
	}
}
