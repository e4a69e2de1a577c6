// Stand-in for zhy base-rvadapter (com.zhy.adapter.recyclerview) CommonAdapter: a RecyclerView adapter with one row layout, filled by convert().
package com.zhy.adapter.recyclerview;

import java.util.List;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

	protected Context mContext;
	protected int mLayoutId;
	protected List<T> mDatas;

	public CommonAdapter(Context context, int layoutId, List<T> datas) {
		mContext = context;
		mLayoutId = layoutId;
		mDatas = datas;
	}

	/** Fills the row holder for item t at position. */
	protected abstract void convert(ViewHolder holder, T t, int position);

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		convert(holder, mDatas.get(position), position);
	}

	@Override
	public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}
}
