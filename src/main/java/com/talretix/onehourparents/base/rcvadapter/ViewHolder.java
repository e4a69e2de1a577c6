/*
 * Row holder for BaseRcvAdapter that finds each view by id once and then serves it from a cache.
 */
package com.talretix.onehourparents.base.rcvadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of a BaseRcvAdapter, caching the looked-up views.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Maps view id to the found view; an id whose lookup gives null is stored as null and looked
	 * up again next time.
	 */
	private final SparseArray<View> views = new SparseArray<View>();

	public ViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * The cast is unchecked: asking for the wrong view type fails with a ClassCastException where
	 * the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		// The id must belong to a TextView, or the cast into tv fails.
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView iv = getView(viewId);
		iv.setImageResource(resId);
		return this;
	}
}
