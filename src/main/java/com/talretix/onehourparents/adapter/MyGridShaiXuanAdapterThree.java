/*
 * A single-choice filter grid: the cell whose text equals clickPosition is drawn selected. A tap
 * stores that cell's text, redraws the grid and passes the text to the SelectTextListener when one
 * is set.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.onehourparents.R;

/**
 * 单选的筛选网格：点中的选项记在 clickPosition（选项文字）并高亮，再把文字交给 SelectTextListener
 */
public class MyGridShaiXuanAdapterThree extends MyGridShaiXuanAdapter {

	/**
	 * 当前选中的选项文字，默认"全部"
	 */
	public String clickPosition = "全部";
	private SelectTextListener selectTextListener;

	public interface SelectTextListener {
		void selectText(String text);
	}

	public MyGridShaiXuanAdapterThree(Context context) {
		super(context);
	}

	public void setSelectTextListener(SelectTextListener selectTextListener) {
		this.selectTextListener = selectTextListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder gridViewHolder;
		if (convertView == null) {
			gridViewHolder = new GridViewHolder();
			// Inflated with no parent, so the root layout params from the XML are not applied.
			convertView = View.inflate(context, R.layout.item_shaixuan_grid_two, null);
			gridViewHolder.btn_shaixuan = (TextView) convertView.findViewById(R.id.btn_shaixuan);
			convertView.setTag(gridViewHolder);
		} else {
			gridViewHolder = (GridViewHolder) convertView.getTag();
		}
		final String text = getItem(position);
		gridViewHolder.btn_shaixuan.setText(text);
		// Matching is by text, so options with the same text are selected together. No cell is
		// selected when clickPosition matches none of them.
		gridViewHolder.btn_shaixuan.setSelected(text.equals(clickPosition));
		gridViewHolder.btn_shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored before the redraw, so the highlight moves to the tapped cell in that same
				// pass.
				clickPosition = text;
				notifyDataSetChanged();
				if (selectTextListener != null) {
					selectTextListener.selectText(text);
				}
			}
		});
		return convertView;
	}
}
