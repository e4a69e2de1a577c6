/* Stand-in for the NetEase NIM SDK: the event of being removed from a chat room (the stand-in removes nobody). */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomKickOutEvent {
}
