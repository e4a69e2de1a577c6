/*
 * Numeric password field, capped at six characters, that paints its own boxed row of six cells and
 * one dot per entered character in place of the text.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Six-digit payment password box: a row of six cells, each typed digit shown as a dot.
 */
public class PasswordInputView extends EditText {

	private static final int PASSWORD_LENGTH = 6;

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final float cornerRadius;

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		cornerRadius = 3 * density;
		borderPaint.setStyle(Paint.Style.STROKE);
		// At least one pixel wide, so the border stays visible on low-density screens.
		borderPaint.setStrokeWidth(Math.max(1, density));
		borderPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
		dotPaint.setColor(Color.BLACK);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// The caret and the default background are removed, since onDraw paints the whole box
		// itself.
		setCursorVisible(false);
		setBackgroundColor(Color.TRANSPARENT);
		setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// The caret always stays after the last digit.
		if (getText() != null && (selStart != length() || selEnd != length())) {
			// Moving the selection calls this method again, but then both ends equal length() and
			// the calls stop.
			setSelection(length());
		}
	}

	/** Draws the cells and dots instead of the text. */
	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so the typed text is never painted. Insetting by half the
		// stroke keeps the outer border inside the view.
		float half = borderPaint.getStrokeWidth() / 2;
		rect.set(half, half, getWidth() - half, getHeight() - half);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
		// With a width of 300 px each cell is 50 px, giving dividers at 50 through 250 and the
		// third dot centred at 125.
		float cellWidth = (float) getWidth() / PASSWORD_LENGTH;
		for (int i = 1; i < PASSWORD_LENGTH; i++) {
			canvas.drawLine(cellWidth * i, 0, cellWidth * i, getHeight(), borderPaint);
		}
		// The dot size follows the smaller of cell width and height: 50 px cells that are 60 px
		// high give a radius of 6.25.
		float dotRadius = Math.min(cellWidth, getHeight()) / 8f;
		for (int i = 0; i < length(); i++) {
			canvas.drawCircle(cellWidth * i + cellWidth / 2, getHeight() / 2f, dotRadius, dotPaint);
		}
	}
}
