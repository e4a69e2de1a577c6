/*
 * Tests the class-note circle and the screens reached from it: the paged note list, a note's
 * detail with likes and likers, related notes, the notes of the user's teachers, one teacher's
 * notes, and an unknown note. Another test checks the red-dot flags on the main screen's find tab.
 * Rows come from the base class's rows(), which asks the adapter for fresh views, so text read
 * after a tap reflects the adapter's current data. Like state on the server is checked through the
 * classNoteLikes table by liked().
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ClassNoteDetailsActivity;
import com.talretix.onehourparents.activity.ClassNoteQuanActivity;
import com.talretix.onehourparents.activity.DianZanPersonActivity;
import com.talretix.onehourparents.activity.MyTeacherBijiQuanActivity;
import com.talretix.onehourparents.activity.RecommendFriendDataActivity;
import com.talretix.onehourparents.activity.TeacherClassNoteQuanActivity;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The class-note circle. */
@RunWith(RobolectricTestRunner.class)
public class FriendNotesTest extends FriendJobTest {

	/**
	 * The circle, my-teachers and single-teacher screens all use this list id, so one helper
	 * serves all three.
	 */
	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.classnotequan_xlistview);
	}

	private static String title(View row) {
		return text(row, R.id.item_classnotequan_title);
	}

	/**
	 * Scans every like row of the note and is true when any has zanYongHuId equal to user; a note
	 * with no likes gives false.
	 */
	private static boolean liked(String note, String user) {
		for (server.Store.Row l : store().where("classNoteLikes", "keTangBiJiId", note)) {
			if (l.str("zanYongHuId").equals(user)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void circleEntryFlagsNewNotesUntilOpened() {
		// A last city and its id are stored before logging in, so the main screen starts with a
		// city already chosen.
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "last_city", "北京市");
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "last_city_id", "110100");
		Activity main = host.login("13900000001", "123456");
		// Idling the main looper 31 seconds runs work the main screen posted with a delay of up to
		// that long, which turns on the find-tab remind dot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		host.settle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_find_remind).getVisibility());
		// Switching away to the myself tab and back re-shows the find tab, which is when
		// img_biji_flag is refreshed.
		tap(main.findViewById(R.id.tab_find));
		tap(main.findViewById(R.id.tab_myself));
		tap(main.findViewById(R.id.tab_find));
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_biji_flag).getVisibility());

		// performClick is used rather than tap so the remind dot can be checked before settling:
		// it hides at once on click.
		main.findViewById(R.id.rl_kt_biji).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.iv_find_remind).getVisibility());
		assertTrue(host.settle() instanceof ClassNoteQuanActivity);
		host.back();
		tap(main.findViewById(R.id.tab_myself));
		tap(main.findViewById(R.id.tab_find));
		assertEquals(View.GONE, main.findViewById(R.id.img_biji_flag).getVisibility());
		// Opening the circle records a classNoteVisits row for user 10001, and that row is why the
		// flag stays off on the later tab switch.
		assertNotNull(store().find("classNoteVisits", "yongHuId", "10001"));
	}

	@Test
	public void circleListsNotesNewestFirstTenAPage() {
		loggedIn("10001");
		Activity circle = open(ClassNoteQuanActivity.class);
		List<View> rows = rows(list(circle));
		assertEquals(10, rows.size());
		assertEquals("牛顿第二定律", title(rows.get(0)));
		assertEquals("李老师", text(rows.get(2), R.id.item_classnotequan_teacher_name));
		// The footer is the adapter's last item; tapping it loads the next page.
		View footer = list(circle).getAdapter().getView(list(circle).getAdapter().getCount() - 1, null, list(circle));
		tap(footer);
		rows = rows(list(circle));
		// The second page adds two notes, giving 12 rows, and the oldest, 分数的意义, ends up last
		// because the list runs newest first.
		assertEquals(12, rows.size());
		assertEquals("分数的意义", title(rows.get(11)));
	}

	@Test
	public void emptyCircleSaysNobodyPostedYet() {
		loggedIn("10202");
		Activity circle = open(ClassNoteQuanActivity.class);
		// User 10202 sees no notes at all, so the list stays empty and the server's message is
		// toasted.
		assertEquals(0, rows(list(circle)).size());
		assertEquals("暂时没有人发布的课堂笔记哦!", toast());
	}

	@Test
	public void noteDetailShowsTheNoteAndLikesIt() {
		loggedIn("10001");
		Activity circle = open(ClassNoteQuanActivity.class);
		Activity detail = tap(rows(list(circle)).get(0).findViewById(R.id.ll_item_click));
		assertTrue(detail instanceof ClassNoteDetailsActivity);
		assertEquals("牛顿第二定律", text(detail, R.id.classnotedetails_title));
		assertEquals("加速度与合力成正比，与质量成反比。", text(detail, R.id.classnotedetails_context));
		// The detail shows the count with a space, "赞 2", before the tap and without one, "赞3",
		// after it, so the two texts come from different code.
		assertEquals("赞 2", text(detail, R.id.tv_classnotequan_zan_text));
		assertEquals(12, store().find("classNotes", "keTangBiJiId", "12").num("yueDuShu"));

		tap(detail.findViewById(R.id.ll_classnotequan_zan));
		assertEquals("赞3", text(detail, R.id.tv_classnotequan_zan_text));
		assertTrue(liked("12", "10001"));

		Activity likers = tap(detail.findViewById(R.id.ll_classnotequan_zanurl_click));
		assertTrue(likers instanceof DianZanPersonActivity);
		List<View> people = rows((ListView) likers.findViewById(R.id.dianzan_listview));
		// After the like there are three likers; the second opens a RecommendFriendDataActivity
		// card for that person.
		assertEquals(3, people.size());
		assertEquals("张华", text(people.get(0), R.id.item_dianzan_name));
		Activity card = tap(people.get(1).findViewById(R.id.ll_click));
		assertTrue(card instanceof RecommendFriendDataActivity);
		assertEquals("王芳", text(card, R.id.tv_name));
	}

	@Test
	public void relatedNotesOpenTheirOwnDetail() {
		loggedIn("10001");
		Activity detail = open(ClassNoteDetailsActivity.class, "keTangBiJiId", "11", "titleName", "王老师");
		// Related notes are child views of a layout, not list rows, so the first one is taken as
		// child 0.
		View related = ((android.view.ViewGroup) detail.findViewById(R.id.classnotedetails_xiangguan_layout)).getChildAt(0);
		assertEquals("分数比大小", text(related, R.id.item_xiangguan_note_title));
		assertEquals("同分母比分子，同分子比分母。", text(tap(related.findViewById(R.id.ll_item_biji)), R.id.classnotedetails_context));
	}

	@Test
	public void likeOnARowTogglesAndTheServerKeepsIt() {
		loggedIn("10001");
		Activity circle = open(ClassNoteQuanActivity.class);
		View row = rows(list(circle)).get(1);
		assertEquals("分数加减法", title(row));
		// Note 11 starts liked by 10001: the first tap unlikes it (2 to 1) and removes the server
		// row, and the second tap likes it again.
		assertEquals("赞 2", text(row, R.id.ll_classnotequan_zan_text));
		tap(row.findViewById(R.id.ll_classnotequan_zan));
		assertEquals("赞1", text(row, R.id.ll_classnotequan_zan_text));
		assertTrue(!liked("11", "10001"));
		tap(row.findViewById(R.id.ll_classnotequan_zan));
		assertEquals("赞2", text(row, R.id.ll_classnotequan_zan_text));
		assertTrue(liked("11", "10001"));
	}

	@Test
	public void myTeachersNotesComeFromTheTeachersOfMyOrders() {
		loggedIn("10002");
		Activity circle = open(ClassNoteQuanActivity.class);
		Activity mine = tap(circle.findViewById(R.id.classnotequan_myicon));
		assertTrue(mine instanceof MyTeacherBijiQuanActivity);
		List<View> rows = rows(list(mine));
		// Signed in as 10002, the my-teachers screen lists three notes, with the second one by
		// 陈老师.
		assertEquals(3, rows.size());
		assertEquals("受力分析", title(rows.get(1)));
		assertEquals("陈老师", text(rows.get(1), R.id.item_classnotequan_teacher_name));
		assertTrue(tap(rows.get(0).findViewById(R.id.ll_item_click)) instanceof ClassNoteDetailsActivity);
	}

	@Test
	public void teacherAvatarOpensThatTeachersNotes() {
		loggedIn("10001");
		Activity circle = open(ClassNoteQuanActivity.class);
		// The top row's avatar opens that note's teacher, 陈老师, whose screen lists three notes; its
		// header icon leads to the teacher's profile.
		Activity teacher = tap(rows(list(circle)).get(0).findViewById(R.id.siv_classnotequan_icon));
		assertTrue(teacher instanceof TeacherClassNoteQuanActivity);
		assertEquals("陈老师", text(teacher, R.id.classnotequan_myname));
		List<View> rows = rows(list(teacher));
		assertEquals(3, rows.size());
		assertTrue(texts(rows.get(2)).contains("牛顿第一定律"));
		assertTrue(tap(teacher.findViewById(R.id.classnotequan_myicon)) instanceof TeacherZiLiaoActivity);
	}

	@Test
	public void unknownNoteShowsTheServerMessage() {
		loggedIn("10001");
		Activity detail = open(ClassNoteDetailsActivity.class, "keTangBiJiId", "99", "titleName", "王老师");
		// For note 99 the whole content layout stays hidden and the server's message is toasted,
		// and no like row is created.
		assertEquals(View.GONE, detail.findViewById(R.id.rl_all).getVisibility());
		assertEquals("课堂笔记不存在", toast());
		assertNull(store().find("classNoteLikes", "keTangBiJiId", "99"));
	}
}
