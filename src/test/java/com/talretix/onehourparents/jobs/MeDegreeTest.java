/*
 * Drives the child-degree features from the 我的 tab under Robolectric. Each test starts from a
 * reset stub server and a logged-in account through MeProfileTest.openMe. The upgrade popup is
 * read from the latest popup window, and the degree and child-picker screens from the activity
 * that settle() hands back. The ranking is read from its adapter and laid-out rows. Server state
 * is read and changed directly through the stub store, and an EventBus post stands in for the
 * app's own study-time notice.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ChildDegreeActivity;
import com.talretix.onehourparents.activity.FriendHoursRankActivity;
import com.talretix.onehourparents.event.EventBusBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import de.greenrobot.event.EventBus;

/** Degrees, picking a child, the ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MeDegreeTest {

	/**
	 * A new host comes with each test instance, and setUp resets the stub server, so no state
	 * carries between tests.
	 */
	private final AppHost host = new AppHost();
	private Activity main;

	@Before
	public void setUp() {
		main = MeProfileTest.openMe(host, "13900000001", "123456");
	}

	/**
	 * Gives the content of the most recent popup shown anywhere in the app, so callers rely on
	 * that popup being the one just opened.
	 */
	private static View popupContent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void upgradePopupNamesTheChildOnceAndAgainAfterMoreStudy() {
		View page = ((android.support.v4.view.ViewPager) popupContent().findViewById(R.id.pop_degree_update_vp)).getChildAt(0);
		assertEquals("张小明", ((TextView) page.findViewById(R.id.popup_degree_child_name)).getText().toString());
		assertEquals("“学霸”", ((TextView) page.findViewById(R.id.tv_degree)).getText().toString());
		// The stored xueWeiYiTiShi value for child 1 reads 1 after this single login popup.
		assertEquals(1, server.StubServer.store().find("children", "haiZiId", "1").num("xueWeiYiTiShi"));

		// 张小红 studies 90 more hours (110 -> 200): the study-time event brings the 学神 popup.
		server.Store.Row time = server.StubServer.store().find("studyTime", "haiZiId", "2");
		// The field is in minutes, hence 90 * 60 for 90 hours; the row is changed in place so the
		// next fetch sees 200 hours.
		time.put("onlineStudyTime", time.num("onlineStudyTime") + 90 * 60);
		EventBus.getDefault().post(new EventBusBean(100));
		host.settle();
		// The ViewPager is looked up again because a new popup window has replaced the old one.
		page = ((android.support.v4.view.ViewPager) popupContent().findViewById(R.id.pop_degree_update_vp)).getChildAt(0);
		assertEquals("张小红", ((TextView) page.findViewById(R.id.popup_degree_child_name)).getText().toString());
		assertEquals("“学神”", ((TextView) page.findViewById(R.id.tv_degree)).getText().toString());
	}

	@Test
	public void degreeCardsShowEarnedInProgressAndNotStarted() {
		main.findViewById(R.id.ll_me_child_degree).performClick();
		Activity degree = host.settle();
		assertTrue(degree instanceof ChildDegreeActivity);
		List<String> texts = host.visibleTexts();
		// The in-progress card shows 19 hours left for the default child, 张小明.
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张小明", "学民", "学霸", "学圣", "学神",
				"已获得学位", "还有19小时可获得证书", "尚未开始本学位攻读")));

		degree.findViewById(R.id.ll_child_degree_level).performClick();
		host.settle(); // lets ButterKnife's click debounce re-enable clicks (a static flag) before the next test
		TextView xueShen = (TextView) popupContent().findViewById(R.id.tv_degree_xueshen);
		// The level row opens a popup whose 学神 line must match the string resource exactly.
		assertEquals(degree.getString(R.string.degree_level_xueshen), xueShen.getText().toString());
	}

	@Test
	public void pickAnotherChildShowsItsDegrees() {
		main.findViewById(R.id.ll_me_child_degree).performClick();
		Activity degree = host.settle();
		degree.findViewById(R.id.tv_shaixuan).performClick();
		Activity select = host.settle();
		assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("张小明", "张小红", "初中 初二")));
		// 张小刚, the third child listed under 我和孩子, is left out of this picker.
		assertTrue(!host.visibleTexts().contains("张小刚"));
		ListView list = (ListView) select.findViewById(R.id.childrenList);
		// Position 1 is 张小红, whose card then shows 89 hours left against 张小明's 19.
		list.performItemClick(list.getChildAt(1), 1, 1);
		host.settle();
		assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(java.util.Arrays.asList("张小红", "还有89小时可获得证书")));
	}

	@Test
	public void rankingPutsMeSecondAmongParentFriends() {
		main.findViewById(R.id.ll_child_ketang_study).performClick();
		Activity rank = host.settle();
		assertTrue(rank instanceof FriendHoursRankActivity);
		// The expected strings include the leading spaces and comma exactly as the screen formats
		// them.
		assertEquals("  第2名", MeProfileTest.text(rank, R.id.tv_rank));
		assertEquals(",  累计193学时", MeProfileTest.text(rank, R.id.tv_hours_num));
		ListView list = (ListView) rank.findViewById(R.id.listView);
		// Five parents are ranked, and the account's own name, 张华, is at index 1, which matches
		// 第2名.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("李强", nameAt(list, 0));
		assertEquals("张华", nameAt(list, 1));
		assertEquals("朵朵妈妈", nameAt(list, 2));

		((android.widget.EditText) rank.findViewById(R.id.et_search_content)).setText("朵朵");
		// The filter is checked without settle, so the count must drop to 1 at once; clearing the
		// text brings all rows back.
		assertEquals(1, list.getAdapter().getCount());
		((android.widget.EditText) rank.findViewById(R.id.et_search_content)).setText("");
		// Row 1 is the user's own entry, so the friend page opens with isME set.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent opened = shadowOf(rank).peekNextStartedActivity();
		// replaceAll strips everything up to the last dot, so only the simple class name is
		// compared.
		assertEquals("RecommendFriendDataActivity", opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		assertTrue(opened.getBooleanExtra("isME", false));
	}

	/**
	 * Reads the name from the laid-out row view rather than the adapter data, which is why the
	 * tall h2000dp screen is configured: the row must be on screen.
	 */
	private static String nameAt(ListView list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
	}
}
