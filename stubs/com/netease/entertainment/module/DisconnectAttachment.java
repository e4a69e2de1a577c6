/* Stand-in for DisconnectAttachment of NetEase's demo app: the host tells the room who left the mic. */
package com.netease.entertainment.module;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class DisconnectAttachment implements MsgAttachment {
	private final String account;

	public DisconnectAttachment(String account) {
		this.account = account;
	}

	public String getAccount() {
		return account;
	}
}
