/* Stand-in for the NetEase AVChat SDK: makes video capturers. */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoCapturerFactory {

	public static AVChatCameraCapturer createCameraCapturer() {
		return new AVChatCameraCapturer();
	}
}
