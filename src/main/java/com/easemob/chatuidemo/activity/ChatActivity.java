/*
 * Runs a one-to-one chat with a single easemob account. onCreate takes the peer account and
 * display name from the extras, binds the SDK conversation to a list adapter, and may send a
 * transfer notice or a name card. While the page is resumed it listens for new messages. Each send
 * success, each incoming message from this peer and each resume reloads the whole conversation
 * through refreshList, which marks the messages read and scrolls to the end. The static
 * activityInstance lets other screens reach the open page.
 */
package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.talretix.onehourparents.activity.RecommendFriendDataActivity;
import com.talretix.onehourparents.bean.NameCardBean;
import com.talretix.ruanko.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊页面：与老师或好友一对一聊天。列出会话里的消息，发送文字消息。
 * <p>
 * Extras: "userId" (环信账号) with "TeacherName"; after a transfer "yongHuId", "xianShiMing" and
 * "jinQian" (a transfer notice is sent once); after recommending a friend "namecard" (a
 * NameCardBean: its first entry's extMsg names the receiver, and the card is sent once).
 */
public class ChatActivity extends BaseActivity implements EMEventListener {

	/** 当前打开的聊天页（MainUI 在对方删除自己时关掉它） */
	public static ChatActivity activityInstance;

	/**
	 * Peer easemob account. It is never empty once onCreate passes its early finish, so onEvent
	 * can call equals on it.
	 */
	private String toChatUsername;
	private String toChatName;
	/**
	 * Stays null, like adapter, when onCreate finished early. onResume checks it, so such a page
	 * never registers the listener or reaches refreshList.
	 */
	private EMConversation conversation;
	private ListView lv_chat_messages;
	private EditText et_chat_input;
	private MessageAdapter adapter;

	@Override
	protected void setStatusBar() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_easemob_chat);

		Intent intent = getIntent();
		NameCardBean.ListEntity.ExtMsgEntity nameCard = null;
		// Only the first list entry of a name card is used. Its extMsg supplies a fallback
		// receiver and name.
		NameCardBean nameCardBean = (NameCardBean) intent.getSerializableExtra("namecard");
		if (nameCardBean != null && nameCardBean.getList() != null && !nameCardBean.getList().isEmpty()) {
			nameCard = nameCardBean.getList().get(0).getExtMsg();
		}
		// The receiver is chosen in this order: userId, then yongHuId, then the card's chat
		// account. For example, a transfer intent without userId uses yongHuId.
		toChatUsername = firstNotEmpty(intent.getStringExtra("userId"), intent.getStringExtra("yongHuId"),
				nameCard == null ? null : nameCard.getHuanXinZhangHao());
		// With no account there is nobody to send to, so the page closes before any view or
		// listener is set up.
		if (TextUtils.isEmpty(toChatUsername)) {
			showToast("对方还没有聊天账号");
			finish();
			return;
		}
		// The title falls back to the account itself, so toChatName is never empty past this
		// point.
		toChatName = firstNotEmpty(intent.getStringExtra("TeacherName"), intent.getStringExtra("xianShiMing"),
				nameCard == null ? null : nameCard.getTuiJianMuBiaoRenXianShiMing(), toChatUsername);
		activityInstance = this;

		showView(toChatName, View.VISIBLE, View.GONE, View.GONE);
		lv_chat_messages = (ListView) findViewById(R.id.lv_chat_messages);
		et_chat_input = (EditText) findViewById(R.id.et_chat_input);
		findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = et_chat_input.getText().toString();
				if (content.trim().length() == 0) {
					return;
				}
				sendMessage(createTextMessage(content));
				et_chat_input.setText("");
			}
		});

		// refreshList reads every message for this peer from this SDK conversation object.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new MessageAdapter();
		lv_chat_messages.setAdapter(adapter);
		// A name card received opens the recommended person's card, by its tuiJianId.
		lv_chat_messages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only received messages that carry tuiJianId, such as those built by
				// createNameCardMessage, open a page. tuiJianLeiXing defaults to an empty string
				// when it is absent.
				EMMessage message = adapter.getItem(position);
				String tuiJianId = message.getStringAttribute("tuiJianId", null);
				if (message.getDirect() == EMMessage.Direct.RECEIVE && tuiJianId != null) {
					startActivity(new Intent(ChatActivity.this, RecommendFriendDataActivity.class).putExtra("tuiJianId", tuiJianId)
							.putExtra("tuiJianLeiXing", message.getStringAttribute("tuiJianLeiXing", "")));
				}
			}
		});

		// The notices are sent only on the first start, not when the page is recreated.
		if (savedInstanceState == null) {
			String jinQian = intent.getStringExtra("jinQian");
			if (!TextUtils.isEmpty(jinQian)) {
				// For example, jinQian "50" gives the text "[转账]50元". The raw amount also travels
				// as the jinQian attribute.
				EMMessage message = createTextMessage("[转账]" + jinQian + "元");
				message.setAttribute("jinQian", jinQian);
				sendMessage(message);
			}
			if (nameCard != null) {
				sendMessage(createNameCardMessage(nameCard));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so events arrive only while the page is in
		// front. Messages received in the meantime are picked up by the refreshList that follows.
		if (conversation != null) {
			EMChatManager.getInstance().registerEventListener(this,
					new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
			refreshList();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume, so no events reach the page while it is paused or after it is gone.
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer chat page may already have replaced the static reference, so it is cleared only
		// if it still points here.
		if (activityInstance == this) {
			activityInstance = null;
		}
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	/** A new message of this conversation shows at once (and so is read). */
	@Override
	public void onEvent(EMNotifierEvent event) {
		EMMessage message = (EMMessage) event.getData();
		// Only messages whose user name is this peer trigger a reload. The reload is posted to the
		// UI thread because it updates the adapter and the list view.
		if (toChatUsername.equals(message.getUserName())) {
			runOnUiThread(new Runnable() {
				public void run() {
					refreshList();
				}
			});
		}
	}

	private EMMessage createTextMessage(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		// setReceipt names the receiving account for the SDK.
		message.setReceipt(toChatUsername);
		return message;
	}

	/** 名片：推荐的人，收到的一方凭 tuiJianId 查看详情 */
	private EMMessage createNameCardMessage(NameCardBean.ListEntity.ExtMsgEntity card) {
		String name = card.getBeiTuiJianRenXianShiMing();
		// A null name gives just "[名片]". The text is what the list shows, and the attributes carry
		// the card data.
		EMMessage message = createTextMessage("[名片]" + (name == null ? "" : name));
		putAttribute(message, "tuiJianId", card.getTuiJianId());
		putAttribute(message, "tuiJianLeiXing", card.getTuiJianLeiXing());
		putAttribute(message, "tuiJianRenId", card.getTuiJianRenId());
		putAttribute(message, "beiTuiJianRenId", card.getBeiTuiJianRenId());
		putAttribute(message, "beiTuiJianRenXianShiMing", name);
		putAttribute(message, "beiTuiJianRenTouXiangUrl", card.getBeiTuiJianRenTouXiangUrl());
		return message;
	}

	/**
	 * Null values are skipped, so the receiver sees the attribute as absent and gets the default
	 * passed to getStringAttribute.
	 */
	private static void putAttribute(EMMessage message, String key, String value) {
		if (value != null) {
			message.setAttribute(key, value);
		}
	}

	private void sendMessage(EMMessage message) {
		// Both outcomes move to the UI thread before touching views. Success reloads the list so
		// the sent message shows.
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						refreshList();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						showToast("发送失败");
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	private void refreshList() {
		// A callback can arrive after finish(). Returning early avoids touching the views of a
		// closing page.
		if (isFinishing()) {
			return;
		}
		conversation.markAllMessagesAsRead();
		// The adapter takes the SDK list as it is. For example, 12 messages give 12 rows and
		// selection 11, with the newest at the bottom.
		adapter.setMessages(conversation.getAllMessages());
		if (adapter.getCount() > 0) {
			lv_chat_messages.setSelection(adapter.getCount() - 1);
		}
	}

	/**
	 * Returns the first argument that is neither null nor empty, or null when all are empty. For
	 * example, (null, "", "a") gives "a".
	 */
	private static String firstNotEmpty(String... values) {
		for (String value : values) {
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Each row shows one message: sent ones right-aligned under "我", received ones left-aligned
	 * under the peer name.
	 */
	private class MessageAdapter extends BaseAdapter {
		private List<EMMessage> messages = new ArrayList<EMMessage>();

		void setMessages(List<EMMessage> messages) {
			// Replaces the whole list instead of merging, so the rows always mirror the
			// conversation.
			this.messages = messages;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused. Gravity, name and text are all set again below, so nothing
			// carries over from the previous message.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_easemob_chat_message, parent, false);
			}
			EMMessage message = getItem(position);
			boolean sent = message.getDirect() == EMMessage.Direct.SEND;
			((LinearLayout) convertView).setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
			TextView tv_chat_msg_name = (TextView) convertView.findViewById(R.id.tv_chat_msg_name);
			TextView tv_chat_msg_text = (TextView) convertView.findViewById(R.id.tv_chat_msg_text);
			tv_chat_msg_name.setText(sent ? "我" : toChatName);
			// Non-text bodies show as empty text.
			String text = message.getBody() instanceof TextMessageBody
					? ((TextMessageBody) message.getBody()).getMessage() : "";
			tv_chat_msg_text.setText(SmileUtils.getSmiledText(ChatActivity.this, text), TextView.BufferType.SPANNABLE);
			return convertView;
		}
	}
}
