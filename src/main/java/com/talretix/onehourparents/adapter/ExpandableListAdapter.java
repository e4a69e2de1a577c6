/*
 * Feeds an ExpandableListView from two parallel lists: listGroup holds the group titles and
 * listChildren holds one child list per group index. Every group except the last holds
 * KeChengBean.KeChengJiaGe price entries, and the last group holds shouKeQuYu teaching-area
 * entries; getChildView picks the entry type by group position. Rows reuse convertView and keep
 * their view lookups in the view tag. Group and child ids are plain positions, and children are
 * not selectable.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.KeChengBean;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private List<String> listGroup;
	/**
	 * Raw list of lists; it must have an entry for every group index, because the child-count and
	 * child lookups index it by groupPosition.
	 */
	private List<List> listChildren;
	private Context context;
	public ExpandableListAdapter(List<String> listGroup, List<List> listChildren, Context context) {
		this.listGroup=listGroup;
		this.listChildren=listChildren;
		this.context=context;
	}

	@Override
	public int getGroupCount() {
		return listGroup.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listGroup.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listChildren.get(groupPosition).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listChildren.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created only when inflating; a reused view gets it back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.view_expandable_grop_item, null);
			holder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
			holder.look=(ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
			// Runs for both new and reused views, since the else only covers the getTag line
			// above.
			holder.tv_group.setText(listGroup.get(groupPosition));
		if (isExpanded) {
			holder.look.setImageResource(R.drawable.look_top);
		} else {
			holder.look.setImageResource(R.drawable.look_dow);
		}
		return convertView;
	}

	// 前面各组是价格，最后一组是授课区域
	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		Items item;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.view_expandable_child_item, null);
			item = new Items();
			item.text_xueduan_kemu =(TextView) convertView.findViewById(R.id.text_xueduan_kemu);
			item.text_danjia=(TextView) convertView.findViewById(R.id.text_danjia);
			convertView.setTag(item);
		} else
			item = (Items) convertView.getTag();
		// With groups [A, B, C], groups 0 and 1 are bound as prices and group 2 as areas. With a
		// single group, that group is the last one and is bound as areas.
		if(listGroup.size()>1&&groupPosition!=listGroup.size()-1){
			List<KeChengBean.KeChengJiaGe> list=listChildren.get(groupPosition);
			KeChengBean.KeChengJiaGe bean = list.get(childPosition);
			item.text_xueduan_kemu.setText(FilterUtil.FilterStr(NianJiXueKeUtil.xueDuan(bean.xueDuan)+" "+NianJiXueKeUtil.nianJi(bean.nianJi)+" "+NianJiXueKeUtil.xueKe(bean.xueKe)));
			item.text_danjia.setText("￥"+bean.jiaGe+"/课时");
			// Restored to visible because a reused view from the area group may have left the
			// price hidden.
			item.text_danjia.setVisibility(View.VISIBLE);
		}else if(groupPosition==listGroup.size()-1){
			List<KeChengBean.shouKeQuYu> list=listChildren.get(groupPosition);
			KeChengBean.shouKeQuYu shouKeQuYu = list.get(childPosition);
			item.text_xueduan_kemu.setText(FilterUtil.FilterStr(shouKeQuYu.province+" "+shouKeQuYu.city+" "+shouKeQuYu.area));
			// INVISIBLE rather than GONE keeps the price's space, so area rows line up with price
			// rows.
			item.text_danjia.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	class ViewHolder {
		TextView tv_group;
		ImageView look;
	}
	class Items{
		TextView text_xueduan_kemu,text_danjia;
	}
}
