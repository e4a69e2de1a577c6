/*
 * Exercises search: text is typed into a search field and submitted with Enter by enter(), which
 * settles and returns every visible text on the screen. Results are checked against the seeded
 * data of the logged-in city, so courses of other cities must not appear. Each test logs in
 * afresh, so search history and server state from one test do not reach another.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.JxSouSuoKeTangActivity;
import com.talretix.onehourparents.activity.SearchMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search from the home tab, the classroom search screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class HomeSearchTest {

	private AppHost host;
	private MainUI main;

	@Before
	public void logIn() {
		host = new AppHost();
		main = HomeSession.login(host);
	}

	/** The home search bar opens the search; a keyword finds the city's face-to-face courses. */
	@Test
	public void searchCoursesFromHome() {
		// The home search bar opens the search screen, which shows hot searches before any query.
		main.findViewById(R.id.ll_main_search).performClick();
		Activity search = host.settle();
		assertTrue(search instanceof SearchMainActivity);
		assertTrue("hot searches", host.visibleTexts().contains("海淀黄庄教学点"));
		// The result line counts 2 matches for 数学 in this city, while the other city's course
		// stays out.
		List<String> texts = enter(search, R.id.et_search_content, "数学");
		assertTrue(texts.contains("为你找到2个相关结果"));
		assertTrue(texts.contains("小学数学思维训练"));
		assertFalse("another city", texts.contains("高一数学衔接课"));
	}

	/** Each search type asks its own back-end (a classroom with four vouchers offers the other two); nothing found shows recommendations (only then); blank is refused. */
	@Test
	public void searchByType() {
		main.findViewById(R.id.ll_main_search).performClick();
		Activity search = host.settle();
		// Two spaces count as blank, so the query is refused with a toast.
		assertEquals("请输入搜索条件", toastAfter(search, "  "));
		// Opening the type menu and then picking a type are separate clicks; each idles the looper
		// so the pick sees the open menu.
		HomeSession.click(search.findViewById(R.id.ll_change_search_type));
		HomeSession.click(search.findViewById(R.id.ll_item_ketang));
		assertTrue(enter(search, R.id.et_search_content, "中关村").containsAll(java.util.Arrays.asList("中关村一号教室", "更多2张代金券")));
		// 钢琴 matches no classroom, so recommended classrooms fill the results instead.
		List<String> none = enter(search, R.id.et_search_content, "钢琴");
		assertTrue("recommended instead", none.contains("海淀黄庄教学点"));
		HomeSession.click(search.findViewById(R.id.ll_change_search_type));
		HomeSession.click(search.findViewById(R.id.ll_item_teacher));
		assertTrue(enter(search, R.id.et_search_content, "钢琴").contains("为您推荐以下老师"));
		ListView teacherList = (ListView) search.findViewById(R.id.ls_listview);
		// Selecting the last row makes the list lay out its footer, where 查看更多 appears.
		teacherList.setSelection(teacherList.getCount() - 1);
		host.settle();
		assertTrue(HomeSession.texts(teacherList).contains("查看更多"));
		// A search with a match must replace the recommendations rather than list results beneath
		// them.
		List<String> teachers = enter(search, R.id.et_search_content, "王老师");
		assertTrue(teachers.contains("为你找到1个相关结果"));
		assertFalse("no recommendations above results", teachers.contains("为您推荐以下老师") || teachers.contains("查看更多"));
		HomeSession.click(search.findViewById(R.id.ll_change_search_type));
		HomeSession.click(search.findViewById(R.id.ll_item_yingke));
		assertTrue(enter(search, R.id.et_search_content, "英语").contains("初二英语语法通关"));
		HomeSession.click(search.findViewById(R.id.ll_change_search_type));
		HomeSession.click(search.findViewById(R.id.ll_item_tuoguan));
		assertTrue(enter(search, R.id.et_search_content, "晚托").contains("望京晚托作业辅导"));
	}

	/** Not reached: the classroom search finds classrooms by name and keeps the query in its history. */
	@Test
	public void searchClassroomsByName() {
		Activity search = host.start(new Intent(main, JxSouSuoKeTangActivity.class));
		host.settle();
		assertEquals("请输入搜索条件", toastAfter(search, ""));
		// texts is kept from this first search; the history check at the end reads it, not the
		// later empty search.
		List<String> texts = enter(search, R.id.et_content, "黄庄");
		assertTrue(texts.contains("为你找到1家相关课堂"));
		assertTrue(texts.contains("海淀黄庄教学点"));
		// A query with no match shows a message quoting the query.
		assertTrue(enter(search, R.id.et_content, "不存在的课堂").contains("暂无 “不存在的课堂” 相关内容"));
		assertTrue("history", texts.contains("黄庄"));
	}

	/**
	 * Sets the field, sends only an Enter key-down, which the screen takes as submit, then settles
	 * and collects all visible texts.
	 */
	private List<String> enter(Activity screen, int field, String text) {
		EditText et = (EditText) screen.findViewById(field);
		et.setText(text);
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		host.settle();
		return HomeSession.texts(screen.getWindow().getDecorView());
	}

	/**
	 * Picks the field by screen type and returns the latest toast after submitting.
	 */
	private String toastAfter(Activity screen, String text) {
		enter(screen, screen instanceof SearchMainActivity ? R.id.et_search_content : R.id.et_content, text);
		return ShadowToast.getTextOfLatestToast();
	}
}
