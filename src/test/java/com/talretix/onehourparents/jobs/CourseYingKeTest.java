/*
 * Drives the ying-ke course screens under Robolectric: a course's agency list with its sort and 3
 * km filter, the course and teacher pages, an agency's registrants, and session picking through to
 * an order and the pay screen. Each test starts from setUp, which builds a fresh AppHost, resets
 * the stub server's data and pins DemoApplication's coordinates and city to Beijing values.
 * Screens are opened by starting an Intent through host, and host.settle() is called after each
 * click to get the activity then on top. Assertions read the visible text through screen() and
 * rows in server.StubServer.store().
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.YingKeBaoMingBean;
import com.talretix.onehourparents.activity.YKBaoMingDetailActivity;
import com.talretix.onehourparents.activity.YKSelectKeCiActivity;
import com.talretix.onehourparents.activity.YingKeBaoMingActivity;
import com.talretix.onehourparents.activity.YingKeDetailActivity;
import com.talretix.onehourparents.activity.YingKeZhiFuActivity;
import com.talretix.onehourparents.activity.YingkeLaoshiDetailActivity;
import com.talretix.onehourparents.activity.YkConfirmOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

/** Ying-ke (影课). */
@RunWith(RobolectricTestRunner.class)
public class CourseYingKeTest {

	/**
	 * Created anew in setUp for each test; every helper below starts, settles and inspects screens
	 * through it.
	 */
	private AppHost host;

	@Before
	public void setUp() {
		host = new AppHost();
		// Resets the stub data so rows an earlier test added or removed, such as orders,
		// registrations or the deleted children in orderNeedsSessionsAndChild, do not carry into
		// this one.
		server.StubServer.reset();
		// Latitude 39.98 and longitude 116.31 as strings, plus Beijing's city id 110100; the
		// nearest-first order and the 3 km filter asserted below are measured against this fixed
		// point.
		DemoApplication.getInstance().weiDuX = "39.98";
		DemoApplication.getInstance().jingDuY = "116.31";
		DemoApplication.lastCityId = "110100";
		DemoApplication.lastProvince = "北京市";
		DemoApplication.lastCity = "北京市";
	}

	@After
	public void tearDown() {
		// Settles once more so work queued by a test's last click runs before the next test's
		// setUp resets the data.
		host.settle();
	}

	private String screen() {
		// Joins every visible text with "|" so contains() finds a string on any view; the same
		// string is passed as the assertion message, so a failure prints the whole screen.
		return String.join("|", host.visibleTexts());
	}

	/** What YingKeFragment's row sends. */
	private YingKeBaoMingActivity openYingKe(String classId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), YingKeBaoMingActivity.class);
		// companyName later appears on the detail page as "出品机构： 启明星教育", which
		// yingKeCourseAndItsTeacher asserts.
		host.start(i.putExtra("classId", classId).putExtra("companyName", "启明星教育"));
		// The cast throws ClassCastException if any other activity ended up on top after settling.
		return (YingKeBaoMingActivity) host.settle();
	}

	/** The course's agencies, nearest first; 报名最多 re-sorts them. */
	@Test
	public void agenciesOfAYingKeCourse() throws Exception {
		YingKeBaoMingActivity a = openYingKe("yk1");
		assertTrue(screen(), screen().contains("五年级数学同步精讲") && screen().contains("总课次：12课次"));
		ListView list = a.findViewById(R.id.yk_bm_lv);
		List<String> rows = CourseHomeTest.rowTexts(list);
		assertEquals("海淀黄庄教学点", rows.get(0));
		assertTrue(rows.toString(), rows.contains("陆家嘴教学点"));
		// Opens the sort popup before its list is reached below.
		a.findViewById(R.id.jx_mid_right_layout).performClick();
		// rightPop is a private field read by reflection, so renaming it in the activity breaks
		// this test.
		java.lang.reflect.Field f = YingKeBaoMingActivity.class.getDeclaredField("rightPop");
		f.setAccessible(true);
		ListView sorts = ((PopupWindow) f.get(a)).getContentView().findViewById(R.id.jx_pop_leixing_listview);
		// Position 1 is the second sort entry, 报名最多 per the test comment; after it 望京教学点 moves
		// ahead of the nearer 海淀黄庄教学点.
		sorts.performItemClick(null, 1, 1);
		host.settle();
		assertEquals("望京教学点", CourseHomeTest.rowTexts(list).get(0));
	}

	/** Filter: 附近 -> 3km keeps only the agencies within 3 km. */
	@Test
	public void agenciesWithinThreeKm() throws Exception {
		YingKeBaoMingActivity a = openYingKe("yk1");
		ListView list = a.findViewById(R.id.yk_bm_lv);
		// Count taken before filtering, so the final check proves rows were removed rather than
		// only reordered.
		int all = list.getAdapter().getCount();
		// No click opens leftPop here; its list is read straight from the field, so the popup must
		// already be built once the activity has settled.
		java.lang.reflect.Field f = YingKeBaoMingActivity.class.getDeclaredField("leftPop");
		f.setAccessible(true);
		ListView choices = ((PopupWindow) f.get(a)).getContentView().findViewById(R.id.jx_pop_quyu_right_listview);
		// Position 0 of the right-hand list is the 3 km choice named in the test comment.
		choices.performItemClick(null, 0, 0);
		host.settle();
		List<String> rows = CourseHomeTest.rowTexts(list);
		// Three checks in one: the nearby agency stays, the Shanghai one is dropped, and the count
		// shrinks.
		assertTrue(rows.toString(), rows.contains("海淀黄庄教学点") && !rows.contains("陆家嘴教学点") && list.getAdapter().getCount() < all);
	}

	/** The course page (intro, catalogue, teachers, reviews), then a teacher's page. */
	@Test
	public void yingKeCourseAndItsTeacher() {
		YingKeBaoMingActivity a = openYingKe("yk1");
		// Tapping ll_detail_item opens YingKeDetailActivity for the same classId.
		a.findViewById(R.id.ll_detail_item).performClick();
		Activity detail = host.settle();
		assertTrue(detail instanceof YingKeDetailActivity);
		String page = screen();
		// The expected strings contain full-width colons and a space after them, and must match
		// the rendered text exactly.
		for (String t : new String[]{"五年级数学同步精讲", "出品机构： 启明星教育", "总课次： 12课次", "王丽", "8年教龄"}) {
			assertTrue(t + " in " + page, page.contains(t));
		}
		ListView catalogue = detail.findViewById(R.id.lv_mulu);
		// The catalogue shows 5 of the 12 sessions until expanded; no settle is needed after the
		// click because the count changes at once, going to 12 to match 总课次.
		assertEquals(5, catalogue.getAdapter().getCount());
		detail.findViewById(R.id.iv_show_more_mulu).performClick();
		assertEquals(12, catalogue.getAdapter().getCount());
		assertTrue(CourseHomeTest.rowTexts(detail.findViewById(R.id.pl_listview)).contains("直播清晰，老师讲得透彻"));

		ListView teachers = detail.findViewById(R.id.lv_laoshi_container);
		// Builds row 0 through the adapter and clicks ll_laoshi_item inside it, rather than using
		// performItemClick on the ListView.
		teachers.getAdapter().getView(0, null, teachers).findViewById(R.id.ll_laoshi_item).performClick();
		assertTrue(host.settle() instanceof YingkeLaoshiDetailActivity);
		assertTrue(screen(), screen().contains("8年教龄") && screen().contains("小学数学教研组长，擅长思维训练。"));
	}

	/** An agency's 报名明细 shows who registered; 报名 needs login, then opens the session picker. */
	@Test
	public void registrantsOfAnAgency() {
		YingKeBaoMingActivity a = openYingKe("yk1");
		ListView list = a.findViewById(R.id.yk_bm_lv);
		// Finds 望京教学点 by bean name instead of a fixed index, because the rows are ordered by
		// distance from the pinned point.
		int wangJing = 0;
		while (!"望京教学点".equals(((YingKeBaoMingBean.DataBean.OrgListBean) list.getAdapter().getItem(wangJing)).oName)) {
			wangJing++;
		}
		list.getAdapter().getView(wangJing, null, list).findViewById(R.id.ll_bm_item).performClick();
		Activity detail = host.settle();
		assertTrue(detail instanceof YKBaoMingDetailActivity);
		assertTrue(screen(), screen().contains("已报名：2人") && screen().contains("望京教学点"));
		// Two child views in the flow layout, one per registrant, matching 已报名：2人.
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ykbm_baoming_fl)).getChildCount());
		detail.findViewById(R.id.ykbm_btn_baoming).performClick();
		// No user is logged in here, so 报名 shows a prompt containing 去登录 instead of opening the
		// session picker.
		assertTrue(host.visibleTexts().contains("去登录"));
	}

	/** Check: an agency the course has not gives "未找到相关数据". */
	@Test
	public void unknownAgencyFindsNothing() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), YKBaoMingDetailActivity.class);
		// oId "5" is not one of yk1's agencies, so the detail screen finds no matching row and
		// toasts.
		host.start(i.putExtra("ykId", "a1").putExtra("oId", "5").putExtra("classId", "yk1"));
		host.settle();
		assertEquals("未找到相关数据", ShadowToast.getTextOfLatestToast());
	}

	private YKSelectKeCiActivity openSessions(String keTangId, String classId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), YKSelectKeCiActivity.class);
		// The agency id is sent under the extra name oId, the same name YKBaoMingDetailActivity
		// takes.
		host.start(i.putExtra("oId", keTangId).putExtra("classId", classId));
		return (YKSelectKeCiActivity) host.settle();
	}

	/** Unticks session n as its row's checkbox does. */
	private static void untick(Activity a, int n) {
		RecyclerView rv = a.findViewById(R.id.ykbm_rv);
		RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(n));
		rv.getAdapter().bindViewHolder(h, n);
		h.itemView.findViewById(R.id.item_ykbm_cb).performClick();
	}

	/** All sessions cost the season price, fewer cost per session; the order is placed and the pay screen opens. */
	@Test
	public void chooseSessionsAndOrder() {
		// Login comes first, since 报名 asks a guest to log in, as registrantsOfAnAgency shows.
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		YKSelectKeCiActivity a = openSessions("4", "yk1");
		// All 12 sessions start ticked at the season price ￥360; unticking one gives 11 at the
		// per-session price, 11 × 30 = ￥330.
		assertTrue(screen(), screen().contains("12/12") && screen().contains("￥360"));
		untick(a, 0);
		assertTrue(screen(), screen().contains("11/12") && screen().contains("￥330"));
		// ykbm_ll_op on the picker opens the confirm screen; the view with the same id on the
		// confirm screen places the order.
		a.findViewById(R.id.ykbm_ll_op).performClick();
		Activity confirm = host.settle();
		assertTrue(confirm instanceof YkConfirmOrderActivity);
		assertTrue(screen(), screen().contains("张小明") && screen().contains("共11课次 合计："));
		confirm.findViewById(R.id.ykbm_ll_op).performClick();
		Activity pay = host.settle();
		assertTrue(pay instanceof YingKeZhiFuActivity);
		// The order is found by the dingDanId the pay screen received in its Intent.
		Store.Row order = server.StubServer.store().find("orders", "dingDanId", pay.getIntent().getStringExtra("dingDanId"));
		// The total is stored as a string with two decimals, so 330 is compared as "330.00".
		assertEquals("330.00", order.str("dingDanZongFeiYong"));
		assertEquals("11", order.str("keCi"));
		assertEquals("paid later from the order list on the ying-ke pay screen", "3", order.str("yeWuLeiXing"));
		boolean registered = false;
		// |= keeps the flag true once any registration row for ykId a1 belongs to the logged-in
		// user 10001.
		for (Store.Row r : server.StubServer.store().where("ykRegistrations", "ykId", "a1")) {
			registered |= r.str("yongHuId").equals("10001");
		}
		assertTrue(registered);
	}

	/** Checks: no session picked -> "请选择课程"; no child -> "请选择孩子". */
	@Test
	public void orderNeedsSessionsAndChild() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		// Deletes every child row of parent 10001, so the confirm screen has no child to select.
		server.StubServer.store().rows("children").removeIf(c -> c.str("jiaZhangId").equals("10001"));
		YKSelectKeCiActivity a = openSessions("7", "yk3");
		// Unticks rows 0 to 9 of yk3 at agency 7, so no session stays picked and the next click is
		// refused.
		for (int n = 0; n < 10; n++) {
			untick(a, n);
		}
		a.findViewById(R.id.ykbm_ll_op).performClick();
		// Checked without settling, so the toast is shown synchronously by the click.
		assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
		host.settle();
		// ykbm_tv_xuanzekeci leaves at least one session picked, since the next click reaches the
		// confirm screen.
		a.findViewById(R.id.ykbm_tv_xuanzekeci).performClick();
		host.settle();
		a.findViewById(R.id.ykbm_ll_op).performClick();
		// settle() returns the confirm screen, whose ykbm_ll_op is clicked at once; with no
		// children stored it toasts 请选择孩子.
		host.settle().findViewById(R.id.ykbm_ll_op).performClick();
		assertEquals("请选择孩子", ShadowToast.getTextOfLatestToast());
	}
}
