/*
 * Drives other users' profile screens, opened with a haoyouId extra, against the stub server's
 * data after signing in as user 10001 through the base class. The tests cover four cases: a
 * stranger, a friend, the signed-in user and a teacher. From the profile they follow its buttons
 * to the friend-verify screen, the chat or the teacher's posts. Server effects are read back from
 * Store tables, such as friendRequests. The base class resets the stub server before each test, so
 * a request written in one test is absent in the next.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_AddFriendDetail;
import com.talretix.onehourparents.activity.Activity_FriendVerify;
import com.talretix.onehourparents.activity.Activity_PersonalAffairs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

/** Another user's profile (from a reward's publisher or bidder) and a friend request. */
@RunWith(RobolectricTestRunner.class)
public class FriendMarketTest extends FriendJobTest {

	@Test
	public void strangersProfileSendsAFriendRequest() {
		loggedIn("10001");
		// The profile is opened with haoyouId 30201, but its request is later found by
		// beiShenQingRenId 10201, so the extra and the stored user id differ.
		Activity profile = open(Activity_AddFriendDetail.class, "haoyouId", "30201");
		assertEquals("孙丽", text(profile, R.id.tv_remark));
		assertEquals("女", text(profile, R.id.tv_sex));
		assertEquals("添加好友", text(profile, R.id.tv_sendflag));

		Activity verify = tap(profile.findViewById(R.id.btn_right));
		assertTrue(verify instanceof Activity_FriendVerify);
		EditText content = (EditText) verify.findViewById(R.id.et_verify_content);
		// Content of one space counts as empty: the screen toasts and writes no friendRequests
		// row, which the null lookup checks.
		content.setText(" ");
		tap(verify.findViewById(R.id.btn_add_bank_cart));
		assertEquals("请输入验证内容", toast());
		assertNull(store().find("friendRequests", "beiShenQingRenId", "10201"));

		content.setText("我是张小明的妈妈");
		// A successful send closes the verify screen and settles back on the same profile
		// instance, hence the identity comparison.
		assertTrue(tap(verify.findViewById(R.id.btn_add_bank_cart)) == profile);
		assertEquals("发送成功", toast());
		Store.Row request = store().find("friendRequests", "beiShenQingRenId", "10201");
		assertEquals("10001", request.str("shenQingRenId"));
		// neiRongList is stored as a list, so its toString brackets the single message.
		assertEquals("[我是张小明的妈妈]", request.get("neiRongList").toString());
	}

	@Test
	public void friendsProfileOpensTheChat() {
		loggedIn("10001");
		Activity profile = open(Activity_AddFriendDetail.class, "haoyouId", "30002");
		assertEquals("发送消息", text(profile, R.id.tv_sendflag));
		assertEquals("备注", text(profile, R.id.btn_right));
		// For a friend, rl_sendmessage opens a chat whose target is the friend's chat account,
		// jz10002 for haoyouId 30002.
		Activity chat = tap(profile.findViewById(R.id.rl_sendmessage));
		assertTrue(chat instanceof ChatActivity);
		assertEquals("jz10002", ((ChatActivity) chat).getToChatUsername());
	}

	@Test
	public void ownProfileOffersNoRequest() {
		loggedIn("10001");
		Activity profile = open(Activity_AddFriendDetail.class, "haoyouId", "30001");
		// Opening one's own profile (30001 for user 10001) hides both the request button and the
		// message row.
		assertEquals(View.GONE, profile.findViewById(R.id.btn_right).getVisibility());
		assertEquals(View.GONE, profile.findViewById(R.id.rl_sendmessage).getVisibility());
	}

	@Test
	public void teachersProfileListsWhatTheyPutOnTheMarket() {
		loggedIn("10001");
		Activity profile = open(Activity_AddFriendDetail.class, "haoyouId", "40001");
		assertEquals("王老师", text(profile, R.id.tv_remark));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_send_resource).getVisibility());
		Activity posts = tap(profile.findViewById(R.id.rl_send_resource));
		assertTrue(posts instanceof Activity_PersonalAffairs);
		// Posts are grouped by year: the first row shows the year header 2024, and a following row
		// of the same year hides it.
		List<View> rows = rows((ListView) posts.findViewById(R.id.xlv_dongtai));
		assertEquals("2024", text(rows.get(0), R.id.tv_dongtai_nian));
		assertEquals(View.GONE, rows.get(1).findViewById(R.id.tv_dongtai_nian).getVisibility());
		assertTrue(texts(rows.get(rows.size() - 1)).contains("分数的初步认识 教案"));
	}
}
