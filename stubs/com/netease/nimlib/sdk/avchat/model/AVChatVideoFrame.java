/* Stand-in for the NetEase AVChat SDK: a captured video frame's size (the stand-in captures none). */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
	public int width;
	public int height;
}
