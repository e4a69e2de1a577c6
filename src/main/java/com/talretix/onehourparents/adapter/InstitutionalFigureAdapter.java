/*
 * Binds each institution balance row: a name plus three yuan amounts, where the total is derived
 * from the voucher and account balances rather than read from the entry.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.rcvadapter.BaseRcvAdapter;
import com.talretix.onehourparents.base.rcvadapter.ViewHolder;
import com.talretix.onehourparents.bean.InsttutionalFigureEntity;
import com.talretix.onehourparents.utils.StringFormatUtil;

import java.util.List;

public class InstitutionalFigureAdapter extends BaseRcvAdapter<InsttutionalFigureEntity.DataBean.BalanceListBean> {

    public InstitutionalFigureAdapter(Context context, int layoutId, List<InsttutionalFigureEntity.DataBean.BalanceListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, InsttutionalFigureEntity.DataBean.BalanceListBean date) {

        // The two balances are combined inside the parentheses before being turned into text, then
        // passed through remainPoint with 2 and given the yuan sign like the two single amounts
        // below.
        holder.setText(R.id.tv_name, date.name)
                .setText(R.id.tv_all_money, "￥" + StringFormatUtil.remainPoint((date.vouchersBalance + date.accountBalance ) + "", 2))
                .setText(R.id.tv_figure, "￥" + StringFormatUtil.remainPoint(date.vouchersBalance + "", 2))
                .setText(R.id.tv_money, "￥" + StringFormatUtil.remainPoint(date.accountBalance + "", 2));
    }


}
