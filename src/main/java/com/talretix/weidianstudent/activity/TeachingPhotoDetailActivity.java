/*
 * Shows a teacher's teaching photos in a grid and opens a tapped one in ImagePagerActivity.
 * onCreate turns the "photolist" extra into full URLs. That one urls list feeds the grid adapter
 * and is also sent whole to the pager with the tapped position.
 */
package com.talretix.weidianstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.adapter.CommonAdapter;
import com.talretix.weidianstudent.adapter.CommonViewHolder;
import com.talretix.weidianstudent.bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师的全部教学照片（extra "photolist"，TeacherBean.TeacherPhotoEntity 列表）；点一张进入大图浏览。
 */
public class TeachingPhotoDetailActivity extends UIFragmentActivity {

	private static final String IMAGE_HOST = "http://images.example/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wd_teaching_photo);
		// Runs after setContentView, so title_text already exists and is updated at once.
		setTitle("教学照片");
		final ArrayList<String> urls = new ArrayList<String>();
		Object extra = getIntent().getSerializableExtra("photolist");
		// A missing extra gives null, which fails instanceof just like a non-List value, so urls
		// stays empty and the grid is blank.
		if (extra instanceof List) {
			for (Object o : (List<?>) extra) {
				// Items of other types and items with a null photoUrl are skipped, so grid
				// positions count only kept photos and match indexes in urls.
				if (o instanceof TeacherBean.TeacherPhotoEntity && ((TeacherBean.TeacherPhotoEntity) o).getPhotoUrl() != null) {
					urls.add(IMAGE_HOST + ((TeacherBean.TeacherPhotoEntity) o).getPhotoUrl());
				}
			}
		}
		GridView grid = (GridView) findViewById(R.id.teaching_photo_grid);
		grid.setAdapter(new CommonAdapter<String>(this, R.layout.fengcai_item, urls) {
			@Override
			public void convert(CommonViewHolder helper, String item) {
				helper.loadImageView(R.id.itemImage, item);
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(TeachingPhotoDetailActivity.this, ImagePagerActivity.class);
				intent.putExtra("image_urls", urls);
				// Because the pager gets the same list, position picks the tapped photo: tapping
				// the third cell sends image_index 2.
				intent.putExtra("image_index", position);
				startActivity(intent);
			}
		});
	}
}
