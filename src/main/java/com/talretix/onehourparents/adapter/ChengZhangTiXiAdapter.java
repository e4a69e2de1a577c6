/*
 * Binds each ChengZhangTiXiBean in the inherited myList to an item_chengzhangtixi row that shows a
 * level name and two percentage columns. getView inflates a row only when no recycled view is
 * passed in. Recycled rows reuse the Holder kept in their tag, so findViewById runs once per
 * inflated row.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ChengZhangTiXiBean;

public class ChengZhangTiXiAdapter extends ListViewAdapter<ChengZhangTiXiBean> {

	Context mContext;

	public ChengZhangTiXiAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		// No recycled row: inflate without a parent and cache the three TextViews in a Holder
		// stored as the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chengzhangtixi, null);
			mHolder = new Holder();
			mHolder.item_cztx_level_name = (TextView) convertView
					.findViewById(R.id.item_cztx_level_name);
			mHolder.item_cztx_level_fan_quan = (TextView) convertView
					.findViewById(R.id.item_cztx_level_fan_quan);
			mHolder.item_cztx_level_fan_xian = (TextView) convertView
					.findViewById(R.id.item_cztx_level_fan_xian);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		// Values are read from myList at the adapter position on every call, so a recycled row
		// always shows its current item.
		mHolder.item_cztx_level_name.setText(myList.get(position).getLevelName());
		// A zero value shows "-" instead of "0%"; any other value gets a percent sign, e.g. 15
		// becomes "15%". The second column follows the same rule.
		if (myList.get(position).getFanQuan() == 0) {
			mHolder.item_cztx_level_fan_quan.setText("-");
		} else {
			mHolder.item_cztx_level_fan_quan.setText(myList.get(position).getFanQuan() + "%");
		}
		if (myList.get(position).getFanXian() == 0) {
			mHolder.item_cztx_level_fan_xian.setText("-");
		} else {
			mHolder.item_cztx_level_fan_xian.setText(myList.get(position).getFanXian() + "%");
		}
		return convertView;
	}

	class Holder {
		TextView item_cztx_level_name, item_cztx_level_fan_quan, item_cztx_level_fan_xian;
	}
}
