package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar built in code for the sign-up list; clipped to a circle like CircleImageView.
 */
public class XCRoundImageView extends CircleImageView {

	public XCRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
