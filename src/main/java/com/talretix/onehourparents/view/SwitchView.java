package com.talretix.onehourparents.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * On/off switch that asks before it changes: a tap calls toggleToOn or toggleToOff, and the
 * switch only moves when the owner calls toggleSwitch (animated) or setOpened (at once).
 */
public class SwitchView extends android.view.View {

	public interface OnStateChangedListener {
		void toggleToOn(SwitchView view);

		void toggleToOff(SwitchView view);
	}

	private static final int COLOR_ON = Color.rgb(8, 206, 91);
	private static final int COLOR_OFF = Color.rgb(0xE5, 0xE5, 0xE5);

	private boolean opened;
	/** Knob position, 0 = off, 1 = on. */
	private float fraction;
	private ValueAnimator animator;
	private OnStateChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		this.listener = listener;
	}

	public boolean isOpened() {
		return opened;
	}

	/** Sets the state at once, without animation or callback. */
	public void setOpened(boolean opened) {
		if (animator != null) {
			animator.cancel();
		}
		this.opened = opened;
		fraction = opened ? 1 : 0;
		invalidate();
	}

	/** Moves the switch to the given state with an animation. */
	public void toggleSwitch(boolean opened) {
		this.opened = opened;
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(fraction, opened ? 1 : 0);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				fraction = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (listener != null) {
			if (opened) {
				listener.toggleToOff(this);
			} else {
				listener.toggleToOn(this);
			}
		} else {
			toggleSwitch(!opened);
		}
		return handled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = height / 2f;
		rect.set(left, top, left + width, top + height);
		paint.setColor(blend(COLOR_OFF, COLOR_ON, fraction));
		canvas.drawRoundRect(rect, radius, radius, paint);
		float inset = height * 0.08f;
		float knobRadius = radius - inset;
		float cx = left + radius + fraction * (width - 2 * radius);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, top + radius, knobRadius, paint);
	}

	private static int blend(int from, int to, float f) {
		return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
	}
}
