/* Stand-in for the NetEase AVChat SDK: AVChatSessionStats, a type the state observer is given (the stand-in reports none). */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
