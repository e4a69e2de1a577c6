/*
 * Drives the lesson review screens through AppHost against the stub server, then checks both the
 * visible texts and the rows the stub store ends up holding. Each test opens a lesson page with
 * lesson() and taps its btn_pingjia button, and the lesson id decides where that leads: 111 goes
 * to the teacher review and then the classroom review, 112 to the follow-up screen, and 113 to the
 * review detail. setUp resets the stub server before signing in, so every test starts from the
 * seeded reviews. The activity returned by host.settle() after a tap is the next screen, which the
 * tests check with instanceof.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeChengPingJiaActivity;
import com.talretix.onehourparents.activity.KeCiDetailActivity;
import com.talretix.onehourparents.activity.KeCiPingJiaDetailActivity;
import com.talretix.onehourparents.activity.KeTangPingJiaActivity;
import com.talretix.onehourparents.activity.ZhuiPingKeCiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;
import server.StubServer;

/** Rating a lesson: the first review (teacher, then classroom), a follow-up, and reading them. */
@RunWith(RobolectricTestRunner.class)
public class LessonReviewTest {

	private AppHost host;

	@Before
	public void setUp() {
		host = new AppHost();
		StubServer.reset();
		LessonSteps.logIn(host);
	}

	/**
	 * Starts the lesson detail with both extras it reads and settles, so the button's label and
	 * target already reflect the lesson's review state.
	 */
	private Activity lesson(String keCiId) {
		Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), KeCiDetailActivity.class)
				.putExtra("keCiId", keCiId).putExtra("hour", "10:00-11:30"));
		host.settle();
		return a;
	}

	/**
	 * Reads the stored review by its pingJiaId and returns its follow-up list as kept in the row.
	 */
	private static List<Object> followUps(String pingJiaId) {
		return (List<Object>) StubServer.store().find("reviews", "pingJiaId", pingJiaId).get("zhuiPingList");
	}

	/** 评价 rates the teacher, then the classroom; the lesson then offers the share voucher. */
	@Test
	public void rateTeacherThenClassroom() {
		Activity detail = lesson("111");
		assertTrue(host.visibleTexts().contains("评价"));
		LessonSteps.tap(detail.findViewById(R.id.btn_pingjia));
		Activity teacher = host.settle();
		assertTrue(teacher instanceof KeChengPingJiaActivity);
		// Submitting with no text stays on the teacher screen and shows the empty-content toast.
		LessonSteps.tap(teacher.findViewById(R.id.btn_pingjia));
		assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) teacher.findViewById(R.id.et_neirong)).setText("讲解细致，作业批改认真");
		LessonSteps.tap(teacher.findViewById(R.id.btn_pingjia));
		Activity room = host.settle();
		assertTrue(room instanceof KeTangPingJiaActivity);
		((EditText) room.findViewById(R.id.et_neirong)).setText("教室整洁");
		LessonSteps.tap(room.findViewById(R.id.btn_pingjia));
		host.settle();
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("评价有礼：分享领20元学习券"));
		assertTrue(texts.contains("追加评价"));
		// The teacher text is found under lesson 111, and the count below is 2 because the teacher
		// and classroom steps each store their own review row.
		Store.Row review = StubServer.store().find("reviews", "keCiId", "111");
		assertEquals("讲解细致，作业批改认真", review.str("neiRong"));
		assertEquals(2, StubServer.store().where("reviews", "keCiId", "111").size());
	}

	/** With photos: a picked photo that is gone since is left out; the photo after it is still sent. */
	@Test
	public void photoAfterAMissingOneIsStillSent() throws Exception {
		// A real three-byte file, so the second picked path exists while the ".gone" path beside
		// it does not.
		File photo = File.createTempFile("pingjia", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3});
		Activity detail = lesson("111");
		LessonSteps.tap(detail.findViewById(R.id.btn_pingjia));
		Activity teacher = host.settle();
		LessonSteps.tap(teacher.findViewById(R.id.iv_camera));
		// The camera tap starts a picker; the test answers it directly with a missing path first
		// and the existing one second.
		Intent pick = shadowOf(teacher).getNextStartedActivity();
		shadowOf(teacher).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths",
				new ArrayList<>(Arrays.asList(photo.getPath() + ".gone", photo.getPath()))));
		((EditText) teacher.findViewById(R.id.et_neirong)).setText("讲解细致，作业批改认真");
		LessonSteps.tap(teacher.findViewById(R.id.btn_pingjia));
		Activity room = host.settle();
		((EditText) room.findViewById(R.id.et_neirong)).setText("教室整洁");
		LessonSteps.tap(room.findViewById(R.id.btn_pingjia));
		host.settle();
		// Only the existing photo reaches the stored review: one entry in tuPianList, not zero and
		// not two.
		assertEquals(1, ((List<?>) StubServer.store().find("reviews", "keCiId", "111").get("tuPianList")).size());
	}

	/** 追加评价 shows the first review and adds the parent's follow-up; both texts empty is refused. */
	@Test
	public void addFollowUp() {
		Activity detail = lesson("112");
		LessonSteps.tap(detail.findViewById(R.id.btn_pingjia));
		Activity follow = host.settle();
		assertTrue(follow instanceof ZhuiPingKeCiActivity);
		assertTrue(host.visibleTexts().contains("王老师讲得很清楚，孩子很喜欢"));
		LessonSteps.tap(follow.findViewById(R.id.tv_pingJia));
		LessonSteps.tap(follow.findViewById(R.id.tv_pingJia));
		// The toast checked after the empty submissions is the refusal; no follow-up is stored
		// yet.
		assertEquals("提交失败！请完成课程或课堂评价后再提交", ShadowToast.getTextOfLatestToast());
		((EditText) follow.findViewById(R.id.et_pingjia)).setText("孩子进步明显");
		LessonSteps.tap(follow.findViewById(R.id.tv_pingJia));
		host.settle();
		// After a valid submit the screen finishes, and the follow-up is stored only under review
		// 101; review 102 keeps an empty list.
		assertTrue(follow.isFinishing());
		assertEquals(1, followUps("101").size());
		assertEquals(0, followUps("102").size());
	}

	/** 查看评价 shows the review with the parent's follow-up and the teacher's reply. */
	@Test
	public void viewEvaluation() {
		Activity detail = lesson("113");
		// For lesson 113 the same btn_pingjia button reads 查看评价 and opens the review detail.
		assertTrue(host.visibleTexts().contains("查看评价"));
		LessonSteps.tap(detail.findViewById(R.id.btn_pingjia));
		assertTrue(host.settle() instanceof KeCiPingJiaDetailActivity);
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("这次作业讲解有点快"));
		assertTrue(texts.contains("用户1天内追评: 回家复习后孩子都弄懂了"));
		assertTrue(texts.contains("【老师回复】 : 谢谢家长反馈，下次会放慢节奏"));
	}
}
