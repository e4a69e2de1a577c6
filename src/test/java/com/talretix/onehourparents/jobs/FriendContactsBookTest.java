/*
 * Attaches ContactsBookFragment to a bare FragmentActivity with commitNow and checks its
 * new-friend badge, its friend rows grouped by pinyin initial, and the two screens its taps open.
 * Even though the activity is built outside host, host.settle(), top() and back() still find what
 * it starts.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.NewFriendsActivity;
import com.talretix.onehourparents.activity.RecommendFriendDataActivity;
import com.talretix.onehourparents.fragment.ContactsBookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Dead (nothing creates ContactsBookFragment): the friend list, new-friend count and cards. */
@RunWith(RobolectricTestRunner.class)
public class FriendContactsBookTest extends FriendJobTest {

	@Test
	public void friendsSortedByPinyinWithNewFriendCount() {
		loggedIn("10001");
		FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ContactsBookFragment book = new ContactsBookFragment();
		screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, book).commitNow();
		host.settle();
		View view = book.getView();
		// Badge "2" counts the pending new-friend requests.
		assertEquals("2", text(view, R.id.tv_msg_num));
		ListView list = (ListView) view.findViewById(R.id.listView);
		List<View> rows = rows(list);
		// 乐乐爸爸 starts with pinyin L, so the first row carries the letter header L along with the
		// name and phone.
		assertEquals("L", text(rows.get(0), R.id.tv_contacts_letter));
		assertEquals("乐乐爸爸", text(rows.get(0), R.id.tv_contacts_name));
		assertEquals("13900000002", text(rows.get(0), R.id.tv_contacts_phone));

		list.performItemClick(rows.get(0), 0, 0);
		assertTrue(host.settle() instanceof RecommendFriendDataActivity);
		assertEquals("刘军", text(host.top(), R.id.tv_name));
		host.back();
		view.findViewById(R.id.ll_new_friends).performClick();
		assertTrue(host.settle() instanceof NewFriendsActivity);
	}
}
