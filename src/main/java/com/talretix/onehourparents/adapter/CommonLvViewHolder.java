package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One ListView row of a CommonLvAdapter: inflates the row once, keeps itself in the row's tag and
 * caches the looked-up views.
 */
public class CommonLvViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;
	int position;

	private CommonLvViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/** The holder of a recycled row, or a new one with a freshly inflated row. */
	static CommonLvViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null || !(convertView.getTag() instanceof CommonLvViewHolder)) {
			return new CommonLvViewHolder(context, parent, layoutId, position);
		}
		CommonLvViewHolder holder = (CommonLvViewHolder) convertView.getTag();
		holder.position = position;
		return holder;
	}

	View getConvertView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public CommonLvViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	/** Sets the image resource of an ImageView. */
	public CommonLvViewHolder setImageResoure(int viewId, int resId) {
		ImageView iv = getView(viewId);
		iv.setImageResource(resId);
		return this;
	}

	public CommonLvViewHolder setBackgroundResource(int viewId, int resId) {
		getView(viewId).setBackgroundResource(resId);
		return this;
	}

	public CommonLvViewHolder setViewVisibility(int viewId, int visibility) {
		getView(viewId).setVisibility(visibility);
		return this;
	}

	public CommonLvViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}
}
