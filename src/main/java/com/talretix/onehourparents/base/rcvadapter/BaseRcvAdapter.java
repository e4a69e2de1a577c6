package com.talretix.onehourparents.base.rcvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout. Rows are filled by convert(position, holder, item),
 * which by default calls convert(holder, item); taps on a row go to the OnItemClickListener.
 */
public abstract class BaseRcvAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
	protected Context mContext;
	protected int mLayoutId;
	protected List<T> mDatas;
	private OnItemClickListener<T> mOnItemClickListener;

	public BaseRcvAdapter(Context context, int layoutId, List<T> datas) {
		this.mContext = context;
		this.mLayoutId = layoutId;
		this.mDatas = datas == null ? new ArrayList<T>() : datas;
	}

	public abstract void convert(ViewHolder holder, T t);

	public void convert(int position, ViewHolder holder, T t) {
		convert(holder, t);
	}

	/** Shows this list (kept, not copied) instead of the current one. */
	public void setDatas(List<T> datas) {
		this.mDatas = datas == null ? new ArrayList<T>() : datas;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener<T> listener) {
		this.mOnItemClickListener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
		final ViewHolder holder = new ViewHolder(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = dataPosition(holder);
				if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
					mOnItemClickListener.onItemClick(parent, v, position);
				}
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				int position = dataPosition(holder);
				if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
					return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
				}
				return false;
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.itemView.setTag(mLayoutId, position);
		convert(position, holder, mDatas.get(position));
	}

	/** The row's index in mDatas (a wrapping adapter such as XRecyclerView's adds header rows before it). */
	private int dataPosition(ViewHolder holder) {
		Object bound = holder.itemView.getTag(mLayoutId);
		return holder.getAdapterPosition() == RecyclerView.NO_POSITION || bound == null ? RecyclerView.NO_POSITION : (Integer) bound;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}
}
