/* Stand-in for the NetEase NIM SDK: registers observers of chat-room messages and connection status. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

public class ChatRoomServiceObserver {

	public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
		NimStandIn.observe(NimStandIn.roomMessageObservers, observer, register);
	}

	/** The stand-in's connection never drops, so these observers are kept but not called. */
	public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
		NimStandIn.observe(NimStandIn.roomStatusObservers, observer, register);
	}

	/** Nobody kicks a member out of the stand-in's rooms, so these observers are kept but not called. */
	public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
		NimStandIn.observe(NimStandIn.kickOutObservers, observer, register);
	}
}
