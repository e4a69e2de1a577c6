/*
 * Binds each organization row for the recycler base adapter, building the title from the
 * organization and company names and showing a radio icon from the item's isSelect flag.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.rcvadapter.BaseRcvAdapter;
import com.talretix.onehourparents.base.rcvadapter.ViewHolder;
import com.talretix.onehourparents.bean.SelectOrganizationEntity;

import java.util.List;

public class SelectOrgAdapter extends BaseRcvAdapter<SelectOrganizationEntity.MListBean> {


    public SelectOrgAdapter(Context context, int layoutId, List<SelectOrganizationEntity.MListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SelectOrganizationEntity.MListBean datas) {
        // TextUtils.isEmpty covers both null and an empty string. Example: organization A with
        // company B gives the title A(B); with no company the title is just A.
        if (TextUtils.isEmpty(datas.companyName)) {
            holder.setText(R.id.tv_title, datas.organizationName);
        } else {
            holder.setText(R.id.tv_title, datas.organizationName + "(" + datas.companyName + ")");
        }
        // Both branches set the icon, so a reused holder drops the last row's state.
        if (datas.isSelect) {
            holder.setImageResource(R.id.iv_select, R.drawable.sel_radio_on);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.sel_radio_off);
        }
    }
}
