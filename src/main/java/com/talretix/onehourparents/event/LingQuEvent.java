/*
 * Field-less class whose only member is a no-argument constructor calling super.
 */
package com.talretix.onehourparents.event;

public class LingQuEvent {

	public LingQuEvent() {
		super();
	}

}
