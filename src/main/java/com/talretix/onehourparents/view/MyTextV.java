/*
 * TextView that draws its content rotated 15 degrees counter-clockwise about the view's centre.
 * Measuring and layout are unchanged, so the rotated text can reach past the unrotated bounds.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextV extends TextView
{
	public MyTextV(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	public MyTextV(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public MyTextV(Context context)
	{
		super(context);
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		//逆时针旋转了15度
		canvas.rotate(-15, getMeasuredWidth()/2, getMeasuredHeight()/2);
		super.onDraw(canvas);
	}
	
}
