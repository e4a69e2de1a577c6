/*
 * Callbacks telling a listener which tab was selected or tapped again.
 */
package com.talretix.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
