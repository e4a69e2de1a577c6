/*
 * Sends a resource of the user's to picked contacts over chat through XuanZeContactsActivity. The
 * screen is started with type 2 and a list of one MyResc whose id is 1. After the picked contacts
 * are confirmed, each gets one chat message carrying the resource id, the server keeps a copy of
 * the resource for a picked user, and the screen finishes. With no contact picked, confirming only
 * toasts.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.XuanZeContactsActivity;
import com.talretix.onehourparents.bean.MyResc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Not reached from start: send my resources to contacts over chat (XuanZeContactsActivity, type 2). */
@RunWith(RobolectricTestRunner.class)
public class FriendSendResourcesTest extends FriendJobTest {

	private Activity pickContacts() {
		loggedIn("10001");
		MyResc mine = new MyResc();
		mine.setWoDeZiYuanId("1");
		mine.setZiYuanLaiYuan("0");
		ArrayList<MyResc> resces = new ArrayList<MyResc>();
		resces.add(mine);
		host.start(new Intent(RuntimeEnvironment.getApplication(), XuanZeContactsActivity.class).putExtra("type", 2)
				.putExtra("myResces", resces));
		return host.settle();
	}

	@Test
	public void pickedContactsGetTheResourceInChat() {
		Activity pick = pickContacts();
		ListView list = (ListView) pick.findViewById(R.id.listView);
		List<View> rows = rows(list);
		// Five contacts are listed; the two are picked by their shown name, with position and id
		// both set to the row index.
		assertEquals(5, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			if (texts(rows.get(i)).contains("乐乐爸爸") || texts(rows.get(i)).contains("朵朵妈妈")) {
				list.performItemClick(rows.get(i), i, i);
			}
		}
		// The count before sending is kept because the jz10002 conversation may already hold
		// messages.
		int before = EMChatManager.getInstance().getConversation("jz10002").getAllMessages().size();
		tap(pick.findViewById(R.id.tv_action));
		// Sending asks for confirmation in a dialog, accepted with btn_2.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_2));
		StudyResourcesTest.waitForAllSent(host);
		assertEquals("发送成功", toast());
		List<EMMessage> sent = EMChatManager.getInstance().getConversation("jz10002").getAllMessages();
		assertEquals(before + 1, sent.size());
		assertEquals("1", sent.get(before).getStringAttribute("woDeZiYuanId", null));
		// The jz10101 conversation ends with exactly one message, the one just sent.
		assertEquals(1, EMChatManager.getInstance().getConversation("jz10101").getAllMessages().size());
		// The server holds a studyResources copy of resource 1 for user 30101.
		assertTrue(store().where("studyResources", "yuanWoDeZiYuanId", "1").stream().anyMatch(c -> c.str("yongHuId").equals("30101")));
		host.settle();
		assertTrue(pick.isFinishing());
	}

	@Test
	public void nothingPickedSaysChooseAContact() {
		Activity pick = pickContacts();
		tap(pick.findViewById(R.id.tv_action));
		assertEquals("请选择联系人", toast());
	}
}
