/* Stand-in for ChatRoomMemberCache of NetEase's demo app: chat-room members kept by room and account. */
package com.netease.entertainment.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomMemberCache {

	private static final ChatRoomMemberCache INSTANCE = new ChatRoomMemberCache();

	private final Map<String, Map<String, ChatRoomMember>> cache = new HashMap<>();

	public static ChatRoomMemberCache getInstance() {
		return INSTANCE;
	}

	public synchronized void saveMyMember(ChatRoomMember member) {
		Map<String, ChatRoomMember> room = cache.get(member.getRoomId());
		if (room == null) {
			room = new HashMap<>();
			cache.put(member.getRoomId(), room);
		}
		room.put(member.getAccount(), member);
	}

	public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
		Map<String, ChatRoomMember> room = cache.get(roomId);
		return room == null ? null : room.get(account);
	}

	public synchronized void clearRoomCache(String roomId) {
		cache.remove(roomId);
	}

	public synchronized void clear() {
		cache.clear();
	}
}
