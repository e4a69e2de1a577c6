/* Stand-in for the NetEase NIM SDK: registers observers of the account's login status. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {

	/** No other device logs in to the stand-in, so these observers are kept but not called. */
	public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
		NimStandIn.observe(NimStandIn.authStatusObservers, observer, register);
	}
}
