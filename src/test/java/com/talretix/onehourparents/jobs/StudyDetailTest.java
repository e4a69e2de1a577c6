/*
 * Opens single resources of several types in MyResourceDetails_New and checks updates, reading
 * records, playback, documents, image viewing and deletion, then the XiangCeActivity photo viewer.
 * setUp resets the stub server and uses StudyResourcesTest.studyTab to reach the study tab; that
 * activity serves as the context for the intents. open builds the MyResc object and extras the
 * resource lists pass. Started intents are taken with StudyResourcesTest.nextStartedBy. Results
 * are checked against visible texts, toasts and rows in the stub store.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_ShowVideo;
import com.talretix.onehourparents.activity.BaiDuDocShowActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.bean.MyResc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** One resource opened (MyResourceDetails_New): lesson plan, video, exercise, study sheet; delete; photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StudyDetailTest {

	/**
	 * Created with the instance, so it exists before setUp hands it to studyTab.
	 */
	private final AppHost host = new AppHost();
	private Activity main;

	@Before
	public void setUp() {
		server.StubServer.reset();
		main = StudyResourcesTest.studyTab(host);
	}

	/** Opens my resource as the resource lists do (title, type, resourceId, myResces). */
	private Activity open(String id, int type, String title) {
		MyResc r = new MyResc();
		r.setWoDeZiYuanId(id);
		r.setZiYuanLeiXing(type);
		r.setZiYuanBiaoTi(title);
		// Source "1" is set on every resource opened here.
		r.setZiYuanLaiYuan("1");
		// The type goes in twice: as a string extra, and as an int inside the MyResc extra.
		host.start(new Intent(main, MyResourceDetails_New.class).putExtra("title", title).putExtra("type", "" + type)
				.putExtra("resourceId", id).putExtra("myResces", r));
		return host.settle();
	}

	/** Taps the nearest tappable view around the text. */
	static void tap(View root, String text) {
		// Climbs from the view holding the text to the nearest ancestor with a click listener; the
		// view itself is clicked if it has one.
		View v = StudyResourcesTest.find(root, text);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	@Test
	public void coursewareUpdatesFromItsMarketVersion() {
		Activity detail = open("7", 7, "认识三角形 课件");
		assertTrue(host.visibleTexts().contains("认识三角形 课件"));
		detail.findViewById(R.id.tv_to_Update).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("认识三角形 课件（第二版）"));
		// The update also clears the row's update flag in the stub store to "0".
		assertEquals("0", server.StubServer.store().find("studyResources", "woDeZiYuanId", "7").str("shiFouXuYaoGengXin"));
	}

	@Test
	public void exerciseShowsWhoHasReadIt() {
		Activity detail = open("8", 3, "鸡兔同笼 应用题");
		detail.findViewById(R.id.tv_readall).performClick();
		Activity record = host.settle();
		assertTrue(host.visibleTexts().contains("乐乐爸爸"));
		// tv_weidu switches the record list, so 李老师 shows and 乐乐爸爸 is no longer shown.
		record.findViewById(R.id.tv_weidu).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("李老师"));
		assertTrue(!host.visibleTexts().contains("乐乐爸爸"));
	}

	@Test
	public void videoResourcePlaysFromItsCover() {
		Activity detail = open("2", 2, "小数乘法 微课视频");
		assertTrue(host.visibleTexts().contains("小数乘法 微课视频"));
		detail.findViewById(R.id.iv_shipin).performClick();
		// The started intent is checked by class name and woDeZiYuanId rather than launched.
		Intent play = StudyResourcesTest.nextStartedBy(detail);
		assertEquals(Activity_ShowVideo.class.getName(), play.getComponent().getClassName());
		assertEquals("2", play.getStringExtra("woDeZiYuanId"));
	}

	@Test
	public void exerciseAndStudySheetShowTheirContent() {
		open("8", 3, "鸡兔同笼 应用题");
		assertTrue(host.visibleTexts().contains("鸡兔同笼 应用题"));
		host.back();

		Activity sheet = open("6", 5, "英语单词学习单 Unit 3");
		assertTrue(host.visibleTexts().contains("重点单词"));
		sheet.findViewById(R.id.sl_vedio).performClick();
		// The player intent is launched through host.start; the intent it starts next must carry
		// the mp4 URL.
		Activity video = host.start(StudyResourcesTest.nextStartedBy(sheet));
		assertEquals("http://video.eduapp.example/res/unit3-words.mp4", StudyResourcesTest.nextStartedBy(video).getDataString());
		tap(sheet.getWindow().getDecorView(), "单词表");
		assertTrue(host.settle() instanceof BaiDuDocShowActivity);
		assertTrue(host.visibleTexts().contains("单词表"));
	}

	/** A study sheet updated from its market version shows its sections once, not once per load. */
	@Test
	public void studySheetUpdateDoesNotRepeatItsSections() {
		// Resource 6 is pointed at market resource 107 and marked as needing an update.
		server.StubServer.store().find("studyResources", "woDeZiYuanId", "6").put("shiChangZiYuanId", "107");
		server.StubServer.store().find("studyResources", "woDeZiYuanId", "6").put("shiFouXuYaoGengXin", "1");
		Activity sheet = open("6", 5, "英语单词学习单 Unit 3");
		sheet.findViewById(R.id.tv_to_Update).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("古诗词背诵打卡表"));
		// frequency counts the visible copies of the section title; exactly one must remain after
		// the update reload.
		assertEquals(1, java.util.Collections.frequency(host.visibleTexts(), "重点单词"));
	}

	/** A lesson plan read by six friends shows five of them, also after an update reloads it. */
	@Test
	public void lessonPlanUpdateKeepsFiveReaders() {
		server.Store.Row jiaoan = server.StubServer.store().find("studyResources", "woDeZiYuanId", "1");
		jiaoan.put("shiFouXuYaoGengXin", "1");
		server.Store.Row reader = new server.Store.Row();
		reader.put("yongHuId", "30002");
		reader.put("yueDuShiJian", "2024-09-03 08:10:00");
		// nCopies puts the same reader row in the list six times; the grid must still show 5.
		jiaoan.put("faSongJiLu", new ArrayList<Object>(java.util.Collections.nCopies(6, reader)));
		Activity detail = open("1", 1, "分数的初步认识 教案");
		detail.findViewById(R.id.tv_to_Update).performClick();
		host.settle();
		assertEquals(5, ((android.widget.GridView) detail.findViewById(R.id.gradview1)).getCount());
	}

	@Test
	public void imageLessonPlanOpensInTheImageViewer() {
		server.Store.Row jiaoan = server.StubServer.store().find("studyResources", "woDeZiYuanId", "1");
		// An empty document id with a png URL makes the lesson plan open in the image viewer.
		jiaoan.put("baiDuYunDocId", "");
		jiaoan.put("url", "http://files.eduapp.example/res/fenshu.png");
		Activity detail = open("1", 1, "分数的初步认识 教案");
		detail.findViewById(R.id.iv_jiaoan).performClick();
		StudyResourcesTest.assertShowsTheImage(host, StudyResourcesTest.nextStartedBy(detail), "http://files.eduapp.example/res/fenshu.png");
	}

	@Test
	public void deleteFromTheDetailMenu() {
		Activity detail = open("8", 3, "鸡兔同笼 应用题");
		detail.findViewById(R.id.iv_menu).performClick();
		// Menu, then delete, then the confirm button btn_2: the page finishes and find returns
		// null for the row.
		StudyResourcesTest.tapInDialog(host, R.id.tv_delete);
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		assertNull(server.StubServer.store().find("studyResources", "woDeZiYuanId", "8"));
	}

	@Test
	public void viewPhotosAndRemoveOne() {
		ArrayList<String> photos = new ArrayList<String>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
		Activity album = host.start(new Intent(main, XiangCeActivity.class).putStringArrayListExtra("yueKeTuPianList", photos)
				.putExtra("photoNum", "1"));
		assertTrue(host.visibleTexts().contains("2/2"));
		album.findViewById(R.id.btn_text).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否删除该图片", shadowOf(confirm).getMessage().toString());
		// Confirming removes the current photo, so the counter reads 1/1.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("1/1"));
		album.onBackPressed();
		// Back returns the remaining paths under "paths", with the LookPic marker set.
		assertEquals(Arrays.asList("/sdcard/a.jpg"), shadowOf(album).getResultIntent().getStringArrayListExtra("paths"));
		assertEquals("LookPic", shadowOf(album).getResultIntent().getStringExtra("LookPic"));
	}
}
