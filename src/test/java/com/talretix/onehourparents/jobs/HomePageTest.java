package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.JingXuanKeTangZhuYeActivity;
import com.talretix.onehourparents.activity.WebBannerCourseActivity;
import com.talretix.onehourparents.activity.YingKeBaoMingActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.weidianstudent.activity.CourseHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;
import server.Store;

/** Jobs of the home tab: recommendations, 面授课, 教学点 (with claiming a voucher), 在线课程, the banner page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class HomePageTest {

	private AppHost host;
	private MainUI main;

	@Before
	public void logIn() {
		host = new AppHost();
		main = HomeSession.login(host);
	}

	/** The 推荐 page shows the city's recommended classrooms, courses and 影课; a classroom with vouchers opens its page, the featured 影课 its sign-up. */
	@Test
	public void recommendationsOpenTheClassroomPage() {
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("海淀黄庄教学点"));
		assertTrue(texts.contains("小学数学思维训练"));
		assertTrue(texts.contains("五年级数学同步精讲"));
		assertFalse("another city's classroom", texts.contains("陆家嘴教学点"));
		HomeSession.tap(HomeSession.textView(main.getWindow().getDecorView(), "海淀黄庄教学点"));
		Activity page = host.settle();
		assertTrue(page instanceof JingXuanKeTangZhuYeActivity);
		assertEquals("4", page.getIntent().getStringExtra("keTangId"));
		host.back();
		HomeSession.tap(main.findViewById(R.id.tv_yk_big_title));
		assertTrue("the featured 影课's name opens its sign-up", host.settle() instanceof YingKeBaoMingActivity);
	}

	/** A banner with a link opens the web page with the banner's title. */
	@Test
	public void bannerOpensItsWebPage() {
		View banner = main.findViewById(R.id.convenientBanner);
		HomeSession.first(banner, android.widget.ImageView.class).performClick();
		Activity web = host.settle();
		assertTrue(web instanceof WebBannerCourseActivity);
		assertTrue(host.visibleTexts().contains("秋季班火热报名中"));
	}

	/** 面授课 lists the city's courses with their area; a course opens its home page. */
	@Test
	public void faceToFaceCoursesOfTheCity() {
		View page = showTab(3);
		List<String> texts = HomeSession.texts(page);
		assertTrue(texts.contains("小学语文阅读写作"));
		assertTrue(texts.contains("初中数学培优班"));
		assertTrue(texts.contains("朝阳区"));
		assertFalse(texts.contains("高一数学衔接课"));
		HomeSession.tap(HomeSession.textView(page, "小学语文阅读写作"));
		Activity course = host.settle();
		assertTrue(course instanceof CourseHomeActivity);
		assertEquals("c4", course.getIntent().getStringExtra("id"));
	}

	/** 教学点 lists classrooms; the area popup narrows them to one area, with counts per area. */
	@Test
	public void teachingPointsByArea() {
		View page = showTab(4);
		assertTrue(HomeSession.texts(page).contains("海淀黄庄教学点"));
		page.findViewById(R.id.jx_mid_left_layout).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView groups = (ListView) pop.findViewById(R.id.jx_pop_quyu_left_listview);
		groups.performItemClick(null, 1, 1);
		ListView areas = (ListView) pop.findViewById(R.id.jx_pop_quyu_right_listview);
		assertEquals("朝阳区(2)", ((TextView) HomeSession.first(areas.getAdapter().getView(1, null, areas), TextView.class)).getText().toString());
		areas.performItemClick(null, 1, 1);
		host.settle();
		List<String> texts = HomeSession.texts(page);
		assertTrue(texts.contains("望京教学点"));
		assertFalse(texts.contains("海淀黄庄教学点"));
	}

	/** 领取 on a classroom card claims the voucher: the row turns 已领取 and the server holds it. */
	@Test
	public void claimVoucherFromTheList() {
		View page = showTab(4);
		List<View> buttons = HomeSession.all(page, "领取");
		buttons.get(1).performClick();
		host.settle();
		assertEquals("已领取", ((TextView) buttons.get(1)).getText().toString());
		assertTrue(HomeSession.texts(page).contains("1人已领"));
		assertEquals(1, HomeSession.held("10001", "105"));
	}

	/** A voucher with none left is not requested; a guest gets the login prompt instead. */
	@Test
	public void claimRules() {
		View page = showTab(4);
		HomeSession.all(page, "领取").get(0).performClick();
		assertEquals("已领完，请下次早点来", ShadowToast.getTextOfLatestToast());
		assertEquals(1, StubServer.store().where("yongHuDaiJinQuan", "daiJinQuanId", "104").size());
		DemoApplication.getInstance().isLan = false;
		HomeSession.all(page, "领取").get(1).performClick();
		host.settle();
		assertEquals(0, HomeSession.held("10001", "105"));
		assertTrue(host.visibleTexts().contains("去登录"));
	}

	/** 在线课程 lists the 影课 with price and sign-ups; an item opens its sign-up page. */
	@Test
	public void onlineCourses() {
		View page = showTab(5);
		List<String> texts = HomeSession.texts(page);
		assertTrue(texts.contains("三年级数学口算速成"));
		assertTrue(texts.contains("￥40/课次"));
		assertTrue(texts.contains("128人报名"));
		HomeSession.tap(HomeSession.textView(page, "三年级数学口算速成"));
		Activity signUp = host.settle();
		assertTrue(signUp instanceof YingKeBaoMingActivity);
		assertEquals("yk4", signUp.getIntent().getStringExtra("classId"));
	}

	private View showTab(int index) {
		main.selectShouYeIndex(index);
		host.settle();
		for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			if (f.getUserVisibleHint()) {
				return f.getView();
			}
		}
		throw new AssertionError("no tab shown");
	}
}

/** The seeded parent logged in through the login screen, with Beijing chosen and a location in 海淀; small view finders. */
final class HomeSession {

	private HomeSession() {
	}

	static MainUI login(AppHost host) {
		StubServer.reset();
		System.setProperty("baidu.location.lat", "39.9800");
		System.setProperty("baidu.location.lng", "116.3100");
		android.content.Context app = RuntimeEnvironment.getApplication();
		SharedPreferencesUtils.putString(app, "last_city", "北京市");
		SharedPreferencesUtils.putString(app, "last_city_id", "110100");
		SharedPreferencesUtils.putString(app, "sheng", "北京市");
		MainUI main = (MainUI) host.login("13900000001", "123456");
		// settle() stops after quiet steps of 30 ms real time, and the home tab rebuilds its pages on resume: wait for them.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !(host.visibleTexts().containsAll(
				java.util.Arrays.asList("海淀黄庄教学点", "小学数学思维训练", "五年级数学同步精讲"))
				&& first(main.findViewById(R.id.convenientBanner), android.widget.ImageView.class) != null); ) {
			host.step();
		}
		return main;
	}

	/** How many of this classroom voucher the parent holds on the server. */
	static int held(String yongHuId, String daiJinQuanId) {
		int n = 0;
		for (Store.Row h : StubServer.store().where("yongHuDaiJinQuan", "yongHuId", yongHuId)) {
			n += h.str("daiJinQuanId").equals(daiJinQuanId) ? 1 : 0;
		}
		return n;
	}

	static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		for (View v : all(root, null)) {
			out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	/** The shown TextViews (buttons too) under root, with this text when text is not null. */
	static List<View> all(View root, String text) {
		List<View> out = new ArrayList<View>();
		collect(root, text, out);
		return out;
	}

	static View textView(View root, String text) {
		List<View> found = all(root, text);
		assertFalse("no view shows " + text, found.isEmpty());
		return found.get(0);
	}

	/** A click, then the main looper runs (ButterKnife ignores a second click before that). */
	static void click(View v) {
		v.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Taps a view as a finger would: its nearest clickable ancestor, or its row in a list. */
	static void tap(View v) {
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
			if (c.getParent() instanceof android.widget.AdapterView) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
				int position = list.getPositionForView(c);
				list.performItemClick(c, position, list.getItemIdAtPosition(position));
				return;
			}
			if (c.hasOnClickListeners()) {
				c.performClick();
				return;
			}
		}
		throw new AssertionError("nothing to tap at " + v);
	}

	/** The list row holding a view. */
	static View row(View v) {
		while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	static View first(View root, Class<?> type) {
		if (type.isInstance(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = first(((ViewGroup) root).getChildAt(i), type);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	private static void collect(View v, String text, List<View> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && (text == null || text.equals(((TextView) v).getText().toString()))) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), text, out);
			}
		}
	}
}
