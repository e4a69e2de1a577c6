/*
 * Drives the app's start from a fresh AppHost against a reset stub server: a first run through the
 * guide and city picker, a splash started by intent, and a launch with a saved account that is
 * either accepted or refused. Each test seeds shared preferences before launching, because the
 * start chain reads them to choose its next screen. It then alternates a UI action with
 * host.settle(), and asserts the class of the returned activity as the screen now shown.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.activity.OneSplashActivity;
import com.talretix.onehourparents.activity.WelcomeActivity;
import com.talretix.onehourparents.activity.XuanZeCityActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The first run, from the launcher to the home tab; the automatic login. */
@RunWith(RobolectricTestRunner.class)
public class StartLaunchTest {

	private AppHost host;

	@Before
	public void setUp() {
		// A new host and a reset stub server in each test keep activities and server rows from one
		// test out of the next.
		host = new AppHost();
		server.StubServer.reset();
	}

	@Test
	public void firstRunShowsTheGuideThenPicksACityAndShowsTheHomeTab() {
		host.launch();
		Activity guide = host.settle();
		assertEquals(WelcomeActivity.class, guide.getClass());
		((ViewPager) guide.findViewById(R.id.welcome_viewpager)).setCurrentItem(3);
		guide.findViewById(R.id.btn_welcome).performClick();

		Activity city = host.settle();
		assertEquals(XuanZeCityActivity.class, city.getClass());
		GridView open = (GridView) city.findViewById(R.id.yikaitong_fangwen_gridview);
		// Exactly four open cities are expected from the stub server's data.
		assertEquals(4, open.getAdapter().getCount());
		StartMainTest.pick(open, "上海市");

		Activity main = host.settle();
		assertEquals(MainUI.class, main.getClass());
		// The home tab shows the short form 上海, not the picked name 上海市.
		assertTrue(host.visibleTexts().contains("上海"));
	}

	/** The alternate splash (nothing starts it): the version, then the main screen. */
	@Test
	public void alternateSplashShowsTheVersionThenTheMainScreen() {
		// A saved city and its id are seeded before the splash starts, as in the other tests here
		// that end on MainUI.
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "last_city", "北京市");
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "last_city_id", "110100");
		host.start(new Intent(RuntimeEnvironment.getApplication(), OneSplashActivity.class));
		// The version text is read straight after start, before settle() moves past the splash.
		assertTrue(host.visibleTexts().contains("1.0.8"));
		assertEquals(MainUI.class, host.settle().getClass());
	}

	@Test
	public void savedAccountLogsInAutomaticallyAtStart() {
		saveAccount("13900000001", "123456");
		host.launch();
		Activity main = host.settle();
		assertEquals(MainUI.class, main.getClass());
		DemoApplication app = DemoApplication.getInstance();
		// A successful login shows in DemoApplication's state: the login flag, the user id 10001,
		// and 30001 as both the parent id and the chat user id.
		assertTrue(app.isLan);
		assertEquals("10001", app.landUser.yongHuId);
		assertEquals("30001", app.parentInfo.ruankoUserId);
		assertEquals("30001", app.getUser_2().getUserId());
	}

	@Test
	public void aRefusedSavedAccountOpensTheLoginScreenOnce() {
		saveAccount("13900000001", "000000");
		host.launch();
		// The first settle() result is not checked; only the second has to be the login screen.
		host.settle();
		assertEquals(LoginOneActivity.class, host.settle().getClass()); // after 8 s of splash
		// The refusal must surface as this toast, and the login flag must stay false.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(DemoApplication.getInstance().isLan);
		host.back();
		// No activity remains after one Back, so no second login screen and no main screen were
		// left beneath it.
		assertNull(host.top());
	}

	/** The account the last login saved; the splash binds LoginOneService for it. */
	private void saveAccount(String phone, String password) {
		Context c = RuntimeEnvironment.getApplication();
		// Guest and auto-login flags, phone, password and a last city are written together; this
		// is the state the launch reads.
		SharedPreferencesUtils.putBoolean(c, "is_youke", true);
		SharedPreferencesUtils.putBoolean(c, "is_zidonglogin", true);
		SharedPreferencesUtils.putString(c, "userName", phone);
		SharedPreferencesUtils.putString(c, "passwordStr", password);
		SharedPreferencesUtils.putString(c, "last_city", "北京市");
		SharedPreferencesUtils.putString(c, "last_city_id", "110100");
	}
}
