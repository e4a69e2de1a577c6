package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the hand-written ListView adapters: holds the rows in myList; subclasses write getView.
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> myList = new ArrayList<T>();

	public ListViewAdapter(Context context) {
		this.context = context;
	}

	/** Shows this list (kept, not copied) instead of the current one. */
	public void setList(List<T> list) {
		myList = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return myList;
	}

	/** Appends the items (a further page). */
	public void addList(List<T> list) {
		if (list != null) {
			myList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void removeItem(T item) {
		myList.remove(item);
		notifyDataSetChanged();
	}

	public void clearAll() {
		myList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return myList.size();
	}

	@Override
	public T getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
