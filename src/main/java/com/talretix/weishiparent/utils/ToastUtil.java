/*
 * Shows short toasts, either on DemoApplication's application Context or on a Context the caller
 * passes; when that Context is null, the message is dropped instead of the call throwing.
 */
package com.talretix.weishiparent.utils;

import android.content.Context;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;

/**
 * Toast；不带 Context 的用应用的 Context。
 */
public class ToastUtil {

	public static void show(String msg) {
		showShortToast(msg);
	}

	public static void showShortToast(String msg) {
		Context context = DemoApplication.applicationContext;
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void MyToast(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
