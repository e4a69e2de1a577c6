/*
 * Builds the dialog's whole layout in code in a private constructor, which is reached through
 * createDialog. The message TextView is the only part kept afterwards, and setMessage sets its
 * text and shows or hides it.
 */
package com.talretix.onehourparents.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner over a dark rounded panel with a message under it.
 */
public class CustomProgressDialog extends Dialog {

	private final TextView tvMessage;

	private CustomProgressDialog(Context context) {
		super(context);
		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = dp(context, 20);

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		panel.setPadding(pad, pad, pad, pad);
		panel.setMinimumWidth(dp(context, 120));
		GradientDrawable bg = new GradientDrawable();
		// Alpha 0xCC is 204 of 255, which is about 80% opaque black.
		bg.setColor(Color.argb(0xCC, 0, 0, 0));
		bg.setCornerRadius(dp(context, 8));
		panel.setBackgroundDrawable(bg);

		panel.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
		tvMessage = new TextView(context);
		tvMessage.setTextColor(Color.WHITE);
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvMessage.setGravity(Gravity.CENTER);
		// Hidden until setMessage gets non-empty text, so the panel shows only the spinner.
		tvMessage.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = dp(context, 10);
		panel.addView(tvMessage, lp);

		setContentView(panel);
		// A transparent window background leaves only the rounded panel visible, instead of the
		// default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setGravity(Gravity.CENTER);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}

	/** Text under the spinner; empty hides it. */
	public void setMessage(String message) {
		tvMessage.setText(message);
		tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}

	private static int dp(Context context, float dp) {
		// Scales by density and truncates: 20dp at density 2.625 is 52.5, which gives 52 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
