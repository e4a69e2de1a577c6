/* Stand-in for the NetEase NIM SDK: what a message carries besides its text. */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
