/*
 * Fills each class balance row through AbsBaseAdapter's chained ViewHolder binding. The class name
 * goes in as is. The voucher and balance amounts are turned into strings, passed to
 * StringFormatUtil.remainPoint with 2, and prefixed with a yuan sign.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.AbsBaseAdapter;
import com.talretix.onehourparents.bean.FigureDetailsEntity;
import com.talretix.onehourparents.utils.StringFormatUtil;

public class ClassFigureDetailsAdapter extends AbsBaseAdapter<FigureDetailsEntity.DataBean.BalanceListBean.ClassBalanceListBean>{


	public ClassFigureDetailsAdapter(Context context, int resid) {
		super(context, resid);
	}

	/**
	 * Receives the holder and the item for one row and sets all three text views in a single chain
	 * of bindTextView calls.
	 */
	@Override
	public void bindDatas(ViewHolder viewHolder, FigureDetailsEntity.DataBean.BalanceListBean.ClassBalanceListBean data) {
		viewHolder.bindTextView(R.id.tv_name,data.className)
		          .bindTextView(R.id.tv_figure,"￥"+ StringFormatUtil.remainPoint(data.classVouchers+"",2))
				  .bindTextView(R.id.tv_money,"￥"+StringFormatUtil.remainPoint(data.classBalance+"",2));
	}

}
