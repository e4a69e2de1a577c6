/*
 * Field-less class with only a no-argument constructor that calls super.
 */
package com.talretix.onehourparents.event;

public class RefreshJuan {

	public RefreshJuan() {
		super();
	}

}
