package com.talretix.onehourparents.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * Full-page picture of the welcome guide; the guide sets its image as the background.
 */
public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}
}
