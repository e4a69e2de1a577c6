/*
 * Tests the WeChat login and the binding of a WeChat identity to a phone, with the WeChat account
 * given by sharesdk.Wechat.* system properties, which the @After method clears. weChatButton
 * reaches the login screen and taps the WeChat button. launchWithWeChatId instead seeds the
 * preferences a previous WeChat login would have kept. The registration tests fill fields by id
 * with type. Results are read from DemoApplication, preferences, toasts, dialogs and rows in the
 * stub store.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.RegisteredOneActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.StubServer;

/** The WeChat login (button and saved identity), and binding an identity to a phone. */
@RunWith(RobolectricTestRunner.class)
public class StartWeChatTest {

	private AppHost host;
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		host = new AppHost();
		StubServer.reset();
		// A guest with a saved city, so launching leads to the login screen that weChatButton
		// expects.
		SharedPreferencesUtils.putBoolean(app, "is_youke", true);
		SharedPreferencesUtils.putString(app, "last_city", "北京市");
		SharedPreferencesUtils.putString(app, "last_city_id", "110100");
	}

	@After
	public void signOutOfWeChat() {
		// System properties are JVM-wide, so the WeChat identity is removed after each test.
		System.clearProperty("sharesdk.Wechat.userId");
		System.clearProperty("sharesdk.Wechat.userName");
		System.clearProperty("sharesdk.Wechat.userGender");
	}

	/** A guest on the login screen taps the WeChat button, signed in to WeChat as yingSheId. */
	private Activity weChatButton(String yingSheId) {
		System.setProperty("sharesdk.Wechat.userId", yingSheId);
		host.launch();
		// The first settle() gives the login screen, where the WeChat button is tapped.
		host.settle().findViewById(R.id.rl_wechat).performClick();
		return host.settle();
	}

	/** The app as the last WeChat login left it: auto-login on, WeChat as the way, its id kept. */
	private Activity launchWithWeChatId(String yingSheId) {
		SharedPreferencesUtils.putBoolean(app, "is_zidonglogin", true);
		// sheJiaoLeiXing 1 together with the kept yingSheId marks WeChat as the saved way to log
		// in.
		SharedPreferencesUtils.putInt(app, "sheJiaoLeiXing", 1);
		SharedPreferencesUtils.putString(app, "yingSheId", yingSheId);
		host.launch();
		return host.settle();
	}

	@Test
	public void savedWeChatIdentityLogsIn() {
		assertEquals(MainUI.class, launchWithWeChatId("wx-oLiuJun0002").getClass());
		DemoApplication a = DemoApplication.getInstance();
		assertTrue(a.isLan);
		assertEquals("10002", a.landUser.yongHuId);
		assertEquals("30002", a.parentInfo.ruankoUserId);
		// The login stores land_way "1" and the id 30002 as bk_yongHuId.
		assertEquals("1", SharedPreferencesUtils.getString(app, "land_way", null));
		assertEquals("30002", SharedPreferencesUtils.getString(app, "bk_yongHuId", null));
	}

	@Test
	public void weChatButtonLogsIn() {
		assertEquals(MainUI.class, weChatButton("wx-oLiuJun0002").getClass());
		assertEquals("10002", DemoApplication.getInstance().landUser.yongHuId);
		assertEquals("wx-oLiuJun0002", SharedPreferencesUtils.getString(app, "yingSheId", null));
	}

	@Test
	public void unboundWeChatIdentityIsBoundToANewPhone() {
		System.setProperty("sharesdk.Wechat.userName", "微信家长");
		System.setProperty("sharesdk.Wechat.userGender", "f");
		Activity reg = weChatButton("wx-new0001");
		assertEquals(RegisteredOneActivity.class, reg.getClass());
		// An unknown identity leads to registration with this toast, not to MainUI.
		assertEquals("未绑定账号,请先用壹家教账号登陆后绑定", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.et_Phone, "13600000006");
		reg.findViewById(R.id.tv_showSendCodeInfo).performClick();
		host.settle();
		// The SMS code is read from the stub store's smsCodes row for this phone; settle() first
		// lets the send request finish.
		type(reg, R.id.et_msgCode, StubServer.store().where("smsCodes", "shouJiHaoMa", "13600000006").get(0).str("yanZhengMa"));
		type(reg, R.id.et_password, "wx1234");
		type(reg, R.id.et_password2, "wx1234");
		reg.findViewById(R.id.btn_register).performClick();
		assertEquals(MainUI.class, host.settle().getClass());
		assertEquals("13600000006", DemoApplication.getInstance().landUser.dianHua);
		Store.Row account = StubServer.store().find("accounts", "dianHua", "13600000006");
		assertEquals("微信家长", account.str("niCheng"));
		// The WeChat name becomes the nickname, and gender "f" is stored as xingBie "0".
		assertEquals("0", account.str("xingBie"));
	}

	@Test
	public void bindingARegisteredPhoneAsksFirstThenWantsAPictureCode() {
		// Registration is started directly with the identity extras, as a WeChat login passes
		// them.
		Activity reg = host.start(new Intent(app, RegisteredOneActivity.class).putExtra("yingSheId", "wx-new0002")
				.putExtra("sex", "f").putExtra("portrait", "").putExtra("userName", "微信用户").putExtra("type", "1"));
		type(reg, R.id.et_Phone, "13900000001");
		reg.findViewById(R.id.tv_showSendCodeInfo).performClick();
		host.settle();
		// An already registered phone gets both this toast and a dialog asking to reset and bind.
		assertEquals("该手机号已注册,请输入新的手机号码后可以点击获取验证码", ShadowToast.getTextOfLatestToast());
		assertTrue(host.visibleTexts().contains("此手机号码已注册，是否重新设置密码并且绑定？"));
		assertTrue(StartMainTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		host.settle();
		Dialog picture = ShadowDialog.getLatestDialog();
		assertTrue(picture.isShowing());
		// Submitting the picture-code dialog with no code entered only gives the prompt toast.
		picture.findViewById(R.id.btn_sure).performClick();
		assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
