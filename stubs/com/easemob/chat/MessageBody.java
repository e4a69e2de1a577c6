/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): MessageBody, the content of
 * an EMMessage. Only text bodies (TextMessageBody) are used by the app.
 */
package com.easemob.chat;

public abstract class MessageBody {
}
