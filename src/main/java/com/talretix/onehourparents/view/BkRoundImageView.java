/*
 * Paints the rounded picture through the superclass. When tagText is non-empty, it then paints a
 * filled rounded rectangle sized to the text at the top-left padding corner, with the text on top
 * of it.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Rounded picture with a small coloured label (e.g. "竞标中") over its top-left corner.
 */
public class BkRoundImageView extends RoundedImageView {

	private String tagText;
	private final Paint tagBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint tagTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF tagRect = new RectF();

	public BkRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tagBgPaint.setColor(Color.RED);
		tagTextPaint.setColor(Color.WHITE);
		tagTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
	}

	public void setTagText(String tagText) {
		this.tagText = tagText;
		invalidate();
	}

	public void setTagBgColor(int color) {
		tagBgPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (TextUtils.isEmpty(tagText)) {
			return;
		}
		// Padding is half the text size: at 10sp and density 2 the text is 20 px, so pad is 10.
		// The box is then text width + 20 wide and text height + 10 tall.
		float pad = tagTextPaint.getTextSize() / 2f;
		Paint.FontMetrics fm = tagTextPaint.getFontMetrics();
		float textHeight = fm.descent - fm.ascent;
		tagRect.set(getPaddingLeft(), getPaddingTop(),
				getPaddingLeft() + tagTextPaint.measureText(tagText) + pad * 2,
				getPaddingTop() + textHeight + pad);
		canvas.drawRoundRect(tagRect, cornerRadius, cornerRadius, tagBgPaint);
		// ascent is negative, so top + pad/2 − ascent puts the top of the text pad/2 below the top
		// of the box, which leaves equal space above and below.
		canvas.drawText(tagText, tagRect.left + pad, tagRect.top + pad / 2f - fm.ascent, tagTextPaint);
	}
}
