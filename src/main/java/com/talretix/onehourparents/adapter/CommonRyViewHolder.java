/*
 * Wraps one RecyclerView row and looks up its child views by id, caching each in a SparseArray so
 * repeated binds skip findViewById. The setters return the holder, so calls can be chained inside
 * convert.
 */
package com.talretix.onehourparents.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One RecyclerView row of a CommonRyAdapter, caching the looked-up views.
 */
public class CommonRyViewHolder extends RecyclerView.ViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();

	public CommonRyViewHolder(View itemView) {
		super(itemView);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// The first request walks itemView and later ones come from the cache. An id not found in
		// the row yields null, which is looked up again on each call and then dereferenced by the
		// setters.
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked: asking for the wrong view type fails with ClassCastException
		// where the result is assigned.
		return (T) view;
	}

	public CommonRyViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	/** Sets the image resource of an ImageView. */
	public CommonRyViewHolder setImageResoure(int viewId, int resId) {
		ImageView iv = getView(viewId);
		iv.setImageResource(resId);
		return this;
	}

	/** Sets the background resource of a view. */
	public CommonRyViewHolder setBackgroud(int viewId, int resId) {
		getView(viewId).setBackgroundResource(resId);
		return this;
	}

	public CommonRyViewHolder setViewVisibility(int viewId, int visibility) {
		getView(viewId).setVisibility(visibility);
		return this;
	}

	public CommonRyViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}
}
