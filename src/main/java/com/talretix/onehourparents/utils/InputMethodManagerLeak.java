/*
 * Uses reflection to clear the input method manager's three view fields when they hold a View
 * whose Context is the one being torn down, so those views are no longer referenced from there.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager 的 mCurRootView/mServedView/mNextServedView 会一直引用已关闭的 Activity 的 View：销毁时清掉。
 */
public class InputMethodManagerLeak {

	public static void fixInputMethodManagerLeak(Context destContext) {
		if (destContext == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		String[] fields = {"mCurRootView", "mServedView", "mNextServedView"};
		for (String name : fields) {
			try {
				Field field = InputMethodManager.class.getDeclaredField(name);
				field.setAccessible(true);
				Object value = field.get(imm);
				if (value instanceof View) {
					View view = (View) value;
					// This is an identity comparison. At the first field whose view belongs to
					// another context the loop stops and leaves the later fields untouched; null
					// or non-View values are skipped.
					if (view.getContext() == destContext) {
						field.set(imm, null);
					} else {
						// 已被别的窗口占用，不动
						break;
					}
				}
			} catch (Throwable t) {
				// 该版本没有这个字段，或不许访问
			}
		}
	}
}
