/*
 * Exercises the booking, call, chat and add-friend buttons on a teacher's page opened through
 * TeacherPageTest.openTeacher. Booking shows a popup window instead of an activity, so
 * windowWith() searches the window roots for it. confirm() taps the latest alert dialog's positive
 * button and then idles the main looper, so the dial intent exists before it is read.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KuaiZhaoKeTangActivity;
import com.talretix.onehourparents.activity.KuaiZhaoOtherActivity;
import com.talretix.onehourparents.activity.YaoQingYanZhengActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a teacher from the page, calling, chatting with or adding a teacher. */
@RunWith(RobolectricTestRunner.class)
public class TeacherBookingTest {

	private final AppHost host = new AppHost();

	@Before
	public void setUp() {
		server.StubServer.reset();
	}

	/** The open window (a popup) that holds a view with this id. */
	static View windowWith(int id) {
		// Names are walked from the end, so when several windows hold the id, the one listed last
		// is returned.
		String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View root = WindowManagerGlobal.getInstance().getRootView(names[i]);
			if (root.findViewById(id) != null) {
				return root;
			}
		}
		// Failing here with the id makes a missing popup show as an assertion, not a later null
		// dereference.
		throw new AssertionError("no window shows " + id);
	}

	/** Taps the open dialog's 确定 (its handler runs on the main looper). */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bookATeacherPickingSubjectAndMode() {
		host.login("13900000001", "123456");
		Activity page = TeacherPageTest.openTeacher(host, "20001");
		page.findViewById(R.id.btn_yueke).performClick();
		View pop = windowWith(R.id.flowLayout);
		// Teacher 20001 offers two subjects. btn_ok is disabled until a mode is picked, and
		// ll_teacher_go is hidden for this teacher.
		assertEquals(2, ((ViewGroup) pop.findViewById(R.id.flowLayout)).getChildCount());
		assertFalse(pop.findViewById(R.id.btn_ok).isEnabled());
		assertEquals(View.GONE, pop.findViewById(R.id.ll_teacher_go).getVisibility());

		pop.findViewById(R.id.ll_class).performClick();
		pop.findViewById(R.id.btn_ok).performClick();
		Activity booking = host.settle();
		assertTrue(booking instanceof KuaiZhaoKeTangActivity);
		// The booking screen shows the teacher, the subject, the 认证课堂 mode picked through
		// ll_class, and the hourly price.
		assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("上课老师: 王老师", "小学五年级数学", "授课方式: 认证课堂", "￥120.0/课时")));
	}

	@Test
	public void bookingRules() {
		Activity page = TeacherPageTest.openTeacher(host, "20001");
		page.findViewById(R.id.btn_yueke).performClick();
		// When logged out, the button only offers 去登录.
		assertTrue(host.visibleTexts().contains("去登录"));

		host.login("13900000001", "123456");
		// 20005 refuses orders. 20004 hides ll_class, so ll_teacher_go is picked and booking goes
		// to KuaiZhaoOtherActivity.
		TeacherPageTest.openTeacher(host, "20005").findViewById(R.id.btn_yueke).performClick();
		assertEquals("该老师设置了不允许下单", ShadowToast.getTextOfLatestToast());

		TeacherPageTest.openTeacher(host, "20004").findViewById(R.id.btn_yueke).performClick();
		View pop = windowWith(R.id.flowLayout);
		assertEquals(View.GONE, pop.findViewById(R.id.ll_class).getVisibility());
		pop.findViewById(R.id.ll_teacher_go).performClick();
		pop.findViewById(R.id.btn_ok).performClick();
		assertTrue(host.settle() instanceof KuaiZhaoOtherActivity);
	}

	@Test
	public void chatWithAFriendTeacher() {
		host.login("13900000001", "123456");
		Activity page = TeacherPageTest.openTeacher(host, "20001");
		// 发消息 on btn_add_friend marks 20001 as a friend, so the button opens the chat, where a
		// sent message then shows.
		assertTrue(host.visibleTexts().contains("发消息"));
		page.findViewById(R.id.btn_add_friend).performClick();
		Activity chat = host.settle();
		assertTrue(chat instanceof ChatActivity);

		((EditText) chat.findViewById(R.id.et_chat_input)).setText("王老师您好，想约周六的课");
		chat.findViewById(R.id.btn_chat_send).performClick();
		host.settle();
		assertTrue(host.visibleTexts().contains("王老师您好，想约周六的课"));
	}

	@Test
	public void callOrMessageOrAddATeacher() {
		host.login("13900000001", "123456");
		Activity page = TeacherPageTest.openTeacher(host, "20001");
		page.findViewById(R.id.btn_zixun).performClick();
		assertTrue(host.visibleTexts().contains("确定拨打老师电话吗?"));
		confirm();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Confirming dials the teacher's number with ACTION_DIAL, and ll_zixunkefu dials the
		// service line the same way.
		assertEquals("tel:13800020001", dial.getDataString());

		page.findViewById(R.id.ll_zixunkefu).performClick();
		confirm();
		assertEquals("tel:010-60000001", shadowOf(page).getNextStartedActivity().getDataString());

		// For busy teacher 20008, the dialog's positive button opens the chat. It is tapped
		// directly, and host.settle() brings up the chat.
		Activity busy = TeacherPageTest.openTeacher(host, "20008");
		busy.findViewById(R.id.btn_zixun).performClick();
		assertTrue(host.visibleTexts().contains("老师在忙,暂时不方便接听电话,您可以给他发私信哟"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(host.settle() instanceof ChatActivity);

		host.back();
		// 20008 shows 加好友, and the button opens the invite screen with the teacher's phone as
		// shouJiHaoMa.
		assertTrue(host.visibleTexts().contains("加好友"));
		host.top().findViewById(R.id.btn_add_friend).performClick();
		Activity invite = host.settle();
		assertTrue(invite instanceof YaoQingYanZhengActivity);
		assertEquals("13800020008", invite.getIntent().getStringExtra("shouJiHaoMa"));
	}
}
