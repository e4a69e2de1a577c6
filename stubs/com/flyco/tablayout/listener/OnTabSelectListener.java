// Stand-in for flyco tablayout OnTabSelectListener: told when the user taps a tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

	/** A tab other than the current one was tapped and is now selected. */
	void onTabSelect(int position);

	/** The current tab was tapped again. */
	void onTabReselect(int position);
}
