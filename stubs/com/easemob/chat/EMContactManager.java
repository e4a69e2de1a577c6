/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMContactManager. It holds
 * the contact listener. Contact events come only from a chat server pushing them, and there is
 * none here (the app keeps its friends through its own server), so the listener is not called.
 */
package com.easemob.chat;

public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();

	private volatile EMContactListener contactListener;

	public static EMContactManager getInstance() {
		return instance;
	}

	public void setContactListener(EMContactListener listener) {
		this.contactListener = listener;
	}
}
