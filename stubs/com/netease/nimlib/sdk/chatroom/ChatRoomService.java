/*
 * Stand-in for the NetEase NIM chat-room service (see NimStandIn). Entering needs a logged-in
 * account (else code 1000, as the SDK answers); it succeeds with room info built from the request
 * (room id, no creator or extension, the count of accounts in the room) and tells the room's
 * observers a member came in. A message sent by a member of the room comes back to the room's
 * observers.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChatRoomService {

	/** Not logged in, or not in the room. */
	private static final int NOT_IN = 1000;

	public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
		String account = NimStandIn.account;
		if (account == null) {
			return NimStandIn.failure(NOT_IN);
		}
		String roomId = data.getRoomId();
		synchronized (NimStandIn.rooms) {
			Set<String> members = NimStandIn.rooms.get(roomId);
			if (members == null) {
				members = new LinkedHashSet<>();
				NimStandIn.rooms.put(roomId, members);
			}
			members.add(account);
		}
		notifyMembers(roomId, NotificationType.ChatRoomMemberIn, account);
		ChatRoomMember member = new ChatRoomMember(roomId, account, MemberType.NORMAL);
		return NimStandIn.success(new EnterChatRoomResultData(member, info(roomId)));
	}

	public void exitChatRoom(String roomId) {
		String account = NimStandIn.account;
		boolean left;
		synchronized (NimStandIn.rooms) {
			Set<String> members = NimStandIn.rooms.get(roomId);
			left = members != null && members.remove(account);
		}
		if (left) {
			notifyMembers(roomId, NotificationType.ChatRoomMemberExit, account);
		}
	}

	public AbortableFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
		if (!inRoom(message.getRoomId())) {
			return NimStandIn.failure(NOT_IN);
		}
		NimStandIn.deliver(NimStandIn.roomMessageObservers, Collections.singletonList(message));
		return NimStandIn.success(null);
	}

	public AbortableFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
		if (!inRoom(roomId)) {
			return NimStandIn.failure(NOT_IN);
		}
		return NimStandIn.success(info(roomId));
	}

	public AbortableFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
		if (!inRoom(roomId)) {
			return NimStandIn.failure(NOT_IN);
		}
		synchronized (NimStandIn.rooms) {
			List<Entry<String, String>> queue = NimStandIn.queues.get(roomId);
			return NimStandIn.success(queue == null ? new ArrayList<Entry<String, String>>() : new ArrayList<>(queue));
		}
	}

	private static boolean inRoom(String roomId) {
		synchronized (NimStandIn.rooms) {
			Set<String> members = NimStandIn.rooms.get(roomId);
			return members != null && NimStandIn.account != null && members.contains(NimStandIn.account);
		}
	}

	private static ChatRoomInfo info(String roomId) {
		synchronized (NimStandIn.rooms) {
			Set<String> members = NimStandIn.rooms.get(roomId);
			return new ChatRoomInfo(roomId, null, members == null ? 0 : members.size(), null);
		}
	}

	private static void notifyMembers(String roomId, NotificationType type, String account) {
		ChatRoomMessage notice = new ChatRoomMessage(roomId, null, new ChatRoomNotificationAttachment(type, account, null));
		NimStandIn.deliver(NimStandIn.roomMessageObservers, Collections.singletonList(notice));
	}
}
