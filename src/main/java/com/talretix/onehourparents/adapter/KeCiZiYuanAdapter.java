/*
 * Shows one learning resource per row: its title and an icon. The icon loads from the resource's
 * picture URL, or, with no picture, is a default that TypeHelper picks from the resource type.
 * Rows are recycled, but their views are looked up again on every call.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.KeCiDetailBean;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.TypeHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 课次的学习资料：图标（没有图片时按资源类型）和标题。
 */
public class KeCiZiYuanAdapter extends ListViewAdapter<KeCiDetailBean.XueXiZiLiaoListBean> {

	public KeCiZiYuanAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_keci_ziyuan, parent, false);
		}
		KeCiDetailBean.XueXiZiLiaoListBean bean = getItem(position);
		ImageView iv_ziyuan_icon = (ImageView) convertView.findViewById(R.id.iv_ziyuan_icon);
		TextView tv_ziyuan_title = (TextView) convertView.findViewById(R.id.tv_ziyuan_title);
		// A missing title shows as empty text.
		tv_ziyuan_title.setText(TextUtils.isEmpty(bean.getZiYuanBiaoTi()) ? "" : bean.getZiYuanBiaoTi());
		// The same default serves as the placeholder, the empty-URI image and the failure image
		// below.
		int holder = TypeHelper.getDefaultHolder(bean.getZiYuanLeiXing());
		if (TextUtils.isEmpty(bean.getZiYuanTuPian())) {
			// A recycled row may still have a load running for its previous item; cancelling it
			// stops that image from replacing the default set here.
			ImageLoader.getInstance().cancelDisplayTask(iv_ziyuan_icon);
			iv_ziyuan_icon.setImageResource(holder);
		} else {
			ImageLoader.getInstance().displayImage(bean.getZiYuanTuPian(), iv_ziyuan_icon,
					ImageTools.getFadeOptions(holder, holder, holder));
		}
		return convertView;
	}
}
