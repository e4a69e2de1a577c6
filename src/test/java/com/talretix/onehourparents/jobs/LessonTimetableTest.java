package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeBiao_ScreenActivity;
import com.talretix.onehourparents.activity.KeCiDetailActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.ShijingActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.view.MonthRiLiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.StubServer;

/** The children's timetable: month and day views, the child / teaching-point filter, one lesson. */
@RunWith(RobolectricTestRunner.class)
public class LessonTimetableTest {

	private AppHost host;

	@Before
	public void setUp() {
		host = new AppHost();
		StubServer.reset();
	}

	/** The 课表 tab shows today's lessons of both children. */
	@Test
	public void timetableShowsTodaysLessons() {
		Activity main = LessonSteps.openTimetable(host);
		List<String> texts = host.visibleTexts();
		LocalDate today = LocalDate.now();
		assertTrue(texts.contains(today.getYear() + "年" + today.getMonthValue() + "月"));
		RecyclerView day = main.findViewById(R.id.day_kebiao_recyclerview);
		assertEquals(3, day.getAdapter().getItemCount());
		assertTrue(texts.contains("启明星中关村校区-启明星教育"));
		assertTrue(texts.contains("张小明"));
		assertTrue(texts.contains("待确认"));
	}

	/** Twelve months on, the page of this month next year does not show today's lessons. */
	@Test
	public void sameMonthNextYearShowsItsOwnDays() {
		Activity main = LessonSteps.openTimetable(host);
		for (int i = 0; i < 12; i++) {
			LessonSteps.tap(main.findViewById(R.id.back_next));
			host.settle();
		}
		LocalDate next = LocalDate.now().plusYears(1);
		assertTrue(host.visibleTexts().contains(next.getYear() + "年" + next.getMonthValue() + "月"));
		RecyclerView day = main.findViewById(R.id.day_kebiao_recyclerview);
		assertEquals(0, day.getAdapter().getItemCount());
	}

	/** The filter narrows the day list to a child, or to a teaching point (none there today). */
	@Test
	public void filterByChildOrTeachingPoint() {
		Activity main = LessonSteps.openTimetable(host);
		pick(main, R.id.ll_select_kid, "张小红");
		RecyclerView day = main.findViewById(R.id.day_kebiao_recyclerview);
		assertEquals(1, day.getAdapter().getItemCount());
		assertTrue(host.visibleTexts().contains("张小红"));
		pick(main, R.id.ll_select_kid, "全部");
		pick(main, R.id.ll_select_institution, "启明星五道口校区(启明星教育)");
		assertTrue(host.visibleTexts().contains("今天没有课程"));
	}

	/** A tap on the month calendar reports the day under the finger, and none off the days (header, right edge). */
	@Test
	public void monthCalendarTapReportsTheTappedDay() {
		MonthRiLiView month = new MonthRiLiView(RuntimeEnvironment.getApplication());
		final List<String> days = new ArrayList<>();
		month.setOnItemClickListener(new MonthRiLiView.OnItemClickListener() {
			@Override
			public void OnItemClick(String date) {
				days.add(date);
			}
		});
		Calendar march = Calendar.getInstance();
		march.set(2027, Calendar.MARCH, 15);
		month.setCalendar(march); // 1 March 2027 is a Monday, the first cell
		month.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		tapAt(month, 375, 40); // week-name header
		tapAt(month, 745, 128); // right edge beside the first row
		tapAt(month, 116, 128); // right part of the 1st
		tapAt(month, 725, 128); // right part of the 7th
		assertEquals(Arrays.asList("2027-3-1", "2027-3-7"), days);
	}

	/** Set to a month with six rows, the timetable's month calendar grows a row taller than for a five-row month. */
	@Test
	public void monthCalendarHeightFollowsRowCount() {
		Activity main = LessonSteps.openTimetable(host);
		MonthRiLiView month = main.findViewById(R.id.month_rili_view);
		int[] heights = new int[7];
		for (int i = 0; i < 24; i++) {
			LocalDate d = LocalDate.now().withDayOfMonth(1).plusMonths(i);
			Calendar c = Calendar.getInstance();
			c.set(d.getYear(), d.getMonthValue() - 1, 1);
			month.setCalendar(c);
			host.step();
			heights[(d.getDayOfWeek().getValue() - 1 + d.lengthOfMonth() + 6) / 7] = month.getMeasuredHeight(); // Monday-first rows
		}
		assertTrue(heights[6] > heights[5]);
	}

	private static void tapAt(View v, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A teaching point the filter takes without a pick (the only one, or the one passed in) comes back with its company. */
	@Test
	public void filterReturnsTeachingPointsCompany() {
		Activity main = LessonSteps.logIn(host);
		Activity screen = host.start(new Intent(main, KeBiao_ScreenActivity.class).putExtra("studentId", "2"));
		host.settle();
		assertTrue(host.visibleTexts().contains("博雅建国路校区(博雅学堂)"));
		host.back();
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("201", result.getStringExtra("organizationId"));
		assertEquals("博雅学堂", result.getStringExtra("companyName"));
		assertEquals("2", result.getStringExtra("companyId"));
		screen = host.start(new Intent(main, KeBiao_ScreenActivity.class).putExtra("organizationId", "102"));
		host.settle();
		host.back();
		result = shadowOf(screen).getResultIntent();
		assertEquals("102", result.getStringExtra("organizationId"));
		assertEquals("启明星教育", result.getStringExtra("companyName"));
		assertEquals("1", result.getStringExtra("companyId"));
	}

	/** Opens the filter, picks the row in the list behind the button and goes back to the timetable. */
	private void pick(Activity main, int button, String row) {
		LessonSteps.tap(main.findViewById(R.id.ll_screen));
		Activity screen = host.settle();
		assertTrue(screen instanceof KeBiao_ScreenActivity);
		LessonSteps.tap(screen.findViewById(button));
		Activity list = host.settle();
		LessonSteps.click(list, row);
		host.settle();
		host.back();
	}

	/** A lesson's details, and its resource opens the resource page. */
	@Test
	public void lessonDetailsAndResource() {
		LessonSteps.logIn(host);
		Activity detail = host.start(new Intent(RuntimeEnvironment.getApplication(), KeCiDetailActivity.class)
				.putExtra("keCiId", "152").putExtra("hour", "08:00-09:30"));
		host.settle();
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("课次状态: 待确认"));
		assertTrue(texts.contains("王丽"));
		assertTrue(texts.contains("张小明"));
		assertTrue(texts.contains("确认出勤"));
		LessonSteps.click(detail, "五年级数学错题整理");
		assertTrue(host.settle() instanceof MyResourceDetails_New);
	}

	/** An after-school-care lesson offers the live scene, marked while the class has unread scene news. */
	@Test
	public void afterSchoolCareLessonOffersLiveScene() {
		LessonSteps.logIn(host);
		Activity detail = host.start(new Intent(RuntimeEnvironment.getApplication(), KeCiDetailActivity.class)
				.putExtra("keCiId", "181").putExtra("hour", "16:30-18:30"));
		host.settle();
		assertTrue(host.visibleTexts().contains("托管"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.img_shijing_tx).getVisibility());
		LessonSteps.tap(detail.findViewById(R.id.rl_shijing));
		assertTrue(host.settle() instanceof ShijingActivity);
	}

	/** 确认出勤 marks the lesson attended and closes the page. */
	@Test
	public void confirmAttendance() {
		LessonSteps.logIn(host);
		Activity detail = host.start(new Intent(RuntimeEnvironment.getApplication(), KeCiDetailActivity.class)
				.putExtra("keCiId", "152").putExtra("hour", "08:00-09:30"));
		host.settle();
		LessonSteps.tap(detail.findViewById(R.id.btn_pingjia));
		host.settle();
		assertEquals("确认出勤成功", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		assertEquals("4", StubServer.store().find("lessons", "keCiId", "152").str("keCiZhuangTai"));
	}
}

/** Steps the lesson-area tests share. */
final class LessonSteps {

	private LessonSteps() {
	}

	/** Signs the seeded parent in through the login screen (a city was chosen before) and returns MainUI. */
	static Activity logIn(AppHost host) {
		Context c = RuntimeEnvironment.getApplication();
		SharedPreferencesUtils.putString(c, "last_city", "北京市");
		SharedPreferencesUtils.putString(c, "last_city_id", "110100");
		return host.login("13900000001", "123456");
	}

	/** Signs in, then opens the 课表 tab of MainUI and lets it load; returns MainUI. */
	static Activity openTimetable(AppHost host) {
		Activity main = logIn(host);
		tap(main.findViewById(R.id.tab_timetable));
		host.settle();
		return main;
	}

	/**
	 * Taps a view and lets the main looper run what the tap posted (butterknife's click guard is
	 * released by a posted task; without it the next tap is ignored).
	 */
	static void tap(View v) {
		v.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The first shown view whose text is exactly this, else null. */
	static View find(View v, String text) {
		if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the text (or the list row holding it), as a finger would. */
	static void click(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, v);
		while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
			v = (View) v.getParent();
		}
		if (v.getParent() instanceof android.widget.AdapterView) {
			android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
			int pos = list.getPositionForView(v);
			list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
		} else {
			tap(v);
		}
	}

	/** Scrolls the list until one of its rows shows the text and returns that row. */
	static View rowWith(AppHost host, android.widget.AbsListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			for (int c = 0; c < list.getChildCount(); c++) {
				if (find(list.getChildAt(c), text) != null) {
					return list.getChildAt(c);
				}
			}
			list.setSelection(i);
			host.step();
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Taps row position of the list view (an AdapterView) with this id. */
	static void clickRow(Activity a, int listId, int position) {
		android.widget.AdapterView<?> list = a.findViewById(listId);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}
}
