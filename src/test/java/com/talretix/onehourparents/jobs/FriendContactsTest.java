/*
 * Installs a fake phone address book as the ContactsContract provider, then opens the add-friend
 * hub from the friend-hours ranking as user 10001. The tests check how contacts are matched to app
 * users despite number formatting, and which action each row offers. Inviting stores a
 * phoneInvites row for a non-user and a friendRequests row for a user. They also check the search
 * over contacts and a stranger's card, which sends a request with the typed message.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.FriendHoursRankActivity;
import com.talretix.onehourparents.activity.PhoneCantactsActivity;
import com.talretix.onehourparents.activity.RecommendFriendDataActivity;
import com.talretix.onehourparents.activity.SearchPhoneActivity;
import com.talretix.onehourparents.activity.TianJiaHaoYouActivity;
import com.talretix.onehourparents.activity.YaoQingYanZhengActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import server.Store;

/** The add-friend hub, phone contacts, their search, and requests or invites. */
@RunWith(RobolectricTestRunner.class)
public class FriendContactsTest extends FriendJobTest {

	/** The phone's address book: a friend, two users of the app and someone who is not one. */
	public static class AddressBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, projection, selection and sort and returns the same four rows; the
		 * spaced, +86 and dashed numbers must still match users 10002 and 10201 and be stored
		 * without dashes.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER});
			c.addRow(new Object[]{"刘军", "139 0000 0002"});
			c.addRow(new Object[]{"孙丽", "+8613900000201"});
			c.addRow(new Object[]{"王阿姨", "137-0000-0000"});
			c.addRow(new Object[]{"李老师", "13800020002"});
			return c;
		}

		/**
		 * The remaining operations do nothing; the tests only query the provider.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private Activity hub() {
		// Registered under ContactsContract.AUTHORITY before any screen opens, so the app's
		// contact queries reach AddressBook.
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
		loggedIn("10001");
		Activity rank = open(FriendHoursRankActivity.class);
		return tap(rank.findViewById(R.id.tv_action));
	}

	private static String state(View row) {
		// A row shows either the tv_yitianjia label or the btn_jieshou button; the label is used
		// only when it is visible and non-empty.
		return text(row, R.id.tv_yitianjia).isEmpty() || row.findViewById(R.id.tv_yitianjia).getVisibility() != View.VISIBLE
				? text(row, R.id.btn_jieshou) : text(row, R.id.tv_yitianjia);
	}

	@Test
	public void hubOpensPhoneContactsAndSearch() {
		Activity hub = hub();
		assertTrue(hub instanceof TianJiaHaoYouActivity);
		assertEquals("添加好友", text(hub, R.id.tv_title));
		assertTrue(tap(hub.findViewById(R.id.rl_search)) instanceof SearchPhoneActivity);
		host.back();
		assertTrue(tap(hub.findViewById(R.id.ll_phone_friend)) instanceof PhoneCantactsActivity);
	}

	@Test
	public void phoneContactsShowWhoIsAddedAndInviteTheRest() {
		Activity contacts = tap(hub().findViewById(R.id.ll_phone_friend));
		List<View> rows = rows((ListView) contacts.findViewById(R.id.listView));
		assertEquals(4, rows.size());
		// The expected order differs from the provider's row order, so the screen reorders the
		// contacts.
		assertEquals(Arrays.asList("刘军", "李老师", "孙丽", "王阿姨"), Arrays.asList(text(rows.get(0), R.id.tv_xianshiming),
				text(rows.get(1), R.id.tv_xianshiming), text(rows.get(2), R.id.tv_xianshiming), text(rows.get(3), R.id.tv_xianshiming)));
		assertEquals("已添加", state(rows.get(0)));
		assertEquals("添加", state(rows.get(3)));

		// 王阿姨 is not a user; her button opens the verify screen prefilled with "我是" plus the
		// logged-in user's name.
		Activity verify = tap(rows.get(3).findViewById(R.id.btn_jieshou));
		assertTrue(verify instanceof YaoQingYanZhengActivity);
		assertEquals("我是张华", text(verify, R.id.et_verify_content));
		((EditText) verify.findViewById(R.id.et_verify_content)).setText("我是小明妈妈，来用一小时家长吧");
		assertTrue(tap(verify.findViewById(R.id.tv_action)) instanceof PhoneCantactsActivity);
		// The invite is stored under 13700000000, the dashed 137-0000-0000 with the dashes
		// removed.
		Store.Row invite = store().find("phoneInvites", "shouJiHaoMa", "13700000000");
		assertEquals("我是小明妈妈，来用一小时家长吧", invite.str("yaoQingNeiRong"));
		// Rows are rebuilt after returning, and 王阿姨 now shows 待验证.
		assertEquals("待验证", state(rows((ListView) contacts.findViewById(R.id.listView)).get(3)));
	}

	@Test
	public void invitingAUserOfTheAppSendsThemAFriendRequest() {
		Activity contacts = tap(hub().findViewById(R.id.ll_phone_friend));
		// Row 2 is 孙丽, stored as +8613900000201; she is user 10201, so inviting her stores a
		// friend request holding the default message.
		View sunLi = rows((ListView) contacts.findViewById(R.id.listView)).get(2);
		tap(tap(sunLi.findViewById(R.id.btn_jieshou)).findViewById(R.id.tv_action));
		Store.Row request = store().find("friendRequests", "beiShenQingRenId", "10201");
		assertEquals("10001", request.str("shenQingRenId"));
		assertEquals("[我是张华]", request.get("neiRongList").toString());
	}

	@Test
	public void searchFindsContactsByNumberOrNameAndChecksTheInput() {
		Activity search = tap(hub().findViewById(R.id.rl_search));
		EditText box = (EditText) search.findViewById(R.id.et_phone_search);
		// Enter with an empty box is refused by a toast before any search runs.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("输入号码不能为空!", toast());

		// "sun" matches 孙丽 by the pinyin of her name; she is not a friend, so her add button is
		// visible.
		box.setText("sun");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		host.settle();
		List<View> rows = rows((ListView) search.findViewById(R.id.listView));
		assertEquals(1, rows.size());
		assertEquals("孙丽", text(rows.get(0), R.id.tv_name));
		assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.btn_add).getVisibility());

		// Digits match anywhere in the number: "20002" finds only 13800020002.
		box.setText("20002");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		host.settle();
		rows = rows((ListView) search.findViewById(R.id.listView));
		assertEquals("李老师", text(rows.get(0), R.id.tv_name));
		assertEquals(1, rows.size());

		box.setText("刘");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		host.settle();
		rows = rows((ListView) search.findViewById(R.id.listView));
		// 刘军's row holds exactly two texts: his name and 已邀请.
		assertEquals(Arrays.asList("刘军", "已邀请"), texts(rows.get(0)));
	}

	@Test
	public void noContactsSaysSo() {
		// This test does not install AddressBook, so no contacts exist and the search toasts.
		loggedIn("10001");
		Activity search = open(SearchPhoneActivity.class);
		EditText box = (EditText) search.findViewById(R.id.et_phone_search);
		box.setText("139");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("您当前没有手机联系人!", toast());
	}

	@Test
	public void cardOfAStrangerSendsAFriendRequestWithTheMessage() {
		loggedIn("10001");
		host.start(new Intent(RuntimeEnvironment.getApplication(), RecommendFriendDataActivity.class).putExtra("yongHuId", "10201")
				.putExtra("qiTaYongHuMing", "13900000201").putExtra("type", 1));
		Activity card = host.settle();
		assertEquals("孙丽", text(card, R.id.tv_name));
		assertEquals("添加到通讯录", text(card, R.id.btn_accept));
		Activity verify = tap(card.findViewById(R.id.btn_accept));
		assertEquals("我是张华", text(verify, R.id.et_verify_content));
		((EditText) verify.findViewById(R.id.et_verify_content)).setText("我是张小明的妈妈");
		// Sending returns to the same card instance, which hides its button once the request is
		// stored.
		assertTrue(tap(verify.findViewById(R.id.tv_action)) == card);
		assertEquals(View.GONE, card.findViewById(R.id.btn_accept).getVisibility());
		Store.Row request = store().find("friendRequests", "shenQingRenId", "10001");
		assertEquals("10201", request.str("beiShenQingRenId"));
		assertEquals("[我是张小明的妈妈]", request.get("neiRongList").toString());
	}
}
