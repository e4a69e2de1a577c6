/*
 * One banner page for ConvenientBanner. createView makes the ImageView, and UpdateUI then fills it
 * with the ad's image and sets its click, so createView must run first. Tapping opens
 * WebBannerCourseActivity with the ad's link and title.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.WebBannerCourseActivity;
import com.talretix.onehourparents.bean.LunBoAdListBean;
import com.talretix.onehourparents.utils.URLHelper;
import com.squareup.picasso.Picasso;

/**
 * 首页轮播图的一页：显示广告图片，点击时有链接就打开广告网页
 */
public class NetworkImageHolderView implements Holder<LunBoAdListBean.ListBean> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void UpdateUI(final Context context, int position, final LunBoAdListBean.ListBean data) {
		// An ad with no image URL shows the default image without a network request.
		if (TextUtils.isEmpty(data.tuPianUrl)) {
			imageView.setImageResource(R.drawable.default_image);
		} else {
			Picasso.with(context).load(URLHelper.encodedURL(data.tuPianUrl))
					.placeholder(R.drawable.default_image).error(R.drawable.default_image)
					.into(imageView);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on an ad with no link do nothing.
				if (!TextUtils.isEmpty(data.url)) {
					Intent intent = new Intent(context, WebBannerCourseActivity.class);
					intent.putExtra("url", data.url);
					// A null title is passed as an empty string.
					intent.putExtra("title", data.biaoTi == null ? "" : data.biaoTi);
					context.startActivity(intent);
				}
			}
		});
	}
}
