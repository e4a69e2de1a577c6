/*
 * Hooks a global-layout listener onto the first child of the content frame. On each pass it
 * compares the visible window bottom with the last value seen. When that changed, it sets the
 * child's height to the visible part or back to MATCH_PARENT. Call it after setContentView so that
 * the child exists.
 */
package com.talretix.onehourparents.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（透明状态栏）时 adjustResize 不起作用（Android issue 5497）：软键盘弹出时手动把内容区压到可见高度。
 */
public class AndroidBug5497Workaround {

	public static void assistActivity(Activity activity) {
		// The instance is not kept here. The listener registered in the constructor holds it for
		// as long as the view tree lives.
		new AndroidBug5497Workaround(activity);
	}

	private final View mChildOfContent;
	private final FrameLayout.LayoutParams frameLayoutParams;
	private int usableHeightPrevious;

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
	}

	private void possiblyResizeChildOfContent() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		int usableHeightNow = r.bottom;
		// Skipping unchanged heights also keeps the requestLayout below from triggering endless
		// layout passes.
		if (usableHeightNow != usableHeightPrevious) {
			int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
			int heightDifference = usableHeightSansKeyboard - usableHeightNow;
			// More than a quarter of the root height hidden counts as a keyboard. With a root of
			// 1920 and a visible bottom of 1100, the difference is 820, which is more than 480, so
			// the height becomes 1100.
			if (heightDifference > usableHeightSansKeyboard / 4) {
				// 键盘弹出
				frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
			} else {
				frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
			}
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}
}
