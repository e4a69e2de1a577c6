/*
 * Holds one package-private flag, tagsChanged, and a no-argument constructor.
 */
package com.talretix.onehourparents.event;

public class TagEvent {

	boolean tagsChanged;

	public TagEvent() {
		super();
	}

}
