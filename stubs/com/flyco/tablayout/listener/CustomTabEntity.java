// Stand-in for flyco tablayout CustomTabEntity: one tab's title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

	String getTabTitle();

	/** Icon drawable resource when selected, 0 for none. */
	int getTabSelectedIcon();

	/** Icon drawable resource when not selected, 0 for none. */
	int getTabUnselectedIcon();
}
