/*
 * Renders each PopJxPopQuYuBean in the inherited myList as a row of the left list in the area
 * filter. The checked entry gets green text on the bg_huise background, and the others get grey
 * text on the wirte background. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.PopJxPopQuYuBean;

/**
 * 精选区域筛选左侧列表Adapter
 *
 */
public class JingXuanQuYuLeftAdapter extends ListViewAdapter<PopJxPopQuYuBean> {

    Context context;

    public JingXuanQuYuLeftAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no convertView is supplied; otherwise the cached holder
        // is read from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jingxuan_quyu_left, null);
            viewHolder = new ViewHolder();
            viewHolder.item_jingxuan_quyu_left_text = (TextView) convertView.findViewById(R.id.item_jingxuan_quyu_left_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.item_jingxuan_quyu_left_text.setText(myList.get(position).getName());
        // Both branches set the text and background colors, since a reused row may still show the
        // previous item's checked colors.
        if (myList.get(position).isChecked) {
            viewHolder.item_jingxuan_quyu_left_text.setTextColor(context.getResources().getColor(R.color.main_green));
            viewHolder.item_jingxuan_quyu_left_text.setBackgroundColor(context.getResources().getColor(R.color.bg_huise));

        } else {
            viewHolder.item_jingxuan_quyu_left_text.setTextColor(context.getResources().getColor(R.color.center_gray));
            viewHolder.item_jingxuan_quyu_left_text.setBackgroundColor(context.getResources().getColor(R.color.wirte));

        }

        return convertView;
    }


    /**
     * Holds the single text view so findViewById runs once per row.
     */
    class ViewHolder {
        TextView item_jingxuan_quyu_left_text;
    }


}
