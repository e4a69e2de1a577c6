/*
 * Drives the classroom screens against the stub server, starting each test from a parent freshly
 * logged in through HomeSession.login. A test opens a screen with an Intent and calls
 * host.settle() so the page loads. It then checks visible texts, the latest toast or dialog, the
 * intent Robolectric records as the next started activity, or rows in StubServer's store. Clicks
 * go through HomeSession.click, which idles the main looper after each click so a second click on
 * the same view is not dropped. The 6000dp-tall qualifier lets long pages and lists lay out rows
 * far down, which the text checks rely on.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.CouponUse_NorActivity;
import com.talretix.onehourparents.activity.JingXuanKeTangPingJiaActivity;
import com.talretix.onehourparents.activity.JingXuanKeTangZhuYeActivity;
import com.talretix.onehourparents.activity.KeTangXiangCeActivity;
import com.talretix.onehourparents.activity.KeTangZhuYeActivity;
import com.talretix.onehourparents.activity.SuoYouPingJiaActivity;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.weidianstudent.activity.CourseCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;
import server.Store;

/** Classroom pages: featured page, venue page with follow and study intention, photo albums, reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class HomeClassroomTest {

	/**
	 * A new host each test; settle() returns the activity left on top, which several tests use to
	 * check where a click led.
	 */
	private AppHost host;
	private MainUI main;

	/**
	 * Runs before every test: login resets the stub server's store and sets Beijing and the
	 * location, so claims and saved intentions from one test are gone in the next.
	 */
	@Before
	public void logIn() {
		host = new AppHost();
		main = HomeSession.login(host);
	}

	/** The featured page shows the classroom, its teachers and vouchers; one is claimed, then used; the phone row dials. */
	@Test
	public void featuredClassroomPage() {
		Activity page = open(JingXuanKeTangZhuYeActivity.class, "1");
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("中关村一号教室"));
		assertTrue(texts.contains("已领取"));
		assertTrue("teacher", texts.contains("王丽  小学数学"));
		// held counts the parent's rows for voucher 101, so exactly 1 proves a single claim; a
		// duplicate claim would give 2.
		View claim = HomeSession.textView(page.getWindow().getDecorView(), "领取");
		HomeSession.click(claim);
		host.settle();
		assertEquals(1, HomeSession.held("10001", "101"));
		// The same view is clicked again after the claim and now starts the use screen;
		// getNextStartedActivity only reads the recorded intent, so nothing is launched.
		HomeSession.click(claim);
		Intent use = shadowOf(page).getNextStartedActivity();
		assertEquals(CouponUse_NorActivity.class.getName(), use.getComponent().getClassName());
		assertEquals("101", use.getStringExtra("keTangDaiJinQuanId"));
		HomeSession.click(page.findViewById(R.id.ll_dianhua));
		assertEquals("tel:010-60000001", shadowOf(page).getNextStartedActivity().getDataString());
	}

	/** On the page of a classroom the server no longer has, the phone and address rows do nothing. */
	@Test
	public void featuredPageOfAGoneClassroom() {
		// With no classroom for id 999, the rows have nothing to dial or show; a null next intent
		// proves that neither click started anything.
		Activity page = open(JingXuanKeTangZhuYeActivity.class, "999");
		HomeSession.click(page.findViewById(R.id.ll_dianhua));
		HomeSession.click(page.findViewById(R.id.ll_dizhi));
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	/** Rules: a voucher with none left is refused; one not yet valid is claimed but cannot be used before its date. */
	@Test
	public void featuredVoucherRules() {
		Activity page = open(JingXuanKeTangZhuYeActivity.class, "4");
		// Buttons come in the depth-first order HomeSession.collect walks visible views: index 0
		// is the used-up voucher, index 1 the not-yet-valid one.
		List<View> buttons = HomeSession.all(page.getWindow().getDecorView(), "领取");
		HomeSession.click(buttons.get(0));
		assertEquals("已领完，请下次早点来", ShadowToast.getTextOfLatestToast());
		// Clicked twice: after settle the first click has claimed it, and the second tries to use
		// it, which a toast with the start date refuses instead of opening the use screen.
		HomeSession.click(buttons.get(1));
		host.settle();
		HomeSession.click(buttons.get(1));
		assertEquals("该代金劵尚未生效,请在2034-01-01开始使用", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	/** The venue page shows place, price and services; phone and album rows open the dialer and the album. */
	@Test
	public void venuePage() {
		Activity page = open(KeTangZhuYeActivity.class, "4");
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("海淀黄庄教学点"));
		assertTrue(texts.contains("￥90.0/小时"));
		assertTrue(texts.contains("课后答疑"));
		assertTrue(texts.contains("2张"));
		HomeSession.click(page.findViewById(R.id.ll_dianhua));
		assertEquals("tel:010-61000004", shadowOf(page).getNextStartedActivity().getDataString());
		HomeSession.click(page.findViewById(R.id.rl_xiangce));
		// The album row is checked by the activity settle leaves on top, not by a recorded intent.
		assertTrue(host.settle() instanceof KeTangXiangCeActivity);
	}

	/** At a free classroom the parent leaves stage, subjects and phone; each missing one is asked for. */
	@Test
	public void leaveStudyIntention() {
		Activity page = open(KeTangZhuYeActivity.class, "1");
		// btn0 opens the intention form as a dialog; ok is clicked after each change so the checks
		// show in order: stage, then subject, then phone.
		HomeSession.click(page.findViewById(R.id.btn0));
		Dialog form = ShadowDialog.getLatestDialog();
		View ok = form.findViewById(R.id.btn_queren);
		HomeSession.click(ok);
		assertEquals("请选择学段", ShadowToast.getTextOfLatestToast());
		// tap clicks the label's nearest clickable ancestor, or its row if it sits in a list, so
		// it works whichever view carries the listener.
		HomeSession.tap(HomeSession.textView(form.findViewById(R.id.flowLayout_suochu_xueduan), "初中"));
		HomeSession.click(ok);
		assertEquals("请选择意向学科", ShadowToast.getTextOfLatestToast());
		HomeSession.tap(HomeSession.textView(form.findViewById(R.id.flowLayout_yixiang_xueke), "英语"));
		EditText phone = (EditText) form.findViewById(R.id.et_Phone);
		// The phone comes prefilled with the login number; it is cleared to reach the phone check,
		// then set to a different number.
		assertEquals("13900000001", phone.getText().toString());
		phone.setText("");
		HomeSession.click(ok);
		assertEquals("请输入联系方式，方便联系你", ShadowToast.getTextOfLatestToast());
		phone.setText("13912345678");
		HomeSession.click(ok);
		host.settle();
		assertEquals("提交成功，课堂会尽快与您联系", ShadowToast.getTextOfLatestToast());
		// The saved row must carry the edited number, not the prefilled one, and the logged-in
		// user's id.
		Store.Row saved = StubServer.store().find("intentions", "keTangId", "1");
		assertEquals("13912345678", saved.str("dianHua"));
		assertEquals("10001", saved.str("yongHuId"));
	}

	/** The album shows each kind's photos; a photo opens the viewer. */
	@Test
	public void photoAlbums() {
		Activity album = open(KeTangXiangCeActivity.class, "1");
		// The fragments are in the manager's order: the first kind has 2 photos, the second 1.
		List<Fragment> pages = ((FragmentActivity) album).getSupportFragmentManager().getFragments();
		assertEquals(2, grid(pages.get(0)).getAdapter().getCount());
		assertEquals(1, grid(pages.get(1)).getAdapter().getCount());
		// getChildAt(1) is the grid's second laid-out cell; its first ImageView is tapped to open
		// the viewer.
		HomeSession.tap(HomeSession.first(grid(pages.get(0)).getChildAt(1), android.widget.ImageView.class));
		Activity viewer = host.settle();
		assertTrue(viewer instanceof XiangCeActivity);
	}

	/** Service reviews with counts, the teaching point's comments by tag; 点评 opens the own comment for editing. */
	@Test
	public void classroomReviewsAndComments() {
		Activity reviews = host.start(new Intent(main, JingXuanKeTangPingJiaActivity.class).putExtra("keTangId", "4")
				.putExtra("objectId", "wd-jxd-4"));
		host.settle();
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("环境好，前台服务热情。"));
		assertTrue(texts.contains("备课认真，作业批改及时。"));
		assertTrue(texts.contains("全部(1)"));
		// The bad-review filter must hide the good review shown before.
		HomeSession.click(reviews.findViewById(R.id.tv_chaping));
		host.settle();
		assertFalse(host.visibleTexts().contains("环境好，前台服务热情。"));
		HomeSession.click(HomeSession.textView(reviews.getWindow().getDecorView(), "机构评价"));
		assertTrue("both tabs stay", host.visibleTexts().contains("服务评价"));
		// The picture filter, then the full comment list with per-tag counts such as 环境好(1).
		HomeSession.click(reviews.findViewById(R.id.parent_comment_pic_txt));
		host.settle();
		assertTrue("picture comments", host.visibleTexts().contains("环境不错，就是有点远。"));
		HomeSession.click(reviews.findViewById(R.id.parent_comment_txt));
		host.settle();
		texts = host.visibleTexts();
		assertTrue(texts.contains("老师很负责，孩子进步很大。"));
		assertTrue(texts.contains("环境好(1)"));
		// The 点评 row on the featured page of classroom 4 opens the comment editor with doType
		// "update".
		Activity page = open(JingXuanKeTangZhuYeActivity.class, "4");
		HomeSession.click(page.findViewById(R.id.ll_dianping));
		Activity edit = host.settle();
		assertTrue(edit instanceof CourseCommentActivity);
		assertEquals("update", edit.getIntent().getStringExtra("doType"));
	}

	/** All reviews of a teacher, and of a classroom filtered to the bad ones. */
	@Test
	public void allReviews() {
		host.start(new Intent(main, SuoYouPingJiaActivity.class).putExtra("laoShiId", "20001"));
		host.settle();
		assertTrue(host.visibleTexts().contains("备课认真，作业批改及时。"));
		// With keTangId and step 2 added, the screen shows the classroom's tallies; clicking 差评(1)
		// keeps only the bad review.
		Activity classroom = host.start(new Intent(main, SuoYouPingJiaActivity.class).putExtra("laoShiId", "20001")
				.putExtra("keTangId", "1").putExtra("step", 2));
		host.settle();
		assertTrue(host.visibleTexts().contains("差评(1)"));
		HomeSession.click(HomeSession.textView(classroom.getWindow().getDecorView(), "差评(1)"));
		host.settle();
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("空调太冷了。"));
		assertFalse(texts.contains("教室宽敞明亮，孩子很喜欢。"));
	}

	/**
	 * Every classroom screen here gets keTangId, an empty touXiangUrl and type 0; settle lets the
	 * page load before the caller reads it.
	 */
	private Activity open(Class<? extends Activity> screen, String keTangId) {
		Activity a = host.start(new Intent(main, screen).putExtra("keTangId", keTangId).putExtra("touXiangUrl", "")
				.putExtra("type", 0));
		host.settle();
		return a;
	}

	/**
	 * The first AbsListView found depth-first under the fragment's view is taken as its photo
	 * grid.
	 */
	private static AbsListView grid(Fragment f) {
		return (AbsListView) HomeSession.first(f.getView(), AbsListView.class);
	}
}
