/*
 * Holds the option texts of one filter grid, the remembered choice and a click callback for
 * subclasses to use. Subclasses draw the cells in getView.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.talretix.onehourparents.interfaces.IOnButtonClickListener_;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件网格的基类：一行筛选的选项文字、当前选中项 rember 和点击回调，格子由子类画
 */
public abstract class MyGridShaiXuanAdapter extends BaseAdapter {
	protected Context context;
	/**
	 * 当前选中的选项文字，空串表示没有选中
	 */
	protected String rember = "";
	/**
	 * Only stored here; subclasses decide when to call it.
	 */
	protected IOnButtonClickListener_ onButtonClickListener;
	private List<String> list = new ArrayList<String>();

	public MyGridShaiXuanAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 换成新的选项并刷新
	 */
	public void setRefresh(List<String> list) {
		// A null list becomes empty, so getCount stays valid.
		this.list = list == null ? new ArrayList<String>() : list;
		notifyDataSetChanged();
	}

	/**
	 * Does not redraw; the grid shows the new choice on its next refresh.
	 */
	public void setRember(String rember) {
		this.rember = rember;
	}

	public void setOnButtonClickListener(IOnButtonClickListener_ onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
