/*
 * Moves money out of the wallet of user 10001 and pays scanned school charges, all through the
 * WalletJobTest harness. Each test clicks and types through the screens, gives the pay password
 * through typePassword, then compares the wallet and ERP balances in the test store. A scan is
 * simulated by setting the system property qrcode.result before tapping the scan entry; the @After
 * method clears it. Two tests switch the default locale to German and restore it in finally, to
 * check that amounts still go out with a decimal point.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ChongZhiActivity;
import com.talretix.onehourparents.activity.ErpZhuanRuQianBaoActivity;
import com.talretix.onehourparents.activity.FuKuanQueRenActivity;
import com.talretix.onehourparents.activity.KaoLaQianBaoActivity;
import com.talretix.onehourparents.activity.QianZhuanDaoErpActivity;
import com.talretix.onehourparents.activity.QianZhuanDaoErpXiangQinActivity;
import com.talretix.onehourparents.activity.ZhuanRuJieGuoDetailsActivity;
import com.talretix.onehourparents.activity.ZhuanZhangXiangQingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Money out of the wallet: to a friend, to and from the school's ERP account, and a scanned school charge. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransferTest extends WalletJobTest {

	/**
	 * A school charge code as JSON; %s takes the amount, so the same code serves the 35 and 3300
	 * cases. Its studentId E1001 is the student whose ERP rows the other tests read.
	 */
	private static final String CHARGE = "{\"studentId\":\"E1001\",\"schoolId\":\"S01\",\"corpCode\":\"QMX\",\"subject\":\"秋季教材费\","
			+ "\"sign\":\"9f2c71\",\"guardAccount\":\"13900000001\",\"chargeType\":\"1\",\"money\":\"%s\"}";

	@After
	public void noScan() {
		// Clearing the property keeps a code set by one test from being scanned in the next.
		System.clearProperty("qrcode.result");
	}

	private void openWallet() {
		loggedIn("10001");
		open(KaoLaQianBaoActivity.class);
	}

	/** 转账 -> a friend -> amount and password; the money moves and the chat opens. */
	@Test
	public void moneyIsTransferredToAFriend() {
		openWallet();
		click(R.id.ll_wallet_zhuanzhang);
		assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("最近转账的人", "我的朋友", "乐乐爸爸")));
		// The filter text hides friends it does not match: "wang" hides the friend row and "lele"
		// brings it back.
		type(R.id.et_name, "wang");
		assertTrue(!host.visibleTexts().contains("乐乐爸爸"));
		type(R.id.et_name, "lele");
		tap("乐乐爸爸");
		assertTrue(host.top() instanceof ZhuanZhangXiangQingActivity);
		// The amount field rewrites what is typed: ".5" gains a leading zero, and digits past two
		// places are cut, so 20.567 becomes 20.56, not 20.57.
		type(R.id.et_jine, ".5");
		assertEquals("0.5", text(R.id.et_jine));
		type(R.id.et_jine, "20.567");
		assertEquals("20.56", text(R.id.et_jine));
		type(R.id.et_addbeizhu, "书费");
		click(R.id.btn_ok);
		typePassword("112233");
		assertTrue(host.top() instanceof ChatActivity);
		// 3268.50 - 20.56 = 3247.94 for the sender; the friend's wallet 10002 now holds exactly
		// 20.56, so it held nothing before.
		assertEquals("3247.94", wallet("10001", "yuE"));
		assertEquals("20.56", wallet("10002", "yuE"));
	}

	@Test
	public void transferChecksAmountAndLocksAfterThreeWrongPasswords() {
		// The amount checks run in order: empty, zero, then more than the 3268.50 balance; only
		// then does the password matter.
		openWallet();
		click(R.id.ll_wallet_zhuanzhang);
		tap("乐乐爸爸");
		click(R.id.btn_ok);
		assertEquals("请输入金额", toast());
		type(R.id.et_jine, "0");
		click(R.id.btn_ok);
		assertEquals("金额不能为0", toast());
		type(R.id.et_jine, "3300");
		click(R.id.btn_ok);
		assertEquals("转账金额不能大于账户余额", toast());
		type(R.id.et_jine, "10");
		// Each wrong password is a separate attempt through btn_ok; the lock message shows after
		// the third.
		for (String wrong : new String[]{"000000", "000001", "000002"}) {
			click(R.id.btn_ok);
			typePassword(wrong);
		}
		assertTrue(host.visibleTexts().toString().contains("现已锁定支付"));
		click(R.id.btn_ok);
		typePassword("112233"); // locked even with the right password
		assertTrue(host.visibleTexts().toString().contains("现已锁定支付"));
		// The balance is still 3268.50, so no attempt, whether wrong or locked, moved any money.
		assertEquals("3268.50", wallet("10001", "yuE"));
	}

	/** 转到ERP: wallet money goes to the school account shown first; the result shows the new ERP balance. */
	@Test
	public void walletMoneyGoesToTheSchoolErp() {
		openWallet();
		click(R.id.ll_wallet_zhuanchu);
		assertTrue(host.top() instanceof QianZhuanDaoErpActivity);
		assertEquals("启明星中关村校区-张小明", text(R.id.tv_my_agency));
		// 3300 is over the 3268.50 wallet balance, which this screen rejects before asking for a
		// password.
		type(R.id.et_toerp_money, "3300");
		click(R.id.btn_sure);
		assertEquals("转入金额不能大于账户余额", toast());
		type(R.id.et_toerp_money, "50");
		type(R.id.et_note, "十月学费");
		click(R.id.btn_sure);
		typePassword("112233");
		assertTrue(host.top() instanceof QianZhuanDaoErpXiangQinActivity);
		// The ERP account goes from 520.00 to 570.00 with the 50, and the wallet from 3268.50 to
		// 3218.50.
		assertTrue(text(R.id.tv_erp_yue).endsWith("¥570.00"));
		assertEquals("570.00", store().find("erpAccounts", "studentId", "E1001").str("balance"));
		assertEquals("3218.50", wallet("10001", "yuE"));
		// btn_sure on the result screen leads back to the wallet once the wait has run out.
		click(R.id.btn_sure);
		settle(); // the wait dialog counts 10 s down
		assertTrue(host.top() instanceof KaoLaQianBaoActivity);
	}

	/** On a device that writes decimals with a comma the amount still goes out as 5.50. */
	@Test
	public void walletMoneyGoesToTheErpOnACommaDecimalDevice() {
		// The current default locale is saved so finally can put it back for the tests that follow
		// in the same JVM.
		java.util.Locale locale = java.util.Locale.getDefault();
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			openWallet();
			click(R.id.ll_wallet_zhuanchu);
			type(R.id.et_toerp_money, "5.5");
			click(R.id.btn_sure);
			typePassword("112233");
			assertTrue(host.top() instanceof QianZhuanDaoErpXiangQinActivity);
			// 520.00 + 5.50 = 525.50, so the typed 5.5 reached the ERP account as five and a half.
			assertEquals("525.50", store().find("erpAccounts", "studentId", "E1001").str("balance"));
		} finally {
			java.util.Locale.setDefault(locale);
		}
	}

	@Test
	public void accountOutsideTheErpIsTold() {
		// User 10002 gets a pay password first, so only the missing ERP registration keeps the
		// transfer from starting.
		store().find("wallets", "yongHuId", "10002").put("zhiFuMiMa", "654321");
		loggedIn("10002");
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_wallet_zhuanchu);
		assertTrue(host.visibleTexts().contains("抱歉！您的账号未在考拉ERP中登记！"));
		assertTrue(host.top() instanceof KaoLaQianBaoActivity);
	}

	/** 从ERP转入: an application to move ERP money into the wallet; step 1 of the result shows. */
	@Test
	public void erpMoneyIsAppliedForIntoTheWallet() {
		openWallet();
		click(R.id.ll_wallet_zhuanru);
		assertTrue(host.top() instanceof ErpZhuanRuQianBaoActivity);
		// The ERP account holds 520.00; 520.01 is the smallest amount over it.
		assertEquals("￥520.00", text(R.id.tv_erp_money));
		type(R.id.et_into_money, "520.01");
		click(R.id.btn_sure);
		assertEquals("转入金额不能大于账户余额", toast());
		type(R.id.et_into_money, "100");
		click(R.id.btn_sure);
		typePassword("112233");
		assertTrue(host.top() instanceof ZhuanRuJieGuoDetailsActivity);
		server.Store.Row a = store().find("erpApplications", "studentId", "E1001");
		assertEquals("申请时间：" + a.str("shenQingShiJian"), text(R.id.tv_zhuanru_shenqing_shijian));
		// The application records 100.00, and the ERP balance already falls from 520.00 to 420.00.
		assertEquals("100.00", a.str("money"));
		assertEquals("420.00", store().find("erpAccounts", "studentId", "E1001").str("balance"));
	}

	@Test
	public void erpAmountIsSentWithAPointOnADeviceWithADecimalComma() {
		java.util.Locale was = java.util.Locale.getDefault();
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			openWallet();
			click(R.id.ll_wallet_zhuanru);
			type(R.id.et_into_money, "100");
			click(R.id.btn_sure);
			typePassword("112233");
			// Under the German locale a formatted amount would carry a comma; "100.00" checks that
			// the application still stores a point.
			assertEquals("100.00", store().find("erpApplications", "studentId", "E1001").str("money"));
		} finally {
			java.util.Locale.setDefault(was);
		}
	}

	/** 扫一扫 a school charge code, confirm, password: paid from the wallet. */
	@Test
	public void scannedSchoolChargeIsPaidFromTheWallet() {
		// The property must be set before the scan entry is tapped, since each tap reads the
		// current code.
		System.setProperty("qrcode.result", String.format(CHARGE, "35"));
		openWallet();
		click(R.id.ll_wallet_saoyisao);
		assertTrue(host.top() instanceof FuKuanQueRenActivity);
		assertEquals("秋季教材费", text(R.id.tv_goods_name));
		// The 35 of the code shows with two decimals.
		assertEquals("￥35.00元", text(R.id.tv_pay_money));
		click(R.id.btn_sure);
		// 确定 confirms the payment dialog, after which the password is asked for.
		tap("确定");
		typePassword("112233");
		// 3268.50 - 35 = 3233.50, and the charge is stored under the code's student with its
		// subject.
		assertEquals("3233.50", wallet("10001", "yuE"));
		assertEquals("秋季教材费", store().find("erpCharges", "studentId", "E1001").str("subject"));
		settle(); // the success note closes the screen after 2 s
		assertTrue(host.top() instanceof KaoLaQianBaoActivity);
	}

	@Test
	public void scanIgnoresOtherCodesAndOffersTopUpWhenShort() {
		// A link that is not a charge and JSON with no money field both leave the wallet on top.
		System.setProperty("qrcode.result", "http://example.com/not-a-charge");
		openWallet();
		click(R.id.ll_wallet_saoyisao);
		System.setProperty("qrcode.result", "{\"subject\":\"秋季教材费\"}"); // no amount
		click(R.id.ll_wallet_saoyisao);
		assertTrue(host.top() instanceof KaoLaQianBaoActivity);
		// 3300 is over the 3268.50 balance, so confirming brings up the short-balance prompt
		// instead of the password.
		System.setProperty("qrcode.result", String.format(CHARGE, "3300"));
		click(R.id.ll_wallet_saoyisao);
		click(R.id.btn_sure);
		assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("付款提示", "余额不足，请先充值")));
		tap("确定");
		assertTrue(host.top() instanceof ChongZhiActivity);
	}

	@Test
	public void chargeAfterTopUpAsksAgainBeforePaying() {
		System.setProperty("qrcode.result", String.format(CHARGE, "3300"));
		openWallet();
		click(R.id.ll_wallet_saoyisao);
		click(R.id.btn_sure);
		tap("确定");
		// Raising the stored balance to 3400.00 stands for a top-up that has come in.
		store().find("wallets", "yongHuId", "10001").put("yuE", "3400.00"); // the top-up came in
		// Finishing the top-up screen with RESULT_OK returns to the charge, which asks for
		// confirmation again rather than paying at once.
		host.top().setResult(android.app.Activity.RESULT_OK);
		host.top().finish();
		settle();
		assertEquals("付款确认", ((android.widget.TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
		// cuoWuCiShu is still 0, so reaching the top-up counted as no wrong password.
		assertEquals(0L, store().find("wallets", "yongHuId", "10001").num("cuoWuCiShu"));
		tap("确定");
		typePassword("112233");
		// 3400.00 - 3300 = 100.00 once the charge is paid.
		assertEquals("100.00", wallet("10001", "yuE"));
	}
}
