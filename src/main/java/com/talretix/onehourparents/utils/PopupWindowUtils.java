/*
 * Inflates a layout into a full-screen, focusable popup with a translucent background that closes
 * when a tap ends outside the view with id contentId.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 筛选条下拉的弹窗：整宽、半透明底，点到内容区（contentId）以外的地方就关闭。
 */
public class PopupWindowUtils {

	public static PopupWindow setTopPopStyle(Context context, int layoutId, int contentId) {
		View root = LayoutInflater.from(context).inflate(layoutId, null);
		final PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
		popupWindow.setOutsideTouchable(true);
		final View content = root.findViewById(contentId);
		root.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Rect rect = new Rect();
					// The lifted finger's raw position is tested against contentId's visible
					// rectangle. If the content view is missing or fully hidden, every tap closes
					// the popup.
					if (content == null || !content.getGlobalVisibleRect(rect)
							|| !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
						popupWindow.dismiss();
					}
				}
				// Returning true claims the whole gesture, so its later events, including
				// ACTION_UP, reach this listener.
				return true;
			}
		});
		return popupWindow;
	}
}
