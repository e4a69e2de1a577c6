/*
 * RelativeLayout whose height follows its width. onMeasure takes the width given by the parent and
 * multiplies it by widthToHeight to get the height. The multiplier is read from the ScaleLayout
 * styleable attribute at index 0 and defaults to 1, which makes a square. All three constructors
 * chain into the three-argument one, which reads the attribute and recycles the TypedArray.
 */
package com.talretix.weidianstudent.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talretix.onehourparents.R;

import java.lang.ref.WeakReference;

public class ScaleLayout extends RelativeLayout {

	float widthToHeight;
	float defaultWidthToHeight = 1;
	private WeakReference<Context> wr;

	public ScaleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		wr = new WeakReference<Context>(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleLayout);
		widthToHeight = typedArray.getFloat(0, defaultWidthToHeight);
		typedArray.recycle();

	}

	public ScaleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		wr = new WeakReference<Context>(context);
	}

	public ScaleLayout(Context context) {
		this(context, null);
		wr = new WeakReference<Context>(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按宽度乘以比例确定，再以精确尺寸测量子控件
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				(int) (getDefaultSize(0, widthMeasureSpec) * widthToHeight));
		// Example: a width spec of 720 px with widthToHeight 0.75 gives a height of 540, and the
		// int cast drops any fraction. An UNSPECIFIED width spec gives 0 for both sizes.
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				childHeightSize, MeasureSpec.EXACTLY));
	}

}
