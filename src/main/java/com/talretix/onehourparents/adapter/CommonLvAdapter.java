/*
 * Keeps one list of items and shows each item as a row of one layout. getView gets a recycled or
 * new CommonLvViewHolder for layoutId and passes it, with the item and position, to the subclass's
 * convert. The list-changing methods change that same list in place, then call
 * notifyDataSetChanged so the ListView redraws.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for one row layout: subclasses fill a row in convert.
 */
public abstract class CommonLvAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	protected int layoutId;

	public CommonLvAdapter(Context context, List<T> datas, int layoutId) {
		this.mContext = context;
		// A null list becomes an empty ArrayList, so getCount and the mutators never meet null.
		this.mDatas = datas == null ? new ArrayList<T>() : datas;
		this.layoutId = layoutId;
	}

	public abstract void convert(CommonLvViewHolder holder, T bean, int position);

	/** Shows this list (kept, not copied) instead of the current one. */
	public void setDatas(List<T> datas) {
		this.mDatas = datas == null ? new ArrayList<T>() : datas;
		notifyDataSetChanged();
	}

	public List<T> getDatas() {
		return mDatas;
	}

	/** Appends the items (a further page). */
	public void addList(List<T> datas) {
		if (datas != null) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		mDatas.add(item);
		notifyDataSetChanged();
	}

	public void removeItem(T item) {
		// Removes only the first element equal to item by equals. A missing item leaves the list
		// unchanged but still triggers a refresh.
		mDatas.remove(item);
		notifyDataSetChanged();
	}

	public void clearAll() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convert must set every view it uses, because a recycled row still shows the values of
		// the item it held before.
		CommonLvViewHolder holder = CommonLvViewHolder.get(mContext, convertView, parent, layoutId, position);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}
}
