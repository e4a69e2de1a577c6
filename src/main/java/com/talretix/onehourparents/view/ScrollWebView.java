package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for question stems inside swiping pages: while the page itself can scroll sideways it
 * keeps the gesture from the parent, and its zoom buttons can be hidden.
 */
public class ScrollWebView extends WebView {

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Keeps pinch zoom but hides the on-screen zoom buttons. */
	public void hideZoomController() {
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
		getSettings().setDisplayZoomControls(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			boolean canScrollSideways = canScrollHorizontally(1) || canScrollHorizontally(-1);
			getParent().requestDisallowInterceptTouchEvent(canScrollSideways);
		}
		return super.onTouchEvent(event);
	}
}
