/*
 * Butter Knife binder for RegistActivity: bind builds an InnerUnbinder whose constructor looks up
 * the three text fields and the button by id and stores them in the activity's fields.
 * findRequiredViewAsType throws when a view is missing or has another type, so the layout must
 * contain all four ids. unbind nulls those fields and the stored target, and a second unbind
 * throws.
 */
package com.talretix.onehourparents.live;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends RegistActivity> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			target.mEt1 = finder.findRequiredViewAsType(source, R.id.et_1, "field 'mEt1'", EditText.class);
			target.mEt2 = finder.findRequiredViewAsType(source, R.id.et_2, "field 'mEt2'", EditText.class);
			target.mEt3 = finder.findRequiredViewAsType(source, R.id.et_3, "field 'mEt3'", EditText.class);
			target.mBtn = finder.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
		}

		@Override public void unbind() {
			T target = this.target;
			// The target is null only after an earlier unbind, so unbinding twice is reported as
			// an error.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mEt1 = null;
			target.mEt2 = null;
			target.mEt3 = null;
			target.mBtn = null;

			this.target = null;
		}
	}
}
