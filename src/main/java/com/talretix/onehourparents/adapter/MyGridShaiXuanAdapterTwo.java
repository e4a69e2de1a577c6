/*
 * Renders each option of a filter grid as a text button from the item_shaixuan_grid_two layout,
 * marks as selected the button whose item equals the remembered value rember, and forwards taps
 * with the position and item to the click listener kept by the parent class.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.onehourparents.R;

public class MyGridShaiXuanAdapterTwo extends MyGridShaiXuanAdapter {


    public MyGridShaiXuanAdapterTwo(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder gridViewHolder;
        if (convertView == null) {
            gridViewHolder = new GridViewHolder();
            convertView = View.inflate(context, R.layout.item_shaixuan_grid_two, null);
            gridViewHolder.btn_shaixuan = (TextView) convertView.findViewById(R.id.btn_shaixuan);

            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }
        gridViewHolder.btn_shaixuan.setText(getItem(position));
        gridViewHolder.btn_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClicked(position, getItem(position));
                }
            }
        });
        // An empty or null remembered value clears the selection; otherwise only an exact match is
        // selected, and both branches write the state so a recycled button never keeps an earlier
        // highlight.
        if (!TextUtils.isEmpty(rember)) {
            if (getItem(position).equals(rember)) {
                gridViewHolder.btn_shaixuan.setSelected(true);
            } else {
                gridViewHolder.btn_shaixuan.setSelected(false);
            }
        } else {
            gridViewHolder.btn_shaixuan.setSelected(false);
        }

        return convertView;
    }

}
