/*
 * Adds an index header and an unread count to an easemob contact. UserDao persists only the name,
 * nick and header, so the count lives only in memory.
 */
package com.easemob.chatuidemo.domain;

import com.easemob.chat.EMContact;

/**
 * 聊天联系人：环信用户名和昵称来自 EMContact，另有通讯录索引字母和未读数。
 */
public class User extends EMContact {

	/** 通讯录索引字母，如 "Z"、"#"；“新的朋友”一项为 "" */
	private String header;
	private int unreadMsgCount;

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
}
