/*
 * Declares a field-less class whose only member is a public no-argument constructor.
 */
package com.talretix.onehourparents.event;

public class JingXuanEvent {

	public JingXuanEvent() {
	}

}
