/*
 * Turns score and amount values, given as strings or floats, into rounded text or Float values:
 * two decimals, one decimal, whole numbers, or down to the nearest half. The score methods return
 * zero for null or empty input, while the plain format methods hand their input straight to
 * parsing.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 保留小数位的工具类。
 * 
 */
public class DecimalFormatUtil {
	private static final String TAG = "DecimalFormatUtil";

	/**
	 * 根据字符串格式来保留小数。
	 * 
	 * @param pingfen
	 */
	public static String format(String pingfen) {
		// The pattern always prints two decimals, using DecimalFormat's default half-even
		// rounding, so "3.14159" gives "3.14" and "2" gives "2.00"; null or non-numeric input
		// throws from Float.parseFloat.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(Float.parseFloat(pingfen));
	}

	/**
	 * 根据字符串格式来保留小数。
	 * 
	 * @param d。
	 * @param pat:
	 *            需要的格式。
	 */
	public static String format(Double d, String pat) {
		DecimalFormat df = new DecimalFormat(pat);
		return df.format(d);
	}

	/**
	 * double或float类型的保留两位小数。
	 * 
	 * @param f。
	 */
	public static String format(float f) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(f);
	}

	/**
	 * 有评分需求时保留一位小数。
	 * 
	 * @param str。
	 */
	public static String formatPingFen(String str) {
		String p = "0.0";
		if (TextUtils.isEmpty(str)) {
			p = "0.0";
		} else {
			DecimalFormat df = new DecimalFormat("0.0");
			p = df.format(Float.parseFloat(str));
		}
		return p;
	}

	/**
	 * 评分保留一位小数。
	 * 
	 * @param f。
	 */
	public static String formatPingFen(Float f) {
		String p = "0.0";
		if (f == null) {
			return p;
		}
		// new BigDecimal(float) widens to double and keeps the exact binary value, so rounding
		// acts on that value; the result goes back through floatValue, so 4f becomes "4.0" and
		// 2.25f becomes "2.3".
		BigDecimal b = new BigDecimal(f);
		return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
	}


	/**
	 * 评分取整数
	 *
	 * @param f。
	 */
	public static Float formatPingFenZheng(Float f) {

		if (f == null) {
			return 0f;
		}
		BigDecimal value = new BigDecimal(f);
		return 0f + value.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	/**
	 * 评分取整数
	 *
	 * @param str。
	 */
	public static Float formatPingFenZheng(String str) {

		if (TextUtils.isEmpty(str) ) {
			return 0f;
		}
		// Parses the decimal text exactly, so "2.5" rounds half up to 3.0; text that BigDecimal
		// cannot parse throws NumberFormatException.
		BigDecimal value = new BigDecimal(str);
		return 0f + value.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	/**
	 * 评分保留一位小数
	 *
	 * @param f。
	 */
	public static Float formatPingFenZhengScale1(Float f) {

		if (f == null ) {
			return 0f;
		}
		BigDecimal value = new BigDecimal(f);
		return value.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}


	/**
	 * 分数保留0.5
	 * 
	 * @param s
	 */
	public static Float formatPingfen(String s) {
		Float result;
		if(TextUtils.isEmpty(s)) {
			result = 0f;
		}else {
			double score = Float.parseFloat(s);
			// Any fractional part becomes exactly .5, so 3.2 and 3.7 both give 3.5, while 3.0
			// stays 3.0.
			double wholePart = Math.floor(score);
			result = (float) score == wholePart ? (float) score : (float) (wholePart + 0.5);
		}
		return result;
	}

	/**
	 * 分数保留0.5
	 * 
	 * @param s
	 */
	public static Float formatPingfen(Float s) {
		Float result;
		if(s == null) {
			result = 0f;
		}else {
			float score = s;
			float wholePart = (float) Math.floor(score);
			result = score == wholePart ?score : (float) (wholePart + 0.5);
		}
		return result;
	}


	/**
	 * 空方法，不做任何处理
	 * @param f
	 */
	public static void roundHalfUp (Float f){
	}

}
