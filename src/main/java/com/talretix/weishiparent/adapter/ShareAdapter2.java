/*
 * Binds a list of share posts, each held as a map, to rows that show the poster's avatar, name,
 * text, address, time and images. getView inflates a row only when no recycled view is passed in,
 * and keeps the row's child views in a ViewHolder stored as the view tag. A post with exactly one
 * image shows it in a single view that opens the image pager on tap, and any other count fills a
 * grid through a new CommonAdapter. Tapping the avatar opens the teacher home screen with that
 * post's teacher fields and the school id given to the constructor.
 */
package com.talretix.weishiparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.activity.ImagePagerActivity;
import com.talretix.weidianstudent.activity.TeacherHomeActivity;
import com.talretix.weidianstudent.adapter.CommonAdapter;
import com.talretix.weidianstudent.adapter.CommonViewHolder;
import com.talretix.weidianstudent.adapter.ListItemAdapter;
import com.talretix.weidianstudent.utils.GridViewForScrollView;
import com.talretix.weishiparent.utils.ImageTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareAdapter2 extends ListItemAdapter<HashMap<String, Object>> {
	/**
	 * Holds the child views of one row so that findViewById runs only when the row is first
	 * inflated, not on every rebind.
	 */
	public class ViewHolder {
		// 头像
		public CircleImageView head;
		// 昵称
		public TextView name;
		// 中间内容图片
		public GridViewForScrollView gridView;
		public TextView content;
		public TextView address;
		public TextView time;
		public LinearLayout mContentimg;
		public ImageView only_ImageView;
	}

	/**
	 * schoolID is stored for the avatar click intent, and the shared static image options are
	 * rebuilt on each construction.
	 */
	public ShareAdapter2(Context ctx,String schoolID) {
		super(ctx);
		this.schoolID = schoolID;
		getDisplayImageOptions = getDisplayImageOptions();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a brand-new row, and a non-null one is a recycled row whose
		// holder comes back from its tag.
		if (convertView == null) {
			Log.d("ShareAdapter2", "--------------------getview中的convertView为null");
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.fragment_scenery_share_item, null);
			holder.head = (CircleImageView) convertView.findViewById(R.id.head);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.only_ImageView = (ImageView) convertView.findViewById(R.id.image_share_only);
			convertView.setTag(holder);
		} else {
			Log.d("ShareAdapter", "--------------------getview中的convertView!=!=!=null");
			holder = (ViewHolder) convertView.getTag();
		}

		// 填充item 数据
		holder.time.setText(myList.get(position).get("time").toString());
		holder.content.setText(myList.get(position).get("content").toString());
		holder.address.setText(myList.get(position).get("address").toString());
		holder.name.setText(myList.get(position).get("name").toString());

		String head=myList.get(position).get("head").toString();
		// An empty head path skips the avatar load, and any other path is appended to the fixed
		// host prefix.
		if (!"".equals(head)) {
			ImageLoader.getInstance().displayImage("http://cdn.example/" + head, holder.head,
					ImageTools.getOptionsDefault());
		}
		
		// The listener is replaced on every bind, so a recycled row always acts on its current
		// position rather than the one it was first built for.
		holder.head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TeacherHomeActivity.class);
			    String teacherID=myList.get(position).get("teacherID").toString();
			    String teacherHead=myList.get(position).get("head").toString();
			    String teacherName=myList.get(position).get("name").toString();
				intent.putExtra("teacherID", teacherID);
				intent.putExtra("teacherHead", teacherHead);
				intent.putExtra("teacherName",	teacherName);
				intent.putExtra("schoolID",schoolID);
				Log.e("schoolId", schoolID );
				intent.putExtra("teacherHuanXinId", myList.get(position).get("huanxinID").toString());
				context.startActivity(intent);
			}
		});

		// This unchecked cast needs the images value to be an ArrayList of maps that each have a
		// url key.
		final ArrayList<HashMap<String, Object>> images =(ArrayList<HashMap<String, Object>>) myList.get(position).get("images");
	
		int num=images.size();

			Log.d("ShareAdapter2", "--------------------------这一条分享的图片张数是："+num);
			// Exactly one image uses the single ImageView and hides the grid. Any other count,
			// zero included, shows the grid, so three images give a three-cell grid.
			if(num==1) {
				holder.only_ImageView.setVisibility(View.VISIBLE);
				holder.gridView.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(
						"http://cdn.example/" + images.get(0).get("url").toString(), holder.only_ImageView, getDisplayImageOptions);
				
				holder.only_ImageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ArrayList<String> imageUrls = new ArrayList<String>();

							// The pager receives a one-element list and opens it at index 0.
							imageUrls.add("http://cdn.example/" + images.get(0).get("url").toString());
						imageBrower(0,imageUrls);	
					}
				});
			}else{
				holder.gridView.setVisibility(View.VISIBLE);
				holder.only_ImageView.setVisibility(View.GONE);
				// Each grid cell loads its own url with the same shared options as the single
				// image.
				holder.gridView.setAdapter(new CommonAdapter<HashMap<String, Object>>(context, R.layout.fragment_scenery_share_imageitem, images) {
					@Override
					public void convert(CommonViewHolder helper, HashMap<String, Object> item) {
						ImageLoader.getInstance().displayImage("http://cdn.example/" + item.get("url").toString(),
								(ImageView) helper.getView(R.id.iv_user_img), getDisplayImageOptions);
					}
				});
			}
		

		return convertView;
	}
	/**
	 * Shared by all instances, and overwritten with equivalent options by every constructor call.
	 */
	private static DisplayImageOptions getDisplayImageOptions ;

	/**
	 * 图片浏览器
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("state", "1");
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}
	/**
	 * Loading, empty-uri and failed loads all show the same fallback drawable. RGB_565 uses two
	 * bytes per pixel instead of four for ARGB_8888, and results are cached in memory and on disk.
	 */
	public static DisplayImageOptions getDisplayImageOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.tupian_fallback_bg)
				// 在ImageView加载过程中显示图片
				.showImageForEmptyUri(R.drawable.tupian_fallback_bg)
				// image连接地址为空时
				.showImageOnFail(R.drawable.tupian_fallback_bg)
				// image加载失败
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				// 加载图片时的解码类型
				.cacheInMemory()
				// 加载图片时会在内存中加载缓存
				.cacheOnDisc()
				// 加载图片时会在磁盘中加载缓存
				.build();
		return options;
	}
private String schoolID;
}
