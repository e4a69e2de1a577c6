/*
 * Single-method callback whose reFlash takes no arguments and returns nothing.
 */
package com.talretix.weidianstudent.utils;

public interface ReflashCallBack {
	public void reFlash();
}
