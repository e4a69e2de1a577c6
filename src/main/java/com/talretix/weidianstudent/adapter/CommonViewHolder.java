package com.talretix.weidianstudent.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * One row of a CommonAdapter: inflates the row once, keeps itself in the row's tag and caches the
 * looked-up views.
 */
public class CommonViewHolder {
	/** Host of the 微店 images; a path without a scheme lives under it. */
	static final String IMAGE_HOST = "http://images.example/";

	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private final Context mContext;
	private int mPosition;

	private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		mContext = context;
		mPosition = position;
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	/** The holder of a recycled row, or a new one with a freshly inflated row. */
	public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
			return new CommonViewHolder(context, parent, layoutId, position);
		}
		CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public CommonViewHolder setText(int viewId, CharSequence text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public CommonViewHolder setVisible(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/** Loads the picture at url (a full URL, or a path under the image host) into an ImageView. */
	public CommonViewHolder loadImageView(int viewId, String url) {
		ImageView iv = getView(viewId);
		if (url == null || url.trim().length() == 0) {
			Picasso.with(mContext).cancelRequest(iv);
			iv.setImageDrawable(null);
			return this;
		}
		Picasso.with(mContext).load(fullUrl(url.trim())).into(iv);
		return this;
	}

	static String fullUrl(String url) {
		return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
				? url : IMAGE_HOST + url;
	}
}
