package com.talretix.onehourparents.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

/**
 * Shows a titled message dialog with one (确定) or two (确定/取消) buttons and reports the answer.
 */
public class DialogLin {

	/** Number of buttons: ont = 确定 only, two = 确定 and 取消. */
	public enum BtnCount {
		ont, two
	}

	/**
	 * @param cancelable whether the back key closes the dialog
	 * @param cancelOnTouchOutside whether a touch outside closes it (true also lets the back key close it)
	 * Closing it without a button counts as onCancel; 确定 calls onOk with the message.
	 */
	public static void showDialog(Context context, String title, final String message, boolean cancelable,
			boolean cancelOnTouchOutside, BtnCount btnCount, final NiftyDialogBuilder.OnNiftyDialogCallBack callBack) {
		final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
		dialog.withTitle(title).withMessage(message).withButton1Text("确定");
		dialog.setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callBack != null) {
					callBack.onOk(message);
				}
			}
		});
		if (btnCount == BtnCount.two) {
			dialog.withButton2Text("取消");
			dialog.setButton2Click(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
		}
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (callBack != null) {
					callBack.onCancel();
				}
			}
		});
		dialog.show();
	}
}
