/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): TextMessageBody, the text of
 * a message.
 */
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	/** The text itself (MainUI looks into it for the pickup notice). */
	@Override
	public String toString() {
		return message;
	}
}
