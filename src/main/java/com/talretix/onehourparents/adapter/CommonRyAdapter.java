/*
 * Works like CommonLvAdapter but for a RecyclerView. Each view holder is built by inflating
 * layoutId, and every bind passes it, with the item at that position, to the subclass's convert.
 * setDatas, addList and clearAll change the kept list and redraw everything with
 * notifyDataSetChanged.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout: subclasses fill a row in convert.
 */
public abstract class CommonRyAdapter<T> extends RecyclerView.Adapter<CommonRyViewHolder> {
	protected Context mContext;
	protected List<T> mDatas;
	protected int layoutId;

	public CommonRyAdapter(Context context, List<T> datas, int layoutId) {
		this.mContext = context;
		// A null list becomes an empty ArrayList, so getItemCount always has a list to count.
		this.mDatas = datas == null ? new ArrayList<T>() : datas;
		this.layoutId = layoutId;
	}

	public abstract void convert(CommonRyViewHolder holder, T bean, int position);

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

	public void clearAll() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	@Override
	public CommonRyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against parent to get its layout params but not attached, since RecyclerView
		// adds the view itself.
		View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
		return new CommonRyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CommonRyViewHolder holder, int position) {
		// The same holder is reused for other positions, so convert must reset every view it
		// touches.
		convert(holder, mDatas.get(position), position);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}
}
