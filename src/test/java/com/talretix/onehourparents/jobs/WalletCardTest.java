/*
 * Robolectric tests of withdrawing the wallet balance to a bank card, and of binding, choosing and
 * unbinding cards. They build on WalletJobTest. loggedIn puts a seeded account into the
 * application state, and the click, type and tap helpers settle before returning, so each next
 * lookup runs on whatever screen is then on top. Each test checks screen texts and toasts, then
 * the stub store's wallets, withdrawals and bankCards rows.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.BangDingYinHangKaActivity;
import com.talretix.onehourparents.activity.KaoLaQianBaoActivity;
import com.talretix.onehourparents.activity.MeTiXianActivity;
import com.talretix.onehourparents.activity.SelectChuXuKaActivity;
import com.talretix.onehourparents.activity.TiXianDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdrawal to a bank card, and binding, picking and unbinding the cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletCardTest extends WalletJobTest {

	/** 钱包 -> 我的余额 -> 提现. */
	private void openWithdrawal(String yongHuId) {
		// Sets the user directly in the application instead of going through the login screen.
		loggedIn(yongHuId);
		open(KaoLaQianBaoActivity.class);
		click(R.id.ll_wallet_yue);
		click(R.id.btn_tixian);
	}

	/** The amount leaves the balance for the shown card once the password is right. */
	@Test
	public void withdrawalGoesToTheBankCard() {
		openWithdrawal("10001");
		// The card is shown as the bank name plus the last four digits of the card number, as 5678
		// from 6222020200112345678 further down.
		assertEquals("中国建设银行(9876)", text(R.id.tv_yinhang));
		type(R.id.et_tixianjine, "100");
		click(R.id.btn_next);
		typePassword("112233");
		assertTrue(host.top() instanceof TiXianDetailActivity);
		assertEquals("中国建设银行(9876)", text(R.id.tv_yinhang));
		assertEquals("￥100.00", text(R.id.tv_tixianjine));
		// The seeded balance of 3268.50, less the 100 withdrawn, leaves 3168.50.
		assertEquals("3168.50", wallet("10001", "yuE"));
		assertEquals("100.00", store().find("withdrawals", "yongHuId", "10001").str("jinQian"));
	}

	/** On a device that writes decimals with a comma the amount still goes out as 12.50. */
	@Test
	public void withdrawalOnACommaDecimalDevice() {
		java.util.Locale locale = java.util.Locale.getDefault();
		// GERMANY writes decimals with a comma. The old default is put back in finally, so a
		// failure cannot leave later tests in that locale.
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			openWithdrawal("10001");
			type(R.id.et_tixianjine, "12.5");
			click(R.id.btn_next);
			typePassword("112233");
			assertTrue(host.top() instanceof TiXianDetailActivity);
			assertEquals("12.50", store().find("withdrawals", "yongHuId", "10001").str("jinQian"));
		} finally {
			java.util.Locale.setDefault(locale);
		}
	}

	@Test
	public void withdrawalChecksTheAmountAndThePassword() {
		openWithdrawal("10001");
		click(R.id.btn_next);
		assertEquals("请输入提现金额", toast());
		type(R.id.et_tixianjine, "0.00");
		click(R.id.btn_next);
		assertEquals("金额不能为0", toast());
		// This is one cent above the 3268.50 balance, the smallest amount that must be refused.
		type(R.id.et_tixianjine, "3268.51");
		click(R.id.btn_next);
		assertEquals("提现金额不能超过可提现金额", toast());
		type(R.id.et_tixianjine, "12.5");
		click(R.id.btn_next);
		assertTrue(host.visibleTexts().contains("￥12.50"));
		typePassword("000000");
		assertTrue(host.visibleTexts().contains("支付密码错误，请重试"));
		clickInDialog(R.id.tv_retry);
		typePassword("000001");
		clickInDialog(R.id.tv_retry);
		typePassword("000002"); // the third wrong try locks payments
		assertTrue(host.visibleTexts().toString().contains("现已锁定支付"));
		assertEquals("3268.50", wallet("10001", "yuE"));
	}

	/** With no card, the payment password opens the form; the bank comes from the list. */
	@Test
	public void newCardIsBoundAfterThePaymentPassword() {
		// User 10002 starts with an empty zhiFuMiMa, as the password tests read back, so one is
		// written into the store first.
		store().find("wallets", "yongHuId", "10002").put("zhiFuMiMa", "654321");
		openWithdrawal("10002");
		assertEquals("添加储蓄卡", text(R.id.tv_yinhang));
		click(R.id.ll_chuxuka);
		// Here the password goes into the form screen's own psw_input, because type looks up the
		// top screen, not a dialog.
		type(R.id.psw_input, "654321");
		assertEquals("支付密码正确", toast());
		click(R.id.ll_selectyinhang);
		tap("中国工商银行");
		assertEquals("中国工商银行", text(R.id.text_yinhang));
		type(R.id.editext_yinhangka, "6222020200112345678");
		type(R.id.editext_yinhangka2, "6222020200112345678");
		type(R.id.editext_xingming, "刘军");
		type(R.id.et_branch_name, "工商银行上海浦东支行");
		type(R.id.et_id_num, "310115199006152042");
		click(R.id.btn_bangding);
		assertEquals("绑定成功", toast());
		assertTrue(host.top() instanceof MeTiXianActivity);
		assertEquals("中国工商银行(5678)", text(R.id.tv_yinhang));
		assertEquals("刘军", store().find("bankCards", "yongHuId", "10002").str("yinHangKaHuMing"));
	}

	@Test
	public void cardFormIsCheckedInOrder() {
		loggedIn("10001");
		open(BangDingYinHangKaActivity.class);
		type(R.id.psw_input, "112233");
		// Each submit fails on the next field in a fixed order, so each step adds only what the
		// last message asked for.
		click(R.id.btn_bangding);
		assertEquals("请输入银行卡号", toast());
		type(R.id.editext_yinhangka, "62220202");
		click(R.id.btn_bangding);
		assertEquals("请选择银行", toast());
		click(R.id.ll_selectyinhang);
		tap("招商银行");
		type(R.id.editext_xingming, "张华");
		click(R.id.btn_bangding);
		assertEquals("请输入合理的银行卡号", toast());
		type(R.id.editext_yinhangka, "6225880199998888");
		click(R.id.btn_bangding);
		assertEquals("输入的银行卡号不一致", toast());
		type(R.id.editext_yinhangka2, "6225880199998888");
		type(R.id.et_branch_name, "招商银行北京分行");
		type(R.id.et_id_num, "110108198001011238");
		click(R.id.btn_bangding);
		assertEquals("请输入合法的身份证号码", toast());
		// User 10001 still has its two cards, so no refused submit stored a card.
		assertEquals(2, store().where("bankCards", "yongHuId", "10001").size());
	}

	/** A tapped card becomes the withdrawal card; unbinding the current one reloads it. */
	@Test
	public void cardIsPickedOrUnbound() {
		openWithdrawal("10001");
		click(R.id.ll_chuxuka);
		assertTrue(host.top() instanceof SelectChuXuKaActivity);
		assertTrue(host.visibleTexts().contains("**** **** **** 5678"));
		tap("**** **** **** 5678");
		assertEquals("招商银行(5678)", text(R.id.tv_yinhang));
		click(R.id.ll_chuxuka);
		tapInRow("**** **** **** 5678", "解除绑定");
		assertTrue(host.visibleTexts().contains("是否要删除该银行卡?"));
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog button is clicked outside the helpers, so settle is called by hand before the
		// toast and store are read.
		settle();
		assertEquals("解除绑定成功", toast());
		assertEquals(null, store().find("bankCards", "yongHuYinHangKaId", "1"));
		host.back();
		// Back on the withdrawal screen, the 9876 card shown at first takes the place of the
		// removed card.
		assertEquals("中国建设银行(9876)", text(R.id.tv_yinhang));
	}
}
