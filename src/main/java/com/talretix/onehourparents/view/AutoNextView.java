package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of hot-search words that wraps to the next line when full (see MyFlowLayout).
 */
public class AutoNextView extends MyFlowLayout {

	public AutoNextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
