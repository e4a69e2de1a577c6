/*
 * Keeps one checked flag. performClick flips it before the normal click handling, so click
 * listeners already see the new value, and each change rebuilds the drawable state.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

/**
 * Button with a checked state: a tap toggles it and the state_checked drawable state follows it.
 */
public class CheckableButton extends Button implements Checkable {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(CheckableButton buttonView, boolean isChecked);
	}

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private boolean checked;

	public CheckableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setChecked(boolean checked) {
		// Setting the same value again does not refresh the drawable state.
		if (this.checked == checked) {
			return;
		}
		this.checked = checked;
		refreshDrawableState();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	public boolean performClick() {
		toggle();
		return super.performClick();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is requested so that mergeDrawableStates has room for state_checked.
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(state, CHECKED_STATE_SET);
		}
		return state;
	}
}
