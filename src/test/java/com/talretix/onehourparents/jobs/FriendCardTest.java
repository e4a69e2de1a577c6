/*
 * Tests a person's card, RecommendFriendDataActivity, reached from the friend-hours ranking, along
 * with new friend requests, recommending a friend's card by chat message, and deleting a friend.
 * Screens are driven through the inherited host and helpers: a test taps a view, takes the
 * activity then on top, and checks both the screen and the stub store's friends, friendRequests
 * and recommendations rows, plus the chat SDK's conversations. tapRow and friendCard are the
 * shared routes to a card. areFriends reads a single direction of the friends table, so the delete
 * test checks both directions.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.DataSettingActivity;
import com.talretix.onehourparents.activity.FriendHoursRankActivity;
import com.talretix.onehourparents.activity.NewFriendsActivity;
import com.talretix.onehourparents.activity.RecommendFriendDataActivity;
import com.talretix.onehourparents.activity.XuanZeContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** New friends, a person's card, recommending and deleting a friend. */
@RunWith(RobolectricTestRunner.class)
public class FriendCardTest extends FriendJobTest {

	/** Taps the row of a list that shows this text. */
	private Activity tapRow(ListView list, String shown) {
		// Builds each row through the adapter and compares its texts; the first row containing the
		// text wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(shown)) {
				// Passes the built row to performItemClick so the item listener receives a real
				// view, then returns whatever activity settles on top.
				list.performItemClick(row, i, i);
				return host.settle();
			}
		}
		// Fails with the missing text named instead of a later NullPointerException.
		throw new AssertionError(shown + " not in the list");
	}

	/** 我的 -> 好友学时排行 -> a friend's card. */
	private Activity friendCard(String shown) {
		// Logged in as user 10001; the ranking lists that user's friends by display name.
		loggedIn("10001");
		Activity rank = open(FriendHoursRankActivity.class);
		return tapRow((ListView) rank.findViewById(R.id.listView), shown);
	}

	@Test
	public void friendsCardSendsAMessage() {
		Activity card = friendCard("乐乐爸爸");
		assertTrue(card instanceof RecommendFriendDataActivity);
		assertEquals("刘军", text(card, R.id.tv_name));
		assertEquals("电话:13900000002", text(card, R.id.tv_phone));
		assertEquals("发送消息", text(card, R.id.btn_accept));
		Activity chat = tap(card.findViewById(R.id.btn_accept));
		assertTrue(chat instanceof ChatActivity);
		// A chat id is the user id prefixed with jz, as 10201 ↔ jz10201 and 10102 ↔ jz10102 below.
		assertEquals("jz10002", ((ChatActivity) chat).getToChatUsername());
	}

	@Test
	public void teachersCardLeadsToTheTeacherPage() {
		Activity card = friendCard("乐乐爸爸");
		// A parent's card hides the teacher homepage row.
		assertEquals(View.GONE, card.findViewById(R.id.rl_teacher_homepage).getVisibility());
		// Two backs pop the card and the ranking before the teacher's card is opened directly by
		// phone number.
		host.back();
		host.back();
		host.start(new Intent(RuntimeEnvironment.getApplication(), RecommendFriendDataActivity.class).putExtra("haoYouBiaoZhi", "1")
				.putExtra("qiTaYongHuMing", "13800020001"));
		card = host.settle();
		assertEquals("王丽", text(card, R.id.tv_name));
		assertEquals(View.VISIBLE, card.findViewById(R.id.rl_teacher_homepage).getVisibility());
		// Compared by simple name because TeacherZiLiaoActivity is not imported here.
		assertEquals("TeacherZiLiaoActivity", tap(card.findViewById(R.id.rl_teacher_homepage)).getClass().getSimpleName());
	}

	@Test
	public void newFriendsAcceptOpensTheChatAndLongPressDeletes() {
		loggedIn("10001");
		Activity screen = open(NewFriendsActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listView);
		List<View> rows = rows(list);
		// Three requests: rows 0 and 1 still show 接受, and row 2 already shows 已添加.
		assertEquals(3, rows.size());
		assertEquals("孙丽", text(rows.get(0), R.id.tv_xianshiming));
		assertEquals("我是果果妈妈，我们是一个班的", text(rows.get(0), R.id.tv_neiRong));
		assertEquals("已添加", text(rows.get(2), R.id.tv_yitianjia));
		assertEquals("接受", text(rows.get(0), R.id.btn_jieshou));

		Activity chat = tap(rows.get(0).findViewById(R.id.btn_jieshou));
		assertTrue(chat instanceof ChatActivity);
		assertEquals("jz10201", ((ChatActivity) chat).getToChatUsername());
		// Accepting stores the friendship as well as opening the chat with the requester.
		assertTrue(areFriends("10001", "10201"));
		host.back();

		// Calls the long-click listener directly, then taps tv_del in the dialog it shows; row 1
		// holds request id "2", which the store must lose.
		list.getOnItemLongClickListener().onItemLongClick(list, rows.get(1), 1, 1);
		tap(ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_del));
		assertEquals(2, rows(list).size());
		assertNull(store().find("friendRequests", "liaoTianHaoYouShenQingId", "2"));
	}

	@Test
	public void aRequestsCardIgnoresIt() {
		loggedIn("10001");
		Activity screen = open(NewFriendsActivity.class);
		Activity card = tapRow((ListView) screen.findViewById(R.id.listView), "李强");
		assertEquals("接受", text(card, R.id.btn_accept));
		assertEquals("忽略", text(card, R.id.btn_ignore));
		// Ignoring finishes the card and returns to the same NewFriendsActivity instance, whose
		// list drops to two rows without a friendship being made.
		assertTrue(tap(card.findViewById(R.id.btn_ignore)) == screen);
		assertEquals(2, rows((ListView) screen.findViewById(R.id.listView)).size());
		assertFalse(areFriends("10001", "20002"));
	}

	/** A pick hidden by the search is dropped by the next pick; only the friend picked last gets the card. */
	@Test
	public void recommendGoesToTheLastPickOnly() {
		Activity card = friendCard("朵朵妈妈");
		// Card → more settings → recommend opens the contact picker in one chained tap.
		Activity pick = tap(tap(card.findViewById(R.id.rl_more_setting)).findViewById(R.id.ll_recommend));
		ListView list = (ListView) pick.findViewById(R.id.listView);
		tapRow(list, "小雨妈妈");
		EditText search = (EditText) pick.findViewById(R.id.et_search_content);
		search.setText("李");
		tapRow(list, "李强");
		// Clearing the search shows 小雨妈妈 again; she must still be unpicked, since the card goes
		// only to jz10102.
		search.setText("");
		Activity chat = tap(pick.findViewById(R.id.tv_action));
		assertEquals("jz10102", ((ChatActivity) chat).getToChatUsername());
	}

	@Test
	public void recommendAFriendSendsTheCardAndTheTargetAccepts() {
		Activity card = friendCard("朵朵妈妈");
		Activity settings = tap(card.findViewById(R.id.rl_more_setting));
		assertTrue(settings instanceof DataSettingActivity);
		Activity pick = tap(settings.findViewById(R.id.ll_recommend));
		assertTrue(pick instanceof XuanZeContactsActivity);
		tap(pick.findViewById(R.id.tv_action));
		// Sending with nothing picked is refused with a toast.
		assertEquals("请选择联系人!", toast());

		ListView list = (ListView) pick.findViewById(R.id.listView);
		assertEquals(4, rows(list).size());
		tapRow(list, "李强");
		Activity chat = tap(pick.findViewById(R.id.tv_action));
		assertTrue(chat instanceof ChatActivity);
		assertEquals("jz10102", ((ChatActivity) chat).getToChatUsername());
		// The card is the last message in the conversation with jz10102: the text "[名片]" plus the
		// recommended friend's name, and a tuiJianId attribute naming the recommendations row for
		// 10101.
		List<EMMessage> toHim = EMChatManager.getInstance().getConversation("jz10102").getAllMessages();
		EMMessage sent = toHim.get(toHim.size() - 1);
		assertEquals("[名片]王芳", ((TextMessageBody) sent.getBody()).getMessage());
		String tuiJianId = sent.getStringAttribute("tuiJianId", null);
		assertEquals("10101", store().find("recommendations", "tuiJianId", tuiJianId).str("beiTuiJianRenId"));

		// 李强 receives the card, opens it and accepts.
		loggedIn("10102");
		EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		received.setFrom("jz10001");
		received.addBody(new TextMessageBody("[名片]王芳"));
		received.setAttribute("tuiJianId", tuiJianId);
		received.setAttribute("tuiJianLeiXing", "1");
		EMChatManager.getInstance().deliverMessage(received);
		Activity hisChat = open(ChatActivity.class, "userId", "jz10001", "TeacherName", "张华");
		ListView messages = (ListView) hisChat.findViewById(R.id.lv_chat_messages);
		// Tapping the card message opens 王芳's card, and accepting makes 10102 and 10101 friends.
		Activity recommended = tapRow(messages, "[名片]王芳");
		assertEquals("王芳", text(recommended, R.id.tv_name));
		Activity withHer = tap(recommended.findViewById(R.id.btn_accept));
		assertEquals("jz10101", ((ChatActivity) withHer).getToChatUsername());
		assertTrue(areFriends("10102", "10101"));
	}

	@Test
	public void expiredRecommendationHidesTheActions() {
		loggedIn("10001");
		// Recommendation "1" is stored as expired, so the card toasts 推荐已过期 and hides 接受.
		Activity card = open(RecommendFriendDataActivity.class, "tuiJianId", "1", "tuiJianLeiXing", "1");
		assertEquals("陈静", text(card, R.id.tv_name));
		assertEquals("推荐已过期", toast());
		assertEquals(View.GONE, card.findViewById(R.id.btn_accept).getVisibility());
	}

	@Test
	public void deleteAFriendAfterConfirming() {
		Activity card = friendCard("小雨妈妈");
		// Delivers a message from jz10103 so there is a conversation for the delete to remove.
		EMChatManager.getInstance().deliverMessage(message("jz10103", "周末一起去图书馆吗"));
		Activity settings = tap(card.findViewById(R.id.rl_more_setting));
		tap(settings.findViewById(R.id.ll_delete_friend));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button cancels; the friendship must survive.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(areFriends("10001", "10103"));

		tap(settings.findViewById(R.id.ll_delete_friend));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming returns to the ranking and removes the friendship in both directions and the
		// conversation with jz10103.
		assertTrue(host.settle() instanceof FriendHoursRankActivity);
		assertFalse(areFriends("10001", "10103"));
		assertFalse(areFriends("10103", "10001"));
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("jz10103"));
	}

	/**
	 * Builds an incoming text message from the given chat id.
	 */
	private static EMMessage message(String from, String text) {
		EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		m.setFrom(from);
		m.addBody(new TextMessageBody(text));
		return m;
	}

	/**
	 * Checks a single direction: a friends row with yongHuId a and haoYouYongHuId b.
	 */
	private static boolean areFriends(String a, String b) {
		for (server.Store.Row f : store().where("friends", "yongHuId", a)) {
			if (f.str("haoYouYongHuId").equals(b)) {
				return true;
			}
		}
		return false;
	}
}
