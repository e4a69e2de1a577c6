/*
 * Binds each student row of the second selection list: the student name becomes the title, and the
 * radio icon mirrors the item's isSelect flag, which this adapter reads but never changes.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.rcvadapter.BaseRcvAdapter;
import com.talretix.onehourparents.base.rcvadapter.ViewHolder;
import com.talretix.onehourparents.bean.SelectKid_2Entity;

import java.util.List;

public class SelectKid_2Adapter extends BaseRcvAdapter<SelectKid_2Entity.MListBean> {


    public SelectKid_2Adapter(Context context, int layoutId, List<SelectKid_2Entity.MListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SelectKid_2Entity.MListBean datas) {
        holder.setText(R.id.tv_title, datas.studentName);
        // Setting the icon in both cases clears whatever a reused holder showed for its previous
        // student.
        if (datas.isSelect) {
            holder.setImageResource(R.id.iv_select, R.drawable.sel_radio_on);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.sel_radio_off);
        }
    }
}
