// Stand-in for niftymodaldialogeffects NiftyDialogBuilder: a plain dialog with title, message and up to two buttons, plus the callback type the app passes around.
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its whole layout in the constructor, with the title, message and both buttons hidden
 * until a with call gives them text. button1 sits to the right of button2, and no opening or
 * closing effect is played, unlike the library's animated dialogs.
 */
public class NiftyDialogBuilder extends Dialog {

	/** The answer to a dialog: onOk with the dialog's text, or onCancel. */
	public interface OnNiftyDialogCallBack {
		void onOk(String msg);

		void onCancel();
	}

	private final TextView title;
	private final TextView message;
	private final Button button1;
	private final Button button2;

	public NiftyDialogBuilder(Context context) {
		super(context);
		int pad = dp(context, 16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad / 2);
		title = new TextView(context);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title.setTextColor(Color.BLACK);
		title.setVisibility(View.GONE);
		root.addView(title);
		message = new TextView(context);
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		message.setPadding(0, pad / 2, 0, pad / 2);
		message.setVisibility(View.GONE);
		root.addView(message);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		button2 = new Button(context);
		button2.setVisibility(View.GONE);
		buttons.addView(button2);
		button1 = new Button(context);
		button1.setVisibility(View.GONE);
		buttons.addView(button1);
		root.addView(buttons);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(root);
	}

	public static NiftyDialogBuilder getInstance(Context context) {
		// Each call makes a new dialog here, while the library keeps one instance and reuses it
		// for the same Context.
		return new NiftyDialogBuilder(context);
	}

	public NiftyDialogBuilder withTitle(CharSequence text) {
		title.setText(text);
		title.setVisibility(text == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence text) {
		message.setText(text);
		message.setVisibility(text == null ? View.GONE : View.VISIBLE);
		return this;
	}

	/** The confirming button's text; the button shows once it has one. */
	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		button1.setText(text);
		button1.setVisibility(text == null ? View.GONE : View.VISIBLE);
		return this;
	}

	/** The other button's text; the button shows once it has one. */
	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		button2.setText(text);
		button2.setVisibility(text == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
		button1.setOnClickListener(listener);
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
		button2.setOnClickListener(listener);
		return this;
	}

	private static int dp(Context context, int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
	}
}
