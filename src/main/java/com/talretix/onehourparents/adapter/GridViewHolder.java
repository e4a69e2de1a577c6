package com.talretix.onehourparents.adapter;

import android.widget.TextView;

/**
 * The views of one cell of the filter grids (MyGridShaiXuanAdapter and subclasses).
 */
public class GridViewHolder {
	public TextView btn_shaixuan;
}
