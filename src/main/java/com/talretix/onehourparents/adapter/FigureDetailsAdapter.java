/*
 * Binds one row of a recycler list per balance entry: the row's flag chooses which of two icons
 * show, five text views get the name and four yuan amounts, and a nested list inside the row gets
 * its own adapter filled from the entry's class balance list. The class-level list field is
 * reassigned on each bind, so it only ever holds the list of the row bound most recently.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.rcvadapter.BaseRcvAdapter;
import com.talretix.onehourparents.base.rcvadapter.ViewHolder;
import com.talretix.onehourparents.bean.FigureDetailsEntity;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.view.ListViewLin;

import java.util.ArrayList;
import java.util.List;

public class FigureDetailsAdapter extends BaseRcvAdapter<FigureDetailsEntity.DataBean.BalanceListBean> {

    /**
     * Shared by every row; overwritten with the current bean's class list on each bind rather than
     * accumulated.
     */
    private List<FigureDetailsEntity.DataBean.BalanceListBean.ClassBalanceListBean> datas = new ArrayList<>();

    public FigureDetailsAdapter(Context context, int layoutId, List<FigureDetailsEntity.DataBean.BalanceListBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Left empty; all binding for this adapter is done in the position-taking overload below.
     */
    @Override
    public void convert(ViewHolder holder, FigureDetailsEntity.DataBean.BalanceListBean datas) {

    }


    @Override
    public void convert(int position, ViewHolder holder, FigureDetailsEntity.DataBean.BalanceListBean bean) {
        super.convert(position, holder, bean);

        // Flag 1 shows only the figure icon, flag 2 shows both icons, and any other value hides
        // both, so every row resets both icons whatever state a recycled view had.
        if (bean.flag == 1) {
            holder.getView(R.id.iv_figure).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_money).setVisibility(View.GONE);
        } else if (bean.flag == 2) {
            holder.getView(R.id.iv_figure).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_money).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_figure).setVisibility(View.GONE);
            holder.getView(R.id.iv_money).setVisibility(View.GONE);
        }


        // Each amount is turned into text, passed through remainPoint with 2, and prefixed with
        // the yuan sign.
        holder.setText(R.id.tv_name, bean.name)
                .setText(R.id.tv_figure, "￥" + StringFormatUtil.remainPoint(bean.orgVouchers + "", 2))
                .setText(R.id.tv_money, "￥" + StringFormatUtil.remainPoint(bean.orgBalance + "", 2))
                .setText(R.id.tv_allFigure, "￥" + StringFormatUtil.remainPoint(bean.daiJinE + "", 2))
                .setText(R.id.tv_allMoney, "￥" + StringFormatUtil.remainPoint(bean.yuE + "", 2));

        ListViewLin mElv_class = holder.getView(R.id.elv_class_figure);
        mElv_class.setDivider(null);
        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // row's class entries.
        ClassFigureDetailsAdapter adapter = new ClassFigureDetailsAdapter(mContext, R.layout.item_class_figure);

        mElv_class.setAdapter(adapter);

        datas = bean.classBalanceList;

        // The null test comes first so size() is never called on a null list; for a null or empty
        // list setDatas is skipped.
        if (bean.classBalanceList != null &&  datas.size() > 0 ) {
            adapter.setDatas(datas);
        }

    }
}
