/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMEventListener, registered
 * with EMChatManager.registerEventListener to hear of new messages.
 */
package com.easemob;

public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
