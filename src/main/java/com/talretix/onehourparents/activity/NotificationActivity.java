/*
 * Lists the chat SDK's conversations with the newest last message first, and opens ChatActivity
 * for the tapped row. refresh() rebuilds the list from EMChatManager each time the screen resumes
 * and each time an EventBusBean with code 1 and message "refresh_msg" arrives on the main thread.
 * It drops chat rooms, shielded accounts and conversations with no messages, then sorts the rest.
 * The row binder and the click listener both turn an account into a display name through
 * xianShiMing. lastMessage supplies the preview text, the time and the sort key. The EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.MessageUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 消息：环信会话列表（聊天室和系统账号的会话不列出，与未读角标一致），最新的在前；点一行进入聊天。
 */
public class NotificationActivity extends BaseActivity {

	private ListView lv_xiaoxi;
	private TextView tv_wu_xiaoxi;
	private CommonLvAdapter<EMConversation> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		showView("消息", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		lv_xiaoxi = (ListView) findViewById(R.id.lv_xiaoxi);
		tv_wu_xiaoxi = (TextView) findViewById(R.id.tv_wu_xiaoxi);

		// The adapter starts with an empty list and is filled only by refresh(), which first runs
		// from onResume right after onCreate.
		adapter = new CommonLvAdapter<EMConversation>(mContext, new ArrayList<EMConversation>(), R.layout.item_notification) {
			@Override
			public void convert(CommonLvViewHolder holder, EMConversation bean, int position) {
				holder.setText(R.id.tv_xiaoxi_name, xianShiMing(bean.getUserName()));
				EMMessage last = lastMessage(bean);
				holder.setText(R.id.tv_xiaoxi_neirong, last == null || last.getBody() == null ? "" : last.getBody().toString());
				// Date reads getMsgTime as milliseconds. The pattern has no year, so messages
				// exactly a year apart show the same text.
				holder.setText(R.id.tv_xiaoxi_time, last == null ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(last.getMsgTime())));
				int unread = bean.getUnreadMsgCount();
				// The badge is hidden at zero, but its text is still set. Counts over 99 are
				// capped, so 150 shows "99+" and 7 shows "7".
				holder.setViewVisibility(R.id.tv_xiaoxi_weidu, unread > 0 ? View.VISIBLE : View.GONE);
				holder.setText(R.id.tv_xiaoxi_weidu, unread > 99 ? "99+" : String.valueOf(unread));
			}
		};
		lv_xiaoxi.setAdapter(adapter);
		lv_xiaoxi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes the adapter's data directly, since this list adds no
				// header rows.
				EMConversation conversation = adapter.getItem(position);
				Intent intent = new Intent(mContext, ChatActivity.class);
				intent.putExtra("userId", conversation.getUserName());
				intent.putExtra("TeacherName", xianShiMing(conversation.getUserName()));
				startActivity(intent);
			}
		});
		// Registering is what lets onEventMainThread receive events. Unregistering in onDestroy
		// keeps the bus from holding a finished activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding on every resume picks up anything that changed while another screen, such as
		// ChatActivity, was in front.
		refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/** MainUI 收到新消息后发出 (1, "refresh_msg")。 */
	public void onEventMainThread(EventBusBean busBean) {
		// Every other event reaching this subscriber is ignored.
		if (busBean.getCode() == 1 && "refresh_msg".equals(busBean.getMessage())) {
			refresh();
		}
	}

	private void refresh() {
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			// Requiring a last message here is what lets the comparator below call getMsgTime
			// without a null check.
			if (conversation.getType() != EMConversation.EMConversationType.ChatRoom
					&& !MessageUtils.isShield(conversation.getUserName())
					&& lastMessage(conversation) != null) {
				list.add(conversation);
			}
		}
		Collections.sort(list, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				long ta = lastMessage(a).getMsgTime();
				long tb = lastMessage(b).getMsgTime();
				// Sorts in descending time order: with ta 2000 and tb 1000 it returns -1, so a
				// comes first. It compares instead of subtracting, because subtracting longs and
				// casting to int can overflow.
				return ta == tb ? 0 : (ta > tb ? -1 : 1);
			}
		});
		adapter.setDatas(list);
		// An empty result shows the tv_wu_xiaoxi notice in place of the list.
		tv_wu_xiaoxi.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
		lv_xiaoxi.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/**
	 * Takes the final element of getAllMessages, or null when the conversation holds no messages.
	 */
	private static EMMessage lastMessage(EMConversation conversation) {
		List<EMMessage> messages = conversation.getAllMessages();
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/** 好友有昵称用昵称，否则用环信账号。 */
	private String xianShiMing(String userName) {
		// The contact map may be null. A missing contact, a null nick or an empty nick all fall
		// back to the raw account name.
		Map<String, User> contacts = DemoApplication.getInstance().getContactList();
		User user = contacts == null ? null : contacts.get(userName);
		if (user != null && user.getNick() != null && user.getNick().length() > 0) {
			return user.getNick();
		}
		return userName;
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
