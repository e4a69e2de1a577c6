/*
 * A list row, inflated from the child item layout, whose Checkable methods all pass through to its
 * radio button. A list that checks rows through Checkable can then drive the button directly.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.talretix.onehourparents.R;

public class SelectChildItemView extends FrameLayout implements  Checkable {
	
	private RadioButton rb_select;
	private View view;
	
	public SelectChildItemView(Context context) {
		super(context);
		
		// With a root given, inflate attaches the layout to this view, so view is this wrapper
		// itself.
		view = LayoutInflater.from(context).inflate(R.layout.item_children_list, this);
		rb_select = (RadioButton) view.findViewById(R.id.rb_select);
		//设置显示
		rb_select.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void setChecked(boolean checked) {
		rb_select.setChecked(checked);
	}

	@Override
	public boolean isChecked() {
		return rb_select.isChecked();
	}

	@Override
	public void toggle() {
		rb_select.toggle();
	}

}
