/*
 * Tests the 我的 tab and its rows after a login. It also supplies openMe and text, the helpers the
 * other Me*Test classes use to reach that tab and read labels. Each test starts from a reset stub
 * server and a stored last city, logs in and switches to 我的. It then clicks rows and checks the
 * screen each one opens, with membership payments checked against the wallet row in the store.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.MeAndChildrenActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The 我的 tab, its rows, and 我和孩子. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MeProfileTest {

	private final AppHost host = new AppHost();

	/** Logs in as a returning user (city chosen before) and opens the 我的 tab. */
	static Activity openMe(AppHost host, String phone, String password) {
		// The reset comes first so the login sees only seeded data, and the two city preferences
		// are written before login.
		server.StubServer.reset();
		Context c = RuntimeEnvironment.getApplication();
		SharedPreferencesUtils.putString(c, "last_city", "北京市");
		SharedPreferencesUtils.putString(c, "last_city_id", "110100");
		Activity main = host.login(phone, password);
		main.findViewById(R.id.tab_myself).performClick();
		// Returns whatever settle leaves in front, which the tests treat as the main screen with
		// 我的 selected.
		return host.settle();
	}

	static String text(Activity a, int id) {
		// Throws if the id is missing or not a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private Activity main;

	@Before
	public void setUp() {
		main = openMe(host, "13900000001", "123456");
	}

	@Test
	public void meTabShowsNameAndDefaultChildStudy() {
		assertTrue(main instanceof MainUI);
		assertEquals("张华", text(main, R.id.tv_mingcheng));
		assertEquals("张小明", text(main, R.id.tv_me_child_name));
		assertTrue("the default child's name shows", main.findViewById(R.id.tv_me_child_name).isShown());
		// These are the default child's study hours, 80 for resources and 1 for class.
		assertEquals("80小时", text(main, R.id.tv_me_new_ziyuanxuexi));
		assertEquals("1小时", text(main, R.id.tv_me_new_ketangxuexi));
		assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.iv_huiyuan_dengji).getVisibility());
	}

	/** A name with a percent sign shows as it is; points are rounded half up to one decimal. */
	@Test
	public void meTabShowsPercentNameAndRoundedPoints() {
		server.Store.Row me = server.StubServer.store().find("accounts", "yongHuId", "10001");
		me.put("zhenShiXingMin", "张华100%");
		me.put("jiFen", "1.15");
		// A second login re-reads the changed account row, and the 我的 tab is selected again on the
		// screen it returns.
		main = host.login("13900000001", "123456");
		main.findViewById(R.id.tab_myself).performClick();
		host.settle();
		assertEquals("张华100%", text(main, R.id.tv_mingcheng));
		// 1.15 becomes 1.2, followed by the unit.
		assertEquals("1.2积分", text(main, R.id.tv_me_integral));
	}

	@Test
	public void meAndChildrenListsParentAndEveryChild() {
		main.findViewById(R.id.ll_jiazhang_xinxi).performClick();
		Activity screen = host.settle();
		assertTrue(screen instanceof MeAndChildrenActivity);
		List<String> texts = host.visibleTexts();
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张华", "13900000001",
				"张小明", "小学 五年级", "张小红", "初中 初二", "张小刚", "小学 二年级")));
	}

	@Test
	public void rowsOpenTheAccountServices() {
		// rows and screens are parallel arrays, and entry i of each belongs together.
		int[] rows = {R.id.ll_wode_dingdan, R.id.ll_kaola_qianbao, R.id.ll_huiyuan_zhongxin, R.id.ll_daijinquan,
				R.id.ll_wode_ziyuanquan, R.id.img_system_setup};
		String[] screens = {"OrderActivity", "KaoLaQianBaoActivity", "HuiYuanZhongXinActivity", "WoDeDaiJinQuanActivity_N",
				"Activity_MyResource", "SettingsActivity"};
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Activity screen = host.settle();
			assertEquals(screens[i], screen.getClass().getSimpleName());
			// Index 2 is the 会员中心 row, whose screen also shows the current level.
			if (i == 2) {
				assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("当前等级：银卡会员"));
			}
			// Each screen is closed so that main is in front for the next row.
			screen.finish();
			host.settle();
		}
	}

	/** 会员中心: 续费 renews 银卡 for a year, 升级为金卡会员 opens the next level; each fee is paid from the wallet. */
	@Test
	public void memberRenewsThenOpensTheNextLevel() {
		server.Store.Row wallet = server.StubServer.store().find("wallets", "yongHuId", "10001");
		// The balance is set high enough for both payments.
		wallet.put("yuE", "1000.00");
		main.findViewById(R.id.ll_huiyuan_zhongxin).performClick();
		Activity screen = host.settle();
		for (int button : new int[]{R.id.btn_hy_xufei, R.id.btn_hy_kaitong}) {
			screen.findViewById(button).performClick();
			host.settle();
			((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.psw_input)).setText("112233");
			host.settle();
		}
		// 1000.00 − 102.00 = 898.00 paid in total for the renewal and the upgrade.
		assertEquals("102.00", wallet.str("yuE"));
		assertEquals("当前等级：金卡会员", text(screen, R.id.tv_hy_dangqian));
		server.Store.Row held = server.StubServer.store().find("memberships", "yongHuId", "10001");
		// The membership row's end date is one year from today.
		assertEquals(java.time.LocalDate.now().plusYears(1).toString(), held.str("daoQiRiQi"));
	}
}
