/*
 * Reports the screen size in pixels from the Context's display metrics and forwards dp conversion
 * to ToolLinlUtils.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp 换算。
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dpValue) {
		return ToolLinlUtils.dip2px(context, dpValue);
	}

	/** 屏幕宽高（像素），x 为宽，y 为高 */
	public static Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}
}
