/* Stand-in for GiftAttachment of NetEase's demo app: a gift message's attachment (ignored by this app). */
package com.netease.entertainment.module;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class GiftAttachment implements MsgAttachment {
}
