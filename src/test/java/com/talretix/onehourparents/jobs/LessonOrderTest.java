/*
 * Drives the parent's order screens in Robolectric and checks both the UI and the records they
 * change on the stub server. Each test gets a fresh AppHost and a reset StubServer, logs in, and
 * opens a screen either through the app's own taps or directly by Intent. After each tap or dialog
 * press, host.settle() lets the screen's requests and activity starts finish before the test reads
 * anything. The order list, order details, cancel, appeal, timetable and lesson-picking screens
 * are covered. Assertions read toasts and visible texts, then look up rows in the store by id, so
 * the server-side write is checked as well as the message.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.CancelDingDanActivity;
import com.talretix.onehourparents.activity.DdXiangQingActivity;
import com.talretix.onehourparents.activity.OrderActivity;
import com.talretix.onehourparents.activity.ShenSuActivity;
import com.talretix.onehourparents.activity.TimeTableActivity;
import com.talretix.onehourparents.activity.XuanZeKeCiActivity;
import com.talretix.onehourparents.activity.YingKeZhiFuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;
import server.StubServer;

/** Orders: the lists by status, one order's details and what the parent does with it. */
@RunWith(RobolectricTestRunner.class)
public class LessonOrderTest {

	/**
	 * Created anew for each test in setUp; every screen here is started and settled through it.
	 */
	private AppHost host;

	@Before
	public void setUp() {
		// setUp runs before each test, so each test starts with a new host.
		host = new AppHost();
		// Restores the seeded data before each test; otherwise a test that confirms or cancels an
		// order would change what the next test finds.
		StubServer.reset();
	}

	/**
	 * Reads the current stub row, so a call made after settle sees what the screen wrote, e.g.
	 * order("11") after 确认授课.
	 */
	private static Store.Row order(String id) {
		return StubServer.store().find("orders", "dingDanId", id);
	}

	/**
	 * Extras come as key/value pairs, and the loop stops while a pair is incomplete. For example,
	 * open(X, "dingDanId", "11") puts one extra, and a lone trailing key is dropped.
	 */
	private Activity open(Class<? extends Activity> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i + 1 < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		// Settling here lets the screen's first load finish, so callers can read its views at
		// once.
		Activity a = host.start(intent);
		host.settle();
		return a;
	}

	/** The order list of the selected tab. */
	private static android.widget.ListView visibleList(Activity orders) {
		// The tabs are fragments in a ViewPager, so the list has to be taken from the fragment at
		// the current item.
		android.support.v4.view.ViewPager pager = orders.findViewById(R.id.viewpager);
		android.support.v4.app.FragmentPagerAdapter tabs = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
		// getView() is only non-null once that fragment has been laid out, so this is called after
		// a settle.
		return tabs.getItem(pager.getCurrentItem()).getView().findViewById(R.id.listview);
	}

	private void confirmDialog() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
	}

	/** 我的 -> 我的订单 shows the counts on the tabs and the orders of each tab. */
	@Test
	public void ordersByStatus() {
		Activity main = LessonSteps.logIn(host);
		LessonSteps.tap(main.findViewById(R.id.tab_myself));
		host.settle();
		LessonSteps.tap(main.findViewById(R.id.ll_wode_dingdan));
		Activity orders = host.settle();
		assertTrue(orders instanceof OrderActivity);
		// The tab badges are derived from the seeded orders, so changing the seed data changes
		// these expected counts.
		assertEquals("3", ((TextView) orders.findViewById(R.id.tab2_unread_msg_number)).getText().toString());
		assertEquals("6", ((TextView) orders.findViewById(R.id.tab3_unread_msg_number)).getText().toString());
		assertTrue(host.visibleTexts().contains("已支付,待确认"));
		LessonSteps.tap(orders.findViewById(R.id.tv_tab_2));
		host.settle();
		// The row is found by its 剩余2次课 text, then checked for its hours, so the test does not
		// depend on the row's position.
		assertTrue(LessonSteps.find(LessonSteps.rowWith(host, visibleList(orders), "剩余2次课"), "3.0课时") != null);
		LessonSteps.tap(orders.findViewById(R.id.tv_tab_4));
		host.settle();
		android.widget.ListView ended = visibleList(orders);
		// Header and footer views are counted by the adapter too. With 4 adapter items, one header
		// and one footer, this yields 2 order rows.
		assertEquals(2, ended.getAdapter().getCount() - ended.getHeaderViewsCount() - ended.getFooterViewsCount());
		assertTrue(LessonSteps.find(ended, "已关闭") != null);
	}

	/** 确认授课 on a taught order asks first, then completes it. */
	@Test
	public void confirmTaughtFromList() {
		LessonSteps.logIn(host);
		Activity orders = open(OrderActivity.class);
		// The button is clicked directly on the row view found for the 确认授课 text.
		LessonSteps.rowWith(host, visibleList(orders), "确认授课").findViewById(R.id.dingdan_queding).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("确认授课完毕?"));
		confirmDialog();
		assertEquals("确认授课成功", ShadowToast.getTextOfLatestToast());
		assertEquals("7", order("11").str("dingDanZhuangTai"));
	}

	/** 立即支付 on an unpaid ying-ke order opens its pay screen with the order's hours; the wallet pays it. */
	@Test
	public void payYingKeOrderFromList() {
		LessonSteps.logIn(host);
		Activity orders = open(OrderActivity.class);
		LessonSteps.tap(orders.findViewById(R.id.tv_tab_2));
		host.settle();
		LessonSteps.rowWith(host, visibleList(orders), "五年级数学同步精讲").findViewById(R.id.dingdan_queding).performClick();
		Activity pay = host.settle();
		assertTrue(pay instanceof YingKeZhiFuActivity);
		assertEquals("2次课，共4课时", ((TextView) pay.findViewById(R.id.tv_zhifu_keci)).getText().toString());
		LessonSteps.tap(pay.findViewById(R.id.btn_zhifu_queren));
		((TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.psw_input)).setText("112233");
		host.settle();
		assertEquals("6", order("19").str("dingDanZhuangTai"));
		// The wallet of user 10001 is checked after the payment, alongside the order's new state.
		assertEquals("3208.50", StubServer.store().find("wallets", "yongHuId", "10001").str("yuE"));
	}

	/** An order's details with its sessions; calling the teacher asks, then dials. */
	@Test
	public void orderDetailsAndCallTeacher() {
		LessonSteps.logIn(host);
		Activity detail = open(DdXiangQingActivity.class, "dingDanId", "11");
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("已支付"));
		assertTrue(texts.contains("王老师"));
		assertTrue(texts.contains("申诉"));
		assertTrue(texts.contains("确认授课"));
		assertFalse("a paid order offers no payment nor a stray action", texts.contains("去支付") || texts.contains("加为好友"));
		assertTrue(texts.contains("孩子计算粗心，希望加强练习"));
		LessonSteps.tap(detail.findViewById(R.id.img_call_teacher));
		assertTrue(host.visibleTexts().contains("确定拨打电话给老师吗?"));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper is enough here, since the dial only needs the dialog's click to
		// run.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The dial intent is recorded as the next started activity rather than really launched.
		assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());
	}

	/** 确认授课 completes a taught order; 删除订单 removes a closed one from the lists. */
	@Test
	public void confirmOrDeleteFromDetails() {
		LessonSteps.logIn(host);
		Activity detail = open(DdXiangQingActivity.class, "dingDanId", "11");
		LessonSteps.tap(detail.findViewById(R.id.btn_state2));
		host.settle();
		assertEquals("确认授课成功", ShadowToast.getTextOfLatestToast());
		assertEquals("7", order("11").str("dingDanZhuangTai"));
		// Reopens the details for another order; the earlier detail screen stays started
		// underneath.
		detail = open(DdXiangQingActivity.class, "dingDanId", "13");
		// Checks the closed order's screen for both texts in one assertion.
		assertFalse("a closed order offers neither payment nor buttons", host.visibleTexts().contains("去支付") || host.visibleTexts().contains("确定"));
		LessonSteps.tap(detail.findViewById(R.id.tv_action));
		assertTrue(host.visibleTexts().contains("是否删除订单"));
		confirmDialog();
		assertTrue(detail.isFinishing());
		assertEquals("1", order("13").str("jiaZhangShanChu"));
	}

	/** Cancelling an unpaid order needs a reason, and "其他" needs its text; the closed page leaves no progress dialog behind. */
	@Test
	public void cancelWithReason() {
		LessonSteps.logIn(host);
		Activity detail = open(DdXiangQingActivity.class, "dingDanId", "12");
		LessonSteps.tap(detail.findViewById(R.id.btn_state1));
		Activity cancel = host.settle();
		assertTrue(String.valueOf(cancel), cancel instanceof CancelDingDanActivity);
		// Pressing submit with nothing ticked must only show the prompt.
		LessonSteps.tap(cancel.findViewById(R.id.btn_anniu));
		assertEquals("请选择取消订单原因", ShadowToast.getTextOfLatestToast());
		LessonSteps.tap(cancel.findViewById(R.id.checkbox_qita));
		LessonSteps.tap(cancel.findViewById(R.id.btn_anniu));
		// Ticking 其他 without entering text is refused with this toast.
		assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
		LessonSteps.tap(cancel.findViewById(R.id.checkbox_chidao));
		LessonSteps.tap(cancel.findViewById(R.id.btn_anniu));
		// The progress dialog is captured before settling, so the check that follows looks at the
		// dialog the submit showed, even after the page closes.
		Dialog progress = ((CancelDingDanActivity) cancel).pd;
		host.settle();
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());
		assertEquals("10", order("12").str("dingDanZhuangTai"));
		// The saved reason is the 迟到 choice, even though 其他 had been ticked first.
		assertEquals("老师迟到", order("12").str("quXiaoYuanYin"));
	}

	/** An appeal of a taught order needs its reason; then the order is under appeal. */
	@Test
	public void appealOrder() {
		LessonSteps.logIn(host);
		Activity detail = open(DdXiangQingActivity.class, "dingDanId", "11");
		LessonSteps.tap(detail.findViewById(R.id.btn_state1));
		Activity appeal = host.settle();
		assertTrue(appeal instanceof ShenSuActivity);
		LessonSteps.tap(appeal.findViewById(R.id.checkbox_qita));
		LessonSteps.tap(appeal.findViewById(R.id.btn_anniu));
		assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
		((EditText) appeal.findViewById(R.id.edittext_neirong)).setText("老师提前半小时下课");
		// Ticking this box is what makes the stored appeal carry tuiKuanBiaoZhi "1".
		LessonSteps.tap(appeal.findViewById(R.id.check_tuikuan));
		LessonSteps.tap(appeal.findViewById(R.id.btn_anniu));
		host.settle();
		assertTrue(appeal.isFinishing());
		assertEquals("3", order("11").str("dingDanZhuangTai"));
		Store.Row kept = StubServer.store().find("appeals", "dingDanId", "11");
		assertEquals("老师提前半小时下课", kept.str("neiRong"));
		assertEquals("1", kept.str("tuiKuanBiaoZhi"));
	}

	/** An institution order's 课表 lists its lessons with their states. */
	@Test
	public void orderTimetable() {
		LessonSteps.logIn(host);
		Activity orders = open(OrderActivity.class);
		// The order is picked by its 已出勤1次课 text, and then its 课表 button is clicked.
		LessonSteps.rowWith(host, visibleList(orders), "已出勤1次课").findViewById(R.id.btn_kebiao).performClick();
		Activity table = host.settle();
		assertTrue(table instanceof TimeTableActivity);
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("已出勤"));
		assertTrue(texts.contains("待确认出勤"));
	}

	/** Lessons waiting for confirmation are ticked and confirmed together (only those rows can be ticked). */
	@Test
	public void confirmSeveralLessons() {
		LessonSteps.logIn(host);
		Activity table = open(TimeTableActivity.class, "dingDanId", "15");
		LessonSteps.tap(table.findViewById(R.id.tv_shaixuan));
		Activity pick = host.settle();
		assertTrue(pick instanceof XuanZeKeCiActivity);
		// Three rows are clicked but the title shows 2/4, because only rows waiting for
		// confirmation can be ticked, so one of the first three is skipped.
		LessonSteps.clickRow(pick, R.id.listView, 0);
		LessonSteps.clickRow(pick, R.id.listView, 1);
		LessonSteps.clickRow(pick, R.id.listView, 2);
		assertTrue(host.visibleTexts().contains("选择课次 (2/4)"));
		LessonSteps.tap(pick.findViewById(R.id.btn_chuqing));
		// The confirm button is a view inside the dialog's own layout, not an AlertDialog button,
		// so it is found by id.
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		host.settle();
		assertEquals("确认出勤成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pick.isFinishing());
		// Lessons 152 and 153 are the two ticked lessons; both must now have the new state.
		assertEquals("4", StubServer.store().find("lessons", "keCiId", "152").str("keCiZhuangTai"));
		assertEquals("4", StubServer.store().find("lessons", "keCiId", "153").str("keCiZhuangTai"));
	}
}
