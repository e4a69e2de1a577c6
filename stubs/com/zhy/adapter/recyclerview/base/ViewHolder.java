// Stand-in for zhy base-rvadapter (com.zhy.adapter.recyclerview.base) ViewHolder: a row holder that finds and keeps its child views by id.
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();

	public ViewHolder(View itemView) {
		super(itemView);
	}

	/** The row's child view with this id. */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View v = views.get(viewId);
		if (v == null) {
			v = itemView.findViewById(viewId);
			views.put(viewId, v);
		}
		return (T) v;
	}

	/** Shows the child view, or hides it (GONE). */
	public ViewHolder setVisible(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}
}
