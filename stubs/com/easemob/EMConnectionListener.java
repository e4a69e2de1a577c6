/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMConnectionListener, told
 * when the chat connection (here: the login kept on the device) comes up or goes away.
 */
package com.easemob;

public interface EMConnectionListener {

	void onConnected();

	/** @param error one of the EMError codes */
	void onDisconnected(int error);
}
