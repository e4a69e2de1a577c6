/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMContact, a chat contact
 * (chat user name and nick), the parent of the app's User classes.
 */
package com.easemob.chat;

public class EMContact {

	protected String username;
	protected String nick;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
