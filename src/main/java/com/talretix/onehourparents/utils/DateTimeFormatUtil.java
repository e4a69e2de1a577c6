/*
 * Holds two independent formatters. getDefault normalizes a server time to minute precision, and
 * shengYuShiJian spells out a countdown in Chinese units.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务器时间的显示格式。
 */
public class DateTimeFormatUtil {

	/** 服务器时间格式 */
	private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/** 默认显示格式 */
	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

	/**
	 * 把服务器时间（"yyyy-MM-dd HH:mm:ss" 或毫秒数）显示为 "yyyy-MM-dd HH:mm"；空串给 ""，认不出的原样返回。
	 */
	public static String getDefault(String time) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		String value = time.trim();
		Date date = null;
		// Ten or more digits are read as epoch milliseconds. Shorter digit runs fail both text
		// patterns and come back unchanged.
		if (value.matches("\\d{10,}")) {
			date = new Date(Long.parseLong(value));
		} else {
			try {
				date = new SimpleDateFormat(SERVER_PATTERN).parse(value);
			} catch (ParseException e) {
				try {
					date = new SimpleDateFormat(DEFAULT_PATTERN).parse(value);
				} catch (ParseException e1) {
					return time;
				}
			}
		}
		// A new SimpleDateFormat is built on each call, so no instance is shared between threads.
		return new SimpleDateFormat(DEFAULT_PATTERN).format(date);
	}

	/**
	 * 剩余秒数显示为 "x天x小时x分x秒"，前面为 0 的单位不显示；负数按 0 秒。
	 */
	public static String shengYuShiJian(long seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		long day = seconds / (24 * 3600);
		// For 90061 seconds the result is "1天1小时1分1秒". For 3605 seconds it is "1小时0分5秒", which
		// keeps the inner zero.
		long hour = seconds % (24 * 3600) / 3600;
		long minute = seconds % 3600 / 60;
		long second = seconds % 60;
		StringBuilder sb = new StringBuilder();
		if (day > 0) {
			sb.append(day).append("天");
		}
		if (day > 0 || hour > 0) {
			sb.append(hour).append("小时");
		}
		if (day > 0 || hour > 0 || minute > 0) {
			sb.append(minute).append("分");
		}
		sb.append(second).append("秒");
		return sb.toString();
	}
}
