// Stand-in for wujingchao SimpleTagImageView: an ImageView with a text tag drawn in its top-left corner.
package net.wujingchao.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class SimpleTagImageView extends ImageView {

	private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect bounds = new Rect();
	private String tagText;
	private boolean tagEnable = true;

	public SimpleTagImageView(Context context) {
		this(context, null);
	}

	public SimpleTagImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bgPaint.setColor(Color.parseColor("#FFFD5251"));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
	}

	/** Sets the tag's text and shows the tag. */
	public void setTagText(String tagText) {
		this.tagText = tagText;
		this.tagEnable = true;
		invalidate();
	}

	/** Shows or hides the tag. */
	public void setTagEnable(boolean tagEnable) {
		this.tagEnable = tagEnable;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!tagEnable || tagText == null || tagText.length() == 0) {
			return;
		}
		float pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		textPaint.getTextBounds(tagText, 0, tagText.length(), bounds);
		float w = textPaint.measureText(tagText) + 2 * pad;
		float h = bounds.height() + 2 * pad;
		// This draws a plain rectangle in the top-left corner. The library draws a slanted corner
		// ribbon whose colors, size and corner come from XML attributes, which this stub never
		// reads.
		canvas.drawRect(0, 0, w, h, bgPaint);
		canvas.drawText(tagText, pad, pad - bounds.top, textPaint);
	}
}
