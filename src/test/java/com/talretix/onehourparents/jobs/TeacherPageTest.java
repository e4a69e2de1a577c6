/*
 * Robolectric tests for the teacher profile screen, run against freshly reset stub-server data
 * with a parent logged in. Each test opens the screen through openTeacher, which starts it with a
 * laoShiId extra and returns the Activity that host.settle gives back. The tests then read text
 * views, switch tabs or tap the follow star, calling settle after every click before reading.
 * Results are checked on screen and in the stub store's rows.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A teacher's page and its tabs, following (the star is always hidden: tapped as code). */
@RunWith(RobolectricTestRunner.class)
public class TeacherPageTest {

	/**
	 * JUnit 4 makes a new instance of this class for every test method, so each test gets its own
	 * AppHost.
	 */
	private final AppHost host = new AppHost();

	@Before
	public void setUp() {
		// The store is reset before the login, so rows written by earlier tests, such as follows,
		// are gone.
		server.StubServer.reset();
		host.login("13900000001", "123456");
	}

	/** Opens a teacher's page with the Intent the lists send. */
	static Activity openTeacher(AppHost host, String laoShiId) {
		// The laoShiId extra selects the teacher.
		host.start(new Intent(RuntimeEnvironment.getApplication(), TeacherZiLiaoActivity.class).putExtra("laoShiId", laoShiId));
		return host.settle();
	}

	private static String text(Activity a, int id) {
		// An id that is missing from this screen, or that names a view other than a TextView,
		// fails with an exception rather than an assertion.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void viewATeachersProfile() {
		Activity page = openTeacher(host, "20001");
		assertEquals("王老师", text(page, R.id.ziliao_zhanghao));
		assertEquals("8年教龄", text(page, R.id.text_jiaoling));
		assertEquals("小学五年级数学", text(page, R.id.text_xueduan_nianji_kemu));
		assertEquals("￥120/课时", text(page, R.id.text_min_jiage));
		assertEquals("金牌教师", text(page, R.id.text_teacher));
		assertEquals("1287", text(page, R.id.tv_liulang_num));
		// Reads the seeded profile row back, so the count on screen and the stored liuLanLiang are
		// both 1287.
		assertEquals(1287, server.StubServer.store().find("teacherProfiles", "yongHuId", "20001").num("liuLanLiang"));
	}

	@Test
	public void bigCountsAndLongCareersAreCapped() {
		Activity page = openTeacher(host, "20003");
		// Teacher 20003's seeded values are large enough that both the view count and the teaching
		// years show in their capped forms.
		assertEquals("10000+", text(page, R.id.tv_liulang_num));
		assertEquals("10年以上教龄", text(page, R.id.text_jiaoling));
	}

	@Test
	public void lookThroughTheProfileTabs() {
		Activity page = openTeacher(host, "20001");
		assertEquals("(2条评价)", text(page, R.id.text_zongpingjiashu));
		assertEquals("王老师讲得很清楚，孩子说听懂了。", text(page, R.id.tv_pingjia_neirong));
		assertEquals("2024年09月08日", text(page, R.id.tv_nian_yue_ri));

		page.findViewById(R.id.ll_kecheng).performClick();
		// Settling after each tab click lets the tab's content load before its views are read.
		host.settle();
		assertEquals("北京市海淀区中关村", text(page, R.id.tv_address));
		assertTrue(host.visibleTexts().contains("认证课堂"));

		page.findViewById(R.id.ll_anli).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("从班级中游到年级前十"));
	}

	/** The 课程 tab, restored with its screen after the app was put away and killed, keeps its groups. */
	@Test
	public void theCourseTabComesBackAfterTheScreenIsRestored() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherZiLiaoActivity.class).putExtra("laoShiId", "20001");
		// A raw ActivityController is used here instead of host.start, because the test must drive
		// the lifecycle itself.
		org.robolectric.android.controller.ActivityController<TeacherZiLiaoActivity> first = org.robolectric.Robolectric.buildActivity(TeacherZiLiaoActivity.class, intent).setup();
		host.settle();
		first.get().findViewById(R.id.ll_kecheng).performClick();
		host.settle();
		android.os.Bundle saved = new android.os.Bundle();
		// Pause, save, stop and destroy is the order a backgrounded screen goes through before it
		// is killed. The saved Bundle then goes to setup(saved), so the new instance rebuilds its
		// fragments from that state.
		first.pause().saveInstanceState(saved).stop().destroy();
		TeacherZiLiaoActivity again = org.robolectric.Robolectric.buildActivity(TeacherZiLiaoActivity.class, intent).setup(saved).get();
		host.settle();
		for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
			if (f instanceof com.talretix.onehourparents.fragment.KeChengZiLiaoFragment) {
				// The failure message lists every text of the restored fragment.
				assertTrue(HomeSession.texts(f.getView()).toString(), HomeSession.texts(f.getView()).contains("认证课堂 "));
				return;
			}
		}
		throw new AssertionError("the 课程 tab was not restored");
	}

	@Test
	public void missingAddressAndStudentsAreSaid() {
		Activity page = openTeacher(host, "20007");
		page.findViewById(R.id.ll_kecheng).performClick();
		host.settle();
		assertEquals("老师暂未设置常用授课地址", text(page, R.id.tv_address));
		page.findViewById(R.id.ll_anli).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("暂未设置优秀学生"));
	}

	@Test
	public void followAndUnfollowATeacher() {
		Activity page = openTeacher(host, "20001");
		// performClick fires the listener whatever the view's visibility, so the hidden star can
		// still be tapped.
		page.findViewById(R.id.img_guanzhu).performClick();
		host.settle();
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(follow("20001"));

		page.findViewById(R.id.img_guanzhu).performClick();
		host.settle();
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertNull(follow("20001"));
	}

	private static server.Store.Row follow(String laoShiId) {
		// Scans user 10001's follow rows and returns the first one with this laoShiId, or null.
		// This relies on the setUp login being that user.
		for (server.Store.Row f : server.StubServer.store().where("teacherFollows", "yongHuId", "10001")) {
			if (f.str("laoShiId").equals(laoShiId)) {
				return f;
			}
		}
		return null;
	}
}
