/*
 * Holds two public fields: isPay, defaulting to false, and caoZuoLeiXing, defaulting to -1.
 */
package com.talretix.onehourparents.event;

public class NotifyPayEvent {
	public boolean isPay = false;
	public int caoZuoLeiXing = -1;
}
