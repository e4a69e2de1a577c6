/*
 * Drives the 我的资源圈 screen under Robolectric. Each test resets the server data, logs in through
 * StudyResourcesTest.loggedIn, opens the 我的 tab and then the resource circle. It then acts on that
 * Activity_MyResource through its search box, its tag and filter popups, its list rows and the
 * folder screen. Assertions read the visible texts that AppHost collects, or rows in the server
 * store. Some state outlives a single test: the static source filter in TagPopup.ShaiXuanResult
 * and the files under Constant.filePath. The tests that change it put it back or delete it
 * themselves.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_FiveDepartResource;
import com.talretix.onehourparents.activity.Activity_MyResource;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.popup.TagPopup;
import com.talretix.onehourparents.utils.Constant;
import com.talretix.onehourparents.utils.Dictionary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** 我的 -> 我的资源圈: my resources, searched and filtered by tag, stage, grade, subject and source. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StudyMyResourceTest {

	/**
	 * A new AppHost is made for each test instance. It starts activities, runs pending work
	 * through settle() and reports the texts on screen.
	 */
	private final AppHost host = new AppHost();
	private Activity mine;

	@Before
	public void setUp() {
		// Resetting first keeps edits that other tests make to the seeded rows out of this test,
		// such as changed urls and flags or new folders.
		server.StubServer.reset();
		Activity main = StudyResourcesTest.loggedIn(host);
		main.findViewById(R.id.tab_myself).performClick();
		host.settle();
		main.findViewById(R.id.ll_wode_ziyuanquan).performClick();
		// settle() returns the activity the two taps opened, and the tests below act on it as the
		// resource circle.
		mine = host.settle();
	}

	@Test
	public void browseAndSearchMyResources() {
		assertTrue(mine instanceof Activity_MyResource);
		assertTrue(host.visibleTexts().contains("鸡兔同笼 应用题"));
		// btn_right is tapped once before the query is entered and once after it. The second tap
		// searches for 期中, which must keep the mock paper and drop the 鸡兔同笼 row.
		mine.findViewById(R.id.btn_right).performClick();
		((EditText) mine.findViewById(R.id.et_search_content)).setText("期中");
		mine.findViewById(R.id.btn_right).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("五年级数学期中模拟卷"));
		assertFalse(host.visibleTexts().contains("鸡兔同笼 应用题"));
	}

	@Test
	public void filterMyResourcesByTag() {
		mine.findViewById(R.id.tv_biaoqian).performClick();
		// The tag chooser is a PopupWindow, not a dialog. It is reached through the application's
		// latest popup rather than through the activity's views.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView tags = (ListView) pop.getContentView().findViewById(R.id.lv_tag);
		// The adapter builds the row at position 2 and its rl_body is clicked. That position is
		// expected to be the 重点复习 tag, which the assertions then look for on screen.
		tags.getAdapter().getView(2, null, tags).findViewById(R.id.rl_body).performClick();
		pop.getContentView().findViewById(R.id.btn_sure_for_tag).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("重点复习"));
		assertTrue(host.visibleTexts().contains("英语单词学习单 Unit 3"));
		assertFalse(host.visibleTexts().contains("五年级数学期中模拟卷"));
	}

	@Test
	public void filterMyResourcesBySubject() {
		mine.findViewById(R.id.tv_shaixuan_more).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView subjects = (GridView) pop.getContentView().findViewById(R.id.gridview_xueke);
		// Subjects are matched by the adapter item's text, not by position, so a different subject
		// order still selects 英语.
		for (int i = 0; i < subjects.getAdapter().getCount(); i++) {
			if ("英语".equals(subjects.getAdapter().getItem(i))) {
				subjects.getAdapter().getView(i, null, subjects).findViewById(R.id.btn_shaixuan).performClick();
			}
		}
		// Nothing is filtered until btn_sure confirms the picks made in the grid.
		pop.getContentView().findViewById(R.id.btn_sure).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("英语单词学习单 Unit 3"));
		assertFalse(host.visibleTexts().contains("鸡兔同笼 应用题"));
	}

	@Test
	public void filterMyResourcesBySource() {
		mine.findViewById(R.id.tv_shaixuan_more).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView sources = (GridView) pop.getContentView().findViewById(R.id.gridview_laiyuan);
		sources.getAdapter().getView(1, null, sources).findViewById(R.id.btn_shaixuan).performClick(); // 我创建的
		pop.getContentView().findViewById(R.id.btn_sure).performClick();
		host.settle();
		assertFalse(host.visibleTexts().contains("鸡兔同笼 应用题")); // every seeded one was obtained
		TagPopup.ShaiXuanResult.ziyuanlaiyuan = "全部"; // static: it would filter the other cases too
	}

	@Test
	public void priceBandsKeepTheirRangesAfterTheServersBaseData() {
		assertEquals("免费", Dictionary.JIA_GE[1]); // the base data loaded at login put it there
		// getJiaGeValues maps a price band label to {min, max}: "50以下" gives 0.0 to 50.0, and "免费"
		// gives 0.0 to 0.0.
		assertArrayEquals(new Double[] {0.0, 50.0}, Dictionary.getJiaGeValues("50以下"));
		assertArrayEquals(new Double[] {0.0, 0.0}, Dictionary.getJiaGeValues("免费"));
	}

	@Test
	public void anImageLessonPlanOpensInTheImageViewer() {
		// With baiDuYunDocId cleared and a .png url, the seeded lesson plan with woDeZiYuanId 1 is
		// expected to open in the image viewer rather than the document viewer.
		server.Store.Row jiaoan = server.StubServer.store().find("studyResources", "woDeZiYuanId", "1");
		jiaoan.put("baiDuYunDocId", "");
		jiaoan.put("url", "http://files.eduapp.example/res/fenshu.png");
		tap("分数的初步认识 教案");
		// nextStartedBy waits for the Intent the row tap recorded. assertShowsTheImage then checks
		// that the Intent targets ImagePagerActivity and carries only this url.
		StudyResourcesTest.assertShowsTheImage(host, StudyResourcesTest.nextStartedBy(mine), "http://files.eduapp.example/res/fenshu.png");
	}

	@Test
	public void aLessonPlanOpenedAfterAnH5CoursewareOpensAsItself() throws Exception {
		// Resource 7 becomes a zipped H5 courseware and resource 1 a plain html lesson plan.
		// Opening them one after the other checks that the second is handled on its own terms.
		server.Store.Row kejian = server.StubServer.store().find("studyResources", "woDeZiYuanId", "7");
		kejian.put("shiFouZipH5BiaoZhi", 1);
		kejian.put("tuoZhanMing", "zip");
		kejian.put("url", "http://files.eduapp.example/res/sanjiaoxing.zip");
		server.Store.Row jiaoan = server.StubServer.store().find("studyResources", "woDeZiYuanId", "1");
		jiaoan.put("baiDuYunDocId", "");
		jiaoan.put("tuoZhanMing", "html");
		jiaoan.put("url", "http://files.eduapp.example/res/fenshu.html");
		// Registers an activity for html view Intents, so the app finds a target to hand the local
		// pages to.
		StudyResourcesTest.browserOpensHtml();
		// Constant.filePath is shared by the test classes: these files are removed again below.
		File zip = new File(Constant.filePath, "认识三角形 课件.zip");
		File index = new File(Constant.filePath, "认识三角形 课件/index.html");
		File page = new File(Constant.filePath, "分数的初步认识 教案.html");
		try {
			// mkdirs() and createNewFile() return false when the target already exists. The
			// isDirectory() and isFile() fallbacks accept what an earlier run left behind.
			assertTrue(index.getParentFile().mkdirs() || index.getParentFile().isDirectory());
			assertTrue((zip.createNewFile() || zip.isFile()) && (index.createNewFile() || index.isFile())
					&& (page.createNewFile() || page.isFile()));
			tap("认识三角形 课件");
			// The courseware must open its unpacked index.html, not the zip.
			assertEquals(Uri.fromFile(index), StudyResourcesTest.nextStartedBy(mine).getData());
			tap("分数的初步认识 教案");
			Intent open = StudyResourcesTest.nextStartedBy(mine);
			// open is null when nothing was started during nextStartedBy's wait. The null check
			// turns that case into an assertion failure instead of a NullPointerException.
			assertEquals(Uri.fromFile(page), open == null ? null : open.getData());
		} finally {
			// Deleting in finally removes these files even when an assertion above fails.
			zip.delete();
			index.delete();
			page.delete();
		}
	}

	/** Taps the row of my resource list that has this title. */
	private void tap(String title) {
		// Items of lv_folder that are not MyResc are passed over by the instanceof check.
		ListView list = (ListView) mine.findViewById(R.id.lv_folder);
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof MyResc && title.equals(((MyResc) item).getZiYuanBiaoTi())) {
				// A null view still runs the list's item click listener for position i. Every row
				// with a matching title is tapped, not only the first one.
				list.performItemClick(null, i, i);
			}
		}
	}

	@Test
	public void manageResourceFolders() {
		// The folder screen is started directly with an Intent from the resource circle, not
		// through a tap.
		Activity folders = host.start(new Intent(mine, Activity_FiveDepartResource.class));
		host.settle();
		// The seeded root folder is expected to hold two subfolders and one resource.
		assertTrue(host.visibleTexts().contains("当前目录:子目录2个,资源数1个"));
		folders.findViewById(R.id.img_create_floder).performClick();
		// Confirming with an empty name must only show the 请输入文件夹名称 toast.
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("请输入文件夹名称", ShadowToast.getTextOfLatestToast());
		folders.findViewById(R.id.img_create_floder).performClick();
		((EditText) StudyResourcesTest.findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("英语");
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		// A folder created at the top level is stored with parentId "0".
		assertEquals("0", server.StubServer.store().find("resourceFolders", "name", "英语").str("parentId"));

		ListView list = (ListView) folders.findViewById(R.id.lv_folder);
		// Position 0 opens the first folder. Its own counts (one subfolder, one resource) and the
		// file it holds then show.
		list.performItemClick(null, 0, 0);
		host.settle();
		assertTrue(host.visibleTexts().contains("当前目录:子目录1个,资源数1个"));
		assertTrue(host.visibleTexts().contains("分数的初步认识.docx"));
	}

	@Test
	public void folderMadeAfterComingBackUpShowsInThatFolder() {
		Activity folders = host.start(new Intent(mine, Activity_FiveDepartResource.class));
		host.settle();
		ListView list = (ListView) folders.findViewById(R.id.lv_folder);
		// This goes two folders deep, then btn_withdraw steps back up one level. The new folder
		// must be stored under that level (parentId d1) and listed there, while 语文 from the other
		// level is not.
		list.performItemClick(null, 0, 0);
		host.settle();
		list.performItemClick(null, 0, 0);
		host.settle();
		folders.findViewById(R.id.btn_withdraw).performClick();
		host.settle();
		folders.findViewById(R.id.img_create_floder).performClick();
		((EditText) StudyResourcesTest.findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("几何");
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("d1", server.StubServer.store().find("resourceFolders", "name", "几何").str("parentId"));
		assertTrue(host.visibleTexts().contains("几何"));
		assertFalse(host.visibleTexts().contains("语文"));
	}
}
