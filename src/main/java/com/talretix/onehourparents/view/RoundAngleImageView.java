package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Cover picture with rounded corners.
 */
public class RoundAngleImageView extends RoundedImageView {

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
