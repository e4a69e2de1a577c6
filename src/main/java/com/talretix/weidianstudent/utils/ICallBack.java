/*
 * Two-method callback: one method confirms, the other cancels.
 */
package com.talretix.weidianstudent.utils;

public interface ICallBack {
	public void confirm();

	public void cancel();

}
