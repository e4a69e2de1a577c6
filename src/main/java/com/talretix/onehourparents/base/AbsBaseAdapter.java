/*
 * Base ListView adapter for one row layout, where a subclass only writes bindDatas. getView gets a
 * row holder through ViewHolder.get, which reuses the holder stored in a recycled row's tag or
 * inflates resid anew, then hands the holder and the row's item to bindDatas.
 */
package com.talretix.onehourparents.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talretix.onehourparents.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for one row layout (resid); subclasses fill a row in bindDatas.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected int resid;
	/**
	 * Never null, because setDatas turns null into an empty list.
	 */
	protected List<T> datas = new ArrayList<T>();

	public AbsBaseAdapter(Context context, int resid) {
		this.context = context;
		this.resid = resid;
	}

	/**
	 * Holders are reused across rows, so each call must set every view it uses, or a row keeps the
	 * previous item's values.
	 */
	public abstract void bindDatas(ViewHolder viewHolder, T data);

	/** Shows these rows instead of the current ones. */
	public void setDatas(List<T> datas) {
		this.datas = datas == null ? new ArrayList<T>() : datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row view comes from the holder, not from convertView, so a new holder always returns
		// its own freshly inflated row.
		ViewHolder holder = ViewHolder.get(context, convertView, parent, resid);
		bindDatas(holder, getItem(position));
		return holder.getConvertView();
	}
}
