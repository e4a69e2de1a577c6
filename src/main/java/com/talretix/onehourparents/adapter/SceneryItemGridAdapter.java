/*
 * Shows the photos of one shared post as a grid of image cells. Each cell is inflated once, with
 * its ImageView cached in a holder. The photo is loaded through the shared ImageLoader from a URL
 * made by putting a fixed image host prefix in front of the stored path. Loading uses the options
 * from getDisplayImageOptions, and a listener fades each image in only the first time its URI
 * finishes loading.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.SceneryShareBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SceneryItemGridAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	/**
	 * Backing list, kept by reference; getCount treats null as empty, but getItem and getView
	 * index it directly.
	 */
	private List<SceneryShareBean.DataBean.TsListBean.MBean.TspBean> list;

	private ListView lv;

	/**
	 * Built once in the constructor and reused for every cell.
	 */
	private DisplayImageOptions options;

	/**
	 * One listener per adapter, so its record of already faded URIs lasts as long as this adapter
	 * does.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public SceneryItemGridAdapter(List<SceneryShareBean.DataBean.TsListBean.MBean.TspBean> list, Context mContext) {
		super();
		this.mContext = mContext;
		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.list = list;
		options  = getDisplayImageOptions();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneryItemHolder viewHolder = null;
		// Only new rows inflate and cache the ImageView; recycled rows reuse the holder stored in
		// the view tag, so the image must be reloaded from the current item on every call.
		if (null == convertView) {
			Log.d("SceneryItemGridAdapter", "--------------------getview中的convertView为null");
			viewHolder = new SceneryItemHolder();
			convertView = mLayoutInflater.inflate(R.layout.fragment_scenery_share_imageitem, parent, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_user_img);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SceneryItemHolder) convertView.getTag();
		}

		SceneryShareBean.DataBean.TsListBean.MBean.TspBean tspBean = list.get(position);
		String photoUrl = tspBean.getPhotoUrl();

		// A null URL skips loading and shows the empty-URI image instead.
		if (photoUrl != null){//如果图片url不为空
			// Passing the listener is what triggers the one-time fade; the null branch below
			// passes none, so the fallback image is never faded.
			ImageLoader.getInstance().displayImage("http://images.example/" + photoUrl, viewHolder.imageView, options, animateFirstListener);
		} else {
			ImageLoader.getInstance().displayImage(null, viewHolder.imageView, options);
		}

		return convertView;
	}

	class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Records every URI that has already been faded in; it only grows, and contains is a
		 * linear scan.
		 */
		final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap means nothing was decoded, so there is no fade and nothing is
			// recorded.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first completion for a URI fades it in over 500 ms and records the
				// URI; a later completion for the same URI shows the image with no fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	// 内部类
	private class SceneryItemHolder {
		ImageView imageView;
	}
	// 设置图片属性
	public static DisplayImageOptions getDisplayImageOptions() {
		// The same fallback drawable covers the loading stub, the empty-URI case and a failed
		// load. RGB_565 uses two bytes per pixel and drops alpha, EXACTLY scales the decoded
		// bitmap down to the target size, and results are cached in memory and on disc.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.tupian_fallback_bg)
				.showImageForEmptyUri(R.drawable.tupian_fallback_bg)
				.showImageOnFail(R.drawable.tupian_fallback_bg)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory().cacheOnDisc().build();
		return options;
	}
}
