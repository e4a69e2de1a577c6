/*
 * Supplies city cells for the city-picker grids, each showing only the city's name. setList swaps
 * in a new list and redraws; getView reuses a recycled cell when given one and only rewrites its
 * text.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.SelectCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市页的城市格子（已开通城市、最近访问）：每格显示城市名。
 */
public class XuanZeCityAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Never null: it starts empty and setList replaces null with a new empty list, so getCount
	 * needs no null check.
	 */
	private List<SelectCityBean.ListBean> list = new ArrayList<SelectCityBean.ListBean>();

	public XuanZeCityAdapter(Context context) {
		this.context = context;
	}

	/** 显示这些城市；传入的表直接被引用。 */
	public void setList(List<SelectCityBean.ListBean> list) {
		this.list = list == null ? new ArrayList<SelectCityBean.ListBean>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SelectCityBean.ListBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the cell gets no layout params from the grid at
			// inflation.
			convertView = View.inflate(context, R.layout.item_xuanze_city, null);
		}
		((TextView) convertView.findViewById(R.id.tv_city_name)).setText(getItem(position).cityName);
		// The text is set on every call, so a recycled cell never shows the previous city.
		return convertView;
	}
}
