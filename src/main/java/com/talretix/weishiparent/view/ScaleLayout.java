/*
 * Relative layout whose height is forced to its measured width times a ratio read from its
 * ScaleLayout styleable attributes. The ratio defaults to 1, which makes the layout square, and
 * children are measured to fill the resulting box exactly.
 */
package com.talretix.weishiparent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talretix.onehourparents.R;

import java.lang.ref.WeakReference;

public class ScaleLayout extends RelativeLayout
{
	float widthToHeight;// 自定义属性 缩放比例 比如 3:1此时就为1:3(就是横宽肯定为自身对象也就是myview的1格而高就会自动缩放)
	float defaultWidthToHeight = 1f;// 默认1:1
	private WeakReference<Context> wr;// 弱引用

	public ScaleLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		wr = new WeakReference<Context>(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleLayout);
		// Reads index 0 of the ScaleLayout styleable; when that attribute is absent the ratio
		// stays at the default of 1.
		widthToHeight = typedArray.getFloat(0,
				defaultWidthToHeight);
		typedArray.recycle(); // 回收当前资源
	}

	public ScaleLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
		wr = new WeakReference<Context>(context);
	}

	public ScaleLayout(Context context)
	{
		this(context, null);
		wr = new WeakReference<Context>(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Height is the width multiplied by widthToHeight and truncated to an int. For example, a
		// 300 px width with a ratio of 0.5 gives 150 px, regardless of the height spec the parent
		// offered.
		setMeasuredDimension(
				getDefaultSize(0, widthMeasureSpec),
				(int) (getDefaultSize(0, widthMeasureSpec) * widthToHeight));
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		// Passes both sizes as EXACTLY specs, so the children are laid out inside the scaled box
		// rather than the parent's original bounds.
		super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				childHeightSize, MeasureSpec.EXACTLY));
	}
}
