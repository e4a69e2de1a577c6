/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMContactListener, told of
 * contact changes pushed by the chat server.
 */
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {

	void onContactAdded(List<String> usernameList);

	void onContactDeleted(List<String> usernameList);

	void onContactInvited(String username, String reason);

	void onContactAgreed(String username);

	void onContactRefused(String username);
}
