/*
 * Runs the reward screens end to end against the store that setUp resets before it opens the study
 * tab. New rewards go through a form whose rows are filled by fill(), and existing rewards are
 * opened straight into the bid screen by reward(). Each test then checks the visible texts or the
 * latest toast, along with the reward rows and wallet balance the server wrote.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_BidingDetail;
import com.talretix.onehourparents.activity.Activity_SendReward;
import com.talretix.onehourparents.activity.MyResourceDetails_New;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import server.Store;

/** Rewards (悬赏) for marking a paper: post and pay one, follow its bids, award, cancel, open the paper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StudyRewardTest {

	private final AppHost host = new AppHost();
	private Activity main;

	@Before
	public void setUp() {
		// Resetting first gives every test the same seeded rewards and wallet. Both posting tests
		// put user 10001's starting balance at 3268.50 (3248.50 + 20 and 3260.50 + 8).
		server.StubServer.reset();
		main = StudyResourcesTest.studyTab(host);
	}

	private Store store() {
		return server.StubServer.store();
	}

	/** Taps a row of the form, lets the user act in the screen it opens, and hands that screen's result back. */
	private void fill(Activity form, int row, Consumer<Activity> act) {
		form.findViewById(row).performClick();
		Activity sub = host.settle();
		act.accept(sub);
		// This second settle closes the sub-screen and delivers its value to the form, so the next
		// tap or submit sees the new value.
		host.settle();
	}

	/** Opens a reward as the reward form does after posting it. */
	private Activity reward(String id) {
		// These extras are the ones the form passes after posting: xid is the reward id, leiXing
		// is 8 and isxushang is true.
		host.start(new Intent(main, Activity_BidingDetail.class).putExtra("xid", id).putExtra("leiXing", 8).putExtra("isxushang", true));
		return host.settle();
	}

	@Test
	public void postAndPayARewardForMarkingAPaper() {
		StudyResourcesTest.pickType(host, main, 4);
		StudyResourcesTest.row(main, "五年级数学期中模拟卷").performClick();
		host.settle().findViewById(R.id.btn_commit).performClick();
		Activity form = host.settle();
		// An empty form is refused with the title prompt, and the form stays open for the fills
		// below.
		form.findViewById(R.id.btn_right).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		host.settle();

		// A three-character title gets past the title prompt, but submitting still shows the
		// five-character minimum. The title is then replaced with a longer one and the description
		// is filled before the next submit.
		fill(form, R.id.rl_biaodi, s -> {
			((EditText) s.findViewById(R.id.ed_retitle)).setText("期中卷");
			s.findViewById(R.id.rl_com).performClick();
		});
		form.findViewById(R.id.btn_right).performClick();
		assertEquals("描述不能少于5个字", ShadowToast.getTextOfLatestToast());
		host.settle();
		fill(form, R.id.rl_biaodi, s -> {
			((EditText) s.findViewById(R.id.ed_retitle)).setText("期中模拟卷请老师批阅");
			s.findViewById(R.id.rl_com).performClick();
		});
		fill(form, R.id.rl_miaoshu, s -> {
			((EditText) s.findViewById(R.id.ed_redes)).setText("解答题请写出批注并给出得分");
			s.findViewById(R.id.rl_comdes).performClick();
		});
		fill(form, R.id.rl_selectprice, s -> {
			((EditText) s.findViewById(R.id.et_money)).setText("20");
			s.findViewById(R.id.btn_right).performClick();
		});
		// Day position 1 is picked, and nothing below depends on which day it is.
		fill(form, R.id.rl_select_time, s -> {
			ListView days = (ListView) s.findViewById(R.id.lv_tag);
			days.performItemClick(null, 1, 1);
		});
		form.findViewById(R.id.btn_right).performClick();
		Activity bids = host.settle();
		assertTrue(bids instanceof Activity_BidingDetail);
		assertTrue(host.visibleTexts().contains("期中模拟卷请老师批阅"));
		assertTrue(host.visibleTexts().contains("取消悬赏"));
		// zhiFuZhuangTai 1 goes with a paid reward, and the reward links to resource 4. A count of
		// exactly one reward for that resource shows the submit wrote a single row.
		Store.Row posted = store().find("studyRewards", "biaoTi", "期中模拟卷请老师批阅");
		assertEquals(1L, posted.num("zhiFuZhuangTai"));
		assertEquals("4", posted.str("woDeZiYuanId"));
		assertEquals("3248.50", store().find("wallets", "yongHuId", "10001").str("yuE"));
		assertEquals(1, store().where("studyRewards", "woDeZiYuanId", "4").size());
	}

	@Test
	public void awardABidThenOpenThePaper() {
		Activity bids = reward("2");
		assertTrue(host.visibleTexts().contains("王老师"));
		assertTrue(host.visibleTexts().contains("李老师"));
		// The bid row is reached as the parent of its teacher-name view, and that parent holds the
		// row's state button.
		View row = (View) StudyResourcesTest.find(bids.findViewById(R.id.lv_bid), "王老师").getParent();
		row.findViewById(R.id.tv_comp_state_).performClick();
		assertTrue(host.visibleTexts().contains("是否要中标该资源？"));
		// btn_2 confirms the award. The reward then has state 2 and winner 40001, and the resource
		// recorded as the winning copy is owned by the same user.
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("竞标成功", ShadowToast.getTextOfLatestToast());
		Store.Row x = store().find("studyRewards", "xuanShangId", "2");
		assertEquals(2L, x.num("zhuangTai"));
		assertEquals("40001", x.str("zhongBiaoRenId"));
		assertEquals("40001", store().find("studyResources", "woDeZiYuanId", x.str("zhongBiaoWoDeZiYuanId")).str("yongHuId"));
		assertTrue(host.visibleTexts().contains("正常中标"));

		bids.findViewById(R.id.rl_leixing_yuejuan).performClick();
		assertTrue(host.settle() instanceof MyResourceDetails_New);
		assertTrue(host.visibleTexts().contains("五年级数学期末模拟卷"));
	}

	@Test
	public void cancelARewardNobodyHasWon() {
		Activity bids = reward("2");
		assertTrue(host.visibleTexts().contains("取消悬赏"));
		// Reward 2 has no winner, so the cancel row cancels it without a dialog and closes the bid
		// screen.
		bids.findViewById(R.id.rl_bid).performClick();
		host.settle();
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		assertTrue(bids.isFinishing());
		// State 5 follows a cancel. The balance rises by 15 from the seeded 3268.50.
		assertEquals(5L, store().find("studyRewards", "xuanShangId", "2").num("zhuangTai"));
		assertEquals("3283.50", store().find("wallets", "yongHuId", "10001").str("yuE"));
	}

	@Test
	public void aRewardWhoseMarkingTimeIsOverSaysSo() {
		// Reward 3's marking time is over, so opening it only shows the expiry toast.
		reward("3");
		assertEquals("阅卷时间已过，悬赏已失效", ShadowToast.getTextOfLatestToast());
	}

	/** Picks the row with this text in a choice list (Activity_ChooseTag). */
	private static void choose(Activity s, String text) {
		// Items are compared with equals, so each adapter item must be the label string itself;
		// the first match is clicked.
		ListView list = (ListView) s.findViewById(R.id.lv_tag);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		// A missing label fails the test with that label as the message, rather than leaving the
		// row unset.
		throw new AssertionError(text);
	}

	@Test
	public void aPresetPriceIsChosenWithOneTap() {
		Activity form = host.start(new Intent(main, Activity_SendReward.class));
		// The fifty-yuan preset sets the price in one tap and is shown with two decimals and the 元
		// unit.
		fill(form, R.id.rl_sendprice, s -> s.findViewById(R.id.rl_wushiyuan).performClick());
		assertEquals("50.00元", ((TextView) form.findViewById(R.id.tv_sp)).getText().toString());
	}

	@Test
	public void postARewardAskingForAResource() {
		Activity form = host.start(new Intent(main, Activity_SendReward.class));
		form.findViewById(R.id.rl_comsendre).performClick();
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
		host.settle();
		fill(form, R.id.rl_sendtitle, s -> {
			((EditText) s.findViewById(R.id.ed_retitle)).setText("求五年级小数乘法练习卷");
			s.findViewById(R.id.rl_com).performClick();
		});
		fill(form, R.id.rl_senddesrip, s -> {
			((EditText) s.findViewById(R.id.ed_redes)).setText("最好带答案解析，题量二十道左右");
			s.findViewById(R.id.rl_comdes).performClick();
		});
		// Type, subject, stage and grade all come from choice lists, picked by label.
		fill(form, R.id.rl_sendtype, s -> choose(s, "试卷"));
		fill(form, R.id.rl_sendprice, s -> {
			((EditText) s.findViewById(R.id.et_money)).setText("8");
			s.findViewById(R.id.btn_right).performClick();
		});
		fill(form, R.id.rl_sendsubject, s -> choose(s, "数学"));
		fill(form, R.id.rl_sendsemster, s -> choose(s, "小学"));
		fill(form, R.id.rl_send_grade, s -> choose(s, "五年级"));
		form.findViewById(R.id.rl_comsendre).performClick();
		assertTrue(host.settle() instanceof Activity_BidingDetail);
		// leiXing 4 and nianJi 5 record the chosen 试卷 and 五年级. The price of 8 leaves 3260.50.
		Store.Row posted = store().find("studyRewards", "biaoTi", "求五年级小数乘法练习卷");
		assertEquals(4L, posted.num("leiXing"));
		assertEquals("5", posted.str("nianJi"));
		assertEquals(1L, posted.num("zhiFuZhuangTai"));
		assertEquals("3260.50", store().find("wallets", "yongHuId", "10001").str("yuE"));
	}
}
