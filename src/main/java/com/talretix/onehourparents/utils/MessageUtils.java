/*
 * Marks conversations from a fixed list of system accounts as shielded. The match is exact and
 * case-sensitive, and a null name is never shielded.
 */
package com.talretix.onehourparents.utils;

/**
 * 环信会话的归类。
 */
public class MessageUtils {

	/**
	 * 系统账号：123456789 发透传指令（如强制下线），admin 发接送通知。它们的会话不算在聊天未读数里。
	 */
	private static final String[] SHIELD_USERS = {"123456789", "admin"};

	/** 该会话是否被屏蔽（不计入未读角标） */
	public static boolean isShield(String userName) {
		if (userName == null) {
			return false;
		}
		for (String shield : SHIELD_USERS) {
			if (shield.equals(userName)) {
				return true;
			}
		}
		return false;
	}
}
