/*
 * Parses time strings in UTC, trying three patterns from most to least precise. It derives
 * whole-day gaps and Chinese weekday names from the parsed times.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期间隔与星期。时间串为 "yyyy-MM-dd HH:mm:ss"（秒可省）。
 */
public class DateUtils {

	/**
	 * The array is indexed by Calendar.DAY_OF_WEEK minus one, so it must start with Sunday.
	 */
	private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * 从 startTime 到 endTime 经过的整天数（不足一天为 0，endTime 更早时为负），以字符串返回；任一时间认不出时为 "0"。
	 */
	public static String getDayTimeGap(String startTime, String endTime) {
		Date start = parse(startTime);
		Date end = parse(endTime);
		if (start == null || end == null) {
			return "0";
		}
		// Integer division truncates toward zero. From 00:00 on one day to 23:59 on the next is 47
		// h 59 min, which gives 1; a reverse gap of 30 hours gives -1.
		long gap = (end.getTime() - start.getTime()) / (24L * 60 * 60 * 1000);
		return String.valueOf(gap);
	}

	/** 时间串对应的星期，如 "周一"；认不出时为 "" */
	public static String getWeekFromTimeStr(String time) {
		Date date = parse(time);
		if (date == null) {
			return "";
		}
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus one lands in 0..6; the UTC
		// calendar matches how parse read the string.
		return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	private static Date parse(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		// The longest pattern goes first because SimpleDateFormat.parse accepts a leading match. A
		// full date-time string would also match "yyyy-MM-dd" and lose its time.
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String pattern : patterns) {
			try {
				// 按 UTC 读，间隔只看钟面时间，不受夏令时影响
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
				return format.parse(time.trim());
			} catch (ParseException e) {
				// 换下一种格式
			}
		}
		return null;
	}
}
