/*
 * Field-less class whose only declared member is a constructor that calls super.
 */
package com.talretix.onehourparents.event;

public class LoginEvent {

	public LoginEvent() {
		super();
	}

}
