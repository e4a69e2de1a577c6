package com.talretix.onehourparents.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Draws and animates one loading indicator inside a target view: subclasses draw a frame and
 * create the (already started) animators that drive it.
 */
public abstract class BaseIndicatorController {

	private View target;
	private List<Animator> animators;

	public void setTarget(View target) {
		this.target = target;
	}

	public View getTarget() {
		return target;
	}

	public int getWidth() {
		return target.getWidth();
	}

	public int getHeight() {
		return target.getHeight();
	}

	public abstract void draw(Canvas canvas, Paint paint);

	public abstract List<Animator> createAnimation();

	/** Starts the animation (once). */
	public void initAnimation() {
		if (animators == null) {
			animators = createAnimation();
		}
	}

	/** Stops the animation; initAnimation starts it again. */
	public void cancelAnimation() {
		if (animators != null) {
			for (Animator animator : animators) {
				animator.cancel();
			}
			animators = null;
		}
	}
}
