/*
 * Stops the user from paging by hand. onInterceptTouchEvent never takes events from the page
 * content, and onTouchEvent consumes none, so only code that calls setCurrentItem moves between
 * pages.
 */
package com.talretix.weidianstudent.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores swipes; its pages change only through setCurrentItem.
 */
public class NotSlideViewPager extends ViewPager {

	public NotSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
