/*
 * Robolectric tests for a parent's tutoring requests. Each test resets the stub server, logs in,
 * and opens the request list, a bid or recommendation list, or the booking form. Rows are found by
 * their text through row, which scrolls the list one position at a time, because only rows that
 * have been laid out exist as child views. TeacherSessionTest calls this static helper too. After
 * each click the tests settle, then check the screen or the stub store's xuQiu, orders and huLue
 * rows.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.DdXiangQingActivity;
import com.talretix.onehourparents.activity.FuJinLaoShiActivity;
import com.talretix.onehourparents.activity.HuLueTeacherActivity;
import com.talretix.onehourparents.activity.QiangDanTeacherActivity;
import com.talretix.onehourparents.activity.TuiJianLaoShiActivity;
import com.talretix.onehourparents.activity.WoDeYuYueActivity;
import com.talretix.onehourparents.activity.YuYueTeacherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My tutoring requests, bids, recommendations, ignored teachers.
 * 我的 hides the 我的预约 row: WoDeYuYueActivity is opened as the pre-registration screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherRequestTest {

	private final AppHost host = new AppHost();

	@Before
	public void setUp() {
		server.StubServer.reset();
		host.login("13900000001", "123456");
	}

	/**
	 * Settles once so the screen loads, then switches to the tv_tab_yueke tab and returns what the
	 * second settle yields.
	 */
	private Activity openRequests() {
		Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), WoDeYuYueActivity.class));
		host.settle();
		a.findViewById(R.id.tv_tab_yueke).performClick();
		return host.settle();
	}

	/** The list row showing this text, scrolling the list (rows are tall) until it is laid out. */
	static View row(ViewGroup list, String text) {
		// Positions are counted from the adapter, so ListView header and footer positions are
		// scrolled through too.
		int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getCount();
		for (int p = 0; p < count; p++) {
			if (list instanceof RecyclerView) {
				((RecyclerView) list).scrollToPosition(p);
			} else {
				((AbsListView) list).setSelection(p);
			}
			// Idling the main looper runs the layout that the scroll or selection queued. Without
			// it, the children would still be the rows shown before.
			shadowOf(Looper.getMainLooper()).idle();
			// Only attached children are searched, so a row is found once scrolling has brought it
			// on screen. The first child holding the text wins.
			for (int i = 0; i < list.getChildCount(); i++) {
				if (holds(list.getChildAt(i), text)) {
					return list.getChildAt(i);
				}
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static boolean holds(View v, String text) {
		// The whole text must match exactly, with no trimming, and the subtree is searched depth
		// first.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (holds(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static server.Store.Row xuQiu(String id) {
		return server.StubServer.store().find("xuQiu", "dingDanId", id);
	}

	@Test
	public void cancelAndDeleteMyRequests() {
		Activity a = openRequests();
		ViewGroup list = (ViewGroup) a.findViewById(R.id.xRecyclerView);
		row(list, "2位老师已抢单");

		// The row is looked up again after each action, because the list rebinds its views and an
		// old View may by then show another request.
		row(list, "预约编号：YY202409110002").findViewById(R.id.btn_0).performClick();
		host.settle();
		assertEquals("11", xuQiu("9002").str("dingDanZhuangTai"));
		assertEquals("已取消", ((TextView) row(list, "预约编号：YY202409110002").findViewById(R.id.tv_state)).getText().toString());

		// On this request the same btn_0 asks for confirmation instead of cancelling. The dialog
		// is taken straight after the click, and only its positive button sets jiaZhangShanChu.
		row(list, "预约编号：YY202408200003").findViewById(R.id.btn_0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("1", xuQiu("9003").str("jiaZhangShanChu"));
		assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount() - 2);
	}

	@Test
	public void waitAgainAndRebook() {
		Activity a = openRequests();
		ViewGroup list = (ViewGroup) a.findViewById(R.id.xRecyclerView);
		View expired = row(list, "预约编号：YY202409110002").findViewById(R.id.btn_1);
		assertEquals(View.VISIBLE, expired.getVisibility());
		expired.performClick();
		host.settle();
		assertTrue(((TextView) row(list, "预约编号：YY202409110002").findViewById(R.id.tv_shenyu_shijian)).getText().toString().startsWith("剩余抢单时间：29:"));

		row(list, "预约编号：YY202408200003").findViewById(R.id.btn_2).performClick();
		Activity form = host.settle();
		assertTrue(form instanceof YuYueTeacherActivity);
		// Nothing is typed into the form, yet the empty-address check seen in
		// postANewRequestFromTheMap passes. So the form opens filled in from request 9003, and row
		// 9003 afterwards holds status 0 again.
		form.findViewById(R.id.btn_yuyue_tijiao).performClick();
		host.settle();
		assertEquals("0", xuQiu("9003").str("dingDanZhuangTai"));
		assertEquals("3", xuQiu("9003").str("xueKe"));
	}

	@Test
	public void chooseTheBiddingTeacher() {
		Activity a = openRequests();
		row((ViewGroup) a.findViewById(R.id.xRecyclerView), "预约编号：YY202409100001").findViewById(R.id.btn_2).performClick();
		Activity bids = host.settle();
		assertTrue(bids instanceof QiangDanTeacherActivity);
		ListView list = (ListView) bids.findViewById(R.id.listview);
		// Header and footer views are subtracted so only bid rows are counted: two, matching the
		// 2位老师已抢单 line on the request.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		row(list, "郑老师").findViewById(R.id.btn_queding).performClick();
		host.settle();
		assertEquals("已同意该老师抢单", ShadowToast.getTextOfLatestToast());
		server.Store.Row order = server.StubServer.store().find("orders", "dingDanId", "9001");
		assertEquals("20008", order.str("laoShiId"));
		assertEquals("260", order.str("dingDanZongFeiYong"));
		assertEquals("1", order.str("dingDanZhuangTai"));
		assertTrue(host.top() instanceof DdXiangQingActivity);
	}

	@Test
	public void ignoreRecommendedTeachersAndClearTheHistory() {
		Activity a = openRequests();
		row((ViewGroup) a.findViewById(R.id.xRecyclerView), "预约编号：YY202409110002").findViewById(R.id.btn_2).performClick();
		Activity recommended = host.settle();
		assertTrue(recommended instanceof TuiJianLaoShiActivity);
		ListView list = (ListView) recommended.findViewById(R.id.listview);
		row(list, "周老师").findViewById(R.id.btn_queding).performClick();
		host.settle();
		assertEquals("已忽略", ShadowToast.getTextOfLatestToast());
		// There are two huLue rows after only one ignore, because the seed already holds an ignore
		// for 9002: 何老师, who appears in the ignored list below without being ignored here.
		assertEquals(2, server.StubServer.store().where("huLue", "dingDanId", "9002").size());
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		row(list, "冯老师");

		row(list, "冯老师").findViewById(R.id.btn_queding).performClick();
		host.settle();
		// Ignoring the last recommended teacher empties the list, which the screen reports with
		// the 暂无数据 toast.
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

		recommended.findViewById(R.id.btn_text).performClick();
		Activity ignored = host.settle();
		assertTrue(ignored instanceof HuLueTeacherActivity);
		ListView ignoredList = (ListView) ignored.findViewById(R.id.listview);
		for (String name : new String[]{"冯老师", "周老师", "何老师"}) {
			row(ignoredList, name);
		}
		ignored.findViewById(R.id.btn_text).performClick();
		host.settle();
		assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.StubServer.store().where("huLue", "dingDanId", "9002").size());
		// Either state passes, since the closing screen may or may not be destroyed by the time
		// settle returns.
		assertTrue(ignored.isFinishing() || ignored.isDestroyed());
	}

	@Test
	public void postANewRequestFromTheMap() {
		// These system properties are never cleared, so they stay set for later tests in the same
		// JVM.
		System.setProperty("baidu.location.lat", "39.9820");
		System.setProperty("baidu.location.lng", "116.3160");
		host.start(new Intent(RuntimeEnvironment.getApplication(), FuJinLaoShiActivity.class));
		host.settle().findViewById(R.id.iv_yueke).performClick();
		Activity form = host.settle();
		assertTrue(form instanceof YuYueTeacherActivity);
		form.findViewById(R.id.btn_yuyue_tijiao).performClick();
		// No settle is needed here, because the empty-address check raises its toast during the
		// click itself.
		assertEquals("请输入上课地址", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.et_yuyue_dizhi)).setText("北京市海淀区中关村大街27号");
		form.findViewById(R.id.btn_yuyue_tijiao).performClick();
		host.settle();
		assertEquals("预约成功，请等待老师抢单", ShadowToast.getTextOfLatestToast());
		server.Store.Row posted = xuQiu("9005");
		assertEquals("10001", posted.str("yongHuId"));
		assertEquals("0", posted.str("dingDanZhuangTai"));
		assertEquals("北京市海淀区中关村大街27号", posted.str("shangKeDiZhi"));
	}
}
