package com.talretix.onehourparents.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with an icon beside its text, on a dark rounded panel in the middle of the screen.
 * One toast at a time: a new one replaces the one showing.
 */
public class ToastCommom {
	private Toast toast;

	public void ToastShow(Context context, String text, int drawableId) {
		hide();
		Context app = context.getApplicationContext();
		LinearLayout panel = new LinearLayout(app);
		panel.setOrientation(LinearLayout.HORIZONTAL);
		panel.setGravity(Gravity.CENTER_VERTICAL);
		int pad = dp(app, 12);
		panel.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#CC000000"));
		bg.setCornerRadius(dp(app, 8));
		panel.setBackground(bg);

		ImageView icon = new ImageView(app);
		icon.setImageResource(drawableId);
		int size = dp(app, 24);
		panel.addView(icon, new LinearLayout.LayoutParams(size, size));

		TextView tv = new TextView(app);
		tv.setText(text);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = dp(app, 8);
		panel.addView(tv, lp);

		toast = new Toast(app);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(panel);
		toast.show();
	}

	/** Takes away the toast showing, if any. */
	public void hide() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	private static int dp(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
