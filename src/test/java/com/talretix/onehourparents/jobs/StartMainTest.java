/*
 * Exercises the main screen and what it opens, mostly from a guest main screen that guestMain
 * reaches by launching, seeing the login screen and pressing Back. setUp seeds the guest flag and
 * a saved city. Location results are fed through baidu.location.* system properties, which
 * tearDown clears. Server data is added as server.StubServer rows before launch. Results are read
 * back from shared preferences, DemoApplication statics, toasts, dialogs and the notification
 * manager. The static helpers tap and pick are also called from the other test classes in this
 * package.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeCiDetailActivity;
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.activity.OrderActivity;
import com.talretix.onehourparents.activity.XuanZeCityActivity;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.download.UpdateService;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, the city, the update prompt, a forced sign-out and notifications. */
@RunWith(RobolectricTestRunner.class)
public class StartMainTest {

	private AppHost host;
	/**
	 * The Robolectric application context, used for preferences, intents and system services.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		host = new AppHost();
		server.StubServer.reset();
		// With these values in place, guestMain expects the launch to end on the login screen, not
		// the guide.
		SharedPreferencesUtils.putBoolean(app, "is_youke", true);
		SharedPreferencesUtils.putString(app, "last_city", "北京市");
		SharedPreferencesUtils.putString(app, "last_city_id", "110100");
	}

	@After
	public void tearDown() {
		// System properties are JVM-wide, so every location property a test may set is removed
		// here.
		System.clearProperty("baidu.location.lat");
		System.clearProperty("baidu.location.lng");
		System.clearProperty("baidu.location.city");
		System.clearProperty("baidu.location.province");
		System.clearProperty("baidu.location.district");
	}

	/** A guest, as the start chain leaves one: the login screen, then Back. */
	private Activity guestMain() {
		host.launch();
		assertEquals(LoginOneActivity.class, host.settle().getClass());
		// Back from the login screen must uncover the MainUI beneath it; that instance is
		// returned.
		host.back();
		assertEquals(MainUI.class, host.top().getClass());
		return host.top();
	}

	@Test
	public void guestTappingMeLogsInThroughTheDialogAndComesBack() {
		Activity main = guestMain();
		main.findViewById(R.id.tab_myself).performClick();
		assertTrue(host.visibleTexts().contains("去登录"));
		// For a guest, tapping the Me tab leaves the home tab icon selected and shows a login
		// prompt instead.
		assertTrue(main.findViewById(R.id.iv_tab_shouye).isSelected());

		// The prompt's login button is looked up in the latest dialog, not in the activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_debglu).performClick();
		Activity login = host.settle();
		assertEquals(LoginOneActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.et_Phone)).setText("13900000001");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.btn_Login).performClick();
		// assertSame checks that after login the same MainUI instance is on top again, not a new
		// one.
		assertSame(main, host.settle());
		main.findViewById(R.id.tab_myself).performClick();
		host.settle();
		assertTrue(main.findViewById(R.id.iv_tab_myself).isSelected());
		assertTrue(host.visibleTexts().contains("张华"));
	}

	@Test
	public void backTwiceLeavesTheApp() {
		Activity main = guestMain();
		main.onBackPressed();
		// The toast has a custom view whose child at index 1 holds the text, so the text is read
		// from that child.
		TextView text = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
		assertEquals("好舍不得...", text.getText().toString());
		// The first Back only shows the toast and leaves MainUI open; the second one leaves no
		// activity.
		assertFalse(main.isFinishing());
		main.onBackPressed();
		host.settle();
		assertNull(host.top());
	}

	@Test
	public void cityLabelOpensThePickerAndChangesTheCity() {
		Activity main = guestMain();
		main.findViewById(R.id.ll_left).performClick();
		Activity city = host.settle();
		assertEquals(XuanZeCityActivity.class, city.getClass());
		assertTrue(host.visibleTexts().contains("当前城市：北京市"));
		pick((GridView) city.findViewById(R.id.yikaitong_fangwen_gridview), "武汉市");
		assertSame(main, host.settle());
		// The new city shows as the short label 武汉, its id 420100 is saved, and its province is
		// set on DemoApplication.
		assertEquals("武汉", ((TextView) main.findViewById(R.id.tv_shi_qu)).getText().toString());
		assertEquals("420100", SharedPreferencesUtils.getString(app, "last_city_id", null));
		assertEquals("湖北省", DemoApplication.lastProvince);
	}

	@Test
	public void mainScreenKeepsTheLocatedPlace() {
		// Coordinates are given as strings and read back unchanged as strings from preferences.
		System.setProperty("baidu.location.lat", "30.66");
		System.setProperty("baidu.location.lng", "104.06");
		System.setProperty("baidu.location.province", "四川省");
		System.setProperty("baidu.location.city", "成都市");
		System.setProperty("baidu.location.district", "武侯区");
		guestMain();
		assertEquals("30.66", SharedPreferencesUtils.getString(app, "app_weidu", null));
		assertEquals("104.06", SharedPreferencesUtils.getString(app, "app_jindu", null));
		// The three saved parts joined in order must give province, city and district.
		assertEquals("四川省成都市武侯区", SharedPreferencesUtils.getString(app, "sheng", null)
				+ SharedPreferencesUtils.getString(app, "shi", null) + SharedPreferencesUtils.getString(app, "xian", null));
		assertEquals("成都市", DemoApplication.dangQianCity);
	}

	@Test
	public void cityPickerInsistsOnAnOpenCity() {
		System.setProperty("baidu.location.lat", "30.66");
		System.setProperty("baidu.location.lng", "104.06");
		System.setProperty("baidu.location.city", "成都市");
		// The picker is started directly with the located city set to 成都市, a city the picker
		// refuses.
		Activity city = host.start(new Intent(app, XuanZeCityActivity.class));
		host.settle();
		city.onBackPressed();
		// Back without a choice shows a prompt instead of closing the picker.
		assertTrue(host.visibleTexts().contains("必须选择一个城市"));
		city.findViewById(R.id.dangqian_city).performClick();
		assertEquals("当前城市未开通服务，请选择已开通服务的城市", ShadowToast.getTextOfLatestToast());
		// Tapping the located city only gives the not-open toast, and the picker stays open.
		assertFalse(city.isFinishing());
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
		// An appVersions row for type 1, product 2 and version 1.1.0 makes guestMain end with the
		// update prompt shown.
		server.Store.Row v = new server.Store.Row();
		v.put("appLeiXing", "1");
		v.put("chanPin", "2");
		v.put("banBenHao", "1.1.0");
		v.put("gengXinShuoMing", "1.1.0 新功能");
		v.put("zuiXinAppDiZhi", "http://gateway.eduapp.example/download/app?appLeiXing=1&chanPin=2&banBenHao=1.1.0");
		server.StubServer.store().rows("appVersions").add(v);
		guestMain();
		assertTrue(host.visibleTexts().contains("有新版本，是否升级？"));
		// The download is then read from FileUtil.updateFile, so external storage is marked as
		// mounted before confirming.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		host.settle();
		// The finished notification is looked up under the id R.layout.notification_item; it must
		// carry the done text and no custom content view.
		Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.layout.notification_item);
		assertEquals("下载完成，点击安装", shadowOf(done).getContentText().toString());
		assertNull(done.contentView);
		// The downloaded file is opened as a zip, and its manifest is read whole (the \A
		// delimiter) to find version 1.1.0. try-with-resources closes the zip.
		try (ZipFile apk = new ZipFile(FileUtil.updateFile)) {
			assertTrue(new Scanner(apk.getInputStream(apk.getEntry("META-INF/MANIFEST.MF")), "UTF-8").useDelimiter("\\A")
					.next().contains("Version-Name: 1.1.0"));
		}
	}

	@Test
	public void updateServiceRestartedByTheSystemGetsItsDownloadBack() {
		// onStartCommand is called directly, with flags 0 and start id 1; only its return value is
		// checked.
		Intent start = new Intent(app, UpdateService.class).putExtra("Key_App_Name", "壹家教家长端")
				.putExtra("Key_Down_Url", "http://gateway.eduapp.example/download/app");
		// A sticky service is restarted with a null intent, which onStartCommand cannot read.
		assertEquals(Service.START_REDELIVER_INTENT,
				Robolectric.buildService(UpdateService.class, start).create().get().onStartCommand(start, 0, 1));
	}

	@Test
	public void aFailedUpdateDownloadTakesItsProgressNotificationAway() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent start = new Intent(app, UpdateService.class).putExtra("Key_App_Name", "壹家教家长端")
				.putExtra("Key_Down_Url", "http://gateway.eduapp.example/download/app?appLeiXing=1&chanPin=2&banBenHao=9.9.9");
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		host.settle();
		assertEquals("下载链接错误", ShadowToast.getTextOfLatestToast());
		// After that failure no notification may remain under the progress id.
		assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.layout.notification_item));
	}

	@Test
	public void signedOutWhenTheAccountIsUsedElsewhere() {
		host.login("13900000001", "123456");
		host.settle();
		// A CMD message from another sender, with action_type "true", is delivered through the
		// chat manager after a normal login.
		EMMessage cmd = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
		cmd.setFrom("123456789");
		cmd.setAttribute("action_type", "true");
		EMChatManager.getInstance().deliverMessage(cmd);
		assertEquals(LoginOneActivity.class, host.settle().getClass());
		// The default true makes a missing key fail; the flag must be stored as false and the
		// password as empty.
		assertFalse(SharedPreferencesUtils.getBoolean(app, "is_zidonglogin", true));
		assertEquals("", SharedPreferencesUtils.getString(app, "passwordStr", null));
	}

	@Test
	public void notificationsOpenAnOrderOrALesson() {
		Activity main = host.login("13900000001", "123456");
		assertEquals(MainUI.class, main.getClass());
		// callActivityOnNewIntent hands these intents to the running MainUI, as a notification tap
		// would.
		Instrumentation inst = new Instrumentation();
		inst.callActivityOnNewIntent(main, new Intent(app, MainUI.class).putExtra("orderAct", "orderAct").putExtra("index", 2));
		Activity order = host.settle();
		assertEquals(OrderActivity.class, order.getClass());
		// index 2 must reach OrderActivity as orderIndex 2; -1 marks a missing extra.
		assertEquals(2, order.getIntent().getIntExtra("orderIndex", -1));
		assertTrue(main.findViewById(R.id.iv_tab_myself).isSelected());
		host.back();
		inst.callActivityOnNewIntent(main, new Intent(app, MainUI.class).putExtra("jiGouId", "2")
				.putExtra("jiGouMingCheng", "博雅学堂").putExtra("keCiId", "3"));
		assertEquals(KeCiDetailActivity.class, host.settle().getClass());
		assertEquals("3", host.top().getIntent().getStringExtra("keCiId"));
		// The lesson intent opens KeCiDetailActivity with keCiId 3 and also saves jiGouId 2 in
		// preferences.
		assertEquals("2", SharedPreferencesUtils.getString(app, "jiGouId", null));
	}

	/** Taps the shown view under root that reads this text (a dialog button). */
	static boolean tap(View v, String text) {
		// A depth-first search that clicks the first shown TextView whose text equals text and
		// returns performClick's result. contentEquals compares with any CharSequence, spans
		// included.
		if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		// The instanceof check in the loop condition ends the loop at once for leaf views; false
		// means nothing matched.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (tap(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Picks a city in one of the picker's grids. */
	static void pick(GridView grid, String cityName) {
		// Items are compared by cityName as SelectCityBean.ListBean. The click passes a null view
		// and uses i as both position and id; an absent city fails with its name.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((SelectCityBean.ListBean) grid.getAdapter().getItem(i)).cityName.equals(cityName)) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(cityName + " is not offered");
	}
}
