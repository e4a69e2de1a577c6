/*
 * Keeps the clear icon in the right compound-drawable slot only while the text is non-empty. A
 * TextWatcher checks again after each change, and onTouchEvent empties the text when a touch ends
 * on the icon.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Search box with a clear button at its right end, shown while it holds text; tapping the button
 * empties the box.
 */
public class CleanableSerachEditText extends EditText {

	private final Drawable clearDrawable;

	public CleanableSerachEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// The icon's side is 1.5 times the text size, e.g. 42 px for 28 px text.
		int size = (int) (getTextSize() * 1.5f);
		clearDrawable.setBounds(0, 0, size, size);
		updateClearButton();
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateClearButton();
			}
		});
	}

	private void updateClearButton() {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are kept; only the right slot changes.
		setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit zone is a strip as wide as the icon that ends at the right padding. setText("")
		// then removes the icon through the watcher, and the consumed event never reaches the
		// normal handling.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
