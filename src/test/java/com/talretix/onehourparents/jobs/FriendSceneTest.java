/*
 * Tests the class live-scene screen, ShijingActivity, opened with classId, oId and time extras,
 * and its post list share_lv. A post with one photo shows it in image_share_only, and tapping it
 * opens an ImagePagerActivity; a post with several photos fills a grid. Other tests check the date
 * text for a post from another month, and paging when a pull-down refresh finds nothing. They also
 * cover the ShareAdapter2 grid used on its own, and the empty view for a class without posts.
 * Tests change post data by editing the sceneryShares table before or while a screen is open.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ShijingActivity;
import com.talretix.weidianstudent.activity.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** A class's live-scene photo posts under 校园实景 (KeCiDetailActivity -> ShijingActivity). */
@RunWith(RobolectricTestRunner.class)
public class FriendSceneTest extends FriendJobTest {

	@Test
	public void classPostsShowNewestFirstWithTheirPhotos() {
		loggedIn("10001");
		Activity scene = open(ShijingActivity.class, "classId", "TG501", "oId", "1", "time", "2024-09-15_下午");
		ListView list = (ListView) scene.findViewById(R.id.share_lv);
		List<View> rows = rows(list);
		// Class TG501 has four posts: row 0 has one photo and row 1 a grid of three.
		assertEquals(4, rows.size());
		assertEquals("孩子们在做手工：折纸青蛙", text(rows.get(0), R.id.scenery_item_content));
		assertEquals("托管一班 刘老师", text(rows.get(0), R.id.scenery_item_name));
		assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.image_share_only).getVisibility());
		assertEquals(3, ((GridView) rows.get(1).findViewById(R.id.scenery_item_photo_gv)).getAdapter().getCount());

		Activity photos = tap(rows.get(3).findViewById(R.id.image_share_only));
		assertTrue(photos instanceof ImagePagerActivity);
		// The pager opened from a single photo reads 1/1.
		assertEquals("1/1", text(photos, R.id.image_pager_index));
	}

	/** A post from another month of this year, on today's day of the month, shows its date, not only a time. */
	@Test
	public void postFromAnotherMonthShowsItsDate() {
		// Seconds and nanos are zeroed so the created time and the expected text describe the same
		// minute.
		LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
		int month = 1;
		// Picks the first month that is neither the current one nor shorter than today's day of
		// month, because withMonth would otherwise clamp the day. On 31 January, month 1 is
		// skipped as current, February is too short, and March 31 is used.
		while (month == now.getMonthValue() || YearMonth.of(now.getYear(), month).lengthOfMonth() < now.getDayOfMonth()) {
			month++;
		}
		LocalDateTime posted = now.withMonth(month);
		// Moves the newest TG501 post to that time, stored as text in the server's yyyy-MM-dd
		// HH:mm:ss form.
		store().find("sceneryShares", "content", "孩子们在做手工：折纸青蛙").put("createTime", posted.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		loggedIn("10001");
		Activity scene = open(ShijingActivity.class, "classId", "TG501", "oId", "1", "time", "2024-09-15_下午");
		View post = rows((ListView) scene.findViewById(R.id.share_lv)).get(0);
		assertEquals(posted.format(DateTimeFormatter.ofPattern("MM月dd日 HH:mm")), text(post, R.id.scenery_item_time));
	}

	/** A pull-down that finds nothing new keeps the pages shown, and pulling up then loads the page after them. */
	@Test
	public void emptyRefreshThenLoadMoreAppendsTheNextPage() {
		// Adds 21 copies of a TG501 post at hours 00 to 20 of one day, so the class has 25 posts;
		// 第0条 at 00:00 is the oldest.
		for (int i = 0; i < 21; i++) {
			Store.Row post = new Store.Row();
			post.putAll(store().find("sceneryShares", "classesId", "TG501"));
			post.put("content", "第" + i + "条");
			post.put("createTime", String.format("2024-09-01 %02d:00:00", i));
			store().rows("sceneryShares").add(post);
		}
		loggedIn("10001");
		Activity scene = open(ShijingActivity.class, "classId", "TG501", "oId", "1", "time", "2024-09-15_下午");
		ListView list = (ListView) scene.findViewById(R.id.share_lv);
		// Opening and one load-more from the footer together show twenty rows.
		tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
		assertEquals(20, rows(list).size());

		// The posts are stashed and the table emptied, so the following refresh gets nothing new.
		List<Store.Row> posts = new ArrayList<Store.Row>(store().rows("sceneryShares"));
		store().rows("sceneryShares").clear();
		long t = SystemClock.uptimeMillis();
		// A down, move and up of 890 pixels straight down at the top of the list is the pull-down
		// that starts a refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 900, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
		host.settle();
		// An empty refresh result leaves the twenty rows shown rather than clearing them.
		assertEquals(20, rows(list).size());

		store().rows("sceneryShares").addAll(posts);
		// With the posts restored, load-more appends the remaining five, 25 in all, with the
		// oldest post last.
		tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
		List<View> rows = rows(list);
		assertEquals(25, rows.size());
		assertEquals("第0条", text(rows.get(24), R.id.scenery_item_content));
	}

	/** The weishiparent copy of the post list shows a post's several photos in its grid. */
	@Test
	public void aPostWithSeveralPhotosFillsTheGridInTheOtherPostList() {
		java.util.HashMap<String, Object> post = new java.util.HashMap<String, Object>();
		// Each of these keys is given an empty string, so only images carries data into the row.
		for (String key : new String[] {"time", "content", "address", "name", "head", "teacherID", "huanxinID"}) {
			post.put(key, "");
		}
		ArrayList<java.util.HashMap<String, Object>> images = new ArrayList<java.util.HashMap<String, Object>>();
		for (String url : new String[] {"a.jpg", "b.jpg"}) {
			java.util.HashMap<String, Object> image = new java.util.HashMap<String, Object>();
			image.put("url", url);
			images.add(image);
		}
		post.put("images", images);
		com.talretix.weishiparent.adapter.ShareAdapter2 adapter = new com.talretix.weishiparent.adapter.ShareAdapter2(org.robolectric.RuntimeEnvironment.getApplication(), "1");
		adapter.setList(new ArrayList<java.util.HashMap<String, Object>>(java.util.Collections.singletonList(post)));
		// The row is made with no parent, and its grid must be visible with one cell per image
		// URL.
		View row = adapter.getView(0, null, null);
		GridView grid = (GridView) row.findViewById(com.talretix.ruanko.R.id.gridView);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue(grid.getAdapter().getView(1, null, grid).findViewById(com.talretix.ruanko.R.id.iv_user_img) instanceof android.widget.ImageView);
	}

	@Test
	public void classWithoutPostsShowsTheEmptyView() {
		loggedIn("10001");
		// Class TG999 has no posts, so the empty view replaces the list.
		Activity scene = open(ShijingActivity.class, "classId", "TG999", "oId", "1", "time", "2024-09-15_下午");
		assertEquals(View.VISIBLE, scene.findViewById(R.id.rl_no_scenery).getVisibility());
		assertEquals(View.GONE, scene.findViewById(R.id.share_lv).getVisibility());
	}
}
