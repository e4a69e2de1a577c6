/*
 * Tests the 学习资源 list of resources shared with the parent. It also holds the static helpers the
 * other study test classes call: login with a city set, opening the tab, finding rows, texts and
 * edit fields in view trees, picking the type filter, tapping inside dialogs, waiting for chat
 * sends or started Intents, registering an html handler and checking the image viewer. Each test
 * resets the server data, opens the tab, acts on list rows by title and then checks toasts,
 * visible texts, server store rows and chat conversation sizes. Intents that a screen starts are
 * only recorded by Robolectric. nextStartedBy collects them, and host.start runs one when a test
 * needs the next screen.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.easemob.chat.EMChatManager;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_ShowVideo;
import com.talretix.onehourparents.activity.BaiDuDocShowActivity;
import com.talretix.onehourparents.utils.Constant;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.weidianstudent.activity.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import server.Store;

/** 首页 -> 学习资源: the resources shared to me, their filters, tags, delete, video and documents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StudyResourcesTest {

	private final AppHost host = new AppHost();

	@Before
	public void setUp() {
		// The helpers below never reset the server data. Tests in other classes that call them
		// reset it in their own setUp.
		server.StubServer.reset();
	}

	/** Logs the seeded parent in (its city already chosen). */
	static Activity loggedIn(AppHost host) {
		Application app = RuntimeEnvironment.getApplication();
		// The city name and its id are stored as a pair before login, so the session starts with a
		// city already set.
		SharedPreferencesUtils.putString(app, "last_city", "北京市");
		SharedPreferencesUtils.putString(app, "last_city_id", "110100");
		return host.login("13900000001", "123456");
	}

	/** Opens the 学习资源 sub-tab of 首页. */
	static Activity studyTab(AppHost host) {
		Activity main = loggedIn(host);
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		return host.settle();
	}

	/** The tap target (ll_item) of the list row that shows this title. */
	static View row(Activity a, String title) {
		// Goes from the matching title up to its row and down to ll_item. A title that is not in
		// xxzy_recyclerview makes find return null, and this line then throws.
		return ((View) find(a.findViewById(R.id.xxzy_recyclerview), title).getParent()).findViewById(R.id.ll_item);
	}

	/** The TextView under v showing this text, or null. */
	static View find(View v, String text) {
		// The search is depth first in child order: a view is tested before its children, and the
		// first match ends the search.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		// The loop condition checks the type before each cast, so a leaf view with no match falls
		// straight through to null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first EditText under v, or null. */
	static EditText findEditText(View v) {
		// Same order as find: the view itself first, then each child in turn, returning the first
		// EditText met.
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText found = findEditText(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Picks row position of the 类型 filter (全部, 学习单, 教案, 视频, 试卷, 课件). */
	static void pickType(AppHost host, Activity main, int position) {
		main.findViewById(R.id.zy_leixing_layout).performClick();
		// The type list lives in a PopupWindow, so it is reached through the application's latest
		// popup. The item click is sent with a null view and with the position as id.
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.jx_pop_leixing_listview);
		types.performItemClick(null, position, position);
		host.settle();
	}

	/** Taps the item with this id in the open dialog that has it (a menu or a confirmation). */
	static void tapInDialog(AppHost host, int id) {
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Dialogs are scanned newest first, so a confirmation opened from a menu is found before
		// the menu behind it. Dialogs that are no longer showing are skipped.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
				shown.get(i).findViewById(id).performClick();
				host.settle();
				return;
			}
		}
		// Fails at once, naming the id, when no showing dialog holds it.
		throw new AssertionError("no open dialog has " + id);
	}

	/** The screen sends one message every 2 s on a real-time Timer, then says 发送成功. */
	static void waitForAllSent(AppHost host) {
		// The 20 s cap allows about ten messages at one every 2 s. After that the loop gives up
		// and the caller's assertion on 发送成功 reports the failure.
		long deadline = System.currentTimeMillis() + 20000;
		while (!"发送成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
			// Each settle() lets the main looper run the work the Timer posted, including the
			// final toast.
			host.settle();
		}
	}

	/** Lets the network answer without opening other screens; the next Intent the activity started. */
	static Intent nextStartedBy(Activity a) {
		// Up to 200 rounds. Each round advances the main looper by 200 ms and sleeps 20 ms of real
		// time, giving network replies about 4 s of real time and 40 s of looper time.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// getNextStartedActivity removes the Intent it returns from the record, so each call
			// yields the next recorded start.
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and goes on polling.
				Thread.currentThread().interrupt();
			}
		}
		// Null after the last round. Callers that may get nothing compare through a null check.
		return null;
	}

	@Test
	public void studyResourcesListAndFilterByType() {
		Activity main = studyTab(host);
		assertTrue(host.visibleTexts().contains("五年级数学期中模拟卷"));
		assertFalse(host.visibleTexts().contains("高一物理 牛顿第二定律 教案"));

		// Position 3 of the type filter is 视频. The filter label changes to it and only video rows
		// stay listed.
		pickType(host, main, 3);
		assertEquals("视频", ((TextView) main.findViewById(R.id.zy_leixing_text)).getText().toString());
		assertTrue(host.visibleTexts().contains("小数乘法 微课视频"));
		assertFalse(host.visibleTexts().contains("五年级数学期中模拟卷"));
	}

	@Test
	public void longPressDeleteRemovesTheResource() {
		Activity main = studyTab(host);
		// A long press opens the item menu. tv_delete followed by btn_2 must remove the paper from
		// the list and its row from the server store.
		row(main, "五年级数学期中模拟卷").performLongClick();
		tapInDialog(host, R.id.tv_delete);
		tapInDialog(host, R.id.btn_2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(host.visibleTexts().contains("五年级数学期中模拟卷"));
		assertNull(server.StubServer.store().find("studyResources", "woDeZiYuanId", "4"));
	}

	@Test
	public void tagAResourceThenCreateAndDeleteTags() {
		Activity main = studyTab(host);
		row(main, "小数乘法 微课视频").performLongClick();
		tapInDialog(host, R.id.tv_tag_);
		Activity tags = host.top();
		// Confirming with no tag checked only shows the 请选择标签 toast.
		tags.findViewById(R.id.rl_seltagok).performClick();
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
		((CheckBox) ((View) find(tags.findViewById(R.id.lv_tag), "错题").getParent()).findViewById(R.id.im_seb)).setChecked(true);
		tags.findViewById(R.id.rl_seltagok).performClick();
		host.settle();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The resource's biaoQianIds become ["1"], the id of the 错题 tag just checked, as the
		// emptied list after that tag's deletion confirms.
		assertEquals(Arrays.asList("1"), server.StubServer.store().find("studyResources", "woDeZiYuanId", "2").get("biaoQianIds"));

		row(main, "小数乘法 微课视频").performLongClick();
		tapInDialog(host, R.id.tv_tag_);
		// rl_creatnew opens the create-tag screen. Saving an empty name only shows a toast, while
		// a name returns to the tag list with the new tag shown.
		host.top().findViewById(R.id.rl_creatnew).performClick();
		Activity create = host.settle();
		create.findViewById(R.id.rl_selcreat).performClick();
		assertEquals("标签名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.ed_creattag)).setText("口算");
		create.findViewById(R.id.rl_selcreat).performClick();
		tags = host.settle();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.visibleTexts().contains("口算"));

		ListView list = (ListView) tags.findViewById(R.id.lv_tag);
		// The long-click listener is called directly with the header count as position, which is
		// the first real row. Deleting that tag (错题) removes it from studyTags and from the
		// resource's biaoQianIds.
		list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
		tapInDialog(host, R.id.btn_2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(server.StubServer.store().find("studyTags", "biaoQianMing", "错题"));
		assertEquals(Arrays.asList(), server.StubServer.store().find("studyResources", "woDeZiYuanId", "2").get("biaoQianIds"));
	}

	@Test
	public void sendAResourceToAFriendThroughChat() {
		Activity main = studyTab(host);
		row(main, "英语单词学习单 Unit 3").performLongClick();
		tapInDialog(host, R.id.tv_send_resource);
		Activity contacts = host.top();
		contacts.findViewById(R.id.rl_sure).performClick();
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
		// Counting first lets the test expect exactly one new message in the friend's
		// conversation.
		int sent = EMChatManager.getInstance().getConversation("jz10002").getAllMessages().size();
		((View) find(contacts.findViewById(R.id.lv_selectedcontacts), "乐乐爸爸").getParent()).findViewById(R.id.rl_select_contact).performClick();
		contacts.findViewById(R.id.rl_sure).performClick();
		tapInDialog(host, R.id.btn_2);
		waitForAllSent(host);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// Sending creates a copy of resource 6 for the receiver. yuanWoDeZiYuanId points to the
		// original, yongHuId is the receiver 30002 and fenXiangHaoYouName holds the sender's name.
		Store.Row copy = server.StubServer.store().find("studyResources", "yuanWoDeZiYuanId", "6");
		assertEquals("30002", copy.str("yongHuId"));
		assertEquals("小明妈妈", copy.str("fenXiangHaoYouName"));
		assertEquals(sent + 1, EMChatManager.getInstance().getConversation("jz10002").getAllMessages().size());
	}

	@Test
	public void sendAResourceToAGroup() {
		Activity main = studyTab(host);
		row(main, "英语单词学习单 Unit 3").performLongClick();
		tapInDialog(host, R.id.tv_send_resource);
		Activity contacts = host.top();
		int sent = EMChatManager.getInstance().getConversation("hx-g2").getAllMessages().size();
		// ll_sel_friend_group loads groups into the same lv_selectedcontacts list, where the group
		// is then picked by name.
		contacts.findViewById(R.id.ll_sel_friend_group).performClick();
		host.settle();
		((View) find(contacts.findViewById(R.id.lv_selectedcontacts), "数学兴趣小组").getParent()).findViewById(R.id.rl_select_contact).performClick();
		contacts.findViewById(R.id.rl_sure).performClick();
		tapInDialog(host, R.id.btn_2);
		waitForAllSent(host);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// For a group send, the copy is stored under user 40001.
		assertEquals("40001", server.StubServer.store().find("studyResources", "yuanWoDeZiYuanId", "6").str("yongHuId"));
		assertEquals(sent + 1, EMChatManager.getInstance().getConversation("hx-g2").getAllMessages().size());
	}

	@Test
	public void sendAResourceToAFriendAndAGroupTogether() {
		Activity main = studyTab(host);
		row(main, "英语单词学习单 Unit 3").performLongClick();
		tapInDialog(host, R.id.tv_send_resource);
		Activity contacts = host.top();
		int toFriend = EMChatManager.getInstance().getConversation("jz10002").getAllMessages().size();
		int toGroup = EMChatManager.getInstance().getConversation("hx-g2").getAllMessages().size();
		((View) find(contacts.findViewById(R.id.lv_selectedcontacts), "乐乐爸爸").getParent()).findViewById(R.id.rl_select_contact).performClick();
		contacts.findViewById(R.id.ll_sel_friend_group).performClick();
		host.settle();
		((View) find(contacts.findViewById(R.id.lv_selectedcontacts), "数学兴趣小组").getParent()).findViewById(R.id.rl_select_contact).performClick();
		contacts.findViewById(R.id.rl_sure).performClick();
		tapInDialog(host, R.id.btn_2);
		waitForAllSent(host);
		assertEquals(toFriend + 1, EMChatManager.getInstance().getConversation("jz10002").getAllMessages().size());
		assertEquals(toGroup + 1, EMChatManager.getInstance().getConversation("hx-g2").getAllMessages().size());
	}

	@Test
	public void videoOpensThePlayerWithItsAddress() {
		Activity main = studyTab(host);
		row(main, "小数乘法 微课视频").performClick();
		Activity video = host.start(nextStartedBy(main));
		Intent play = nextStartedBy(video);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://video.eduapp.example/res/xiaoshu-chengfa.mp4", play.getDataString());
		assertEquals("video/*", play.getType());

		// Started for resource 1, which is a lesson plan, the video screen shows 获取资源失败 and
		// finishes.
		Activity notVideo = host.start(new Intent(main, Activity_ShowVideo.class).putExtra("woDeZiYuanId", "1"));
		host.settle();
		assertEquals("获取资源失败", ShadowToast.getTextOfLatestToast());
		assertTrue(notVideo.isFinishing());
	}

	@Test
	public void lessonPlanAndStudySheetAttachmentOpenInTheDocumentViewer() {
		Activity main = studyTab(host);
		// Position 5 is 课件. This courseware opens BaiDuDocShowActivity, which shows the
		// courseware's title.
		pickType(host, main, 5);
		row(main, "认识三角形 课件").performClick();
		Activity doc = host.settle();
		assertTrue(doc instanceof BaiDuDocShowActivity);
		assertTrue(host.visibleTexts().contains("认识三角形 课件"));

		// The same viewer opens with an attachment id and FROM extra instead of a resource, and it
		// must show the attachment's 单词表.
		host.start(new Intent(main, BaiDuDocShowActivity.class).putExtra(BaiDuDocShowActivity.FUJIANID, "611")
				.putExtra(BaiDuDocShowActivity.FROM, 5));
		host.settle();
		assertTrue(host.visibleTexts().contains("单词表"));
	}

	@Test
	public void downloadedH5CoursewareOpensItsIndexPageAmongOtherFiles() throws Exception {
		Store.Row kejian = server.StubServer.store().find("studyResources", "woDeZiYuanId", "7");
		// Resource 7 is turned into a downloaded zipped H5 courseware. The zip and the folder
		// named after its title exist under Constant.filePath.
		kejian.put("shiFouZipH5BiaoZhi", 1);
		kejian.put("tuoZhanMing", "zip");
		kejian.put("url", "http://files.eduapp.example/res/sanjiaoxing.zip");
		File folder = new File(Constant.filePath, "认识三角形 课件");
		assertTrue(folder.mkdirs() || folder.isDirectory());
		assertTrue(new File(Constant.filePath, "认识三角形 课件.zip").createNewFile());
		// index.html is the sixth of nine files of mixed types. The test passes only if that file
		// is opened by name, not if the first file or the first of some type is.
		for (String name : Arrays.asList("a.css", "b.js", "c.png", "d.json", "e.txt", "index.html", "f.css", "g.js", "h.png")) {
			assertTrue(new File(folder, name).createNewFile());
		}
		browserOpensHtml();

		Activity main = studyTab(host);
		pickType(host, main, 5);
		row(main, "认识三角形 课件").performClick();
		Intent open = nextStartedBy(main);
		assertEquals(Uri.fromFile(new File(folder, "index.html")), open.getData());
		// 打开失败 must not be the latest toast after opening the courseware.
		assertFalse("打开失败".equals(ShadowToast.getTextOfLatestToast()));

		// A plain lesson plan opened next is opened as itself, not looked for as an unpacked H5 folder.
		Store.Row jiaoan = server.StubServer.store().find("studyResources", "woDeZiYuanId", "1");
		jiaoan.put("baiDuYunDocId", "");
		jiaoan.put("tuoZhanMing", "html");
		jiaoan.put("url", "http://files.eduapp.example/res/fenshu.html");
		File page = new File(Constant.filePath, "分数的初步认识 教案.html");
		assertTrue(page.createNewFile() || page.isFile());
		// Position 2 of the type filter is 教案.
		pickType(host, main, 2);
		row(main, "分数的初步认识 教案").performClick();
		open = nextStartedBy(main);
		assertEquals(Uri.fromFile(page), open == null ? null : open.getData());
	}

	@Test
	public void anImageLessonPlanOpensInTheImageViewer() {
		Store.Row jiaoan = server.StubServer.store().find("studyResources", "woDeZiYuanId", "1");
		// Clearing baiDuYunDocId and pointing the url at a .png is expected to send this lesson
		// plan to the image viewer.
		jiaoan.put("baiDuYunDocId", "");
		jiaoan.put("url", "http://files.eduapp.example/res/fenshu.png");
		Activity main = studyTab(host);
		pickType(host, main, 2);
		row(main, "分数的初步认识 教案").performClick();
		assertShowsTheImage(host, nextStartedBy(main), "http://files.eduapp.example/res/fenshu.png");
	}

	/** A browser is installed that opens .html files. */
	static void browserOpensHtml() {
		String html = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File("file.html")), html == null ? "*/*" : html);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.android.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
	}

	/** The Intent opens the image viewer on this one image. */
	static void assertShowsTheImage(AppHost host, Intent view, String url) {
		// When the Intent has no explicit component, the check compares against null rather than
		// throwing.
		assertEquals(ImagePagerActivity.class.getName(), view.getComponent() == null ? null : view.getComponent().getClassName());
		host.start(view);
		host.settle();
		// The image_urls extra must be a list holding only this url, and the viewer's 1/1 counter
		// confirms it is showing that single image.
		assertEquals(Arrays.asList(url), view.getSerializableExtra("image_urls"));
		assertTrue(host.visibleTexts().contains("1/1"));
	}
}
