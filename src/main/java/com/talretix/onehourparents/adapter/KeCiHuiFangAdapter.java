/*
 * Binds each replay entry of a lesson to a row. The title is the class name set through
 * setBanJiMingCheng followed by the entry's 1-based place in the list. The cover is loaded by
 * ImageLoader with a fade.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.AbsBaseAdapter;
import com.talretix.onehourparents.bean.KeCiDetailBean;
import com.talretix.onehourparents.utils.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 课次回放列表：每行封面加标题“班级名称+序号”（从 1 起）。
 */
public class KeCiHuiFangAdapter extends AbsBaseAdapter<KeCiDetailBean.HuiFangListBean> {
	private String banJiMingCheng = "";

	public KeCiHuiFangAdapter(Context context, int resid) {
		super(context, resid);
	}

	public void setBanJiMingCheng(String banJiMingCheng) {
		// Null becomes an empty string, so the title never starts with the text null.
		this.banJiMingCheng = banJiMingCheng == null ? "" : banJiMingCheng;
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, KeCiDetailBean.HuiFangListBean data) {
		// The place is found by indexOf, which follows equals. For the name 数学, the third entry
		// reads 数学3.
		viewHolder.bindTextView(R.id.tv_relook_title, banJiMingCheng + (datas.indexOf(data) + 1));
		ImageLoader.getInstance().displayImage(data.getLuBoFengMianUrl(), (ImageView) viewHolder.getView(R.id.iv_relook_cover),
				ImageTools.getFadeOptionsDefault());
	}
}
