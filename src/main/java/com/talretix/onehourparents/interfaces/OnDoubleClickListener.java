/*
 * No-argument callback for a double click.
 */
package com.talretix.onehourparents.interfaces;

public interface OnDoubleClickListener {
    public void onDoubleClickListener();
}
