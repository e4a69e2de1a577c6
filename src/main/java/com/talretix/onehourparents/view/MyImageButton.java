/*
 * ImageButton subclass that adds no behavior and has only the constructor used when inflating from
 * XML.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MyImageButton extends ImageButton {

	private static final String TAG = MyImageButton.class.getSimpleName();

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
