/* Stand-in for the NetEase NIM SDK: session kinds (only one-to-one is used). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
	P2P
}
