/*
 * Colors or clears the status bar according to the Android version. From Lollipop the window
 * paints the bar itself. On KitKat the bar is made translucent, and setColor lays a colored View
 * of status-bar height at the top of the decor view. Older versions are left unchanged.
 */
package com.talretix.onehourparents.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色与透明（4.4 起）。
 */
public class StatusBarUtils {

	/**
	 * Fixed id by which a later setColor call finds and recolors the view it added earlier,
	 * instead of adding another.
	 */
	private static final int FAKE_STATUS_BAR_ID = 0x7f0effff;

	/** 状态栏设成 color */
	public static void setColor(Activity activity, int color) {
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The translucent flag would override the color, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
			// must be set for setStatusBarColor to take effect.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 4.4 只能半透明，再在顶上垫一条同色的 View
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			ViewGroup decorView = (ViewGroup) window.getDecorView();
			View fake = decorView.findViewById(FAKE_STATUS_BAR_ID);
			if (fake == null) {
				fake = new View(activity);
				fake.setId(FAKE_STATUS_BAR_ID);
				decorView.addView(fake, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity)));
			}
			fake.setBackgroundColor(color);
		}
	}

	/** 内容延伸到状态栏下，状态栏透明 */
	public static void setStatusBarTransparent(Activity activity) {
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// These flags let content draw under the bar while keeping the layout insets stable.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/** 状态栏高度（像素） */
	public static int statusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Gives 0 when the system resource is not found, which leaves the view added on KitKat
		// with no height.
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
