/*
 * Lists tags with a check mark whose visibility follows each tag's checked flag. Tapping a row
 * body flips that flag on the shared MyTagsInfo object and calls notifyDataSetChanged. The list
 * then redraws, and the caller's list, held by reference, carries the new state. refresh gives
 * outside code the same redraw after it changes the list.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MyTagsInfo;

import java.util.List;

public class TagAdapter extends BaseAdapter {
	private List<MyTagsInfo> tags;
	private Context context;

	public TagAdapter(List<MyTagsInfo> tags, Context context) {
		this.context = context;
		this.tags=tags;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	@Override
	public MyTagsInfo getItem(int arg0) {
		return tags.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup arg2) {
		ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			// Inflated with no parent; new rows cache their three views in the holder kept in the
			// tag.
			v = View.inflate(context, R.layout.item_tag_, null);
			holder.tv_subname = (TextView) v.findViewById(R.id.tv_subname);
			holder.im_seb = (ImageView) v.findViewById(R.id.im_seb);
			holder.rl_body = (RelativeLayout) v.findViewById(R.id.rl_body);
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		holder.tv_subname.setText(tags.get(position).getBiaoQianMing());
		if (getItem(position).isChekBoxIsCheck()) {
			holder.im_seb.setVisibility(View.VISIBLE);
		} else {
			holder.im_seb.setVisibility(View.GONE);
		}
		// The listener is replaced on every bind, so a recycled row toggles the tag at its current
		// position and not the one it first showed.
		holder.rl_body.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tags.get(position).setChekBoxIsCheck(!tags.get(position).isChekBoxIsCheck());
				notifyDataSetChanged();
			}
		});
		return v;
	}

	class ViewHolder {
		TextView tv_subname;
		ImageView im_seb;
		RelativeLayout rl_body;
	}

}
