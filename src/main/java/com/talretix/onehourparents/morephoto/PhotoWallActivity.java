/*
 * Lets the user pick pictures from the device's media store in a grid. onCreate reads how many
 * pictures the caller already holds into the static PHOTONUM, loads every existing image path,
 * newest first, and hands the list to PhotoWallAdapter. The confirm button starts hidden.
 * Confirming gathers the paths whose grid positions are marked in the adapter's selection map and
 * returns them as the "paths" extra with RESULT_OK.
 */
package com.talretix.onehourparents.morephoto;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册选图：列出手机里的图片，可多选（连同已选的最多 4 张；isOnlyOne 时 1 张）。
 * Extra "imgFilePathListSize"：调用方已选的张数（字符串）。点"确定"后 RESULT_OK 带回选中图片的路径 "paths"。
 */
public class PhotoWallActivity extends BaseActivity {

	/** 已选的张数，PhotoWallAdapter 从这里起数。 */
	public static int PHOTONUM = 0;
	/** 只选一张 */
	public boolean isOnlyOne = false;

	private TextView tv_photo_wall_queding;
	private PhotoWallAdapter adapter;
	private ArrayList<String> imagePathList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_wall);
		showView("相册", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		// Reset on every start, since the static value would otherwise carry over from an earlier
		// picker.
		PHOTONUM = 0;
		String size = getIntent().getStringExtra("imgFilePathListSize");
		if (!TextUtils.isEmpty(size)) {
			try {
				// A missing or non-numeric extra leaves the count at 0.
				PHOTONUM = Integer.parseInt(size.trim());
			} catch (NumberFormatException e) {
				PHOTONUM = 0;
			}
		}

		tv_photo_wall_queding = (TextView) findViewById(R.id.tv_photo_wall_queding);
		tv_photo_wall_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queDing();
			}
		});
		// Must come after the button is found above, or the call fails on a null view.
		setSavePicVisibility(false);

		// Paths must be loaded before the emptiness check below, which shows the empty-state view
		// when no image was found.
		loadImagePaths();
		GridView gv_photo_wall = (GridView) findViewById(R.id.gv_photo_wall);
		adapter = new PhotoWallAdapter(this, imagePathList);
		gv_photo_wall.setAdapter(adapter);
		findViewById(R.id.tv_photo_wall_kong).setVisibility(imagePathList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** 有选中的图片时才显示"确定"。 */
	public void setSavePicVisibility(boolean visible) {
		tv_photo_wall_queding.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 手机里的图片，最新的在前；已不存在的文件不列。 */
	private void loadImagePaths() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		// A null cursor leaves the list empty, so only the empty-state view shows.
		if (cursor == null) {
			return;
		}
		try {
			int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			while (cursor.moveToNext()) {
				String path = cursor.getString(dataIndex);
				// Entries without a path, or whose file no longer exists, are skipped, so list
				// index and grid position stay the same.
				if (!TextUtils.isEmpty(path) && new File(path).exists()) {
					imagePathList.add(path);
				}
			}
		} finally {
			// Closed in finally so the cursor is released even if reading a row throws.
			cursor.close();
		}
	}

	private void queDing() {
		ArrayList<String> paths = new ArrayList<String>();
		SparseBooleanArray selectionMap = adapter.getSelectionMap();
		for (int i = 0; i < imagePathList.size(); i++) {
			// Unmarked positions read as false; results keep grid order (newest first), not the
			// order of tapping.
			if (selectionMap.get(i)) {
				paths.add(imagePathList.get(i));
			}
		}
		setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
		finish();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
