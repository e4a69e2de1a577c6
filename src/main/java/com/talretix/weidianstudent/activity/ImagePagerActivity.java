/*
 * Full-screen viewer for a list of image addresses passed as a serializable List extra. onCreate
 * turns each non-null entry into a full address with fullUrl, gives the pager one PhotoView page
 * per address, opens at "image_index" when it is in range and keeps the "n/total" label in step
 * with the pager. A tap on any photo closes the screen.
 */
package com.talretix.weidianstudent.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talretix.onehourparents.view.HackyViewPager;
import com.talretix.ruanko.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.PhotoView;

/**
 * 图片浏览：extra "image_urls"（图片地址列表）从 "image_index" 那张开始，可缩放、左右滑动，
 * 轻点关闭。没有协议头的地址在图片服务器下。
 */
public class ImagePagerActivity extends UIFragmentActivity {

	private static final String IMAGE_HOST = "http://images.example/";

	private HackyViewPager image_pager;
	private TextView image_pager_index;
	private final List<String> urls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wd_image_pager);
		setTitleBarVisible(false);
		image_pager = (HackyViewPager) findViewById(R.id.image_pager);
		image_pager_index = (TextView) findViewById(R.id.image_pager_index);

		Object extra = getIntent().getSerializableExtra("image_urls");
		// A missing extra or one that is not a List gives no pages and a blank label.
		if (extra instanceof List) {
			for (Object url : (List<?>) extra) {
				if (url != null) {
					// toString lets non-string entries through too; each is trimmed before fullUrl
					// adds the host prefix where needed.
					urls.add(fullUrl(url.toString().trim()));
				}
			}
		}
		image_pager.setAdapter(new ImageAdapter());
		image_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		int index = getIntent().getIntExtra("image_index", 0);
		// An out-of-range "image_index" leaves the first page showing.
		if (index >= 0 && index < urls.size()) {
			image_pager.setCurrentItem(index);
		}
		showIndex(image_pager.getCurrentItem());
	}

	private void showIndex(int position) {
		// Position 0 of four images shows "1/4"; an empty list shows nothing.
		image_pager_index.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
	}

	private static String fullUrl(String url) {
		return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
				? url : IMAGE_HOST + url;
	}

	class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photo = new PhotoView(ImagePagerActivity.this);
			// Tapping the photo itself closes the viewer; zoom gestures are left to the PhotoView.
			photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			Picasso.with(ImagePagerActivity.this).load(urls.get(position)).into(photo);
			container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photo;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
