/*
 * Fills a grid with one cell per read record, showing the avatar and the nickname; each cell's two
 * views are found once and kept in its tag. The avatar loads through Picasso from the encoded URL,
 * with the default avatar shown while loading and on failure. With no URL, the default avatar is
 * set directly.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.HaoYouYiDuJiLuList;
import com.talretix.onehourparents.utils.URLHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源详情里"好友已读"的网格：每格头像和昵称
 */
public class MyGradViewAdapter extends BaseAdapter {
	private List<HaoYouYiDuJiLuList> list;
	private Context context;

	public MyGradViewAdapter(List<HaoYouYiDuJiLuList> list, Context context) {
		// A null list becomes an empty one here and in setList, so getCount never meets null.
		this.list = list == null ? new ArrayList<HaoYouYiDuJiLuList>() : list;
		this.context = context;
	}

	public void setList(List<HaoYouYiDuJiLuList> list) {
		this.list = list == null ? new ArrayList<HaoYouYiDuJiLuList>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HaoYouYiDuJiLuList getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_haoyou_yidu_grid, parent, false);
			holder = new ViewHolder();
			holder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
			holder.tv_nicheng = (TextView) convertView.findViewById(R.id.tv_nicheng);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HaoYouYiDuJiLuList item = list.get(position);
		// A null nickname shows as empty text.
		holder.tv_nicheng.setText(item.getNiCheng() == null ? "" : item.getNiCheng());
		if (TextUtils.isEmpty(item.getTouXiangUrl())) {
			// Set directly, with no network request.
			holder.iv_touxiang.setImageResource(R.drawable.default_avatar);
		} else {
			// URLHelper.encodedURL prepares the address first. Calling into makes Picasso replace
			// any earlier request on the same ImageView, so a recycled cell does not keep loading
			// its old avatar.
			Picasso.with(context).load(URLHelper.encodedURL(item.getTouXiangUrl()))
					.placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
					.into(holder.iv_touxiang);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_touxiang;
		TextView tv_nicheng;
	}
}
