package com.talretix.onehourparents.image;

import android.content.Context;
import android.util.AttributeSet;

import com.talretix.onehourparents.view.RoundedImageView;

/**
 * Picture with all four corners rounded, used for banners and live-room covers.
 */
public class RoundAngleImageViewAll extends RoundedImageView {

	public RoundAngleImageViewAll(Context context) {
		super(context);
	}

	public RoundAngleImageViewAll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
