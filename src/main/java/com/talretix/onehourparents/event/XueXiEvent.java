/*
 * Field-less class declaring only a no-argument constructor that calls super.
 */
package com.talretix.onehourparents.event;

public class XueXiEvent {

	public XueXiEvent() {
		super();
	}

}
