/*
 * Stand-in for the easemob 2.x chat SDK's util (not served by any registry): HanziToPinyin, which
 * splits a name into tokens, a Chinese character giving its pinyin (lower case, no tone; the first
 * reading of a character with several) and any other character itself. The pinyin comes from the
 * served pinyin4j 2.5.1.
 */
package com.easemob.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {

	public static class Token {
		/** The character the token stands for. */
		public String source;
		/** Its pinyin, or the character itself when it is not Chinese. */
		public String target;

		Token(String source, String target) {
			this.source = source;
			this.target = target;
		}
	}

	private static final HanziToPinyin instance = new HanziToPinyin();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private HanziToPinyin() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static HanziToPinyin getInstance() {
		return instance;
	}

	/** One token per character; an empty list for null or "". "张a" gives zhang, a. */
	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		if (input == null) {
			return tokens;
		}
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			String source = String.valueOf(c);
			String target = source;
			try {
				String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
				if (readings != null && readings.length > 0) {
					target = readings[0];
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// The format above is a valid combination.
			}
			tokens.add(new Token(source, target));
		}
		return tokens;
	}
}
