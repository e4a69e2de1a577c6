/*
 * Checks the number formats behind the price, lesson count and rating labels of StringFormatUtil
 * and DecimalFormatUtil.
 */
package com.talretix.onehourparents.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The money and rating formats the price and score labels show. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFormatTest {

	@Test
	public void wholeAmountsDropTheFractionOthersKeepTwoPlaces() {
		// 25.0 drops its fraction, 25.1 is padded to two places, while a lesson count keeps 3.5 as
		// it is.
		assertEquals("25", StringFormatUtil.moneyToStr(25.0));
		assertEquals("25.10", StringFormatUtil.moneyToStr(25.1));
		assertEquals("3.5", StringFormatUtil.keciToStr(3.5));
	}

	@Test
	public void emptyMoneyCountsAsZeroAndRoundsHalfUp() {
		// An empty string counts as 0.00, and 2.345 rounds half up to 2.35.
		assertEquals("0.00", StringFormatUtil.remainPoint("", 2).toPlainString());
		assertEquals("2.35", StringFormatUtil.remainPoint("2.345", 2).toPlainString());
	}

	@Test
	public void ratingsShowTwoPlaces() {
		assertEquals("3.00", DecimalFormatUtil.format("3"));
	}
}
