/*
 * Covers the teacher list opened from the map, with its sort and price filter, along with the
 * price and teaching-age range pickers and the list of teachers who tutored the parent. drag()
 * moves a picker with touch events as a finger would. names() reads the list's data through its
 * header wrapper, so rows off screen still count.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.FuJinLaoShiActivity;
import com.talretix.onehourparents.activity.JiaGeActivity;
import com.talretix.onehourparents.activity.JiaoAgeActivity;
import com.talretix.onehourparents.activity.TeacherListActivity;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.activity.WoDeLaoShiActivity;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.bean.TeacherBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The teacher list (from the map), price and teaching-age ranges, my teachers (not reached). */
@RunWith(RobolectricTestRunner.class)
public class TeacherListTest {

	private final AppHost host = new AppHost();

	@Before
	public void setUp() {
		server.StubServer.reset();
		// setUp fixes this position and logs in for every test, and the teacher counts below
		// depend on both.
		System.setProperty("baidu.location.lat", "39.9820");
		System.setProperty("baidu.location.lng", "116.3160");
		host.login("13900000001", "123456");
	}

	/** Drags a picker by steps rows (up = later items), as a finger does. */
	static void drag(View picker, int steps) {
		float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
		// The picker's height is split into five rows, and each step moves the finger up one row.
		float row = picker.getHeight() / 5f;
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= steps; i++) {
			picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - i * row, 0));
		}
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - steps * row, 0));
		// Idling 300 ms lets the picker settle on its final item before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
	}

	@SuppressWarnings("unchecked")
	private static List<String> names(Activity list) {
		List<String> names = new ArrayList<String>();
		// The ListView's adapter is a HeaderViewListAdapter around a CommonLvAdapter, so the
		// wrapped adapter's data is read through an unchecked cast.
		for (TeacherBean.teacherBean t : ((CommonLvAdapter<TeacherBean.teacherBean>) ((android.widget.HeaderViewListAdapter)
				((ListView) list.findViewById(R.id.listview)).getAdapter()).getWrappedAdapter()).getDatas()) {
			names.add(t.xianShiMing);
		}
		return names;
	}

	@Test
	public void browseSortAndFilterTeachers() {
		host.start(new Intent(RuntimeEnvironment.getApplication(), FuJinLaoShiActivity.class));
		host.settle().findViewById(R.id.ll_click).performClick();
		Activity list = host.settle();
		assertTrue(list instanceof TeacherListActivity);
		// Four of the five listed teachers are online.
		assertEquals("老师列表(4位在线)", ((TextView) list.findViewById(R.id.text_title)).getText().toString());
		assertEquals(5, names(list).size());

		list.findViewById(R.id.rl_paixu).performClick();
		ListView orders = (ListView) TeacherBookingTest.windowWith(R.id.list_paixu).findViewById(R.id.list_paixu);
		TeacherRequestTest.row(orders, "价格由低到高排序").findViewById(R.id.ll_item_click).performClick();
		host.settle();
		assertEquals("赵老师", names(list).get(0));
		assertEquals("孙老师", names(list).get(4));

		list.findViewById(R.id.rl_shuaixuan).performClick();
		TeacherBookingTest.windowWith(R.id.ll_jiage).findViewById(R.id.ll_jiage).performClick();
		Activity price = host.settle();
		// Three rows up on the start picker sets 100 with no upper bound. This drops 赵老师, the
		// cheapest after the sort, and leaves four teachers.
		drag(price.findViewById(R.id.pickview_jiage_start), 3);
		price.findViewById(R.id.tv_shaixuan).performClick();
		host.settle();
		View filter = TeacherBookingTest.windowWith(R.id.btn_shaixuan);
		assertEquals("100元 ~ 不限", ((TextView) filter.findViewById(R.id.tv_jiage)).getText().toString());
		filter.findViewById(R.id.btn_shaixuan).performClick();
		host.settle();
		assertEquals(4, names(list).size());
		assertTrue(!names(list).contains("赵老师"));

		ListView rows = (ListView) list.findViewById(R.id.listview);
		TeacherRequestTest.row(rows, "孙老师").findViewById(R.id.ll_item_click).performClick();
		assertTrue(host.settle() instanceof TeacherZiLiaoActivity);
	}

	@Test
	public void aListWithNobodySaysSo() {
		// TeacherListtype 1 with jiaoShiLeiXing 1 and a juli of 500 finds nobody, so only a toast
		// appears.
		host.start(new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class).putExtra("TeacherListtype", "1")
				.putExtra("jiaoShiLeiXing", 1).putExtra("juli", "500"));
		host.settle();
		assertEquals("没有找到相应条件的老师", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theListKeepsTheGradeAndSubjectFromTheMap() {
		// TeacherListtype 0 carries stage, grade and subject, and only 孙老师 matches 小学, 五年级 and 语文.
		host.start(new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class).putExtra("TeacherListtype", "0")
				.putExtra("selected_xueduan", "小学").putExtra("selected_nianji", "五年级").putExtra("selected_kemu", "语文"));
		assertEquals("[孙老师]", names(host.settle()).toString());
	}

	@Test
	public void rangesKeepTheEndAboveTheStart() {
		Activity price = host.start(new Intent(RuntimeEnvironment.getApplication(), JiaGeActivity.class)
				.putExtra("jiaGeQiShi", "").putExtra("jiaGeJieZhi", ""));
		// After these three drags, the returned bounds are 100 and 200, with the end above the
		// start.
		drag(price.findViewById(R.id.pickview_jiage_end), 2);
		drag(price.findViewById(R.id.pickview_jiage_start), 3);
		drag(price.findViewById(R.id.pickview_jiage_end), 1);
		price.findViewById(R.id.tv_shaixuan).performClick();
		Intent result = shadowOf(price).getResultIntent();
		assertEquals("100", result.getStringExtra("jiaGeQiShi"));
		assertEquals("200", result.getStringExtra("jiaGeJieZhi"));

		Activity age = host.start(new Intent(RuntimeEnvironment.getApplication(), JiaoAgeActivity.class)
				.putExtra("jiaoLingQiShi", "").putExtra("jiaoLingJieZhi", ""));
		drag(age.findViewById(R.id.pickview_age_end), 3);
		age.findViewById(R.id.tv_shaixuan).performClick();
		// Three rows on the age end alone give 不限. After six rows on the start, three on the end
		// give 7, one above the start of 6.
		assertEquals("不限", shadowOf(age).getResultIntent().getStringExtra("jiaoLingJieZhi"));
		drag(age.findViewById(R.id.pickview_age_start), 6);
		drag(age.findViewById(R.id.pickview_age_end), 3);
		age.findViewById(R.id.tv_shaixuan).performClick();
		assertEquals("6", shadowOf(age).getResultIntent().getStringExtra("jiaoLingQiShi"));
		assertEquals("7", shadowOf(age).getResultIntent().getStringExtra("jiaoLingJieZhi"));
	}

	@Test
	public void listTheTeachersWhoTutoredMe() {
		Activity mine = host.start(new Intent(RuntimeEnvironment.getApplication(), WoDeLaoShiActivity.class));
		host.settle();
		ListView list = (ListView) mine.findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		// Each row shows total hours in the form 累计N学时.
		assertTrue(host.visibleTexts().toString(), host.visibleTexts().stream().anyMatch(t -> t.matches("累计\\d+学时")));

		((EditText) mine.findViewById(R.id.et_search_content)).setText("李");
		// Typing 李 filters the adapter at once, with no settle, down to one teacher.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity page = host.settle();
		assertEquals("李老师", ((TextView) page.findViewById(R.id.ziliao_zhanghao)).getText().toString());
	}
}
