/* Stand-in for LikeAttachment of NetEase's demo app: a like message's attachment (ignored by this app). */
package com.netease.entertainment.module;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class LikeAttachment implements MsgAttachment {
}
