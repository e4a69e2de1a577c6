/*
 * Renders each JingXuanPaiXuBean in the inherited myList as a row with its name and a marker
 * image. The checked option is green with the marker shown, and the others are dark with it
 * hidden. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.JingXuanPaiXuBean;

/**
 * 精选类型筛选列表Adapter
 *
 */
public class JingXuanPopLeiXingAdapter extends ListViewAdapter<JingXuanPaiXuBean> {

    Context context;

    public JingXuanPopLeiXingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no convertView is supplied; otherwise the cached holder
        // is read from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jingxuan_leixing, null);
            viewHolder = new ViewHolder();
            viewHolder.item_jingxuan_leixing_text = (TextView) convertView.findViewById(R.id.item_jingxuan_leixing_text);
            viewHolder.item_jingxuan_leixing_img = (ImageView) convertView.findViewById(R.id.item_jingxuan_leixing_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.item_jingxuan_leixing_text.setText(myList.get(position).getName());
        // Both branches set the color and the visibility, because a recycled row may still carry
        // the other state.
        if (myList.get(position).isChecked) {
            viewHolder.item_jingxuan_leixing_text.setTextColor(context.getResources().getColor(R.color.main_green));
            viewHolder.item_jingxuan_leixing_img.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_jingxuan_leixing_text.setTextColor(context.getResources().getColor(R.color.high_black));
            // INVISIBLE rather than GONE keeps the marker's space in the row.
            viewHolder.item_jingxuan_leixing_img.setVisibility(View.INVISIBLE);

        }

        return convertView;
    }


    /**
     * Caches the two child views so the lookups happen once per row.
     */
    class ViewHolder {
        TextView item_jingxuan_leixing_text;
        ImageView item_jingxuan_leixing_img;
    }


}
