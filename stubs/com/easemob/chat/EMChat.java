/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMChat, the SDK's start-up
 * object. init keeps the application Context (the notifier in HXSDKHelper uses it).
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat instance = new EMChat();

	private volatile Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	/** Called once by the Application. */
	public void init(Context context) {
		this.appContext = context.getApplicationContext();
	}

	public Context getAppContext() {
		return appContext;
	}

	/**
	 * The app says its listeners are set up. Messages are stored as they arrive here and nothing is
	 * held back, so there is nothing to release.
	 */
	public void setAppInited() {
	}
}
