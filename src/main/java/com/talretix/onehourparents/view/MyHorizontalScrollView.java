/*
 * Shows each of an adapter's views side by side in one horizontal LinearLayout inside the scroll
 * view, and rebuilds that row from scratch whenever the adapter reports a change.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling strip that shows every view of an adapter side by side (photo strips,
 * teacher and course strips). The strip is rebuilt when the adapter's data change.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	/**
	 * A HorizontalScrollView takes a single child, so the item views go into this row instead.
	 */
	private final LinearLayout container;
	private ListAdapter adapter;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter so its changes no longer rebuild this strip.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillViews();
	}

	private void fillViews() {
		container.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so each rebuild asks the adapter for new views; the
			// removeAllViews call above keeps items from doubling.
			container.addView(adapter.getView(i, null, container));
		}
	}
}
