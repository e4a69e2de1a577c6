/* Stand-in for the NetEase NIM SDK: a message of any session. */
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
	String getContent();
}
