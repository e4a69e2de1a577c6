/*
 * Carries two public int fields, pinglun and zan, both set by its constructor.
 */
package com.talretix.onehourparents.event;

public class ResourceDetailEvent {
	public int pinglun;
	public int zan;

	public ResourceDetailEvent(int pinglun, int zan) {
		super();
		this.pinglun = pinglun;
		this.zan = zan;
	}

}
