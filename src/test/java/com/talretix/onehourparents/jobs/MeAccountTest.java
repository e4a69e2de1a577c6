/*
 * Drives the account screens under 我的 end to end: linking WeChat and QQ, changing the phone number
 * and password, sending feedback, and 关于我们 and logout in 设置. Each test signs in with
 * MeProfileTest.openMe and walks to its screen. The tap() helper clicks, settles and returns the
 * latest toast text, so each refusal and success is checked by its message before the test reads
 * the accounts, bindings, smsCodes or feedback rows of the stub store. Tests that need a signed-in
 * WeChat or QQ user set sharesdk system properties, and the @After method clears them.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.AccountSettingActivity;
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.activity.YiJianFanKuiActivity;
import com.talretix.onehourparents.activity.YiJianFanKuiActivityOld;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Linking WeChat/QQ, changing the phone, changing the password, feedback; 设置. */
@RunWith(RobolectricTestRunner.class)
public class MeAccountTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own AppHost.
	 */
	private final AppHost host = new AppHost();

	/**
	 * Clearing both properties after every test keeps a linked user from one test out of the next,
	 * where the link toggles would behave differently.
	 */
	@After
	public void signOutOfWeChatAndQQ() {
		System.clearProperty("sharesdk.Wechat.userId");
		System.clearProperty("sharesdk.QQ.userId");
	}

	/** 我的 -> settings gear -> 账号设置. */
	private Activity accountSettings(String phone, String password) {
		// Path: settings gear on the 我的 tab, then the account settings row; the assertion fails
		// early if the row leads elsewhere.
		Activity main = MeProfileTest.openMe(host, phone, password);
		main.findViewById(R.id.img_system_setup).performClick();
		host.settle().findViewById(R.id.ll_zhanghao_shezhi).performClick();
		Activity screen = host.settle();
		assertTrue(screen instanceof AccountSettingActivity);
		return screen;
	}

	private void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Returns ShadowToast's latest toast text, which can be left over from an earlier step when
	 * this tap shows none.
	 */
	private String tap(Activity a, int id) {
		a.findViewById(id).performClick();
		host.settle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static Store.Row account(String id) {
		return server.StubServer.store().find("accounts", "yongHuId", id);
	}

	@Test
	public void linkToggleFollowsTheBindingState() {
		// Account 13900000002 is already linked to WeChat, so its toggle refuses to unlink. With
		// no sharesdk property set, the QQ toggle and the unlinked account's WeChat toggle ask for
		// the app to be installed.
		Activity bound = accountSettings("13900000002", "654321");
		assertEquals("暂不支持解绑", tap(bound, R.id.togB_weixinBind));
		assertEquals("请安装QQ", tap(bound, R.id.togB_qqBind));
		Activity unbound = accountSettings("13900000001", "123456");
		assertEquals("请安装微信", tap(unbound, R.id.togB_weixinBind));
	}

	@Test
	public void switchesLinkTheSignedInWeChatAndQQAccounts() {
		System.setProperty("sharesdk.Wechat.userId", "wx-zhang0001");
		System.setProperty("sharesdk.QQ.userId", "qq-zhang0001");
		Activity screen = accountSettings("13900000001", "123456");
		assertEquals("绑定成功", tap(screen, R.id.togB_weixinBind));
		assertEquals("绑定成功", tap(screen, R.id.togB_qqBind));
		// The bindings for user 10001 are checked by position, WeChat first, then QQ, in the order
		// the toggles were tapped; linking QQ also sets qqSheZhi to "1".
		List<Store.Row> bindings = server.StubServer.store().where("bindings", "yongHuId", "10001");
		assertEquals("wx-zhang0001", bindings.get(0).str("yingSheId"));
		assertEquals("qq-zhang0001", bindings.get(1).str("yingSheId"));
		assertEquals("1", account("10001").str("qqSheZhi"));
	}

	@Test
	public void changePhoneWithPasswordAndSmsCode() {
		accountSettings("13900000001", "123456").findViewById(R.id.ll_changePhone).performClick();
		Activity phone = host.settle();
		// Checks run in this order: a seven-digit number is refused before a code is requested, a
		// wrong old password on submit, then a new number equal to the current one.
		type(phone, R.id.et_NewPhone, "1390000");
		assertEquals("请输入11位合法手机号码", tap(phone, R.id.tv_getAuthCode));
		type(phone, R.id.et_oldPsw, "000000");
		assertEquals("登录密码不正确", tap(phone, R.id.tv_submit));
		type(phone, R.id.et_oldPsw, "123456");
		type(phone, R.id.et_NewPhone, "13900000001");
		assertEquals("新的手机号不能与旧的手机号一致", tap(phone, R.id.tv_submit));
		type(phone, R.id.et_NewPhone, "13900000002");
		// 13900000002 belongs to the other seeded account, so requesting a code for it is refused.
		assertEquals("该手机号已注册", tap(phone, R.id.tv_getAuthCode));

		type(phone, R.id.et_NewPhone, "13900000009");
		// A free number gets a code; submitting without typing it is refused, and the code is then
		// read back from the smsCodes row the server stored.
		phone.findViewById(R.id.tv_getAuthCode).performClick();
		host.settle();
		assertEquals("请输入验证码", tap(phone, R.id.tv_submit));
		String sms = server.StubServer.store().find("smsCodes", "shouJiHaoMa", "13900000009").str("yanZhengMa");
		type(phone, R.id.et_code, sms);
		assertEquals("手机号码更改成功", tap(phone, R.id.tv_submit));
		// The change must show in the stored account, in the in-memory landUser, and by the screen
		// finishing.
		assertEquals("13900000009", account("10001").str("dianHua"));
		assertEquals("13900000009", DemoApplication.getInstance().landUser.getDianHua());
		assertTrue(phone.isFinishing());
	}

	@Test
	public void changePasswordChecksOldAndRepeatedPassword() {
		accountSettings("13900000001", "123456").findViewById(R.id.ll_changePassword).performClick();
		Activity psw = host.settle();
		// Validation order: an empty old password first, then a mismatched repeat, and only then
		// the old password is checked against the account.
		assertEquals("旧密码不能为空", tap(psw, R.id.tv_submit));
		type(psw, R.id.et_oldPsw, "123456");
		type(psw, R.id.et_NewPsw, "abc123");
		type(psw, R.id.et_NewPsw2, "abc124");
		assertEquals("两次密码输入不一致", tap(psw, R.id.tv_submit));
		type(psw, R.id.et_oldPsw, "654321");
		type(psw, R.id.et_NewPsw2, "abc123");
		assertEquals("旧密码不正确", tap(psw, R.id.tv_submit));
		type(psw, R.id.et_oldPsw, "123456");
		assertEquals("重置密码成功", tap(psw, R.id.tv_submit));
		assertEquals("abc123", account("10001").str("miMa"));
		// On success both the stored account and the saved passwordStr preference hold the new
		// password.
		assertEquals("abc123", SharedPreferencesUtils.getString(psw, "passwordStr", null));
	}

	@Test
	public void feedbackIsStoredByTheOldScreenAndTheNewOne() {
		Activity main = MeProfileTest.openMe(host, "13900000001", "123456");
		Activity old = host.start(new Intent(main, YiJianFanKuiActivityOld.class));
		// The old screen gives different messages for empty and whitespace-only text; the new row
		// is expected at index 1, after a row the store already holds for this user.
		assertEquals("意见不能为空", tap(old, R.id.tv_shaixuan));
		type(old, R.id.et_content, "   ");
		assertEquals("内容不能为空!", tap(old, R.id.tv_shaixuan));
		type(old, R.id.et_content, "希望增加周末的课程");
		assertEquals("意见反馈成功", tap(old, R.id.tv_shaixuan));
		assertEquals("希望增加周末的课程", server.StubServer.store().where("feedback", "yongHuId", "10001").get(1).str("fanKuiNeiRong"));

		Activity fresh = host.start(new Intent(main, YiJianFanKuiActivity.class));
		// The new screen has its own empty-text message, and its entry follows at index 2.
		assertEquals("提交失败，请填写问题或建议...", tap(fresh, R.id.fankui_commit_btn));
		type(fresh, R.id.et_content, "页面很好用");
		assertEquals("意见反馈成功", tap(fresh, R.id.fankui_commit_btn));
		assertEquals("页面很好用", server.StubServer.store().where("feedback", "yongHuId", "10001").get(2).str("fanKuiNeiRong"));
	}

	/** 设置: 关于我们 shows the stored text; 退出登录, confirmed, tells the server and ends at the login screen. */
	@Test
	public void settingsAboutUsAndLogout() {
		MeProfileTest.openMe(host, "13900000001", "123456").findViewById(R.id.img_system_setup).performClick();
		Activity settings = host.settle();
		tap(settings, R.id.ll_guanyu_women);
		assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("关于壹家教"));
		// 关于我们 opens a dialog that must be closed with its sure button before logout can be
		// tapped; logout is confirmed in a second dialog and stamps tuiChuShiJian on the account.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_sure).performClick();
		tap(settings, R.id.tv_tuichu_denglu);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_friend_sure).performClick();
		assertTrue(host.settle() instanceof LoginOneActivity);
		assertTrue(!account("10001").str("tuiChuShiJian").isEmpty());
	}
}
