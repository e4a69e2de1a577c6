/*
 * Walks voucher flows: claiming on the voucher card, listing my vouchers by state, spending,
 * exchanging and activating them, against the stub server's seeded rows. Screens are opened either
 * through the 我的 tab with openMyVouchers or directly by Intent, and host.settle() runs after each
 * step so server replies arrive. Server effects are read back from StubServer's store: held
 * vouchers, usage state, exchanges and class activations. findClassesAs leads from the child list
 * to the class search with one fixed voucher, and each activation test starts from it.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.KeyEvent;
import android.widget.EditText;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.BanJiListActivity;
import com.talretix.onehourparents.activity.CouponUse_NorActivity;
import com.talretix.onehourparents.activity.CouponUse_VipActivity;
import com.talretix.onehourparents.activity.DaiJinQuanShuoMingActivity;
import com.talretix.onehourparents.activity.FigureDetailsActivity;
import com.talretix.onehourparents.activity.JiHuoSuccessfulActivity;
import com.talretix.onehourparents.activity.JingXuanDaiJinQuanActivity;
import com.talretix.onehourparents.activity.ShiYongGuiZeActivity;
import com.talretix.onehourparents.activity.SouSuoVipKeTangActivity;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.activity.VipHuiYuanListActivity;
import com.talretix.onehourparents.activity.WoDeDaiJinQuanActivity_N;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;
import server.Store;

/** Vouchers: the voucher card, the rules, my vouchers, spending one on a teacher, exchanging it, activating it into a class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class HomeVoucherTest {

	private AppHost host;
	private MainUI main;

	/**
	 * A fresh login resets the store, so the vouchers claimed, marked used or exchanged by one
	 * test are back to the seed in the next.
	 */
	@Before
	public void logIn() {
		host = new AppHost();
		main = HomeSession.login(host);
	}

	/** The voucher card is claimed with 免费领取, then shows its code; 使用规则 shows the rules. */
	@Test
	public void claimOnTheVoucherCard() {
		Activity card = host.start(new Intent(main, JingXuanDaiJinQuanActivity.class).putExtra("daiJinQuanId", "101").putExtra("type", 0));
		host.settle();
		// Before the claim the card counts no claims; after it the parent holds one and the card
		// shows its code image.
		assertTrue(host.visibleTexts().contains("(0人已领)"));
		HomeSession.click(HomeSession.textView(card.getWindow().getDecorView(), "免费领取"));
		host.settle();
		assertEquals(1, HomeSession.held("10001", "101"));
		assertEquals(View.VISIBLE, card.findViewById(R.id.iv_erweima).getVisibility());
		HomeSession.click(card.findViewById(R.id.ll_shiyong_guize));
		Activity rules = host.settle();
		assertTrue(rules instanceof ShiYongGuiZeActivity);
		assertTrue(host.visibleTexts().contains("1. 每人限领一张；2. 可用于本课堂所有课程。"));
	}

	/** A voucher claimed before it starts is valid from its own start, on its card and in my vouchers. */
	@Test
	public void claimAVoucherThatStartsLater() {
		// Voucher 105 starts in the future; the check is that the shown validity uses the
		// voucher's own start, not the claim time.
		Activity card = host.start(new Intent(main, JingXuanDaiJinQuanActivity.class).putExtra("daiJinQuanId", "105").putExtra("type", 0));
		host.settle();
		HomeSession.click(HomeSession.textView(card.getWindow().getDecorView(), "免费领取"));
		host.settle();
		assertTrue(host.visibleTexts().contains("有效期：2034-01-01 00:00:00至2035-12-31 23:59:59"));
		// The card is finished so the 我的 tab on the main screen can be reached again.
		card.finish();
		host.settle();
		openMyVouchers();
		assertTrue(host.visibleTexts().contains("2034-01-01至2035-12-31"));
	}

	/** Not reached: the voucher rules page shows the server's text. */
	@Test
	public void voucherRules() {
		host.start(new Intent(main, DaiJinQuanShuoMingActivity.class));
		host.settle();
		// The expected text is read from the store's first rules row, so the check follows
		// whatever the seed holds.
		String rules = StubServer.store().rows("voucherRules").get(0).str("neiRong");
		assertTrue(host.visibleTexts().contains(rules));
	}

	/** 我的 -> 代金券 lists usable, used and expired vouchers; a classroom voucher opens its card. */
	@Test
	public void myVouchersByState() {
		// The list holds three fragments: 0 usable, 1 used, 2 expired; each tab click is settled
		// before its fragment is read.
		Activity list = openMyVouchers();
		List<String> usable = host.visibleTexts();
		assertTrue(usable.contains("会员班级券"));
		assertTrue(usable.contains("满300可用"));
		HomeSession.click(list.findViewById(R.id.tv_quan_yishiyong));
		host.settle();
		assertTrue(HomeSession.texts(fragment(list, 1)).contains("60"));
		HomeSession.click(list.findViewById(R.id.tv_quan_yiguoqi));
		host.settle();
		assertTrue(HomeSession.texts(fragment(list, 2)).contains("2024-03-01至2024-06-30"));
		HomeSession.click(list.findViewById(R.id.tv_quan_keyong));
		// The usable tab is chosen again before tapping, and the card must receive the held
		// voucher's own id 1001.
		HomeSession.tap(HomeSession.textView(fragment(list, 0), "中关村一号教室"));
		Activity card = host.settle();
		assertTrue(card instanceof JingXuanDaiJinQuanActivity);
		assertEquals("1001", card.getIntent().getStringExtra("yongHuDaiJinQuanId"));
	}

	/** Using a classroom voucher lists the classroom's teachers; a teacher opens with the voucher and classroom. */
	@Test
	public void spendVoucherOnTeacher() {
		// A voucher with a 300 threshold and a face value of 30; the coupon tab row is hidden on
		// this screen.
		Activity use = host.start(new Intent(main, CouponUse_NorActivity.class).putExtra("keTangId", "1")
				.putExtra("keTangDaiJinQuanId", "102").putExtra("leiXing", 1).putExtra("mianTiaoJian", 300.0).putExtra("mianZhi", 30.0));
		host.settle();
		assertEquals(View.GONE, use.findViewById(R.id.ll_coupon_tab).getVisibility());
		View teacher = HomeSession.textView(use.getWindow().getDecorView(), "王丽");
		// The click goes to the row's ll_mingshi, found from the teacher's name, and the recorded
		// intent carries the voucher, classroom name and face value on.
		HomeSession.row(teacher).findViewById(R.id.ll_mingshi).performClick();
		Intent open = shadowOf(use).getNextStartedActivity();
		assertEquals(TeacherZiLiaoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("20001", open.getStringExtra("laoShiId"));
		assertEquals("102", open.getStringExtra("keTangDaiJinQuanId"));
		assertEquals("中关村一号教室", open.getStringExtra("changDiMing"));
		// The face value is compared exactly, with a delta of 0.
		assertEquals(30.0, open.getDoubleExtra("mianZhi", 0), 0);
	}

	/** Once the last usable voucher is used, coming back to my vouchers shows none of it. */
	@Test
	public void usingTheLastVoucherEmptiesTheUsableList() {
		// Every held voucher of the parent except 1005 is marked used directly in the store, so
		// 1005 is the only usable one when the list loads.
		for (Store.Row held : StubServer.store().where("yongHuDaiJinQuan", "yongHuId", "10001")) {
			if (!"1005".equals(held.str("yongHuDaiJinQuanId"))) {
				held.put("shiYongZhuangTai", 1);
			}
		}
		Activity list = openMyVouchers();
		HomeSession.tap(HomeSession.textView(fragment(list, 0), "会员班级券"));
		Activity use = host.settle();
		// Exchanging is two steps: tv_coupon_duihuan shows the child choice, tv_convert sends it.
		HomeSession.click(use.findViewById(R.id.tv_coupon_duihuan));
		host.settle();
		HomeSession.click(use.findViewById(R.id.tv_convert));
		host.settle();
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// Settled again, since the detail screen is only on top after a further settle.
		host.settle();
		assertTrue("after the wait dialog", host.settle() instanceof FigureDetailsActivity);
		// Back from the detail screen must land on the same list instance, and its usable fragment
		// must have dropped the exchanged voucher.
		host.back();
		assertTrue(host.top() == list);
		assertTrue(!HomeSession.texts(fragment(list, 0)).contains("会员班级券"));
	}

	/** A general member voucher is exchanged into the first child's account; the server marks it used. */
	@Test
	public void exchangeVoucherIntoChildAccount() {
		Activity list = openMyVouchers();
		HomeSession.tap(HomeSession.textView(fragment(list, 0), "会员班级券"));
		Activity use = host.settle();
		assertTrue(use instanceof CouponUse_VipActivity);
		HomeSession.click(use.findViewById(R.id.tv_coupon_duihuan));
		host.settle();
		assertTrue(host.visibleTexts().contains("张小明"));
		HomeSession.click(use.findViewById(R.id.tv_convert));
		host.settle();
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// The server marks voucher 1005 used (state 1), and the first exchange row names child 1.
		Store.Row voucher = StubServer.store().find("yongHuDaiJinQuan", "yongHuDaiJinQuanId", "1005");
		assertEquals(1L, voucher.num("shiYongZhuangTai"));
		assertEquals("1", StubServer.store().rows("voucherExchanges").get(0).str("haiZiId"));
		host.settle();
		assertTrue("after the wait dialog", host.settle() instanceof FigureDetailsActivity);
		assertTrue(use.isFinishing());
	}

	/** Not reached: pick the enrolled child, find the classroom, activate the voucher into a class within its limit. */
	@Test
	public void activateVoucherIntoClass() {
		Activity search = findClassesAs("张小红");
		List<View> activate = HomeSession.all(search.getWindow().getDecorView(), "激活");
		// The second 激活 button belongs to a class that can still take 40.0 of the voucher, as the
		// confirm dialog shows.
		HomeSession.click(activate.get(1));
		host.settle();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(HomeSession.texts(confirm.getWindow().getDecorView()).contains("40.0元"));
		HomeSession.click(confirm.findViewById(R.id.btn_ok));
		Activity done = host.settle();
		assertTrue(done instanceof JiHuoSuccessfulActivity);
		// Index 1 because the store already holds an activation for this class; the new row is the
		// second match and records the picked child and the amount.
		Store.Row added = StubServer.store().where("classActivations", "erpBanJiId", "erp-bj-3").get(1);
		assertEquals("2", added.str("xueShengId"));
		// jinE is kept as a Double in the row and is cast before an exact comparison.
		assertEquals(40.0, (Double) added.get("jinE"), 0);
	}

	/** Rules: a class with nothing left to activate is refused; more than two classes open the full class list. */
	@Test
	public void activationRules() {
		// For 张小明 the first class has 0.0 left, so confirming is refused with a toast and nothing
		// is activated.
		Activity search = findClassesAs("张小明");
		HomeSession.click(HomeSession.all(search.getWindow().getDecorView(), "激活").get(0));
		host.settle();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(HomeSession.texts(confirm.getWindow().getDecorView()).contains("0.0元"));
		HomeSession.click(confirm.findViewById(R.id.btn_ok));
		assertEquals("班级可激活的金额为0", ShadowToast.getTextOfLatestToast());
		// The 全部3个班级 link sits in a row; its ll_quanbu_banji view opens the full list, which
		// includes a class not shown in the results.
		HomeSession.row(HomeSession.textView(search.getWindow().getDecorView(), "全部3个班级")).findViewById(R.id.ll_quanbu_banji).performClick();
		assertTrue(host.settle() instanceof BanJiListActivity);
		assertTrue(host.visibleTexts().contains("初三英语冲刺班"));
	}

	/** A second search that finds nothing says so instead of keeping the first results. */
	@Test
	public void aSearchWithNoClassroomClearsTheResults() {
		Activity search = findClassesAs("张小红");
		// A second search on the same screen must show the no-content view and hide the result
		// list left by the first search.
		EditText et = (EditText) search.findViewById(R.id.et_sousuo);
		et.setText("没有这个课堂");
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		host.settle();
		assertEquals(View.VISIBLE, search.findViewById(R.id.rl_no_content).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.xRecyclerView).getVisibility());
	}

	/**
	 * Opens the child list for held voucher 1005 (face value 200) with fixed institution and
	 * teaching-point ids, taps the child and searches 望京; the returned screen shows that search's
	 * results.
	 */
	private Activity findClassesAs(String child) {
		Activity kids = host.start(new Intent(main, VipHuiYuanListActivity.class).putExtra("yongHuDaiJinQuanId", "1005")
				.putExtra("erpJiGouId", "erp-jg-1").putExtra("erpJiaoXueDianId", "erp-jxd-6").putExtra("mianZhi", 200.0));
		host.settle();
		HomeSession.tap(HomeSession.textView(kids.getWindow().getDecorView(), child));
		Activity search = host.settle();
		assertTrue(search instanceof SouSuoVipKeTangActivity);
		EditText et = (EditText) search.findViewById(R.id.et_sousuo);
		et.setText("望京");
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		host.settle();
		return search;
	}

	/**
	 * Switches the main screen to the 我的 tab and opens 代金券; the list must be on top after settle.
	 */
	private Activity openMyVouchers() {
		HomeSession.click(main.findViewById(R.id.tab_myself));
		host.settle();
		HomeSession.click(main.findViewById(R.id.ll_daijinquan));
		Activity list = host.settle();
		assertTrue(list instanceof WoDeDaiJinQuanActivity_N);
		return list;
	}

	/**
	 * The fragment view at the given index in the manager's order; the tests use 0 for usable, 1
	 * for used and 2 for expired.
	 */
	private static View fragment(Activity list, int index) {
		return ((FragmentActivity) list).getSupportFragmentManager().getFragments().get(index).getView();
	}
}
