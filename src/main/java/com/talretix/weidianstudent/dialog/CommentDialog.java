/*
 * Pops up a full-width comment box at the bottom of the screen, with a text field and a send
 * button, built by the static commentDialog method. Tapping send hands the typed text to the
 * caller's OnReplayResultListener. The box closes on send only when the text is non-empty, and
 * tapping outside or pressing back also closes it.
 */
package com.talretix.weidianstudent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talretix.ruanko.R;

public class CommentDialog extends Dialog {

	public CommentDialog(Context context) {
		super(context);
	}

	public interface OnReplayResultListener {
		public void getText(String text);
	}

	/**
	 * Builds and shows a plain Dialog on each call, not a CommentDialog instance; ctx must be an
	 * Activity because the display height is read through a cast to Activity.
	 */
	public static void commentDialog(Context ctx, final OnReplayResultListener onReplayResultListener) {
		final Dialog dialog;
		View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_comment, null);
		Button btn_send = (Button) view.findViewById(R.id.btn_send);
		final EditText et_comment = (EditText) view.findViewById(R.id.et_comment);
		// 对话框
		dialog = new Dialog(ctx, R.style.transparentFrameWindowStyle2);
		// 将自定义的布局文件设置给dialog
		dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		// Keeps the keyboard hidden when the box opens and resizes the window when the keyboard
		// appears.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// 通过Window设置dialog的布局,宽高,位置
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// 放在屏幕底部
		wl.y = ((Activity) ctx).getWindowManager().getDefaultDisplay().getHeight();
		// 宽度
		wl.width = WindowManager.LayoutParams.FILL_PARENT;
		// 高度
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onReplayResultListener.getText(et_comment.getText().toString());
				// The listener always receives the text, even when it is empty, so empty input
				// must be handled there; the box stays open in that case.
				if (!TextUtils.isEmpty(et_comment.getText().toString()) && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}
}
