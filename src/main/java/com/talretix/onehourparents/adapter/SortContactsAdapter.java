/*
 * Shows friends already sorted by first letter, one row each, with a letter header only on the
 * first row of each letter group. getSectionForPosition turns a row into the uppercased char of
 * its first letter, and getPositionForSection scans from the top for the first row with that char.
 * getView combines the two to decide whether a row shows its header.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.SortContactsBean;
import com.talretix.onehourparents.utils.ImageTools;

import java.util.List;

/**
 * 按拼音首字母排好序的好友列表：每个字母的第一行上显示该字母；右侧字母条用 getPositionForSection 定位。
 */
public class SortContactsAdapter extends BaseSidebarAdapter {

	private Context mContext;
	private List<SortContactsBean> list;

	public SortContactsAdapter(Context mContext, List<SortContactsBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/** 搜索过滤后显示这些好友。 */
	public void updateListView(List<SortContactsBean> list) {
		// The list passed in is kept by reference, not copied.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_sort_contacts, null);
		}
		// Header trace for rows with letters "a", "A", "B": row 1 maps to section 'A', whose first
		// row is 0, so row 1 hides its letter; row 2 maps to 'B', first found at 2, so it shows.
		SortContactsBean bean = list.get(position);
		TextView tv_letter = (TextView) convertView.findViewById(R.id.tv_contacts_letter);
		// 该字母第一次出现的行才显示字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			tv_letter.setVisibility(View.VISIBLE);
			tv_letter.setText(bean.getSortLetters());
		} else {
			// Recycled rows keep their old visibility, so both branches must set it.
			tv_letter.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tv_contacts_name)).setText(bean.getXianShiMing());
		((TextView) convertView.findViewById(R.id.tv_contacts_phone)).setText(bean.getShouJiHaoMa());
		// The user icon is passed for all three drawable slots of the fade options.
		ImageTools.getImageLoader().displayImage(bean.getTouXiang(), (ImageView) convertView.findViewById(R.id.iv_contacts_touxiang),
				ImageTools.getFadeOptions(R.drawable.icon_user, R.drawable.icon_user, R.drawable.icon_user));
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/** 该行好友首字母的 char 值。 */
	@Override
	public int getSectionForPosition(int position) {
		String letters = list.get(position).getSortLetters();
		// Uppercasing puts "a" and "A" in the same section.
		return letters == null || letters.length() == 0 ? '#' : Character.toUpperCase(letters.charAt(0));
	}

	/** 首字母为 section 的第一行，没有则 -1。 */
	@Override
	public int getPositionForSection(int section) {
		// A linear scan from the top, run once per getView call, so binding a row costs time in
		// proportion to the list length.
		for (int i = 0; i < getCount(); i++) {
			String letters = list.get(i).getSortLetters();
			if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}
}
