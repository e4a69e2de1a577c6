/*
 * Stand-in for the easemob 2.x chat SDK (not served by any registry): EMNotifierEvent, what
 * EMChatManager hands its EMEventListeners (the kind of event and its message).
 */
package com.easemob;

public class EMNotifierEvent {

	public enum Event {
		EventNewMessage, EventOfflineMessage, EventConversationListChanged, EventNewCMDMessage
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	/** The EMMessage the event is about. */
	public Object getData() {
		return data;
	}
}
