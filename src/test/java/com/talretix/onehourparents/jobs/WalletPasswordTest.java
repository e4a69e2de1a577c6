package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.BalanceActivity;
import com.talretix.onehourparents.activity.ChongZhiActivity;
import com.talretix.onehourparents.activity.KaoLaQianBaoActivity;
import com.talretix.onehourparents.activity.MeTiXianActivity;
import com.talretix.onehourparents.activity.PayManagerActivity;
import com.talretix.onehourparents.activity.SetPayPswActivity;
import com.talretix.onehourparents.activity.TestPhoneActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet screen, its balance, and the payment password: first set, change, reset by SMS. */
@RunWith(RobolectricTestRunner.class)
public class WalletPasswordTest extends WalletJobTest {

	/** 我的 -> 考拉钱包 shows the balance and the prepaid tuition from the server. */
	@Test
	public void meTabOpensTheWalletWithBalanceAndPrepaidFee() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferencesUtils.putString(app, "last_city", "北京市");
		SharedPreferencesUtils.putString(app, "last_city_id", "110100");
		for (server.Store.Row c : store().rows("children")) {
			c.put("xueWeiYiTiShi", c.get("xueWei")); // no degree popup (login area)
		}
		host.login("13900000001", "123456");
		settle();
		click(R.id.tab_myself);
		click(R.id.ll_kaola_qianbao);
		assertTrue(host.top() instanceof KaoLaQianBaoActivity);
		assertEquals("￥3268.50", text(R.id.tv_balance));
		assertEquals("￥2100.00", text(R.id.tv_pre_fee));
	}

	/** Without a payment password the rows offer to set one first. */
	@Test
	public void withoutPasswordTheRowsAskToSetOneFirst() {
		loggedIn("10002");
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_wallet_yue);
		assertTrue(host.visibleTexts().contains("首次使用考拉钱包,请设置支付密码!"));
		clickInDialog(R.id.dialog_del_friend_sure);
		assertTrue(host.top() instanceof SetPayPswActivity);
	}

	/** 我的余额 shows the total; 充值 opens the top-up, 提现 the withdrawal in its place. */
	@Test
	public void balanceLeadsToTopUpAndWithdrawal() {
		loggedIn("10001");
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_wallet_yue);
		assertEquals("3268.50", text(R.id.tv_zongJinE));
		click(R.id.btn_chongzhi);
		assertTrue(host.top() instanceof ChongZhiActivity);
		assertEquals("￥3268.50", text(R.id.tv_chongzhi_yue));
		host.back();
		click(R.id.btn_tixian);
		assertTrue(host.top() instanceof MeTiXianActivity);
		host.back();
		assertTrue(host.top() instanceof KaoLaQianBaoActivity); // the balance screen closed
	}

	/** A new 6-digit password typed twice is saved; the wallet rows open then. */
	@Test
	public void firstPasswordIsSetByTypingItTwice() {
		loggedIn("10002");
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_wallet_yue);
		clickInDialog(R.id.dialog_del_friend_sure);
		type(R.id.psw_input, "135790");
		click(R.id.btn_tijiao);
		type(R.id.psw_input, "135790");
		click(R.id.btn_tijiao);
		assertEquals("支付密码设置成功", toast());
		assertEquals("135790", wallet("10002", "zhiFuMiMa"));
		click(R.id.ll_wallet_yue);
		assertTrue(host.top() instanceof BalanceActivity);
	}

	@Test
	public void newPasswordMustHaveSixDigitsAndMatch() {
		loggedIn("10002");
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_zhifuguanli);
		click(R.id.ll_xiugaimima);
		clickInDialog(R.id.dialog_del_friend_sure);
		type(R.id.psw_input, "1357");
		click(R.id.btn_tijiao);
		assertEquals("请输入6位数新密码", toast());
		type(R.id.psw_input, "135790");
		click(R.id.btn_tijiao);
		type(R.id.psw_input, "135791");
		click(R.id.btn_tijiao);
		assertEquals("两次密码输入不一致", toast());
		assertEquals("提交", text(R.id.btn_tijiao));
		assertEquals("", wallet("10002", "zhiFuMiMa"));
	}

	/** 支付管理 -> 修改密码: the old password is checked by the server, then the new one is saved. */
	@Test
	public void passwordIsChangedAfterTheOldOneIsChecked() {
		loggedIn("10001");
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_zhifuguanli);
		click(R.id.ll_xiugaimima);
		type(R.id.psw_input, "000000");
		click(R.id.btn_tijiao);
		assertEquals("支付密码错误，还可输入2次", toast());
		type(R.id.psw_input, "112233");
		click(R.id.btn_tijiao);
		type(R.id.psw_input, "246810");
		click(R.id.btn_tijiao);
		type(R.id.psw_input, "246810");
		click(R.id.btn_tijiao);
		assertEquals("支付密码修改成功", toast());
		assertEquals("246810", wallet("10001", "zhiFuMiMa"));
		assertTrue(host.top() instanceof PayManagerActivity);
	}

	/** 忘记密码: the SMS code sent to the account's phone unlocks a new password. */
	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() {
		loggedIn("10001");
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_zhifuguanli);
		click(R.id.ll_wangjimima);
		assertTrue(host.top() instanceof TestPhoneActivity);
		click(R.id.btn_next);
		assertEquals("请输入手机验证码", toast());
		click(R.id.tv_getAuthCode);
		type(R.id.et_msgCode, "000000");
		click(R.id.btn_next);
		assertEquals("验证码错误或已过期", toast());
		click(R.id.tv_getAuthCode); // a new code within a minute needs the picture code
		assertEquals("请输入图片验证码", toast());
		assertTrue(host.visibleTexts().contains("换一张"));
	}

	@Test
	public void smsCodeLeadsToTheNewPassword() {
		loggedIn("10001");
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_zhifuguanli);
		click(R.id.ll_wangjimima);
		click(R.id.tv_getAuthCode);
		type(R.id.et_msgCode, store().find("smsCodes", "shouJiHaoMa", "13900000001").str("yanZhengMa"));
		click(R.id.btn_next);
		type(R.id.psw_input, "864200");
		click(R.id.btn_tijiao);
		type(R.id.psw_input, "864200");
		click(R.id.btn_tijiao);
		assertEquals("支付密码重置成功", toast());
		assertEquals("864200", wallet("10001", "zhiFuMiMa"));
		assertTrue(host.top() instanceof PayManagerActivity);
	}
}
