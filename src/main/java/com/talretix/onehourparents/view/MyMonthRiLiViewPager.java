/*
 * ViewPager that records which way the finger last moved horizontally during a drag. Callers read
 * the direction through isLeft and isRight, and every event is still passed to ViewPager
 * unchanged.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyMonthRiLiViewPager extends ViewPager {

	public MyMonthRiLiViewPager(Context context) {
		super(context);
	}

	public MyMonthRiLiViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float mLastX;
	private float mLastY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float mX = event.getX();
		float mY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isMoving = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// The start point is taken on the first MOVE, not on DOWN, and is cleared again at UP or CANCEL.
			if (!isMoving) {
				mLastY = mY;
				mLastX = mX;
				isMoving = true;
			}
			// 判断滑动方向
			if (mX - mLastX < 0) {
				// isRight means the finger moved toward smaller x, leftward from the first MOVE
				// point. A MOVE with no horizontal change keeps both flags, and both stay set
				// after the gesture ends.
				isRight = true;
				isLeft = false;
			} else if (mX - mLastX > 0) {
				isLeft = true;
				isRight = false;
			}

			break;

		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	private boolean isLeft = false;
	private boolean isRight = false;
	private boolean isMoving = false;

	public boolean isLeft() {
		return isLeft;
	}

	public boolean isRight() {
		return isRight;
	}
}
