/*
 * Replaces bracketed codes in chat text with single Unicode characters. getSmiledText copies the
 * input into a SpannableStringBuilder and walks the fixed code table in order, replacing each
 * occurrence of each code in place.
 */
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情：把文字里的表情代码（如 [微笑]）换成表情符号。
 */
public class SmileUtils {

	/**
	 * LinkedHashMap keeps insertion order, so codes are replaced in the order listed below.
	 */
	private static final Map<String, String> SMILES = new LinkedHashMap<String, String>();
	static {
		SMILES.put("[微笑]", "\uD83D\uDE42");
		SMILES.put("[大笑]", "\uD83D\uDE04");
		SMILES.put("[害羞]", "\uD83D\uDE0A");
		SMILES.put("[哭]", "\uD83D\uDE22");
		SMILES.put("[生气]", "\uD83D\uDE20");
		SMILES.put("[惊讶]", "\uD83D\uDE2E");
		SMILES.put("[爱心]", "\u2764");
		SMILES.put("[赞]", "\uD83D\uDC4D");
		SMILES.put("[握手]", "\uD83E\uDD1D");
		SMILES.put("[玫瑰]", "\uD83C\uDF39");
	}

	/** null 得到空串 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
		for (Map.Entry<String, String> smile : SMILES.entrySet()) {
			String code = smile.getKey();
			int index = builder.toString().indexOf(code);
			while (index >= 0) {
				builder.replace(index, index + code.length(), smile.getValue());
				// The next search starts just past the inserted value, so replaced text is not
				// rescanned for the same code. For "[哭][哭]", the three-char code at 0 becomes a
				// two-unit value, and the search resumes at 2, where it finds the second code.
				index = builder.toString().indexOf(code, index + smile.getValue().length());
			}
		}
		return builder;
	}
}
