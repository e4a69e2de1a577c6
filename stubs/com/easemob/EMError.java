/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMError, the error codes
 * passed to EMCallBack.onError and EMConnectionListener.onDisconnected. The values are this
 * stand-in's own.
 */
package com.easemob;

public class EMError {

	/** The same account signed in on another device. */
	public static final int CONNECTION_CONFLICT = 1001;
	/** The account was removed on the server. */
	public static final int USER_REMOVED = 1002;
	/** Login without a user name or password. */
	public static final int INVALID_PASSWORD_USERNAME = 1003;
	/** A message without a receiver. */
	public static final int MESSAGE_SEND_FAILED = 1004;
}
