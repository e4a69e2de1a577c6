/*
 * Disables the view at once and re-enables it from a runnable posted to the view after millis; a
 * null view is ignored.
 */
package com.talretix.onehourparents.utils;

import android.view.View;

/**
 * 防连点：让控件在一段时间内不可点。
 */
public class ViewFreezUtil {

	public static void freez(final View view, long millis) {
		if (view == null) {
			return;
		}
		view.setEnabled(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, millis);
	}
}
