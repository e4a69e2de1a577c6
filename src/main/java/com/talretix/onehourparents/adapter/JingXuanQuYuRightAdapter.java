/*
 * Draws each child option in myList as one text row: green when its isChecked flag is set, gray
 * otherwise. The text view is found once per inflated row and kept in the row's tag.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.PopJxPopQuYuchildBean;

/**
 * 精选区域筛选右侧列表Adapter：左侧所选分组下的距离、区县或年级，选中项绿色显示
 */
public class JingXuanQuYuRightAdapter extends ListViewAdapter<PopJxPopQuYuchildBean> {

	public JingXuanQuYuRightAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with no parent, so the root layout params from the XML are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_jingxuan_quyu_right, null);
			viewHolder = new ViewHolder();
			viewHolder.item_jingxuan_quyu_right_text = (TextView) convertView.findViewById(R.id.item_jingxuan_quyu_right_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PopJxPopQuYuchildBean bean = myList.get(position);
		// The name is set on every bind, so a recycled row shows the new option.
		viewHolder.item_jingxuan_quyu_right_text.setText(bean.getName());
		// 复用的行也要重设颜色
		if (bean.isChecked) {
			viewHolder.item_jingxuan_quyu_right_text.setTextColor(context.getResources().getColor(R.color.main_green));
		} else {
			viewHolder.item_jingxuan_quyu_right_text.setTextColor(context.getResources().getColor(R.color.center_gray));
		}
		return convertView;
	}

	class ViewHolder {
		TextView item_jingxuan_quyu_right_text;
	}
}
