/* Stand-in for ConnectedAttachment of NetEase's demo app: the host tells the room who is now on mic. */
package com.netease.entertainment.module;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class ConnectedAttachment implements MsgAttachment {
	private final String account;
	private final String nick;
	private final int style;

	public ConnectedAttachment(String account, String nick, int style) {
		this.account = account;
		this.nick = nick;
		this.style = style;
	}

	public String getAccount() {
		return account;
	}

	public String getNick() {
		return nick;
	}

	public int getStyle() {
		return style;
	}
}
