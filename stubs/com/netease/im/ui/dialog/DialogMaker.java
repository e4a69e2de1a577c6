/* Stand-in for DialogMaker of NetEase's demo app: one progress dialog at a time. */
package com.netease.im.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogMaker {

	private static ProgressDialog dialog;

	public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
		dismissProgressDialog();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	public static void updateLoadingMessage(String message) {
		if (dialog != null && dialog.isShowing()) {
			dialog.setMessage(message);
		}
	}

	public static void dismissProgressDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				try {
					dialog.dismiss();
				} catch (IllegalArgumentException e) {
					// its window is already gone
				}
			}
			dialog = null;
		}
	}
}
