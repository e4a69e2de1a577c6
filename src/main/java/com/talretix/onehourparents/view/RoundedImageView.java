package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to a rounded rectangle. Whatever drawable is set (bitmap,
 * placeholder, fade transition) is drawn first and everything outside the shape is cleared.
 */
public class RoundedImageView extends ImageView {

	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Corner radius in px. */
	protected float cornerRadius;

	public RoundedImageView(Context context) {
		this(context, null);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		if (getScaleType() == ScaleType.FIT_CENTER) {
			setScaleType(ScaleType.CENTER_CROP);
		}
	}

	/** Sets the path to the shape kept visible inside bounds. */
	protected void buildShape(Path path, RectF bounds) {
		path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		clipPath.reset();
		buildShape(clipPath, bounds);
		clipPath.setFillType(Path.FillType.INVERSE_WINDING);
		int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
		super.onDraw(canvas);
		canvas.drawPath(clipPath, clearPaint);
		canvas.restoreToCount(save);
	}
}
