package com.talretix.onehourparents.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner ViewPager that moves to the next page every few seconds while looping, and whose
 * swiping can be switched off. The adapter supplies the (large) page count that makes it endless.
 */
public class LoopViewPager extends ViewPager {

	private static final long LOOP_DELAY = 3000;

	private boolean scrollble = true;
	private boolean looping;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (!looping) {
				return;
			}
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				int next = getCurrentItem() + 1;
				setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
			}
			postDelayed(this, LOOP_DELAY);
		}
	};

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoop() {
		stopLoop();
		looping = true;
		postDelayed(nextPage, LOOP_DELAY);
	}

	public void stopLoop() {
		looping = false;
		removeCallbacks(nextPage);
	}

	public void setScrollble(boolean scrollble) {
		this.scrollble = scrollble;
	}

	/** A finger on the banner holds the loop; lifting it starts the countdown again. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (looping) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				removeCallbacks(nextPage);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				removeCallbacks(nextPage);
				postDelayed(nextPage, LOOP_DELAY);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollble && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollble && super.onTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (looping) {
			removeCallbacks(nextPage);
			postDelayed(nextPage, LOOP_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(nextPage);
		super.onDetachedFromWindow();
	}
}
