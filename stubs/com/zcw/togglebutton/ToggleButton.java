// Stand-in for zcw togglebutton ToggleButton: draws an on/off switch; the state changes only through setToggleOn/setToggleOff.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ToggleButton extends View {

	private static final int ON_COLOR = Color.parseColor("#FF4EBB7F");
	private static final int OFF_COLOR = Color.parseColor("#FFDADBDA");

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean toggleOn;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable, yet a tap never flips the state here, unlike the library's ToggleButton,
		// which toggles itself on click.
		setClickable(true);
	}

	public void setToggleOn() {
		toggleOn = true;
		invalidate();
	}

	public void setToggleOff() {
		toggleOn = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		float w = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), h * 5 / 3);
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float r = h / 2;
		paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
		rect.set(left, top, left + w, top + h);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		float cx = toggleOn ? left + w - r : left + r;
		canvas.drawCircle(cx, top + r, r - dp(2), paint);
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}
}
