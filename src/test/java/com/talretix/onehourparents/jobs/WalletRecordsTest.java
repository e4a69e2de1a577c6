/*
 * Drives the wallet's record screens through the harness inherited from WalletJobTest: each test
 * logs in as user 10001, opens a wallet or invoice screen, clicks, taps and types through it, then
 * checks the texts on screen and the rows the test store holds. The history test checks the month
 * order and opens one transaction. The prepaid tests go from the institution list into its classes
 * and narrow it by child. The invoice tests submit the form, check its field checks in order and
 * read the stored invoices and the history tabs back.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RadioGroup;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.FaPiaoActivity;
import com.talretix.onehourparents.activity.FigureDetailsActivity;
import com.talretix.onehourparents.activity.InstitutionalFigureActivity;
import com.talretix.onehourparents.activity.JiaoYiDetailsActivity;
import com.talretix.onehourparents.activity.KaiPiaoLiShiActivity;
import com.talretix.onehourparents.activity.KaoLaQianBaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Transaction history, prepaid tuition per institution and class, invoices. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest extends WalletJobTest {

	/**
	 * Every wallet test starts as user 10001, so the balances, ledger and children seeded for that
	 * user are what the assertions compare against.
	 */
	private void openWallet() {
		loggedIn("10001");
		open(KaoLaQianBaoActivity.class);
	}

	/** 交易记录 lists the ledger by month, newest first; a row opens its details. */
	@Test
	@Config(qualifiers = "h1000dp")
	public void historyIsGroupedByMonthAndOpensOneTransaction() {
		// The taller screen qualifier on this test leaves room for the month headers and the rows,
		// since visibleTexts only sees what is laid out on screen.
		openWallet();
		click(R.id.ll_jiaoyijilu);
		List<String> shown = host.visibleTexts();
		assertTrue(shown.containsAll(Arrays.asList("2024年09月", "2024年08月", "2024年07月", "转账给乐乐爸爸", "09-01  12:00")));
		// Newest first means the September header must come before the July one in the list of
		// visible texts.
		assertTrue(shown.indexOf("2024年09月") < shown.indexOf("2024年07月"));
		tap("转账给乐乐爸爸");
		assertTrue(host.top() instanceof JiaoYiDetailsActivity);
		// The amount is negative because this transaction took money out of the wallet.
		assertEquals("￥-100.00", text(R.id.tv_jinqian));
		assertEquals("转账", text(R.id.tv_foods));
		assertEquals("2024-07-16 18:05:30", text(R.id.tv_time));
		assertEquals("JY20240716000102", text(R.id.tv_number));
	}

	/** 预付费 lists each institution's balance; one opens a tab per campus with its classes. */
	@Test
	public void prepaidTuitionPerInstitutionAndClass() {
		openWallet();
		click(R.id.ll_pre_fee);
		assertTrue(host.top() instanceof InstitutionalFigureActivity);
		assertTrue(host.visibleTexts().containsAll(Arrays.asList("启明星教育", "￥1880.00", "博雅学堂", "￥320.00")));
		tap("启明星教育");
		assertTrue(host.top() instanceof FigureDetailsActivity);
		assertTrue(host.visibleTexts().containsAll(Arrays.asList("学费明细", "中关村校区", "英语", "￥1200.00", "￥50.00",
				"五年级数学提高班", "五年级语文阅读班")));
	}

	/** With two children the title offers a picker; the picked child's balances show. */
	@Test
	public void pickedChildNarrowsThePrepaidTuition() {
		openWallet();
		click(R.id.ll_pre_fee);
		// ll_right is the picker in the title; the test expects it to offer 全部 and both children.
		click(R.id.ll_right);
		assertTrue(host.visibleTexts().containsAll(Arrays.asList("全部", "张小明", "张小红")));
		tap("张小红");
		assertEquals("张小红", text(R.id.tv_right));
		List<String> shown = host.visibleTexts();
		// Once the second child is picked, only her balances stay, so one institution drops out of
		// the list.
		assertTrue(shown.contains("￥630.00"));
		assertTrue(!shown.contains("博雅学堂"));
	}

	/** No screen opens it: the filled form becomes an invoice waiting to be made. */
	@Test
	public void invoiceIsRequested() {
		loggedIn("10001");
		open(FaPiaoActivity.class);
		type(R.id.editext_taitou, "北京某科技有限公司");
		type(R.id.editext_jine, "268.5");
		type(R.id.editext_dizhi_jiedao, "北京市海淀区中关村大街1号");
		type(R.id.editext_shoujianren, "张华");
		type(R.id.editext_phone, "13900000001");
		click(R.id.btn_tijiao);
		assertEquals("开票成功", toast());
		// The test takes the last invoice row of user 10001 as the one this submit created.
		List<server.Store.Row> mine = store().where("invoices", "yongHuId", "10001");
		server.Store.Row f = mine.get(mine.size() - 1);
		assertEquals("268.5", f.str("jingE"));
		// Status "0" marks an invoice that was requested but not yet made.
		assertEquals("0", f.str("zhuangTai"));
	}

	/**
	 * The form reports its empty fields one at a time: first the title, then the amount, and with
	 * address and recipient filled, the phone.
	 */
	@Test
	public void invoiceFormNeedsEveryFieldAndARealAmount() {
		loggedIn("10001");
		open(FaPiaoActivity.class);
		click(R.id.btn_tijiao);
		assertEquals("请填写发票抬头", toast());
		type(R.id.editext_taitou, "张华");
		click(R.id.btn_tijiao);
		assertEquals("请填写金额", toast());
		// "三百" passes the empty check but is not a number, so the final submit ends in 开票失败.
		type(R.id.editext_jine, "三百");
		type(R.id.editext_dizhi_jiedao, "北京市海淀区");
		type(R.id.editext_shoujianren, "张华");
		click(R.id.btn_tijiao);
		assertEquals("请填写联系电话", toast());
		type(R.id.editext_phone, "13900000001");
		click(R.id.btn_tijiao);
		assertEquals("开票失败", toast());
		// Three is how many invoices user 10001 holds before this test, so the failed submit
		// stored nothing.
		assertEquals(3, store().where("invoices", "yongHuId", "10001").size());
	}

	/** From the invoice form only: the history by status tab, the tabs leaving room for the rows. */
	@Test
	public void invoiceHistoryByStatus() {
		loggedIn("10001");
		open(FaPiaoActivity.class);
		String[] form = {"北京某科技有限公司", "200", "北京市朝阳区建国路8号", "张华", "13900000001"};
		int[] fields = {R.id.editext_taitou, R.id.editext_jine, R.id.editext_dizhi_jiedao, R.id.editext_shoujianren, R.id.editext_phone};
		// The two arrays are paired by index: form[i] is typed into fields[i].
		for (int i = 0; i < fields.length; i++) {
			type(fields[i], form[i]);
		}
		click(R.id.btn_tijiao);
		// The history is reached only through the form's text_jilv link, so the form is opened
		// again after the submit.
		open(FaPiaoActivity.class);
		click(R.id.text_jilv);
		assertTrue(host.top() instanceof KaiPiaoLiShiActivity);
		// The all-status tab shows an invoice already in the store at ¥300 next to the new ¥200
		// one.
		assertTrue(host.visibleTexts().containsAll(Arrays.asList("张华", "2024-09-12 08:45:00", "¥300", "¥200")));
		ListView list = (ListView) host.top().findViewById(R.id.listView);
		// Both rows must end inside the list's height, so the status tabs above must not push the
		// second row off screen.
		assertTrue("both rows on screen", list.getChildCount() == 2 && list.getChildAt(1).getBottom() <= list.getHeight());
		((RadioGroup) host.top().findViewById(R.id.rad_group)).check(R.id.rad_daiyouji);
		// settle lets the tab change reload the list before its texts are read.
		settle();
		// The rad_daiyouji tab shows a different invoice at ¥500 and hides the ¥300 one.
		assertTrue(host.visibleTexts().containsAll(Arrays.asList("北京某科技有限公司", "¥500")));
		assertTrue(!host.visibleTexts().contains("¥300"));
	}
}
