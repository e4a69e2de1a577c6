/*
 * Robolectric tests of teaching-point reviews: writing one with a camera photo, editing one's own,
 * reading the all and with-photo lists with their filters, paging, liking, replying, deleting, and
 * a single review's page. Each test resets the stub server, opens screens with the intents other
 * pages send, and reads the outcome from the store's wdComments rows and from list texts gathered
 * by CourseHomeTest.rowTexts. openReviews opens the review page on its 机构评价 tab, and row turns a
 * review index into an adapter position past the headers. Logged-in cases use
 * CourseHomeTest.loginAs as parent 10001.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.JingXuanKeTangPingJiaActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.weidianstudent.activity.CommentSuccessActivity;
import com.talretix.weidianstudent.activity.CourseCommentActivity;
import com.talretix.weidianstudent.activity.MyCommentDetailActivity;
import com.talretix.weidianstudent.bean.WriteCommentBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

/** Reviews of a teaching point. */
@RunWith(RobolectricTestRunner.class)
public class CourseReviewTest {

	private AppHost host;

	@Before
	public void setUp() {
		host = new AppHost();
		server.StubServer.reset();
	}

	@After
	public void tearDown() {
		host.settle();
	}

	private static Store.Row comment(String objectId, String yongHuId) {
		// Returns the first review of that object written by that user, or null, which
		// myReviewPageDeletesTheReview checks after deleting.
		for (Store.Row c : server.StubServer.store().where("wdComments", "objectId", objectId)) {
			if (c.str("yongHuId").equals(yongHuId)) {
				return c;
			}
		}
		return null;
	}

	/** What JingXuanKeTangZhuYeActivity's 评论 sends; then the 机构评价 tab. */
	private Activity openReviews() {
		// Teaching point 4, that is object wd-jxd-4, holds the fixture reviews most tests here
		// read.
		return openReviews("4");
	}

	private Activity openReviews(String keTangId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), JingXuanKeTangPingJiaActivity.class);
		// The object id is derived from the point id: "5" opens wd-jxd-5.
		Activity a = host.start(i.putExtra("keTangId", keTangId).putExtra("objectId", "wd-jxd-" + keTangId));
		host.settle();
		// The tab is found by its text and tapped, then settled again so its list loads.
		HomeSession.tap(HomeSession.textView(a.getWindow().getDecorView(), "机构评价"));
		host.settle();
		return a;
	}

	/** A new review with stars, text and a camera photo; the photo is uploaded, then the review is stored. */
	@Test
	public void writeReviewWithPhoto() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseCommentActivity.class);
		Activity a = host.start(i.putExtra("objectId", "wd-jxd-5").putExtra("from", "organization").putExtra("doType", "add"));
		// Committing before anything is typed is refused with a toast.
		a.findViewById(R.id.course_comment_commit_btn).performClick();
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		host.settle();

		((RatingBar) a.findViewById(R.id.course_comment_zongti_ratingbar)).setRating(4);
		((EditText) a.findViewById(R.id.course_comment_edt)).setText("外教发音标准");
		a.findViewById(R.id.course_comment_add_phone_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.change_head_paizhao).performClick();
		Intent camera = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A camera hands back its small picture as a Bitmap in the "data" extra, so a 40 by 30
		// bitmap is returned that way through receiveResult.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, photo);
		host.settle();
		a.findViewById(R.id.course_comment_commit_btn).performClick();
		// The host is stepped until CommentSuccessActivity is on top, at most 100 times, rather
		// than settled once.
		for (int k = 0; k < 100 && !(host.top() instanceof CommentSuccessActivity); k++) {
			host.step(); // the upload runs in an AsyncTask
		}
		assertTrue(host.top() instanceof CommentSuccessActivity);
		Store.Row c = comment("wd-jxd-5", "10001");
		assertEquals("外教发音标准", c.str("content"));
		assertEquals(4.0, Double.parseDouble(c.str("allscore")), 0);
		// The stored image path must be "comment/u", digits and ".jpg", the name the uploaded
		// photo was stored under.
		assertTrue(c.str("image"), c.str("image").matches("comment/u\\d+\\.jpg"));
	}

	/**
	 * Edit: 点评 on a teaching point the parent reviewed asks TOCOMMENTV2 (code 0) and opens the
	 * review filled in (the Intent JingXuanKeTangZhuYeActivity.toComment sends); the change is stored.
	 */
	@Test
	public void editOwnReview() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		// A one-element array lets the anonymous callback hand the answer out, since it can
		// capture only effectively final locals.
		final org.json.JSONObject[] answer = new org.json.JSONObject[1];
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("objectID", "wd-jxd-4");
		params.put("ruankuUserName", "13900000001");
		params.put("role", 1);
		params.put("orgId", "wd-jxd-4");
		HttpUtil.startHttp(RuntimeEnvironment.getApplication(), CommLinUtils.TOCOMMENTV2, params, new HttpUtil.HttpCallBack() {
			@Override
			public void onOk(org.json.JSONObject obj) {
				answer[0] = obj;
			}

			@Override
			public void onFail() {
			}
		});
		host.settle();
		// A null answer would fail here with a NullPointerException before its data is used as the
		// bean.
		assertEquals(0, answer[0].optInt("code"));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseCommentActivity.class).putExtra("objectId", "wd-jxd-4")
				.putExtra("from", "organization").putExtra("doType", "update")
				.putExtra("bean", new Gson().fromJson(answer[0].optJSONObject("data").toString(), WriteCommentBean.class));
		Activity edit = host.start(i);
		EditText text = edit.findViewById(R.id.course_comment_edt);
		assertEquals("老师很负责，孩子进步很大。", text.getText().toString());
		text.setText("老师很负责，作业批改细致。");
		edit.findViewById(R.id.course_comment_commit_btn).performClick();
		assertTrue(host.settle() instanceof CommentSuccessActivity);
		assertEquals("老师很负责，作业批改细致。", comment("wd-jxd-4", "10001").str("content"));
	}

	/** A guest reads the teaching point's reviews, all of them, then those with photos. */
	@Test
	public void readReviewsAllAndWithPhotos() {
		Activity a = openReviews();
		List<String> all = CourseHomeTest.rowTexts(a.findViewById(R.id.parent_comment_lt));
		assertTrue(all.toString(), all.contains("老师很负责，孩子进步很大。") && all.contains("课时安排太紧。") && all.contains("5.0分"));
		a.findViewById(R.id.parent_comment_pic_txt).performClick();
		host.settle();
		List<String> photos = CourseHomeTest.rowTexts(a.findViewById(R.id.parent_pic_comment_lt));
		assertTrue(photos.toString(), photos.contains("环境不错，就是有点远。") && !photos.contains("课时安排太紧。"));
	}

	/** A point whose reviews carry no tags still gets the 全部/好评/差评/最新评价 filters with their counts. */
	@Test
	public void reviewsWithoutTagsGetTheFilters() {
		Activity a = openReviews("5");
		List<String> texts = host.visibleTexts();
		// The four filter labels carry counts taken from the single stored review of point 5.
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("全部(1)", "好评(1)", "差评(0)", "最新评价(1)")));
		assertTrue(CourseHomeTest.rowTexts(a.findViewById(R.id.parent_comment_lt)).contains("外教发音标准，孩子很喜欢。"));
	}

	/** Row n of the review list, as the list shows it. */
	private static View row(Activity a, int n) {
		ListView list = a.findViewById(R.id.parent_comment_lt);
		// Adapter positions count header views first, so n is shifted past them; rows are inflated
		// fresh with no convertView.
		return list.getAdapter().getView(n + list.getHeaderViewsCount(), null, list);
	}

	/** After the next page is loaded, coming back to the tab or liking a review shows the first page once. */
	@Test
	public void reloadAfterLoadMoreShowsTheFirstPageOnce() {
		for (int i = 0; i < 10; i++) {
			Store.Row c = new Store.Row();
			// Each clone starts from parent 10001's review of wd-jxd-4 and gets its own id and
			// content, plus fresh empty like and reply lists so it shares no list with another
			// row.
			c.putAll(comment("wd-jxd-4", "10001"));
			c.put("id", "wcp" + i);
			c.put("content", "第" + i + "条评价");
			c.put("createTime", "2025-01-0" + i + " 10:00:00");
			c.put("pariseUser", new java.util.ArrayList<Object>());
			c.put("replyComemnt", new java.util.ArrayList<Object>());
			server.StubServer.store().rows("wdComments").add(c);
		}
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		Activity a = openReviews();
		ListView list = a.findViewById(R.id.parent_comment_lt);
		String first = ((android.widget.TextView) row(a, 0).findViewById(R.id.my_comment_content)).getText().toString();
		// The adapter's last view is clicked as the load-more row; afterwards 13 reviews count as
		// rows once headers and footers are taken off.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		host.settle();
		assertEquals(13, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// Switching to the photo tab and back reloads the list; 10 rows means only the first page
		// is shown, with no second page left attached.
		a.findViewById(R.id.parent_comment_pic_txt).performClick();
		host.settle();
		a.findViewById(R.id.parent_comment_txt).performClick();
		host.settle();
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		host.settle();
		// A like after loading more also reloads; the count stays 10 and the first row's text
		// matches the one read before paging.
		row(a, 0).findViewById(R.id.my_comment_parise_ly).performClick();
		host.settle();
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals(first, ((android.widget.TextView) row(a, 0).findViewById(R.id.my_comment_content)).getText().toString());
	}

	/** Like a review, reply to it (an empty reply is refused), then delete my reply. */
	@Test
	public void likeReplyAndDeleteMyReply() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		Activity a = openReviews();
		// Row 1 is liked, so the liker's name shows among its texts.
		row(a, 1).findViewById(R.id.my_comment_parise_ly).performClick();
		host.settle();
		assertTrue(CourseHomeTest.rowTexts(a.findViewById(R.id.parent_comment_lt)).contains("张华"));

		row(a, 1).findViewById(R.id.my_comment_comment_txt).performClick();
		// Sending with an empty field is refused with a toast.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText("谢谢分享");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
		host.settle();
		// The reply shows as replier, 回复, replied-to name, a full-width colon and the text.
		assertTrue(CourseHomeTest.rowTexts(a.findViewById(R.id.parent_comment_lt)).contains("张华回复刘军：谢谢分享"));

		ListView replies = row(a, 1).findViewById(R.id.my_comment_reply_lv);
		// Tapping the parent's own reply at position 0 asks to confirm the deletion, answered with
		// 确定.
		replies.performItemClick(null, 0, 0);
		CourseCareTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		host.settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The reply list of the other parent's review (user 10002) must be empty afterwards.
		assertTrue(((List<?>) comment("wd-jxd-4", "10002").get("replyComemnt")).isEmpty());
	}

	/**
	 * Not reached: on my review's page, 评论 after tapping another parent's reply answers the review
	 * itself; deleting my reply takes it off the page.
	 */
	@Test
	@SuppressWarnings("unchecked")
	public void myReviewPageRepliesAndDeletesMyReply() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		Store.Row other = new Store.Row();
		other.put("id", "1");
		other.put("yongHuId", "10002");
		other.put("toUserId", "10001");
		other.put("content", "请问几点上课？");
		// stored is the list the store row returns, so adding to it puts the reply in the fixture,
		// and its size later shows what the page's reply and delete wrote back.
		List<Object> stored = (List<Object>) comment("wd-jxd-4", "10001").get("replyComemnt");
		stored.add(other);
		Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), MyCommentDetailActivity.class).putExtra("commentId", "wc1"));
		host.settle();
		ListView replies = a.findViewById(R.id.my_comment_detail_reply_lv);
		// Tapping the other parent's reply opens a dialog that is closed unanswered, so the 评论
		// that follows must not be aimed at that parent.
		replies.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().dismiss();
		a.findViewById(R.id.my_comment_detail_comment_txt).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText("周六上午");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
		host.settle();
		assertEquals(2, stored.size());
		// toUserId 10001 shows the new reply went to the review's author rather than to 10002.
		assertEquals("10001", ((Store.Row) stored.get(1)).str("toUserId"));

		// Position 1 is the reply just added; deleting it leaves only the other parent's reply.
		replies.performItemClick(null, 1, 0);
		CourseCareTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		host.settle();
		assertEquals(1, stored.size());
		List<String> rows = CourseHomeTest.rowTexts(replies);
		assertFalse(rows.toString(), rows.toString().contains("周六上午"));
	}

	/** Not reached: my review's page, as MyCommentAdapter opens it; deleting it closes the page. */
	@Test
	public void myReviewPageDeletesTheReview() {
		CourseHomeTest.loginAs(host, "13900000001", "123456");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyCommentDetailActivity.class);
		Activity a = host.start(i.putExtra("commentId", "wc1").putExtra("commentObjName", "海淀黄庄教学点"));
		host.settle();
		List<String> texts = host.visibleTexts();
		assertTrue(texts.toString(), texts.contains("老师很负责，孩子进步很大。") && texts.contains("张华") && texts.contains("5.0分"));
		// Deleting asks for confirmation, answered with 确定; the page then finishes.
		a.findViewById(R.id.my_comment_detail_detail_delete).performClick();
		CourseCareTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		host.settle();
		assertTrue(a.isFinishing());
		assertNull(comment("wd-jxd-4", "10001"));
		// Other reviews stay in wdComments, so only that one review was removed.
		assertFalse(server.StubServer.store().rows("wdComments").isEmpty());
	}
}
