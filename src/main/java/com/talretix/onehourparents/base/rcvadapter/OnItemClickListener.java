/*
 * Item tap callbacks; only the long-click callback also receives the item and must return a
 * boolean.
 */
package com.talretix.onehourparents.base.rcvadapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
     void onItemClick(ViewGroup parent, View view, int position);

     boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
