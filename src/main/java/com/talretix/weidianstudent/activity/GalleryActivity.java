/*
 * Shows the shared list Bimp.tempSelectBitmap full screen, one zoomable PhotoView page per item,
 * starting at the index in extra "ID". Delete asks for confirmation, removes the current item from
 * the shared list, then rebuilds the pages and the "n/total" title, or closes once the list is
 * empty. RESULT_OK is set up front, so the caller hears back on every close of this screen.
 */
package com.talretix.weidianstudent.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talretix.onehourparents.view.HackyViewPager;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.ImageItem;
import com.talretix.weidianstudent.bimp.Bimp;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 已选图片的大图浏览：从 extra "ID" 那张开始左右滑动，可删除当前图片（从 Bimp.tempSelectBitmap
 * 移除），返回 RESULT_OK。
 */
public class GalleryActivity extends UIFragmentActivity {

	private HackyViewPager gallery_pager;
	private TextView gallery_del;
	private GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wd_gallery);
		// Set before any finish() so the caller gets RESULT_OK even when this screen closes at
		// once or through Back.
		setResult(Activity.RESULT_OK);
		if (Bimp.tempSelectBitmap.isEmpty()) {
			finish();
			return;
		}
		gallery_pager = (HackyViewPager) findViewById(R.id.gallery_pager);
		gallery_del = (TextView) findViewById(R.id.gallery_del);
		adapter = new GalleryAdapter();
		gallery_pager.setAdapter(adapter);
		gallery_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex();
			}
		});
		int id = getIntent().getIntExtra("ID", 0);
		// An out-of-range "ID" leaves the pager on its first page.
		if (id >= 0 && id < Bimp.tempSelectBitmap.size()) {
			gallery_pager.setCurrentItem(id);
		}
		showIndex();
		gallery_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Bimp.tempSelectBitmap.isEmpty()) {
					return;
				}
				new AlertDialog.Builder(GalleryActivity.this).setMessage("是否删除该图片")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteCurrent();
							}
						}).setNegativeButton("取消", null).show();
			}
		});
	}

	private void deleteCurrent() {
		int index = gallery_pager.getCurrentItem();
		// The bounds check keeps remove() from throwing if the pager index is past the list's end.
		if (index < Bimp.tempSelectBitmap.size()) {
			Bimp.tempSelectBitmap.remove(index);
		}
		// Closing when the last image is gone keeps the pager from being left with no pages and a
		// title of "1/0".
		if (Bimp.tempSelectBitmap.isEmpty()) {
			finish();
			return;
		}
		// With getItemPosition returning POSITION_NONE, this makes the pager drop and rebuild
		// every page, so the removed image disappears from view.
		adapter.notifyDataSetChanged();
		showIndex();
	}

	private void showIndex() {
		// Positions are zero-based, so the second of five images shows "2/5".
		setTitle((gallery_pager.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size());
	}

	class GalleryAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages are rebuilt after a delete.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photo = new PhotoView(GalleryActivity.this);
			ImageItem item = Bimp.tempSelectBitmap.get(position);
			String path = item.getImagePath();
			// Paths starting with "http" are always loaded from the network, even when a bitmap is
			// present; local items use the bitmap decoded at pick time and fall back to the file.
			if (path != null && path.startsWith("http")) {
				Picasso.with(GalleryActivity.this).load(path).into(photo);
			} else if (item.getBitmap() != null) {
				photo.setImageBitmap(item.getBitmap());
			} else if (path != null) {
				Picasso.with(GalleryActivity.this).load(new File(path)).into(photo);
			}
			container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photo;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
