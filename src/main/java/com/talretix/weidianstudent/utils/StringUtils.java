/*
 * Small string helpers: an emptiness test that also counts the text "null", a phone check
 * delegated to ToolLinlUtils, two-decimal money formatting, and removal of Chinese characters.
 */
package com.talretix.weidianstudent.utils;

import com.talretix.onehourparents.utils.ToolLinlUtils;

import java.math.BigDecimal;

/**
 * 字符串小工具。
 */
public class StringUtils {

	/** null、空白或字面 "null" 都算空 */
	public static boolean isEmpty(String str) {
		// Trimming makes whitespace-only input empty, and the "null" test ignores case, so " NULL
		// " also counts as empty.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	/** 是否为 11 位手机号，同 ToolLinlUtils.isMobileNO */
	public static boolean isPhone(String phone) {
		return ToolLinlUtils.isMobileNO(phone);
	}

	/** 金额保留两位小数（四舍五入），如 12.5 为 "12.50" */
	public static String moneyFormat(double money) {
		// Going through String.valueOf avoids the binary expansion of BigDecimal(double), so 2.675
		// rounds half-up to "2.68" and not "2.67".
		return new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** 去掉汉字（如单位“元”“天”），"12元" 为 "12" */
	public static String fileChinase(String str) {
		if (str == null) {
			return "";
		}
		// The class matches only the CJK Unified Ideographs range U+4E00–U+9FA5; digits, Latin
		// letters and punctuation are kept.
		return str.replaceAll("[\u4E00-\u9FA5]", "").trim();
	}
}
