/*
 * Robolectric tests that drive the after-school care page, its course details, follow,
 * pre-registration and deposit payment. They check what the screens show, the latest toast or
 * dialog, and the rows the stub server's store keeps. Each test gets a fresh AppHost and a reset
 * store, starts screens with host.start and calls host.settle, reading the activity it returns as
 * the screen now on top. Logged-in cases go through CourseHomeTest.loginAs, and payDeposit is
 * shared by both paid paths. tapText is package-level so CourseReviewTest can answer dialogs with
 * it too.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeChengDetailActivity;
import com.talretix.onehourparents.activity.TuoGuanBaoMingActivity;
import com.talretix.onehourparents.activity.TuoGuanDetailActivity;
import com.talretix.weidianstudent.activity.PredictionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

/** After-school care (托管) and pre-registration. */
@RunWith(RobolectricTestRunner.class)
public class CourseCareTest {

	/**
	 * One host per test, made in setUp; every helper here works on it.
	 */
	private AppHost host;

	@Before
	public void setUp() {
		host = new AppHost();
		// Resetting the stub server's store gives each test the same fixture rows, so
		// registrations and attentions one test writes do not reach the next.
		server.StubServer.reset();
	}

	@After
	public void tearDown() {
		// Settles once more after each test, as CourseHomeTest does, so work left by the last
		// click is run before the next test starts.
		host.settle();
	}

	/** What TuoGuanFragment's row sends. */
	private Activity openCare(String id) {
		// The "id" extra is the care course the detail page loads, for example "tg1".
		host.start(new Intent(RuntimeEnvironment.getApplication(), TuoGuanDetailActivity.class).putExtra("id", id));
		return host.settle();
	}

	private String screen() {
		// Joining with "|" lets one expected string span neighbouring texts:
		// "30.0元预报名可抵扣￥50|预报名费用可抵课程费用" matches only when those two texts come one right after the
		// other.
		return String.join("|", host.visibleTexts());
	}

	/** Taps the view showing this text (a dialog's button). */
	static void tapText(View root, String text) {
		// Walks the tree depth first and clicks every TextView whose text equals the given one,
		// without stopping at the first match.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				tapText(((ViewGroup) root).getChildAt(i), text);
			}
		}
	}

	private static Store.Row registration(String courseId, String studentId) {
		// Returns the first registration of that course made for that student, or null when none
		// is stored, which preRegisterNeedsChildAndLogin checks for.
		for (Store.Row r : server.StubServer.store().where("registrations", "courseId", courseId)) {
			if (r.str("studentId").equals(studentId)) {
				return r;
			}
		}
		return null;
	}

	/** The care course page, then 课程详情 with its type, subjects and hours. */
	@Test
	public void careCoursePageAndItsDetails() {
		Activity a = openCare("tg1");
		String page = screen();
		for (String t : new String[]{"知春路午托班", "海淀黄庄教学点", "3条评价", "30.0元预报名可抵扣￥50|预报名费用可抵课程费用",
				"语文,数学", "共20课次", "2025-09-01 开课", "共有26名家长报名此课程"}) {
			assertTrue(t + " in " + page, page.contains(t));
		}
		// Opening the details page; settle then returns it as the top activity.
		a.findViewById(R.id.tv_tg_kcdetail).performClick();
		assertTrue(host.settle() instanceof KeChengDetailActivity);
		page = screen();
		for (String t : new String[]{"课程类型： 午托", "辅导学科： 语文,数学", "托管时间： 周一~周五 11:30~14:00", "含营养午餐、午休床位，老师辅导当天作业。"}) {
			assertTrue(t + " in " + page, page.contains(t));
		}
	}

	/** Follow, through the 微店 helper: a guest gets "log in first" (-999); a parent's follow is kept. */
	@Test
	public void followNeedsLoginThenIsKept() {
		Activity a = openCare("tg2");
		a.findViewById(R.id.iv_tg_guanzhu).performClick();
		host.settle();
		// A guest's follow is refused with a login prompt, whose 去登录 button is looked for among
		// the visible texts.
		assertTrue(screen(), host.visibleTexts().contains("去登录"));

		CourseHomeTest.loginAs(host, "13900000001", "123456");
		// The page is opened again after login, so it works with the new session rather than the
		// guest state it started with.
		a = openCare("tg2");
		a.findViewById(R.id.iv_tg_guanzhu).performClick();
		host.settle();
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		boolean kept = false;
		// The follow counts as kept when parent 10001 has an attention row for tg2 with type "3";
		// other rows of that parent are ignored.
		for (Store.Row f : server.StubServer.store().where("attentions", "yongHuId", "10001")) {
			kept |= f.str("contentId").equals("tg2") && f.str("type").equals("3");
		}
		assertTrue(kept);
	}

	/** 报名 -> 预报名 with the default child and a note; the free path on a discount course is confirmed, then stored. */
	@Test
	public void preRegisterForCare() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		Activity a = openCare("tg3");
		a.findViewById(R.id.btn_tg_baoming).performClick();
		Activity form = host.settle();
		assertTrue(form instanceof TuoGuanBaoMingActivity);
		// The form preselects the parent's default child, whose store id "1" the registration is
		// looked up by below.
		assertTrue(screen(), host.visibleTexts().contains("张小明"));
		((EditText) form.findViewById(R.id.et_tg_input)).setText("希望安排靠窗座位");
		form.findViewById(R.id.btn_bm).performClick();
		// With the deposit box left unticked, 预报名 shows a dialog urging the paid path; its cancel
		// button goes on with the free registration.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(screen(), host.visibleTexts().contains("付费预报名享打折优惠,再考虑一下吧?"));
		ask.findViewById(R.id.btn_alert_cancle).performClick();
		host.settle();
		assertTrue(screen(), screen().contains("预报名成功，稍后机构老师将会联系您"));
		Store.Row r = registration("tg3", "1");
		assertEquals("希望安排靠窗座位", r.str("message"));
		assertEquals("13900000001", r.str("payPhone"));
		// Closing the success dialog with 知道了 leads to the parent's pre-registration list,
		// compared by class name.
		tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
		Activity mine = host.settle();
		assertEquals("com.talretix.onehourparents.activity.WoDeYuYueActivity", mine.getClass().getName());
		List<String> rows = CourseHomeTest.rowTexts(mine.findViewById(R.id.lv_yubaoming));
		assertTrue(rows.toString(), rows.contains("中关村全日托管") && rows.contains("张小明"));
	}

	/** Paid: ticking the deposit goes to 支付预报名费, paid from the wallet (URL_TUOGUANPAY). */
	@Test
	public void preRegisterForCareWithThePaidDeposit() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		openCare("tg3").findViewById(R.id.btn_tg_baoming).performClick();
		Activity form = host.settle();
		((CheckBox) form.findViewById(R.id.cb_pay)).setChecked(true);
		form.findViewById(R.id.btn_bm).performClick();
		host.settle();
		payDeposit("tg3");
	}

	/** On 支付预报名费 (PayDetailActivity): pays the 100.00 deposit with the password; the registration is kept paid. */
	private void payDeposit(String courseId) {
		// The balance is read before paying so the charge can be checked as a difference: a
		// balance of 500 must end at 400.
		assertTrue(screen(), screen().contains("预报名费：￥100"));
		Store.Row wallet = server.StubServer.store().find("wallets", "yongHuId", "10001");
		double before = Double.parseDouble(wallet.str("yuE"));
		host.top().findViewById(R.id.btn_pay_deposit).performClick();
		host.settle();
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.psw_input)).setText("112233");
		host.settle();
		assertEquals("预报名成功，稍后机构老师将会联系您", ShadowToast.getTextOfLatestToast());
		// paystate 1 marks the registration as paid; the student is again the default child "1".
		assertEquals(1L, registration(courseId, "1").num("paystate"));
		// wallet is not fetched again, so this holds only if the payment updates this same row
		// object in place.
		assertEquals(before - 100, Double.parseDouble(wallet.str("yuE")), 0.001);
	}

	/** Paid: PredictionActivity with the deposit ticked goes to 支付预报名费, paid from the wallet (SAVETRADE). */
	@Test
	public void predictionWithThePaidDeposit() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		// sale 1 with deposit and saleMoney of 100.0 gives the course the ￥100 deposit that
		// payDeposit expects.
		Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), PredictionActivity.class).putExtra("courseId", "c1")
				.putExtra("sale", 1).putExtra("deposit", 100.0).putExtra("saleMoney", 100.0));
		host.settle();
		// sel_check_img ticks the deposit before pre_sure_btn submits.
		a.findViewById(R.id.sel_check_img).performClick();
		a.findViewById(R.id.pre_sure_btn).performClick();
		host.settle();
		payDeposit("c1");
	}

	/** The remark takes 20 characters; a 21st typed at its end is taken off again. */
	@Test
	public void predictionRemarkKeepsTwentyCharacters() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), PredictionActivity.class).putExtra("courseId", "c1"));
		host.settle();
		EditText remark = a.findViewById(R.id.pre_content_edt);
		// The text is "周六上午有空" three times plus "周六", exactly 20 characters, with the cursor put
		// at its end.
		remark.setText("周六上午有空周六上午有空周六上午有空周六");
		remark.setSelection(20);
		// Inserting through the Editable, as typing does, adds a 21st character; the assertions
		// expect the text back at 20 characters, the cursor at 20 and the counter reading "20".
		remark.getText().insert(20, "下");
		assertEquals("周六上午有空周六上午有空周六上午有空周六", remark.getText().toString());
		assertEquals(20, remark.getSelectionStart());
		assertEquals("20", ((TextView) a.findViewById(R.id.pre_edt_count)).getText().toString());
	}

	/** Checks: no child to register asks for one; a guest gets the login dialog on 报名. */
	@Test
	public void preRegisterNeedsChildAndLogin() {
		Activity a = openCare("tg2");
		a.findViewById(R.id.btn_tg_baoming).performClick();
		// The login prompt shows at once on the click, before any settle.
		assertTrue(host.visibleTexts().contains("去登录"));
		host.settle();

		CourseHomeTest.loginAs(host, "13900000001", "123456");
		// Removing every child row of parent 10001 leaves the form with no child to pick.
		server.StubServer.store().rows("children").removeIf(c -> c.str("jiaZhangId").equals("10001"));
		a = openCare("tg2");
		a.findViewById(R.id.btn_tg_baoming).performClick();
		host.settle().findViewById(R.id.btn_bm).performClick();
		assertEquals("请选择孩子", ShadowToast.getTextOfLatestToast());
		// No registration row is written when the child check fails.
		assertEquals(null, registration("tg2", "1"));
	}

	/** Not reached: PredictionActivity with a premium course's extras; a bad broker code is refused, then the free path is stored. */
	@Test
	public void predictionRegistersAChild() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PredictionActivity.class);
		i.putExtra("courseId", "c1").putExtra("courseName", "小学数学思维训练").putExtra("sale", 1).putExtra("deposit", 100.0)
				.putExtra("saleMoney", 100.0).putExtra("primeState", 1).putExtra("classPhone", "010-61000004");
		Activity a = host.start(i);
		host.settle();
		((EditText) a.findViewById(R.id.pre_broker_edt)).setText("12345");
		a.findViewById(R.id.pre_sure_btn).performClick();
		assertEquals("请输入正确的经济人码（手机号码）", ShadowToast.getTextOfLatestToast());
		host.settle();

		((EditText) a.findViewById(R.id.pre_broker_edt)).setText("");
		a.findViewById(R.id.pre_sure_btn).performClick();
		tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不需要了");
		host.settle();
		assertTrue(screen(), screen().contains("预报名成功"));
		assertEquals("c1", registration("c1", "1").str("courseId"));
	}
}
