/*
 * Pins the behaviour of the phone-number, ID-number, text-filter and number-formatting helpers
 * with fixed inputs and expected outputs. It runs under Robolectric so that android.text classes
 * such as SpannableStringBuilder work off-device. Input filters are driven through two helpers
 * that call InputFilter.filter the way an EditText does and rebuild the result, so each filter
 * case reads as "typed this, the field shows that". The tests share no state and can run in any
 * order.
 */
package com.talretix.onehourparents.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import com.talretix.weidianstudent.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks behind login, registration, password and profile forms. */
@RunWith(RobolectricTestRunner.class)
public class PhonePasswordCheckTest {

	/** What an EditText with this filter holds after the user types text into it. */
	private static String type(InputFilter filter, String text) {
		// An empty destination models an empty field, so the typed text is inserted at position 0
		// and nothing is replaced.
		SpannableStringBuilder dest = new SpannableStringBuilder("");
		CharSequence out = filter.filter(text, 0, text.length(), dest, 0, 0);
		// By the InputFilter contract, null means the source is accepted unchanged, so the typed
		// text itself is what the field holds; any other value is the replacement.
		return out == null ? text : out.toString();
	}

	private static String typeAfter(InputFilter filter, String existing, String text) {
		SpannableStringBuilder dest = new SpannableStringBuilder(existing);
		// The insertion point is the end of the existing text, so a filter that inspects what is
		// already typed sees the whole prefix; for existing "12." and text "5" both dstart and
		// dend are 3.
		CharSequence out = filter.filter(text, 0, text.length(), dest, existing.length(), existing.length());
		// The field holds the existing text followed by whatever the filter lets through, so a
		// filter that returns "" rejects the keystroke and leaves the existing text unchanged.
		return existing + (out == null ? text : out.toString());
	}

	@Test
	public void mobileNumberIsElevenDigitsStartingWith13To19() {
		assertTrue(ToolLinlUtils.isMobileNO("13812345678"));
		assertTrue(ToolLinlUtils.isMobileNO("19912345678"));
		// A second digit of 2 falls outside 3 to 9, so this otherwise well-formed eleven-digit
		// number is rejected.
		assertFalse(ToolLinlUtils.isMobileNO("12812345678"));
		assertFalse(ToolLinlUtils.isMobileNO("1381234567"));
		assertFalse(ToolLinlUtils.isMobileNO("138123456789"));
		assertFalse(ToolLinlUtils.isMobileNO("1381234567a"));
		assertFalse(ToolLinlUtils.isMobileNO(""));
		// Null must give false rather than throw.
		assertFalse(ToolLinlUtils.isMobileNO(null));
	}

	@Test
	public void idNumberNeedsARealBirthDateAndTheRightCheckDigit() {
		assertTrue(ToolLinlUtils.personIdValidation("11010519491231002X"));
		assertTrue(ToolLinlUtils.personIdValidation("11010519491231002x"));
		// The same first seventeen digits with 1 in place of X no longer match the check
		// character.
		assertFalse(ToolLinlUtils.personIdValidation("110105194912310021"));
		// The birth date reads 1949-13-31, and month 13 is impossible.
		assertFalse(ToolLinlUtils.personIdValidation("110105194913310021"));
		// The fifteen-digit form with a two-digit year has no check character and passes, while
		// fourteen digits fit neither length and fail.
		assertTrue(ToolLinlUtils.personIdValidation("110105491231002"));
		assertFalse(ToolLinlUtils.personIdValidation("11010519491231"));
	}

	@Test
	public void emojiAreDroppedFromPasswordsAndTextOtherwiseKept() {
		// The surrogate pair is removed whole, and the characters on either side close up.
		assertEquals("abc123", type(FilterUtil.FILTER_EMOJI, "abc\uD83D\uDE00123"));
		// Both the symbol and its variation selector U+FE0F are dropped, leaving "ok".
		assertEquals("ok", type(FilterUtil.FILTER_EMOJI, "o\u2764\uFE0Fk"));
		assertEquals("密码Ab1!", type(FilterUtil.FILTER_EMOJI, "密码Ab1!"));
	}

	@Test
	public void namesKeepOnlyChineseLettersAndDigits() {
		// Spaces, @, _ and ! are stripped, while Chinese characters, ASCII letters and digits
		// remain.
		assertEquals("张三abc12", FilterUtil.stringFilter("张 三@abc_12!"));
		assertEquals("", FilterUtil.stringFilter(null));
	}

	@Test
	public void scoreInputTakesDigitsWithOneDecimalPlace() {
		InputFilter oneDecimal = FilterUtil.createDecimalDigitsFilter(1);
		assertEquals("12.5", typeAfter(oneDecimal, "12.", "5"));
		// Once one decimal digit is present, a further digit is refused and the field keeps
		// "12.5".
		assertEquals("12.5", typeAfter(oneDecimal, "12.5", "3"));
		// A letter is refused even though no decimal point has been typed.
		assertEquals("12", typeAfter(oneDecimal, "12", "a"));
	}

	@Test
	public void gradeAndSubjectTextDropsAllAndNull() {
		// Each 全部 becomes a single space between the parts that remain.
		assertEquals("小学 数学", FilterUtil.FilterStr("小学全部数学"));
		// The trailing "null" is dropped together with the space before it.
		assertEquals("初中 一年级", FilterUtil.FilterStr("初中 一年级 null"));
		// When the text holds nothing but 全部, one 全部 is kept rather than giving an empty string.
		assertEquals("全部", FilterUtil.FilterStr("全部全部"));
		assertEquals("", FilterUtil.FilterStr(null));
	}

	@Test
	public void scoresDropTrailingZeros() {
		assertEquals("5", RegularUtil.removeAfterZero("5.0"));
		// A fraction that is all zeros is removed entirely; otherwise only its trailing zeros go,
		// so "2.50" gives "2.5".
		assertEquals("2.5", RegularUtil.removeAfterZero("2.50"));
		assertEquals("0", RegularUtil.removeAfterZero("0.0"));
		// An integer keeps its own zeros, and text that is not a number comes back unchanged.
		assertEquals("10", RegularUtil.removeAfterZero("10"));
		assertEquals("abc", RegularUtil.removeAfterZero("abc"));
	}

	@Test
	public void smallFontSizesAreRaisedToTheScreenSize() {
		// Only the 12px size, which is below the minimum of 30, is raised, and the space after its
		// colon is dropped; the 40px paragraph is left as it is.
		assertEquals("<p style=\"font-size:30px\">a</p><p style=\"font-size:40px\">b</p>",
				RegularUtil.filterTextWhenFontsizeSmall2(
						"<p style=\"font-size: 12px\">a</p><p style=\"font-size:40px\">b</p>", 30));
	}

}
