/*
 * Declares the setters a pull-to-refresh loading view offers for its pull, release and refreshing
 * labels, its loading drawable, its last-updated label and its text typeface.
 */
package com.talretix.onehourparents.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
	
	public abstract void setPullLabel(CharSequence pullLabel);
		public abstract void setRefreshingLabel(CharSequence refreshingLabel);
		public abstract void setReleaseLabel(CharSequence releaseLabel);
		public abstract void setLoadingDrawable(Drawable d);
		public abstract void setLastUpdatedLabel(CharSequence label);
		public abstract void setTextTypeface(Typeface tf);

}
