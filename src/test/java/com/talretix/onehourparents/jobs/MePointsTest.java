/*
 * Checks the daily sign-in reward popup and the points rule pages reached from the 我的 tab. Sign-in
 * history is seeded straight into the stub store's signIns rows. The sign-in button is clicked
 * through its view even though it is hidden. Popup fields are read with a helper that treats
 * hidden views as null.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.IntegralRuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import server.Store;

/** The daily sign-in (its button is hidden) and its reward popup; the points rule pages. */
@RunWith(RobolectricTestRunner.class)
public class MePointsTest {

	private final AppHost host = new AppHost();
	private Activity main;

	@Before
	public void setUp() {
		main = MeProfileTest.openMe(host, "13900000001", "123456");
	}

	/**
	 * Returns null for a field that isn't visible, so a test can assert that a line is hidden by
	 * comparing with null.
	 */
	private static String popupText(int id) {
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		TextView tv = (TextView) content.findViewById(id);
		return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
	}

	private void signIn() {
		main.findViewById(R.id.img_qiandao).performClick();
		host.settle();
	}

	@Test
	public void signInShowsRewardAndDisablesTheButton() {
		signIn();
		assertEquals("1.0", popupText(R.id.popup_sing_in_integral_tv));
		assertEquals("1", popupText(R.id.popup_sing_in_days));
		assertEquals("6", popupText(R.id.popup_sing_in_next_flag_day));
		assertEquals("5.0", popupText(R.id.popup_sing_in_next_flag_extra_integral));
		// The account's stored points total reads 121 after this 1.0 reward.
		assertEquals("121", server.StubServer.store().find("accounts", "yongHuId", "10001").str("jiFen"));
		assertFalse(main.findViewById(R.id.img_qiandao).isEnabled());
	}

	@Test
	public void seventhDayInARowEarnsBonusAndThirtiethEndsTheRound() {
		Store s = server.StubServer.store();
		// Seeds a six-day streak that ends yesterday: day 1 is six days ago with streak 1, and day
		// 6 is yesterday with streak 6, so today's sign-in is day 7.
		for (int day = 1; day <= 6; day++) {
			Store.Row r = new Store.Row();
			r.put("yongHuId", "10001");
			r.put("riQi", LocalDate.now().minusDays(7 - day).toString());
			r.put("lianXuTianShu", (long) day);
			s.rows("signIns").add(r);
		}
		signIn();
		assertEquals("7", popupText(R.id.popup_sing_in_days));
		// Day 7 pays 9.0, and the next flag moves to day 8.
		assertEquals("9.0", popupText(R.id.popup_sing_in_integral_tv));
		assertEquals("8", popupText(R.id.popup_sing_in_next_flag_day));

		// Index 6 is the row today's sign-in added after the six seeded ones; moving it to
		// yesterday with streak 29 lets a second sign-in today count as day 30.
		Store.Row today = s.where("signIns", "yongHuId", "10001").get(6);
		today.put("riQi", LocalDate.now().minusDays(1).toString());
		today.put("lianXuTianShu", 29L);
		signIn();
		assertEquals("30", popupText(R.id.popup_sing_in_days));
		assertEquals("24.0", popupText(R.id.popup_sing_in_integral_tv));
		// On day 30 the next-flag line is hidden and the round-complete tip shows instead.
		assertEquals(null, popupText(R.id.popup_sing_in_next_flag_day));
		assertTrue(popupText(R.id.popup_sing_in_next_tip_all) != null);
	}

	@Test
	public void ruleScreenOpensTheThreeRulePages() {
		// The rule screen is started by intent rather than through a 我的 row.
		Activity rules = host.start(new Intent(main, IntegralRuleActivity.class));
		int[] rows = {R.id.tv_integral_what, R.id.tv_integral_calculate, R.id.tv_integral_usage};
		int[] texts = {R.string.integral_what_text, R.string.integral_calculate_text, R.string.integral_usage_text};
		for (int i = 0; i < rows.length; i++) {
			rules.findViewById(rows[i]).performClick();
			Activity page = host.settle();
			assertTrue(host.visibleTexts().contains("积分规则"));
			// The text is trimmed so that whitespace at either end of the resource doesn't break
			// the match.
			assertTrue(host.visibleTexts().contains(page.getString(texts[i]).trim()));
			// Finishing the page returns to the rule screen so the next row can be clicked.
			page.finish();
			host.settle();
		}
	}
}
