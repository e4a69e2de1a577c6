/*
 * Shows a non-cancelable dialog as soon as it is constructed, with a 10-second countdown that
 * updates its text once per second. When the countdown ends, the dialog is dismissed and the
 * listener is called if one is set by then. The listener is read only at that moment, so setting
 * it after construction works. Detaching the dialog's decor view cancels the timer, so dismissing
 * early skips the finish callback.
 */
package com.talretix.onehourparents.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talretix.onehourparents.R;

public class WaitDialog {

	private AlertDialog dialog;
	private final TextView tv_content;
	private CountDownTimer timer;

	private OnFinishListener mListener;

	public interface OnFinishListener {
		public void onFinish();
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.mListener = listener;
	}

	public WaitDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		// 设置窗口的内容页面,dialog_wait.xml文件中定义view内容
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_wait);
		tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setText("5");

		timer = new CountDownTimer(10000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 9500 ms left shows 9S.
				tv_content.setText(millisUntilFinished / 1000 + "S");
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (mListener != null) {
					mListener.onFinish();
				}
			}
		}.start();

		window.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				timer.cancel();
			}
		});
	}

}
