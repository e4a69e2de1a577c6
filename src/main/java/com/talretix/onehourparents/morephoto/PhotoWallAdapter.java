/*
 * Grid adapter that shows image paths as thumbnails loaded by SDCardImageLoader and lets the user
 * toggle each one as selected. Selection lives in selectionMap keyed by position, and photoNum
 * counts selected images. Each click updates both, repaints that row's tint and checkbox, and
 * tells the hosting PhotoWallActivity whether the save control should show. The context must be a
 * PhotoWallActivity, because click handling and getView both cast it.
 */
package com.talretix.onehourparents.morephoto;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;

import java.util.ArrayList;

public class PhotoWallAdapter extends BaseAdapter {

	private Context context;
	// 保存选中的照片
	private SparseBooleanArray selectionMap;
	private ArrayList<String> imagePathList = null;
	private SDCardImageLoader loader;
	/**
	 * Running count of chosen photos, compared against a cap of 4, or 1 when the activity is in
	 * single-image mode.
	 */
	private int photoNum = 0;

	public PhotoWallAdapter(Context context, ArrayList<String> imagePathList) {
		this.context = context;
		this.imagePathList = imagePathList;
		// Seeds the count from PhotoWallActivity.PHOTONUM, so photos already counted there apply
		// toward the cap.
		photoNum = PhotoWallActivity.PHOTONUM;
		loader = new SDCardImageLoader(DemoApplication.width,
				DemoApplication.height);
		selectionMap = new SparseBooleanArray(imagePathList.size());
	}

	@Override
	public int getCount() {
		return (null == imagePathList) ? 0 : imagePathList.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String path = (String) getItem(position);
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; its holder is stored as the
		// tag so later calls skip the findViewById lookups.
		if (convertView == null) {
			// 因为getView()返回的对象，adapter会自动赋给ListView
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
			holder.check = (ImageView) convertView.findViewById(R.id.photo_wall_item_cb);
			holder.item_click = (SquareRelativeLayout) convertView.findViewById(R.id.item_click);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A final copy lets the anonymous click listener below reach this row's views.
		final ViewHolder holder1 = holder;
		
		// The listener is replaced on every getView call, so a recycled row always toggles the
		// position it now shows.
		holder.item_click.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					
					if (!selectionMap.get(position, false)) {
						
						// Trace: in multi-select mode with photoNum 3, a click selects and makes
						// 4; the next unselected click shows the toast and leaves it unselected.
						// In single mode with photoNum 1, a further click is refused silently.
						if(!((PhotoWallActivity) context).isOnlyOne && photoNum == 4){
							((PhotoWallActivity) context).showToast("最多只能添加4张照片");
							selectionMap.put(position, false);
						}else{
							if(((PhotoWallActivity) context).isOnlyOne && photoNum == 1 ){
								
								selectionMap.put(position, false);
							}else{
								photoNum++;
								// Set picture selected
								holder1.imageView.setColorFilter(context.getResources().getColor(
								R.color.image_checked_bg));
								
								holder1.check.setBackgroundResource(R.drawable.checkbox_01);
								selectionMap.put(position, true);
							}
						}
						
					} else {
						// Deselect picture
						if (photoNum > 0) {
							// The guard keeps the count from dropping below zero when deselecting.
							photoNum--;
						}
						holder1.imageView.setColorFilter(null);
						holder1.check.setBackgroundResource(R.drawable.checkbox_00);
						selectionMap.put(position, false);
					}
					
					// Save visibility follows the count after every click.
					if (photoNum > 0) {
						((PhotoWallActivity) context).setSavePicVisibility(true);
					} else {
						((PhotoWallActivity) context).setSavePicVisibility(false);
					}
			}
		});

		// Recycled rows may have shown another position, so the checkbox and tint are reset from
		// selectionMap.
		if (selectionMap.get(position)) {
			// Set picture selected
			holder.imageView.setColorFilter(context.getResources().getColor(
					R.color.image_checked_bg));
			holder.check.setBackgroundResource(R.drawable.checkbox_01);
		} else {
			// Set picture non-selected
			holder.imageView.setColorFilter(null);
			holder.check.setBackgroundResource(R.drawable.checkbox_00);
		}

		// Visibility is also refreshed whenever a row is drawn, not only on clicks.
		if (photoNum > 0) {
			((PhotoWallActivity) context).setSavePicVisibility(true);
		} else {
			((PhotoWallActivity) context).setSavePicVisibility(false);
		}

		// imageView 设置Tag
			holder.imageView.setTag(path);
			// Each row asks the loader with the value 4 and its path; the path was just set as the
			// image view's tag.
			loader.loadImage(4, path, holder.imageView);
		return convertView;

	}

	public SparseBooleanArray getSelectionMap() {
		return selectionMap;
	}
	
	public void clearSelectionMap(){
		// Only the position map is cleared; photoNum keeps its value.
		selectionMap.clear();
	}
	

	/**
	 * Caches a row's clickable area, thumbnail and checkbox views.
	 */
	private class ViewHolder {
		SquareRelativeLayout item_click;
		ImageView imageView;
		ImageView check;
		
	}
}
