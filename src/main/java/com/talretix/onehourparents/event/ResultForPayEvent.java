/*
 * Holds one public flag, isPaySuccess, which starts out false.
 */
package com.talretix.onehourparents.event;

public class ResultForPayEvent {
	public boolean isPaySuccess =false;
}
