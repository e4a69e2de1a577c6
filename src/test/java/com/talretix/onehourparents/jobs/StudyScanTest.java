/*
 * Checks which screen or toast each scanned text leads to, and what the store holds afterwards.
 * setUp resets the store and logs in. scan() writes the text into the qrcode.result system
 * property before tapping, and tearDown clears that property so it cannot reach a later test.
 * Results are read through host.settle(), host.top() and the latest toast.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_ResourceDetail_New;
import com.talretix.onehourparents.activity.LoginTvActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.WoDeDaiJinQuanActivity_N;
import com.talretix.shop.activity.ActivateSuccessActivity;
import com.talretix.weidianstudent.activity.CourseHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Scanning from 首页 (and 发现): content, market resources, vouchers, recharge cards and the TV login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StudyScanTest {

	private final AppHost host = new AppHost();
	private Activity main;

	@Before
	public void setUp() {
		server.StubServer.reset();
		main = StudyResourcesTest.loggedIn(host);
	}

	@After
	public void tearDown() {
		System.clearProperty("qrcode.result");
	}

	/** Taps a scan button; the scanner reads text and its result comes back to the tab. */
	static Activity scan(AppHost host, Activity main, int button, String text) {
		// The property is set before the tap so this click reads this text. settle then returns
		// the top screen, which is main itself when nothing opened.
		System.setProperty("qrcode.result", text);
		main.findViewById(button).performClick();
		return host.settle();
	}

	private Store store() {
		return server.StubServer.store();
	}

	@Test
	public void scanOpensCourseOwnPaperOrResource() {
		// A course link opens the course home, passing its courseId as the id extra.
		Activity course = scan(host, main, R.id.iv_sys, "http://v.eduapp.example/h5/course?courseId=12&agentId=ab&p=1");
		assertTrue(course instanceof CourseHomeActivity);
		assertEquals("12", course.getIntent().getStringExtra("id"));
		host.back();

		// Leaving the paper shows a dialog, and btn_2 closes it before the next scan.
		Activity paper = scan(host, main, R.id.iv_sys, "http://api.market.eduapp.example/detail?id=3&publicType=2&userId=30001&flag=0");
		assertTrue(paper instanceof MyResourceDetails_New);
		assertTrue(host.visibleTexts().contains("五年级数学单元测试（一）"));
		host.back();
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);

		// Three ampersand-separated fields open a market resource; the last field is the
		// shiChangZiYuanId, as the lookups below on 106 show.
		Activity detail = scan(host, main, R.id.iv_sys, "1&2&101");
		assertTrue(detail instanceof Activity_ResourceDetail_New);
		assertTrue(host.visibleTexts().contains("分数的初步认识 教案"));
	}

	@Test
	public void scanChecksShowTheirMessage() {
		// These inputs give the following results. A course link without courseId is refused.
		// Unrecognised text is echoed as a toast. The huiYuan code leaves main on top. A delisted
		// resource only toasts.
		scan(host, main, R.id.iv_sys, "http://v.eduapp.example/h5/course?agentId=");
		assertEquals("扫码失败，未传课程id", ShadowToast.getTextOfLatestToast());
		scan(host, main, R.id.iv_sys, "hello&world");
		assertEquals("hello&world", ShadowToast.getTextOfLatestToast());
		assertSame(main, scan(host, main, R.id.iv_sys, "talretix&beike&x&huiYuan"));
		scan(host, main, R.id.iv_sys, "1&2&109");
		assertEquals("该资源已下架", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void getAScannedMarketResourceAndOpenIt() {
		scan(host, main, R.id.iv_sys, "1&2&106");
		// The first tv_huoqu tap buys the resource after two btn_2 confirmations and writes a
		// studyResources row for shiChangZiYuanId 106.
		host.top().findViewById(R.id.tv_huoqu).performClick();
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
		assertEquals("3256.50", store().find("wallets", "yongHuId", "10001").str("yuE"));
		Store.Row mine = store().find("studyResources", "shiChangZiYuanId", "106");
		assertEquals("30001", mine.str("yongHuId"));

		// Once the resource is bought, the same button opens the paper instead of buying again.
		host.top().findViewById(R.id.tv_huoqu).performClick();
		assertTrue(host.settle() instanceof MyResourceDetails_New);
		assertTrue(host.visibleTexts().contains("三年级语文看图写话专项卷"));
	}

	@Test
	public void aResourceDearerThanTheBalanceIsNotGot() {
		store().find("wallets", "yongHuId", "10001").put("yuE", "268.50"); // less than the resource's 500
		scan(host, main, R.id.iv_sys, "1&2&107");
		host.top().findViewById(R.id.tv_huoqu).performClick();
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		// With too little money no copy is written and the balance stays the same, even though
		// both confirmations were tapped.
		assertEquals(null, store().find("studyResources", "shiChangZiYuanId", "107"));
		assertEquals("268.50", store().find("wallets", "yongHuId", "10001").str("yuE"));
	}

	@Test
	public void likeOnceAndDelistMyOwnResource() {
		Activity detail = scan(host, main, R.id.iv_sys, "1&2&101");
		// The first like raises the count to 13, and a second like is refused.
		detail.findViewById(R.id.ll_zan).performClick();
		host.settle();
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13", ((android.widget.TextView) detail.findViewById(R.id.tv_zan)).getText().toString());
		detail.findViewById(R.id.ll_zan).performClick();
		host.settle();
		assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
		host.back();

		// On resource 108, button0 in the menu picks delisting and btn_2 confirms it. The screen
		// closes and the market row gets shiFouXiaJia 1.
		Activity mine = scan(host, main, R.id.iv_sys, "1&2&108");
		mine.findViewById(R.id.rl_showpopu).performClick();
		StudyResourcesTest.tapInDialog(host, R.id.button0);
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
		assertTrue(mine.isFinishing());
		assertEquals(1L, store().find("studyMarket", "shiChangZiYuanId", "108").num("shiFouXiaJia"));
	}

	@Test
	public void scanAVoucherCodeFromFind() {
		// Switching to 发现 first shows the tab that holds the ll_sys button.
		main.findViewById(R.id.tab_find).performClick();
		host.settle();
		// A voucher link claims the 50 voucher and opens the list. The bare daiJinQuanMa parameter
		// is read as the same code and refused as already claimed. A code whose vouchers have all
		// been taken gets its own toast.
		Activity vouchers = scan(host, main, R.id.ll_sys, "http://gateway.eduapp.example/quan?daiJinQuanMa=QMX50OFF");
		assertTrue(vouchers instanceof WoDeDaiJinQuanActivity_N);
		host.settle();
		assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("50"));
		host.back();
		scan(host, main, R.id.ll_sys, "daiJinQuanMa=QMX50OFF");
		assertEquals("您已领取过该代金券", ShadowToast.getTextOfLatestToast());
		scan(host, main, R.id.ll_sys, "BYXT20");
		assertEquals("代金券已领完", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scanARechargeCardOnce() {
		// A card code with its card number tops the wallet up to 3368.50 once. A second scan of
		// the same card is refused as used.
		Activity done = scan(host, main, R.id.iv_sys, "talretix&one_backend&x&chongZhiKa&CK2024001");
		assertTrue(done instanceof ActivateSuccessActivity);
		assertTrue(host.visibleTexts().contains("钱包余额：￥3368.50"));
		assertEquals("3368.50", store().find("wallets", "yongHuId", "10001").str("yuE"));
		host.back();
		scan(host, main, R.id.iv_sys, "talretix&one_backend&x&chongZhiKa&CK2024001");
		assertEquals("该充值卡已被使用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shortCodesWithTvOrWithoutACardIdAreNotTakenForThem() {
		// A two-field text beginning with tv is echoed like unknown text. A card code without its
		// card number opens nothing from either tab.
		scan(host, main, R.id.iv_sys, "tvguide&2024");
		assertEquals("tvguide&2024", ShadowToast.getTextOfLatestToast());
		assertSame(main, scan(host, main, R.id.iv_sys, "talretix&one_backend&x&chongZhiKa"));
		main.findViewById(R.id.tab_find).performClick();
		host.settle();
		assertSame(main, scan(host, main, R.id.ll_sys, "talretix&one_backend&x&chongZhiKa"));
	}

	@Test
	public void scanTheTvCodeToLogTheTvIn() {
		// Confirming the six-field tv code sets its uuid's tvLogins row to yiDengLu. The second
		// code has 1 in its third field and another uuid, and it shows the expired message.
		Activity tv = scan(host, main, R.id.iv_sys, "tv&1&0&1&1725170000000&uuid-abc");
		assertTrue(tv instanceof LoginTvActivity);
		assertTrue(host.visibleTexts().contains("即将在电视上登录，请确认是本人操作"));
		tv.findViewById(R.id.tv_login_tv_queren).performClick();
		host.settle();
		assertEquals("电视端登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("yiDengLu", store().find("tvLogins", "uuid", "uuid-abc").str("zhuangTai"));

		scan(host, main, R.id.iv_sys, "tv&1&1&1&1725170000000&uuid-old");
		assertTrue(host.visibleTexts().contains("二维码已过期，请在电视上刷新二维码后重新扫描"));
	}

	@Test
	public void scanTheCodeOfALiveClassThatHasEnded() {
		scan(host, main, R.id.iv_sys, "tv_app_code&zb-172&20001&80");
		assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
	}
}
