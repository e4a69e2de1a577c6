/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMChatManager, a small
 * working replacement kept on the device, with no chat server behind it.
 * - login accepts the chat account the app's own server gave (any non-empty name and password)
 *   and tells the connection listeners; logout forgets it.
 * - Conversations are kept in memory, one set per logged-in account, each keyed by the other
 *   user's name (or the group id). sendMessage stores the message in its receiver's conversation
 *   and answers onSuccess.
 * - deliverMessage is the way in for an incoming message (what a server connection would call):
 *   it is stored as unread and handed to the registered EMEventListeners.
 */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	/** account -> (conversation name -> conversation) */
	private final Map<String, Map<String, EMConversation>> conversationsByAccount = new HashMap<String, Map<String, EMConversation>>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
	private EMChatOptions chatOptions = new EMChatOptions();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Answers later on the main thread, as the SDK answers after its round trip to the chat server. */
	public void login(final String username, String password, final EMCallBack callback) {
		final boolean empty = TextUtils.isEmpty(username) || TextUtils.isEmpty(password);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (empty) {
					if (callback != null) {
						callback.onError(EMError.INVALID_PASSWORD_USERNAME, "user name or password is empty");
					}
					return;
				}
				currentUser = username;
				for (EMConnectionListener listener : connectionListeners) {
					listener.onConnected();
				}
				if (callback != null) {
					callback.onSuccess();
				}
			}
		});
	}

	public void logout(EMCallBack callback) {
		currentUser = null;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** The logged-in chat account, or null. */
	public String getCurrentUser() {
		return currentUser;
	}

	public void sendMessage(EMMessage message, EMCallBack callback) {
		if (TextUtils.isEmpty(message.getTo())) {
			if (callback != null) {
				callback.onError(EMError.MESSAGE_SEND_FAILED, "message has no receiver");
			}
			return;
		}
		message.setFrom(currentUser);
		message.setMsgTime(System.currentTimeMillis());
		conversationFor(message).addMessage(message);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** An incoming message: stored unread, then the listeners registered for its event hear of it. */
	public void deliverMessage(EMMessage message) {
		EMNotifierEvent.Event event;
		if (message.getType() == EMMessage.Type.CMD) {
			event = EMNotifierEvent.Event.EventNewCMDMessage;
		} else {
			message.setUnread(true);
			conversationFor(message).addMessage(message);
			event = EMNotifierEvent.Event.EventNewMessage;
		}
		List<EMEventListener> targets = new ArrayList<EMEventListener>();
		synchronized (eventListeners) {
			for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
				if (entry.getValue().contains(event)) {
					targets.add(entry.getKey());
				}
			}
		}
		EMNotifierEvent notifierEvent = new EMNotifierEvent(event, message);
		for (EMEventListener listener : targets) {
			listener.onEvent(notifierEvent);
		}
	}

	/** The conversation with username, made empty when there is none yet. */
	public synchronized EMConversation getConversation(String username) {
		Map<String, EMConversation> conversations = conversations();
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username, EMConversation.EMConversationType.Chat);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/** Removes the conversation and, the store being in memory only, its messages with it. */
	public synchronized boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		return conversations().remove(username) != null;
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : conversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/** A copy: conversation name -> conversation. */
	public synchronized Map<String, EMConversation> getAllConversations() {
		return new LinkedHashMap<String, EMConversation>(conversations());
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public void setChatOptions(EMChatOptions options) {
		this.chatOptions = options;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (listener != null && !connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		Set<EMNotifierEvent.Event> set = EnumSet.noneOf(EMNotifierEvent.Event.class);
		set.addAll(Arrays.asList(events));
		synchronized (eventListeners) {
			eventListeners.put(listener, set);
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		synchronized (eventListeners) {
			eventListeners.remove(listener);
		}
	}

	private synchronized EMConversation conversationFor(EMMessage message) {
		String name = message.getUserName();
		Map<String, EMConversation> conversations = conversations();
		EMConversation conversation = conversations.get(name);
		if (conversation == null) {
			conversation = new EMConversation(name, EMConversation.typeOf(message.getChatType()));
			conversations.put(name, conversation);
		}
		return conversation;
	}

	private synchronized Map<String, EMConversation> conversations() {
		String account = currentUser == null ? "" : currentUser;
		Map<String, EMConversation> conversations = conversationsByAccount.get(account);
		if (conversations == null) {
			conversations = new LinkedHashMap<String, EMConversation>();
			conversationsByAccount.put(account, conversations);
		}
		return conversations;
	}
}
