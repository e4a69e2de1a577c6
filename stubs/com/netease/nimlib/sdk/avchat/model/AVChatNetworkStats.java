/* Stand-in for the NetEase AVChat SDK: AVChatNetworkStats, a type the state observer is given (the stand-in reports none). */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
