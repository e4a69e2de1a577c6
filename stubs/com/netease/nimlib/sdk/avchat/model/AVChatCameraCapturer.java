/* Stand-in for the NetEase AVChat SDK: the camera capturer (stands in for the camera; captures nothing). */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {
	private boolean autoFocus;

	public void setAutoFocus(boolean autoFocus) {
		this.autoFocus = autoFocus;
	}
}
