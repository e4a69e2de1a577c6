/*
 * PopupWindow that inflates a given layout at a given size and dims the host window by setting
 * that window's alpha. showPopupWindow toggles between showing the popup below an anchor and
 * dismissing it. Every dismissal resets the host alpha to 1 through the dismiss listener, so the
 * value from setAlpha is applied again on each show.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {
	private Context mContext;
	private Window mWindow;
	private float mAlpha = 1f; // 弹出时所在窗口的背景透明度

	private int mResId; // PopupWindow 对应的layout
	private int mWidth;
	private int mHeight;
	private View rootView;

	public MyPopupWindow(Context context, Window window, int id, int width, int height) {
		mContext = context;
		mWindow = window;
		mResId = id;
		mWidth = width;
		mHeight = height;
		init();
	}

	private void init() {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = mInflater.inflate(mResId, null);
		setContentView(rootView);
		setWidth(mWidth);

		setHeight(mHeight);

		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setBackgroundDrawable(new ColorDrawable());
		backgroundAlpha(mAlpha);
		setOnDismissListener(new poponDismissListener());
	}

	public void backgroundAlpha(float bgAlpha) {
		// The alpha applies to the whole host window, content included, from 0 for invisible to 1
		// for opaque.
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		mWindow.setAttributes(lp);
	}

	public void showPopupWindow(View parent, int offX, int offY) {
		if (!isShowing()) {
			// 以下拉方式显示popupwindow
			showAsDropDown(parent, offX, offY);
			backgroundAlpha(mAlpha);
		} else {
			dismiss();
		}
	}

	public View getRootView() {
		return rootView;
	}

	class poponDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}

	}

	/** * 设置添加屏幕的背景透明度 * @param alpha */
	public void setAlpha(float alpha) {
		// Changes the host window at once, even while the popup is hidden, and is used again on
		// each later show.
		this.mAlpha = alpha;
		backgroundAlpha(mAlpha);
	}

	public void setWindowSize(int width, int height) {
		this.mWidth = width;
		this.mHeight = height;
		setWidth(mWidth);
		setHeight(mHeight);
	}

}
