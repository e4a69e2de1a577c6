/*
 * Pins the date and time helpers DateTimeFormatUtil, DateUtils and TimeUt to fixed inputs and
 * expected strings, so a change in their parsing, rounding or units shows up as a failed
 * comparison.
 */
package com.talretix.onehourparents.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date and time texts of resource lists, reviews, orders, bounties and live lessons. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeFormatTest {

	@Test
	public void serverTimeShowsToTheMinute() {
		// Seconds are cut, not rounded: 08:30:59 still shows as 08:30.
		assertEquals("2017-05-01 08:30", DateTimeFormatUtil.getDefault("2017-05-01 08:30:59"));
	}

	@Test
	public void emptyOrUnknownTimesAreNotTouched() {
		assertEquals("", DateTimeFormatUtil.getDefault(null));
		assertEquals("", DateTimeFormatUtil.getDefault(""));
		// Text that is not a time, such as 昨天, comes back unchanged.
		assertEquals("昨天", DateTimeFormatUtil.getDefault("昨天"));
	}

	@Test
	public void remainingTimeLeavesOutLeadingZeroUnits() {
		// 93784 s = 86400 (1 day) + 7200 (2 h) + 180 (3 min) + 4 s.
		assertEquals("1天2小时3分4秒", DateTimeFormatUtil.shengYuShiJian(93784));
		// Only leading zero units are left out; once days show, zero hours and minutes still show.
		assertEquals("1天0小时0分5秒", DateTimeFormatUtil.shengYuShiJian(86405));
		assertEquals("1小时0分0秒", DateTimeFormatUtil.shengYuShiJian(3600));
		assertEquals("2分0秒", DateTimeFormatUtil.shengYuShiJian(120));
		assertEquals("59秒", DateTimeFormatUtil.shengYuShiJian(59));
	}

	@Test
	public void followUpGapCountsWholeDays() {
		// 23:59:59 apart is still 0 days; only whole days count.
		assertEquals("0", DateUtils.getDayTimeGap("2017-05-01 08:00:00", "2017-05-02 07:59:59"));
		assertEquals("1", DateUtils.getDayTimeGap("2017-05-01 08:00:00", "2017-05-02 08:00:00"));
		// April 30 to May 31 spans 31 days, so the count crosses the month end.
		assertEquals("31", DateUtils.getDayTimeGap("2017-04-30 10:00:00", "2017-05-31 10:00:00"));
	}

	@Test
	public void followUpGapIsNegativeWhenEarlierAndZeroWhenUnreadable() {
		assertEquals("-2", DateUtils.getDayTimeGap("2017-05-03 08:00:00", "2017-05-01 08:00:00"));
		// A null or unreadable start gives "0" rather than an exception.
		assertEquals("0", DateUtils.getDayTimeGap(null, "2017-05-01 08:00:00"));
		assertEquals("0", DateUtils.getDayTimeGap("abc", "2017-05-01 08:00:00"));
	}

	@Test
	public void lessonWeekdayComesFromItsDate() {
		assertEquals("周一", DateUtils.getWeekFromTimeStr("2017-05-01 08:30"));
		assertEquals("周日", DateUtils.getWeekFromTimeStr("2017-04-30 19:00:00"));
		assertEquals("", DateUtils.getWeekFromTimeStr("x"));
	}

	@Test
	public void liveCountdownReadsTheMinutePrefix() {
		// ZhiBoTangFragment passes the first 17 characters of the end time
		assertEquals("2.5", TimeUt.getTimeDifferenceHour("2017-05-01 08:00", "2017-05-01 10:30:"));
		// An end before the start gives a negative gap, -1.0 here.
		assertEquals("-1.0", TimeUt.getTimeDifferenceHour("2017-05-01 08:00", "2017-05-01 07:00"));
	}

	@Test
	public void hoursShowAsHoursAndMinutes() {
		assertEquals("2小时30分", TimeUt.convertTime("2.5"));
		assertEquals("0小时45分", TimeUt.convertTime("0.75"));
		// 151 minutes is 2.5166… hours; the expected 2小时31分 means the leftover fraction turns back
		// into 31 minutes.
		assertEquals("2小时31分", TimeUt.convertTime(String.valueOf(151 / 60.0)));
	}
}
