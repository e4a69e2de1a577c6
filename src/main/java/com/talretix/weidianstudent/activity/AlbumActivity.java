/*
 * Lets the user add photos to the shared selection list. loadPaths fills paths once from
 * MediaStore, the grid shows each path with a check mark taken from both picked and
 * Bimp.tempSelectBitmap, and taps toggle entries in picked while keeping the combined count below
 * Constant.NUM. Only the 完成 button commits: each picked path is decoded small, wrapped in an
 * ImageItem, appended to Bimp.tempSelectBitmap, and RESULT_OK is returned; leaving any other way
 * drops the picks.
 */
package com.talretix.weidianstudent.activity;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.Constant;
import com.squareup.picasso.Picasso;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.ImageItem;
import com.talretix.weidianstudent.bimp.Bimp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出手机里的图片，勾选后点“完成”加入 Bimp.tempSelectBitmap（总数不超过 Constant.NUM），
 * 返回 RESULT_OK。
 */
public class AlbumActivity extends UIFragmentActivity {

	private GridView album_grid;
	private TextView album_ok;
	private TextView album_empty;
	/** 设备上的全部图片路径，新的在前 */
	private final List<String> paths = new ArrayList<String>();
	/** 本次勾选的路径 */
	private final List<String> picked = new ArrayList<String>();
	private AlbumAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wd_album);
		setTitle("相册");
		album_grid = (GridView) findViewById(R.id.album_grid);
		album_ok = (TextView) findViewById(R.id.album_ok);
		album_empty = (TextView) findViewById(R.id.album_empty);

		loadPaths();
		// The empty view also shows when the permission was denied, since paths then stays empty.
		album_empty.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
		adapter = new AlbumAdapter();
		album_grid.setAdapter(adapter);
		album_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				// A second tap unpicks; an image already in the shared list from an earlier visit
				// is refused so it cannot be added twice.
				if (picked.contains(path)) {
					picked.remove(path);
				} else if (isTaken(path)) {
					showToast("该图片已选择");
					return;
				} else if (Bimp.tempSelectBitmap.size() + picked.size() >= Constant.NUM) {
					showToast("最多只能选择" + Constant.NUM + "张图片");
					return;
				} else {
					picked.add(path);
				}
				// Redraws the check marks and the counter after any change.
				adapter.notifyDataSetChanged();
				showCount();
			}
		});
		album_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Items are appended in the order they were picked, after whatever the shared list
				// already holds.
				for (String path : picked) {
					ImageItem item = new ImageItem();
					item.setImagePath(path);
					// Decoding happens only at commit, so images tapped and then unpicked never
					// get decoded.
					item.setBitmap(decodeSmall(path));
					Bimp.tempSelectBitmap.add(item);
				}
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
		showCount();
	}

	private void showCount() {
		// The counter includes earlier shared items: six shared plus two picked with NUM 9 reads
		// 完成(8/9).
		album_ok.setText("完成(" + (Bimp.tempSelectBitmap.size() + picked.size()) + "/" + Constant.NUM + ")");
	}

	/** Already in the shared list from an earlier pick. */
	private boolean isTaken(String path) {
		for (ImageItem item : Bimp.tempSelectBitmap) {
			if (path.equals(item.getImagePath())) {
				return true;
			}
		}
		return false;
	}

	private void loadPaths() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Images.Media.DATA}, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			// A null cursor skips the loop and leaves paths empty.
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Rows whose file is no longer on disk are skipped so the grid shows only images
				// that can be loaded.
				if (path != null && new File(path).exists()) {
					paths.add(path);
				}
			}
		} catch (SecurityException e) {
			showToast("请打开读取相册的权限");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** A copy no wider or taller than about 300 px, for the thumbnails of the calling screen. */
	static Bitmap decodeSmall(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the image size into options; no pixels are decoded yet.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while half the current size is still 300 or more: 4000×3000 gives 2,
		// 4, 8 and stops at 16 (4000/16 = 250), so sample 8 yields about 500×375. An unreadable
		// file reports size −1, leaving sample 1 and a null result.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 300) {
			sample *= 2;
		}
		// Fresh options so inJustDecodeBounds is off and this decode returns pixels.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_wd_album, parent, false);
			}
			ImageView img = (ImageView) convertView.findViewById(R.id.album_item_img);
			CheckBox check = (CheckBox) convertView.findViewById(R.id.album_item_check);
			String path = paths.get(position);
			// Square thumbnails a third of the screen wide; Picasso resizes and centre-crops each
			// image to that square.
			int side = getResources().getDisplayMetrics().widthPixels / 3;
			img.getLayoutParams().height = side;
			Picasso.with(AlbumActivity.this).load(new File(path)).resize(side, side).centerCrop().into(img);
			// Set on every bind because recycled rows would otherwise keep the check state of a
			// previous image.
			check.setChecked(picked.contains(path) || isTaken(path));
			return convertView;
		}
	}
}
