/*
 * Tests the messages screen behind the title-bar bell with its unread counts, the login prompt a
 * guest gets from the bell, and a complaint sent by chat to the support account. main() stores
 * Beijing as the last city in shared preferences and logs in user 13900000001, returning MainUI.
 * tab() then reaches a tab's view through the fragment that holds it, so taps land on views inside
 * that fragment. Chat state is read back from EMChatManager.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.NotificationActivity;
import com.talretix.onehourparents.fragment.FindFragment;
import com.talretix.onehourparents.fragment.MeFragment;
import com.talretix.onehourparents.fragment.ShouYeFragment;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Messages behind the title-bar bell, and a complaint sent by chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendChatTest extends FriendJobTest {

	private Activity main() {
		// Both city keys are written before MainUI starts, as the guest test also does, so every
		// test opens the main screen on the same city.
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "last_city", "北京市");
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "last_city_id", "110100");
		return host.login("13900000001", "123456");
	}

	/** The view of the tab's fragment. */
	private static View tab(Activity main, Class<? extends Fragment> type) {
		// Returns the view of the first fragment of the given type, or fails if that tab's
		// fragment was never created.
		for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError(type + " not shown");
	}

	@Test
	public void bellOpensTheConversationsAndReadingClearsTheCount() {
		Activity main = main();
		tap(main.findViewById(R.id.tab_find));
		// The count before delivery is the baseline, so the test holds whatever unread messages
		// the stub data already carries: baseline + 1 after delivery, baseline again after
		// reading.
		int unread = ((MainUI) main).getUnreadMsgCountTotal();
		EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		m.setFrom("jz10103");
		m.addBody(new TextMessageBody("周六的课改到下午了"));
		EMChatManager.getInstance().deliverMessage(m);
		host.settle();
		View find = tab(main, FindFragment.class);
		assertEquals(String.valueOf(unread + 1), text(find, R.id.unread_msg_number));

		Activity messages = tap(find.findViewById(R.id.rl_msg));
		assertTrue(messages instanceof NotificationActivity);
		ListView list = (ListView) messages.findViewById(R.id.lv_xiaoxi);
		View row = rows(list).get(0);
		assertEquals("周六的课改到下午了", text(row, R.id.tv_xiaoxi_neirong));
		// This conversation's own badge shows 1, the single new message.
		assertEquals("1", text(row, R.id.tv_xiaoxi_weidu));
		list.performItemClick(row, 0, 0);
		Activity chat = host.settle();
		assertTrue(chat instanceof ChatActivity);
		List<View> shown = rows((ListView) chat.findViewById(R.id.lv_chat_messages));
		assertTrue(texts(shown.get(shown.size() - 1)).contains("周六的课改到下午了"));
		host.back();
		// Reading in the chat and going back hides the row's badge and restores the total.
		assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.tv_xiaoxi_weidu).getVisibility());
		assertEquals(unread, ((MainUI) main).getUnreadMsgCountTotal());
	}

	@Test
	public void guestTappingTheBellIsAskedToLogIn() {
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "last_city", "北京市");
		SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "last_city_id", "110100");
		host.start(new Intent(RuntimeEnvironment.getApplication(), MainUI.class));
		Activity main = host.settle();
		// A guest's bell on the home tab shows a dialog holding tv_debglu instead of opening a
		// screen, so MainUI stays on top.
		tap(tab(main, ShouYeFragment.class).findViewById(R.id.rl_msg));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_debglu));
		assertTrue(host.top() instanceof MainUI);
	}

	@Test
	public void complaintGoesToTheSupportAccount() {
		Activity main = main();
		tap(main.findViewById(R.id.tab_myself));
		Activity chat = tap(tab(main, MeFragment.class).findViewById(R.id.ll_tousu_jianyi));
		assertTrue(chat instanceof ChatActivity);
		// The complaint row opens a chat with the fixed id CommLinUtils.BB_HX_ID, shown under the
		// name 王明.
		assertEquals(CommLinUtils.BB_HX_ID, ((ChatActivity) chat).getToChatUsername());
		assertTrue(host.visibleTexts().contains("王明"));
		((EditText) chat.findViewById(R.id.et_chat_input)).setText("周末的课能不能调到上午？");
		tap(chat.findViewById(R.id.btn_chat_send));
		List<EMMessage> sent = EMChatManager.getInstance().getConversation(CommLinUtils.BB_HX_ID).getAllMessages();
		EMMessage last = sent.get(sent.size() - 1);
		assertEquals("周末的课能不能调到上午？", ((TextMessageBody) last.getBody()).getMessage());
		// Sent from jz10001, the chat id of the logged-in user 10001.
		assertEquals("jz10001", last.getFrom());
		List<View> shown = rows((ListView) chat.findViewById(R.id.lv_chat_messages));
		assertTrue(texts(shown.get(shown.size() - 1)).contains("周末的课能不能调到上午？"));
	}
}
