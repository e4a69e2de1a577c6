/*
 * Exercises the account entry screens from a fresh launch: phone login, the WeChat button,
 * registration with its checks and agreement, and password reset by SMS code. Each test resets the
 * stub server, sets the guest flag and a city, launches, and starts on the login screen. Input is
 * typed straight into EditTexts. Validation failures are read from the latest toast, server
 * effects from the store, and login results from DemoApplication's static instance and the saved
 * preferences. SMS codes are read from the store's smsCodes rows, so a code must be requested
 * before smsCode can return it.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ForgetPswActivity;
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.activity.RegisteredOneActivity;
import com.talretix.onehourparents.activity.RenZhengShouCeActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Log in, WeChat, register (with its agreement) and reset the password. */
@RunWith(RobolectricTestRunner.class)
public class StartAccountTest {

	/**
	 * Created in setUp rather than at the field, so each launch below runs on a new host.
	 */
	private AppHost host;
	private Activity login;

	@Before
	public void setUp() {
		host = new AppHost();
		StubServer.reset();
		Context c = RuntimeEnvironment.getApplication();
		// With these preferences written before launch, the first screen must be LoginOneActivity,
		// as asserted below.
		SharedPreferencesUtils.putBoolean(c, "is_youke", true);
		SharedPreferencesUtils.putString(c, "last_city", "北京市");
		SharedPreferencesUtils.putString(c, "last_city_id", "110100");
		host.launch();
		login = host.settle();
		assertEquals(LoginOneActivity.class, login.getClass());
	}

	@Test
	public void phoneAndPasswordLogIn() {
		type(login, R.id.et_Phone, "13900000001");
		type(login, R.id.et_password, "123456");
		login.findViewById(R.id.btn_Login).performClick();
		assertEquals(MainUI.class, host.settle().getClass());
		// Login fills the app's static state: the logged-in flag, the user, the parent record and
		// the second user's id 30001.
		DemoApplication app = DemoApplication.getInstance();
		assertTrue(app.isLan);
		assertEquals("张华", app.landUser.zhenShiXingMin);
		assertEquals("13900000001", app.parentInfo.ruankoUserName);
		assertEquals("30001", app.getUser_2().getUserId());
		// The phone is saved as the user name, and auto-login is switched on.
		assertEquals("13900000001", SharedPreferencesUtils.getString(login, "userName", null));
		assertTrue(SharedPreferencesUtils.getBoolean(login, "is_zidonglogin", false));
	}

	@Test
	public void loginChecksItsFieldsAndThePassword() {
		// The local checks fire in order: empty phone, short phone, then empty password.
		login.findViewById(R.id.btn_Login).performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_Phone, "1390000");
		login.findViewById(R.id.btn_Login).performClick();
		assertEquals("请输入11位合法手机号码！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_Phone, "13900000001");
		login.findViewById(R.id.btn_Login).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// A wrong password reaches the server, so settle is needed before the toast, and the login
		// screen stays in front.
		type(login, R.id.et_password, "111111");
		login.findViewById(R.id.btn_Login).performClick();
		host.settle();
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginOneActivity.class, host.top().getClass());
	}

	@Test
	public void weChatButtonAsksToInstallWeChat() {
		login.findViewById(R.id.rl_wechat).performClick();
		// The test device has no WeChat app installed, so the button only shows a toast.
		assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationChecksItsFieldsAndTheCode() {
		login.findViewById(R.id.tv_btn_reg).performClick();
		Activity reg = host.settle();
		// Requesting a code with an empty phone fails before any request is sent.
		reg.findViewById(R.id.tv_showSendCodeInfo).performClick();
		assertEquals("您输入的手机号有误", ShadowToast.getTextOfLatestToast());
		// Each row holds phone, code, password, repeat and the expected toast; each row fixes the
		// previous row's failure so that the next check fires.
		String[][] cases = {
				{"1370000", "", "", "", "请输入11位合法手机号码"},
				{"13700000009", "123", "", "", "您输入的验证码有误"},
				{"13700000009", "123456", "", "", "请输入6位以上密码"},
				{"13700000009", "123456", "abc123", "abc124", "两次密码必须一致"}};
		for (String[] c : cases) {
			type(reg, R.id.et_Phone, c[0]);
			type(reg, R.id.et_msgCode, c[1]);
			type(reg, R.id.et_password, c[2]);
			type(reg, R.id.et_password2, c[3]);
			reg.findViewById(R.id.btn_register).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// All fields now pass, which leaves the agreement box as the only failing check.
		type(reg, R.id.et_password2, "abc123");
		((CheckBox) reg.findViewById(R.id.check_xieyi)).setChecked(false);
		reg.findViewById(R.id.btn_register).performClick();
		assertEquals("请先同意软件使用协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) reg.findViewById(R.id.check_xieyi)).setChecked(true);
		// 123456 was never sent, so the server rejects it and no account is created.
		reg.findViewById(R.id.btn_register).performClick();
		host.settle();
		assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
		assertEquals(null, StubServer.store().find("accounts", "dianHua", "13700000009"));
	}

	@Test
	public void registrationShowsTheUserAgreement() {
		login.findViewById(R.id.tv_btn_reg).performClick();
		host.settle().findViewById(R.id.tv_xieyi).performClick();
		Activity agreement = host.settle();
		assertEquals(RenZhengShouCeActivity.class, agreement.getClass());
		assertTrue(host.visibleTexts().contains("壹家教用户协议"));
		// The agreement text begins with its first section heading.
		assertTrue(((TextView) agreement.findViewById(R.id.text_neirong)).getText().toString().startsWith("一、注册"));
	}

	@Test
	public void registerANewAccountThenLogInWithIt() {
		login.findViewById(R.id.tv_btn_reg).performClick();
		Activity reg = host.settle();
		assertEquals(RegisteredOneActivity.class, reg.getClass());
		type(reg, R.id.et_Phone, "13700000009");
		reg.findViewById(R.id.tv_showSendCodeInfo).performClick();
		host.settle();
		// The request stores a code in the stub store, which smsCode reads back below.
		assertEquals("短信验证码已发送到13700000009", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.et_msgCode, smsCode("13700000009"));
		type(reg, R.id.et_password, "abc123");
		type(reg, R.id.et_password2, "abc123");
		reg.findViewById(R.id.btn_register).performClick();
		// A successful registration logs straight in.
		assertEquals(MainUI.class, host.settle().getClass());
		assertEquals("13700000009", DemoApplication.getInstance().landUser.dianHua);
		// The password is stored just as typed.
		assertEquals("abc123", StubServer.store().find("accounts", "dianHua", "13700000009").str("miMa"));
	}

	@Test
	public void resetAForgottenPassword() {
		login.findViewById(R.id.tv_forgetPsw).performClick();
		Activity forget = host.settle();
		assertEquals(ForgetPswActivity.class, forget.getClass());
		type(forget, R.id.et_Phone, "13900000001");
		forget.findViewById(R.id.tv_getAuthCode).performClick();
		host.settle();
		type(forget, R.id.et_msgCode, smsCode("13900000001"));
		type(forget, R.id.et_NewPassword, "newpass1");
		forget.findViewById(R.id.tv_submit).performClick();
		// After the reset the app returns to the login screen with the new password already filled
		// in.
		assertEquals(LoginOneActivity.class, host.settle().getClass());
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("newpass1", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
		assertEquals("newpass1", StubServer.store().find("accounts", "dianHua", "13900000001").str("miMa"));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Takes the first code row for the phone, and throws if no code was requested.
	 */
	private static String smsCode(String phone) {
		return StubServer.store().where("smsCodes", "shouJiHaoMa", phone).get(0).str("yanZhengMa");
	}
}
