/*
 * Binds one institution row for the base list adapter: the name text, the logo loaded through
 * ImageLoader with fade options, and a radio icon that reflects the item's isSelect flag.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.AbsBaseAdapter;
import com.talretix.onehourparents.bean.JiGouLieBiaoBean;
import com.talretix.onehourparents.utils.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectInstituction extends AbsBaseAdapter<JiGouLieBiaoBean.JiGouBean> {

    public SelectInstituction(Context context, int resid) {
        super(context, resid);
    }

    @Override
    public void bindDatas(ViewHolder viewHolder, JiGouLieBiaoBean.JiGouBean data) {
        viewHolder.bindTextView(R.id.tv_name, data.mingCheng);
        ImageView mIv_sel = (ImageView) viewHolder.getView(R.id.iv_select);
        ImageView mIv_logo = (ImageView) viewHolder.getView(R.id.iv_logo);
        // The same logo drawable fills all three arguments of getFadeOptions.
        ImageLoader.getInstance().displayImage(data.jiGouLoGo, mIv_logo,
                ImageTools.getFadeOptions(R.drawable.icon_logo, R.drawable.icon_logo, R.drawable.icon_logo));
        // Both branches set the icon, so a reused row does not keep the previous item's selection
        // state.
        if (data.isSelect) {
            mIv_sel.setImageResource(R.drawable.sel_radio_on);
        } else {
            mIv_sel.setImageResource(R.drawable.sel_radio_off);
        }
    }
}
