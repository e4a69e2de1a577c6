/*
 * Binds each student row for the recycler base adapter: the student name becomes the title, and an
 * on or off radio icon comes from the item's isSelect flag, which this adapter only reads.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.rcvadapter.BaseRcvAdapter;
import com.talretix.onehourparents.base.rcvadapter.ViewHolder;
import com.talretix.onehourparents.bean.SelectKidEntity;

import java.util.List;

public class SelectKidAdapter extends BaseRcvAdapter<SelectKidEntity.DataBean.MListBean> {


    public SelectKidAdapter(Context context, int layoutId, List<SelectKidEntity.DataBean.MListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SelectKidEntity.DataBean.MListBean datas) {
        holder.setText(R.id.tv_title, datas.studentName);
        // Each branch sets the icon explicitly because holders are reused across rows, and a
        // skipped branch would leave the last row's icon showing.
        if (datas.isSelect) {
            holder.setImageResource(R.id.iv_select, R.drawable.sel_radio_on);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.sel_radio_off);
        }
    }
}
