/*
 * Turns minute-precision time text into an hour difference and formats hours as hours and minutes.
 * The decimal text from getTimeDifferenceHour is the form convertTime reads.
 */
package com.talretix.onehourparents.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 直播截止倒计时："yyyy-MM-dd HH:mm" 精度的时间差，以小时计。
 */
public class TimeUt {

	private static final String PATTERN = "yyyy-MM-dd HH:mm";

	/** 当前时间，"yyyy-MM-dd HH:mm" */
	public static String getNowTime() {
		// A fresh SimpleDateFormat per call avoids sharing the formatter, which is not
		// thread-safe.
		return new SimpleDateFormat(PATTERN).format(new Date());
	}

	/**
	 * 从 startTime 到 endTime 的小时数（可带小数，endTime 更早时为负）。两者按 "yyyy-MM-dd HH:mm" 读前缀，
	 * 其后的秒等被忽略；认不出时为 "0"。
	 */
	public static String getTimeDifferenceHour(String startTime, String endTime) {
		try {
			// 两个钟面时间按同一时区（UTC）读，差值不受夏令时影响
			SimpleDateFormat format = new SimpleDateFormat(PATTERN);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			long start = format.parse(startTime).getTime();
			long end = format.parse(endTime).getTime();
			// Dividing by 3600000.0 keeps fractions, so 08:00 to 10:30 on one day is 9000000 ms
			// and gives "2.5".
			return String.valueOf((end - start) / (60 * 60 * 1000.0));
		} catch (ParseException e) {
			return "0";
		} catch (NullPointerException e) {
			return "0";
		}
	}

	/** 小时数显示为 "x小时x分"，负数带 "-"，如 "2.5" 为 "2小时30分"，"-1.5" 为 "-1小时30分" */
	public static String convertTime(String hours) {
		double value;
		try {
			value = Double.parseDouble(hours);
		} catch (NumberFormatException e) {
			value = 0;
		}
		// Hours are rounded to whole minutes first: "0.01" is 0.6 minutes and shows as "0小时1分",
		// while "-0.001" rounds to 0 and gets no sign. Unparseable text counts as 0.
		long minutes = Math.round(Math.abs(value) * 60);
		String sign = value < 0 && minutes > 0 ? "-" : "";
		return sign + (minutes / 60) + "小时" + (minutes % 60) + "分";
	}
}
