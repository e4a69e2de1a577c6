/*
 * Draws three circles that grow from an inner radius to the view's edge while fading, repeating
 * every two seconds. start() replaces any running animation with a linear, endlessly repeating
 * ValueAnimator that moves mPhase from 0 to 1 and redraws on each frame. stop(), called also on
 * detach, cancels it, and onDraw draws nothing while no animator is set.
 */
package com.talretix.onehourparents.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Radar pulse behind the incoming-call buttons: rings grow from the inner size (the button's width)
 * to the view's edge and fade out, in the set colour.
 */
public class RadarLayout extends View {

	/**
	 * Rings are spaced evenly in time, each a third of a period behind the next.
	 */
	private static final int RINGS = 3;
	private static final long PERIOD = 2000;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mColor = Color.WHITE;
	private float mInnerRadius;
	private float mStartAlpha;
	/**
	 * Animation progress in [0, 1]; each ring derives its own offset from it.
	 */
	private float mPhase;
	private ValueAnimator mAnimator;

	public RadarLayout(Context context) {
		super(context);
	}

	public RadarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		mColor = color;
		invalidate();
	}

	/**
	 * innerSize: diameter the rings start from; startAlpha: their opacity there (0..1).
	 */
	public void start(int innerSize, float startAlpha) {
		// Cancels a previous animator first, so repeated starts never leave two animators updating
		// mPhase.
		stop();
		// Converts the inner diameter to a radius, for example 80 px gives 40 px.
		mInnerRadius = innerSize / 2f;
		mStartAlpha = startAlpha;
		mAnimator = ValueAnimator.ofFloat(0f, 1f);
		mAnimator.setDuration(PERIOD);
		mAnimator.setRepeatCount(ValueAnimator.INFINITE);
		mAnimator.setInterpolator(new LinearInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mPhase = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		mAnimator.start();
	}

	public void stop() {
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
		invalidate();
	}

	public boolean isStarted() {
		return mAnimator != null;
	}

	@Override
	protected void onDetachedFromWindow() {
		stop();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mAnimator == null) {
			return;
		}
		// Half the smaller side, so rings stay inside a non-square view.
		float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
		for (int i = 0; i < RINGS; i++) {
			// With mPhase 0.5, ring 1 gets p = (0.5 + 1/3) % 1 ≈ 0.833.
			float p = (mPhase + (float) i / RINGS) % 1f;
			// The colour is set before the alpha because setColor also replaces the paint's alpha
			// with the colour's own.
			mPaint.setColor(mColor);
			// Opacity falls linearly to zero at the edge; with startAlpha 1 and p ≈ 0.833 it is
			// 255 × 0.167 ≈ 42.
			mPaint.setAlpha((int) (255 * mStartAlpha * (1 - p)));
			// In a 300 × 200 view with inner radius 40, maxRadius is 100, so p ≈ 0.833 draws
			// radius 40 + 60 × 0.833 = 90.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mInnerRadius + (maxRadius - mInnerRadius) * p, mPaint);
		}
	}
}
