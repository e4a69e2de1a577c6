package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * Button whose left drawable and text are centred together as one group, instead of the drawable
 * sitting at the left edge.
 */
public class DrawableHorizontalButton extends Button {

	public DrawableHorizontalButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			float textWidth = getPaint().measureText(getText().toString());
			float contentWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
			float free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
			setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			canvas.save();
			canvas.translate(Math.max(0, free / 2f), 0);
			super.onDraw(canvas);
			canvas.restore();
			return;
		}
		super.onDraw(canvas);
	}
}
