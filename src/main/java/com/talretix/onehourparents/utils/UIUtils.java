/*
 * Converts a dp length to whole pixels for the given Context's screen density, by delegating.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;

/**
 * dp 转像素，同 ToolLinlUtils.dip2px。
 */
public class UIUtils {

	public static int dip2px(Context context, float dpValue) {
		return ToolLinlUtils.dip2px(context, dpValue);
	}
}
