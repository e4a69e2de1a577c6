/*
 * Walks the paper (试卷) flows of the 学习资源 tab. Each test resets the server data, opens the tab
 * through StudyResourcesTest.studyTab, filters the list to papers and opens one by its title. From
 * the detail screen a test answers and hands in, marks the paper itself, asks the sender to mark
 * it, clears answers, reads the test report or chooses what to hide. It then checks the texts on
 * screen and the paper's row in the server store. In these assertions shiJuanDaTiZhuangTai is 0
 * before answering, 1 once handed in and 2 once marked. The last test binds SingleOrMultChoice
 * directly to check stored choices against tapped ones.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ShijuanDatiActivity;
import com.talretix.onehourparents.bean.RecordIsCheck;
import com.talretix.onehourparents.bean.SubTopicListEntity;
import com.talretix.onehourparents.combination_weiget.SingleOrMultChoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Papers from 学习资源: answer and hand in, get marked, review, clear, hide answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StudyPaperTest {

	private final AppHost host = new AppHost();
	/**
	 * The main activity with the 学习资源 tab open; every paper is opened from its list.
	 */
	private Activity main;

	@Before
	public void setUp() {
		server.StubServer.reset();
		main = StudyResourcesTest.studyTab(host);
	}

	/**
	 * Looks a paper up by woDeZiYuanId in the server store. The result is null once the row is
	 * gone.
	 */
	private Store.Row paper(String id) {
		return server.StubServer.store().find("studyResources", "woDeZiYuanId", id);
	}

	/** Opens the paper with this title from the list. */
	private Activity open(String title) {
		// Position 4 of the type filter is 试卷, in the order pickType lists.
		StudyResourcesTest.pickType(host, main, 4);
		StudyResourcesTest.row(main, title).performClick();
		return host.settle();
	}

	@Test
	public void answerAPaperAndHandItIn() {
		Activity detail = open("五年级数学单元测试（一）");
		assertTrue(host.visibleTexts().contains("开始答题"));
		detail.findViewById(R.id.btn_commit).performClick();
		Activity dati = host.settle();
		assertTrue(dati instanceof ShijuanDatiActivity);
		// tv_shaixuan hands the paper in. With nothing answered it only warns, and btn_1 closes
		// the warning.
		dati.findViewById(R.id.tv_shaixuan).performClick();
		assertTrue(host.visibleTexts().contains("你还没作答任何试题哦！"));
		StudyResourcesTest.tapInDialog(host, R.id.btn_1);

		// The pager's first fragment is question one. Checking B there answers one question, and
		// the prompt's count of 3 unanswered implies four questions in all.
		Fragment first = ((FragmentActivity) dati).getSupportFragmentManager().getFragments().get(0);
		((CheckBox) StudyResourcesTest.find(first.getView(), "B")).setChecked(true);
		dati.findViewById(R.id.tv_shaixuan).performClick();
		assertTrue(host.visibleTexts().contains("还有3题未作答,确认交卷?"));
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
		// Handing in sets the state to 1 and stores each answer in zuoDa under its question id.
		// Here q11 holds B and was scored 20.
		assertEquals(1L, paper("3").num("shiJuanDaTiZhuangTai"));
		assertEquals("B", ((Store.Row) ((Store.Row) paper("3").get("zuoDa")).get("q11")).str("ziTiZuoDaNeiRong"));
		assertEquals(20L, ((Store.Row) ((Store.Row) paper("3").get("zuoDa")).get("q11")).num("ziTiDeFen"));

		assertTrue(host.visibleTexts().contains("答题人：小明妈妈"));
	}

	/** A photo picked for a written answer opens full screen. */
	@Test
	public void viewAnAnswerPhotoFullScreen() throws Exception {
		open("五年级数学单元测试（一）").findViewById(R.id.btn_commit).performClick();
		Activity dati = host.settle();
		((android.support.v4.view.ViewPager) dati.findViewById(R.id.viewpager)).setCurrentItem(3);
		host.settle();
		android.view.View topic = null;
		for (Fragment f : ((FragmentActivity) dati).getSupportFragmentManager().getFragments()) {
			// The last matching fragment wins. topic stays null when none matches, and the click
			// below then fails.
			topic = f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.btn_image) != null ? f.getView() : topic;
		}
		topic.findViewById(R.id.btn_image).performClick();
		// A three-byte file is enough because only the viewer's opening and its counter are
		// checked below.
		java.io.File photo = new java.io.File(dati.getCacheDir(), "answer.jpg");
		java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
		// Replays a successful result for the request that btn_image started, with the file's Uri
		// as its data.
		shadowOf(dati).receiveResult(shadowOf(dati).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
		topic.findViewById(R.id.iv_img1).performClick();
		assertTrue(host.settle() instanceof com.talretix.onehourparents.activity.XiangCeActivity);
		assertTrue(host.visibleTexts().contains("1/1"));
	}

	@Test
	public void jumpToAQuestionFromTheAnswerCard() {
		open("五年级数学单元测试（一）").findViewById(R.id.btn_commit).performClick();
		Activity dati = host.settle();
		// tv_jindu opens the answer card popup. Tapping the number button at position 2 must move
		// the pager to page 2, which is zero-based.
		dati.findViewById(R.id.tv_jindu).performClick();
		android.widget.PopupWindow card = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		android.widget.GridView numbers = (android.widget.GridView) card.getContentView().findViewById(R.id.gv_tihao);
		numbers.getAdapter().getView(2, null, numbers).findViewById(R.id.btn_tihao).performClick();
		host.settle();
		assertEquals(2, ((android.support.v4.view.ViewPager) dati.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void askTheSenderToMarkThePaper() {
		Activity detail = open("五年级数学期中模拟卷");
		// The message count is read beforehand, so the assertion expects exactly one new message
		// whatever the conversation already held.
		int sent = com.easemob.chat.EMChatManager.getInstance().getConversation("ls40001").getAllMessages().size();
		detail.findViewById(R.id.iv_menu).performClick();
		// Switches the correction mode to 请老师阅卷, so btn_commit asks the sender to mark the paper
		// instead of offering to start it.
		StudyResourcesTest.tapInDialog(host, R.id.tv_correction_mode);
		assertTrue(host.visibleTexts().contains("请老师阅卷"));
		detail.findViewById(R.id.btn_commit).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("试卷由 王老师 发来，是否请TA批改？"));
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		// Asking for marking creates a copy that points back to paper 4 through yuanWoDeZiYuanId.
		// The copy belongs to user 40001 and is in state 1, and the detail screen finishes.
		Store.Row copy = server.StubServer.store().find("studyResources", "yuanWoDeZiYuanId", "4");
		assertEquals("40001", copy.str("yongHuId"));
		assertEquals(1L, copy.num("shiJuanDaTiZhuangTai"));
		assertEquals(sent + 1, com.easemob.chat.EMChatManager.getInstance().getConversation("ls40001").getAllMessages().size());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void markThePaperMyself() {
		Activity detail = open("五年级数学期中模拟卷");
		// btn_pigai marks the paper on this device after confirmation. The paper moves to state 2,
		// stores the marker's name and shows a score of 40.0.
		detail.findViewById(R.id.btn_pigai).performClick();
		assertTrue(host.visibleTexts().contains("是否完成批改？"));
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("批改完成", ShadowToast.getTextOfLatestToast());
		assertEquals(2L, paper("4").num("shiJuanDaTiZhuangTai"));
		assertEquals("小明妈妈", paper("4").str("shiJuanPiYueRenName"));
		assertTrue(host.visibleTexts().contains("得分：40.0分"));
	}

	@Test
	public void reviewAMarkedPaperThenClearItsAnswers() {
		Activity detail = open("四年级语文阅读小测");
		assertTrue(host.visibleTexts().contains("批改人：李老师"));
		assertTrue(host.visibleTexts().contains("得分：85.0分"));
		detail.findViewById(R.id.iv_menu).performClick();
		StudyResourcesTest.tapInDialog(host, R.id.tv_send_clear);
		Activity clear = host.top();
		clear.findViewById(R.id.btn_right).performClick();
		// Submitting with nothing selected only shows the 请选择要清除的内容 toast.
		assertEquals("请选择要清除的内容", ShadowToast.getTextOfLatestToast());
		// After rl_1 is selected and the clear is confirmed, the state drops to 0 and zuoDa is
		// removed, so the reloaded detail offers 开始答题 again.
		clear.findViewById(R.id.rl_1).performClick();
		clear.findViewById(R.id.btn_right).performClick();
		StudyResourcesTest.tapInDialog(host, R.id.btn_2);
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0L, paper("5").num("shiJuanDaTiZhuangTai"));
		assertEquals(null, paper("5").get("zuoDa"));
		host.settle();
		assertTrue(host.visibleTexts().contains("开始答题"));
	}

	/** A marked paper with a test report: 查看测评报告 shows its title, score and the minutes it took. */
	@Test
	public void readTheTestReportOfAMarkedPaper() {
		Activity detail = open("四年级语文阅读小测");
		detail.findViewById(R.id.iv_menu).performClick();
		StudyResourcesTest.tapInDialog(host, R.id.tv_chakan_cepingbaogao);
		assertTrue(host.top() instanceof com.talretix.onehourparents.activity.TestReportActivity);
		// Passing visibleTexts() as the failure message shows what was on screen when the check
		// fails.
		assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(java.util.Arrays.asList("四年级语文阅读小测", "85.0分", "测评耗时: 25分钟")));
	}

	@Test
	public void chooseWhatToHideOnAMarkedPaper() {
		Activity detail = open("四年级语文阅读小测");
		detail.findViewById(R.id.iv_menu).performClick();
		StudyResourcesTest.tapInDialog(host, R.id.tv_send_yinchang);
		Activity hide = host.top();
		// rl_1 and rl_2 are selected and the third option is left alone. The hide list sent on
		// from the detail screen is therefore "1", "1", "0".
		hide.findViewById(R.id.rl_1).performClick();
		hide.findViewById(R.id.rl_2).performClick();
		hide.findViewById(R.id.btn_right).performClick();
		host.settle();
		// The hide screen's result must carry daAnHind true for these picks.
		assertTrue(shadowOf(hide).getResultIntent().getBooleanExtra("daAnHind", false));
		// Tapping the row text 40 on the detail list starts the next screen, which receives the
		// hide flags in yingChangBiaoZhi.
		StudyResourcesTest.find(detail.findViewById(R.id.list), "40").performClick();
		assertEquals(java.util.Arrays.asList("1", "1", "0"),
				shadowOf(detail).getNextStartedActivity().getStringArrayListExtra("yingChangBiaoZhi"));
	}

	/** An option stored as checked shows checked when bound, without being reported as a pick; a tap still is. */
	@Test
	public void aStoredAnswerIsShownWithoutBeingPicked() {
		SubTopicListEntity topic = new SubTopicListEntity();
		// Three options, with the second stored as checked.
		topic.setCheckList(new java.util.ArrayList<RecordIsCheck>(java.util.Arrays.asList(new RecordIsCheck(), new RecordIsCheck(), new RecordIsCheck())));
		topic.getCheckList().get(1).setCheck(true);
		SingleOrMultChoice choice = new SingleOrMultChoice(main);
		choice.setChoiceTopic(topic, false);
		final java.util.List<Integer> picks = new java.util.ArrayList<Integer>();
		// getView below binds the rows with this listener already set. An empty picks list
		// therefore shows that binding a stored check reports nothing.
		choice.setInterface((position, checks, isMult) -> picks.add(position));
		android.widget.GridView grid = (android.widget.GridView) choice.findViewById(R.id.gridview);
		CheckBox b = (CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.checkBox);
		assertTrue(b.isChecked());
		assertTrue(picks.isEmpty());
		((CheckBox) grid.getAdapter().getView(2, null, grid).findViewById(R.id.checkBox)).performClick();
		assertEquals(1, picks.size());
		assertTrue(topic.getCheckList().get(2).isCheck());
		assertTrue(!topic.getCheckList().get(1).isCheck());
	}
}
