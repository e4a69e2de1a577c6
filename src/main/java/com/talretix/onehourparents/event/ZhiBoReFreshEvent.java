/*
 * Field-less class whose one member is a no-argument constructor calling super.
 */
package com.talretix.onehourparents.event;

public class ZhiBoReFreshEvent {

	public ZhiBoReFreshEvent() {
		super();
	}

}
