/*
 * Composite section block that inflates xueduan_ziyuan and offers setters for its title text, left
 * icon and title background, plus a pass-through for the grid's adapter. It keeps no state beyond
 * the child views looked up in initView, so the setters can be called in any order after
 * construction.
 */
package com.talretix.onehourparents.combination_weiget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;

public class XueDuanZiYuan extends LinearLayout {
	public XueDuanZiYuan(Context context) {
		this(context, null);
	}

	public XueDuanZiYuan(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.xueduan_ziyuan, this, true);
		initView();
	}

	GridView gridview_nainji;
	TextView tv_xueduan;
	RelativeLayout rl_xueduan_titile;
	LinearLayout ll_grid_height;

	private void initView() {
		tv_xueduan = (TextView) findViewById(R.id.tv_xueduan);
		rl_xueduan_titile = (RelativeLayout) findViewById(R.id.rl_xueduan_titile);
		gridview_nainji = (GridView) findViewById(R.id.gridview_nainji);
		ll_grid_height = (LinearLayout) findViewById(R.id.ll_grid_height);
	}

	/**
	 * The adapter must not be null, since notifyDataSetChanged is called on it right after it is
	 * attached.
	 */
	public void setAdapter_(BaseAdapter baseadapter) {
		gridview_nainji.setAdapter(baseadapter);
		baseadapter.notifyDataSetChanged();
	}

	public LinearLayout getLl_1() {
		return ll_grid_height;
	}

	/**
	 * Any exception while setting the background is caught and printed rather than passed to the
	 * caller.
	 */
	public void changeBg(Drawable drawable) {
		try {

			rl_xueduan_titile.setBackgroundDrawable(drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setTitleLeftIcon(Drawable drawable) {
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// setCompoundDrawables draws with the bounds set just above rather than the intrinsic
		// size; the icon goes on the left and the other three sides are cleared.
		tv_xueduan.setCompoundDrawables(drawable, null, null, null);
	}

	public void setXueDuanTitle(String xuedutitle) {
		tv_xueduan.setText(xuedutitle);
	}
}
