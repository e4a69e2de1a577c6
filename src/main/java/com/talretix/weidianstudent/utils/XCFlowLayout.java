package com.talretix.weidianstudent.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.talretix.onehourparents.view.MyFlowLayout;

/**
 * Tag layout that wraps its children onto new lines when a line is full (see MyFlowLayout).
 */
public class XCFlowLayout extends MyFlowLayout {

	public XCFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
