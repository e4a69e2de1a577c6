package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for names that may hold emoticons; the caller sets the text already turned into image
 * spans (SmileUtils) with BufferType.SPANNABLE.
 */
public class EmojiTextView extends TextView {

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
