package com.talretix.onehourparents.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items form a vertical column, the one in the middle is the selection (drawn
 * larger and darker). Dragging moves the column; on release it settles on the nearest item and
 * reports it to the listener when the selection changed.
 */
public class PickerView extends View {

	public interface onSelectListener {
		void onSelect(String text);
	}

	private static final int VISIBLE_ROWS = 5;

	private final List<String> data = new ArrayList<String>();
	private int selected;
	/** How far the column is dragged from rest, in px; positive is downwards. */
	private float offset;
	private float lastY;
	/** Last selection the owner knows of (set by it or reported to it). */
	private int reportedSelected;
	private ValueAnimator settleAnimator;
	private onSelectListener listener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float maxTextSize;
	private final float minTextSize;

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(onSelectListener listener) {
		this.listener = listener;
	}

	/** Replaces the items (copied) and selects the first. */
	public void setData(List<String> datas) {
		stopSettling();
		data.clear();
		if (datas != null) {
			data.addAll(datas);
		}
		selected = 0;
		reportedSelected = 0;
		offset = 0;
		invalidate();
	}

	/** Selects the item at index, if there is one; the listener is not called. */
	public void setSelected(int index) {
		if (index >= 0 && index < data.size()) {
			stopSettling();
			selected = index;
			reportedSelected = index;
			offset = 0;
			invalidate();
		}
	}

	/** Selects the first item equal to text, if any; the listener is not called. */
	public void setSelected(String text) {
		setSelected(data.indexOf(text));
	}

	private float itemHeight() {
		return Math.max(1f, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) VISIBLE_ROWS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int rowHeight = (int) (maxTextSize * 2.2f);
		int height = resolveSize(rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		int width = resolveSize((int) (maxTextSize * 5) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data.isEmpty()) {
			return;
		}
		float itemHeight = itemHeight();
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < data.size(); i++) {
			float y = centerY + (i - selected) * itemHeight + offset;
			float distance = Math.abs(y - centerY) / itemHeight;
			if (distance > VISIBLE_ROWS / 2f + 1) {
				continue;
			}
			float scale = Math.max(0f, 1f - distance / (VISIBLE_ROWS / 2f + 0.5f));
			paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
			paint.setColor(Color.argb((int) (60 + 195 * scale), 0x33, 0x33, 0x33));
			Paint.FontMetrics fm = paint.getFontMetrics();
			canvas.drawText(data.get(i), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (data.isEmpty()) {
			return super.onTouchEvent(event);
		}
		float itemHeight = itemHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			stopSettling();
			lastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			while (offset > itemHeight / 2 && selected > 0) {
				selected--;
				offset -= itemHeight;
			}
			while (offset < -itemHeight / 2 && selected < data.size() - 1) {
				selected++;
				offset += itemHeight;
			}
			// Past the first or last item the column only gives a little.
			offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			settle();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void settle() {
		settleAnimator = ValueAnimator.ofFloat(offset, 0);
		settleAnimator.setDuration(150);
		settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				offset = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		settleAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				offset = 0;
				if (selected != reportedSelected && listener != null) {
					listener.onSelect(data.get(selected));
				}
				reportedSelected = selected;
			}
		});
		settleAnimator.start();
	}

	private void stopSettling() {
		if (settleAnimator != null) {
			settleAnimator.removeAllListeners();
			settleAnimator.cancel();
			settleAnimator = null;
		}
	}
}
