/*
 * A RelativeLayout whose height follows its width times a ratio read from its XML attributes, with
 * 1 as the default. Measuring sets that size and then measures the children with exact specs of
 * the same size.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talretix.onehourparents.R;

import java.lang.ref.SoftReference;

public class ScaleLayout extends RelativeLayout {
	//以宽度为基准
	float	defaultWidthToHeight = 1;//初始的高度与宽度的比
	float 	widthToHeight;//高度与宽度的比
	private SoftReference<Context> wr;
	
	public ScaleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.wr=new SoftReference<Context>(context);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
		widthToHeight = a.getFloat(0, defaultWidthToHeight);
		a.recycle();
	}
	
	public ScaleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.wr=new SoftReference<Context>(context);
	}
	
	public ScaleLayout(Context context) {
		this(context, null);
		this.wr=new SoftReference<Context>(context);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// If getDefaultSize gets an UNSPECIFIED width it returns 0, so the height is 0 too. The
		// cast truncates: a width of 333 with a ratio of 0.5 gives 166.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (getDefaultSize(0, widthMeasureSpec) * widthToHeight));
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		
		// Exact specs make the children lay out within the computed width and height, not the
		// parent's original constraints.
		super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY));
	}
	

}
