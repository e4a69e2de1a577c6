/*
 * Static helpers: dip2px rounds a dp length to pixels, isMobileNO and personIdValidation check
 * strings against fixed formats, and showToast shows a short system toast. personIdValidation uses
 * isBirthday for the date part and the two tables for the check character.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 常用工具：dp 转像素、手机号与身份证号校验、Toast。
 */
public class ToolLinlUtils {

	/** 11 位大陆手机号：1 开头，第二位 3~9。 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 18 位身份证号的加权因子与校验码（GB 11643）。 */
	private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds a positive result to the nearest pixel: 10dp at
		// density 2.625 is 26.25, plus 0.5 is 26.75, which gives 26.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 是否为 11 位合法手机号码 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && MOBILE.matcher(mobiles).matches();
	}

	/**
	 * 身份证号校验：15 位旧号码（全数字、出生日期有效）或 18 位新号码（出生日期有效、末位校验码正确，X 不分大小写）。
	 */
	public static boolean personIdValidation(String id) {
		if (TextUtils.isEmpty(id)) {
			return false;
		}
		id = id.trim().toUpperCase();
		if (id.matches("\\d{15}")) {
			// Old numbers hold a two-digit year at positions 6 to 11, so "19" is put in front to
			// make yyyyMMdd.
			return isBirthday("19" + id.substring(6, 12));
		}
		if (!id.matches("\\d{17}[0-9X]")) {
			return false;
		}
		if (!isBirthday(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The regex has made the first 17 characters digits, so char minus '0' is the digit. A
			// sum of 13 gives 13 % 11 = 2, so the last character must be 'X'.
			sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
		}
		return ID_CHECK[sum % 11] == id.charAt(17);
	}

	/** yyyyMMdd 是否为一个不晚于今天的真实日期 */
	private static boolean isBirthday(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects a 30 February instead of rolling it into March.
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}

	public static void showToast(Context context, String msg) {
		if (context == null) {
			return;
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
