/*
 * Builds a rounded white confirmation dialog entirely in code, without a layout resource: an
 * optional title, a centred message, a hairline, and a row of two equal-width buttons split by a
 * divider. The constructor assembles the views and calls button for each label. The listener is
 * read only when a button is clicked, so setOnDiaLogListener can run before or after showDialog.
 */
package com.talretix.weidianstudent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog: optional title, a message and two buttons side by side. The left button
 * (positiveText) calls dialogPositiveListener, the right one (negativeText) dialogNegativeListener;
 * either closes the dialog first.
 */
public class MyCommonDialog extends Dialog {

	/**
	 * Both callbacks get the clicked view, this dialog, and the matching
	 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE code.
	 */
	public interface OnDialogListener {
		void dialogPositiveListener(View view, DialogInterface dialog, int which);

		void dialogNegativeListener(View view, DialogInterface dialog, int which);
	}

	/**
	 * Stays null until setOnDiaLogListener runs; while it is null, a click only closes the dialog.
	 */
	private OnDialogListener listener;

	public MyCommonDialog(Context context, String message, String title, String positiveText, String negativeText) {
		super(context);
		// requestWindowFeature must run before content is set, and setContentView comes at the end
		// of this constructor, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = dp(20);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(8));
		root.setBackgroundDrawable(bg);

		// A null or empty title adds no title view, so the message, which has its own top padding,
		// becomes the first row.
		if (!TextUtils.isEmpty(title)) {
			TextView tvTitle = new TextView(context);
			tvTitle.setText(title);
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			tvTitle.setTextColor(Color.rgb(0x33, 0x33, 0x33));
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setPadding(pad, pad, pad, 0);
			root.addView(tvTitle);
		}
		TextView tvMessage = new TextView(context);
		tvMessage.setText(message);
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tvMessage.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		tvMessage.setGravity(Gravity.CENTER);
		tvMessage.setPadding(pad, pad, pad, pad);
		root.addView(tvMessage);

		View line = new View(context);
		line.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
		// Height of 1 px, not 1 dp, so the line stays a hairline at every screen density.
		root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		// A width of 0 with weight 1 on both buttons splits the row evenly; the 1 px divider
		// between them keeps its fixed width.
		buttons.addView(button(positiveText, true), new LinearLayout.LayoutParams(0, dp(45), 1));
		View divider = new View(context);
		divider.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
		buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		buttons.addView(button(negativeText, false), new LinearLayout.LayoutParams(0, dp(45), 1));
		root.addView(buttons);

		// The width is four fifths of the screen width in pixels, for example 864 px on a 1080 px
		// screen; the height follows the content.
		setContentView(root, new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// A transparent window background lets the rounded white GradientDrawable show instead of
		// the default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private TextView button(String text, final boolean positive) {
		TextView button = new TextView(getContext());
		button.setText(text);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// The positive (left) button text is grey and the negative (right) button text is green.
		button.setTextColor(positive ? Color.rgb(0x66, 0x66, 0x66) : Color.rgb(8, 206, 91));
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so it closes even when no
				// listener was set.
				dismiss();
				if (listener == null) {
					return;
				}
				if (positive) {
					listener.dialogPositiveListener(v, MyCommonDialog.this, DialogInterface.BUTTON_POSITIVE);
				} else {
					listener.dialogNegativeListener(v, MyCommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
				}
			}
		});
		return button;
	}

	/**
	 * Returns this so calls can be chained, e.g. new
	 * MyCommonDialog(...).setOnDiaLogListener(l).showDialog().
	 */
	public MyCommonDialog setOnDiaLogListener(OnDialogListener listener) {
		this.listener = listener;
		return this;
	}

	public void showDialog() {
		show();
	}

	/**
	 * Converts dp to pixels for the current density and truncates the result; for example, 20 dp
	 * at density 3.0 gives 60 px, and 8 dp at 1.5 gives 12.
	 */
	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
	}
}
