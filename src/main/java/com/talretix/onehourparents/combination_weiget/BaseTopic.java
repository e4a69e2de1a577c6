/*
 * Abstract LinearLayout base for the question widgets, declaring the two calls each one
 * implements: storing its question position and rendering its title from a score and two flags.
 */
package com.talretix.onehourparents.combination_weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public  abstract  class BaseTopic extends LinearLayout{
	public BaseTopic(Context context) {
		this(context,null);
	}

	public BaseTopic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置题的位置
	 */
	abstract void setPosition(int position);
//  設置題的標題
	public abstract void setTopicTitle(String topicTitle, float score, boolean isSingleTopicSub , boolean is);
}
