/*
 * Renders voucher entries in the used or expired list, built like the main coupon adapter but with
 * fewer variations. The last position shows the tv_guoqi_quan view and hides the coupon body.
 * Other rows bind the size-scaled amount, a title chosen by voucher kind and VIP flag, and the
 * spending condition. They also show a fixed start-to-end validity range and, for VIP vouchers, a
 * grey icon.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.rcvadapter.BaseRcvAdapter;
import com.talretix.onehourparents.base.rcvadapter.ViewHolder;
import com.talretix.onehourparents.bean.DaiJinQuanListV4Bean;
import com.talretix.onehourparents.utils.StringFormatUtil;

import java.util.List;

public class Coupon_UseRcvAdapter extends BaseRcvAdapter<DaiJinQuanListV4Bean.ListEntity> {

    public Coupon_UseRcvAdapter(Context context, int layoutId, List<DaiJinQuanListV4Bean.ListEntity> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Left empty; binding is done only by the position-aware overload.
     */
    @Override
    public void convert(ViewHolder holder, DaiJinQuanListV4Bean.ListEntity datas) {
    }

    @Override
    public void convert(final int position, ViewHolder holder, final DaiJinQuanListV4Bean.ListEntity entity) {
        super.convert(position, holder, entity);
        // At the final index only tv_guoqi_quan is visible, and the entity there is not bound.
        if (position == mDatas.size() - 1) {
            holder.getView(R.id.tv_guoqi_quan).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_click).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_guoqi_quan).setVisibility(View.GONE);
            holder.getView(R.id.ll_click).setVisibility(View.VISIBLE);
            //加载字段
            String mMoneyToStr   = StringFormatUtil.moneyToStr(entity.getMianZhi());
            float  size          = 13;
            TextView tv_jine = (TextView)holder.getView(R.id.tv_daijinquan_jine);
            // Same length-to-size mapping as the main coupon list: 0–3 characters give 43, 4 gives
            // 33, 5–7 give 20 and 8 or more give 13.
            if (mMoneyToStr.length() >=0 &&mMoneyToStr.length()<=3){
                size=43;
            }else if ( (3 < mMoneyToStr.length() && mMoneyToStr.length() < 5)){
                size=33;
            }else if ((5 <= mMoneyToStr.length() && mMoneyToStr.length() < 8)){
                size=20;
            }
            else {
                size =13;
            }
            tv_jine.setTextSize(size);
            holder.setText(R.id.tv_daijinquan_jine, mMoneyToStr);
            //判断是否为课程代金券
            if (entity.getLaXinDaiJinQuanBiaoZhi() == 4) {
                holder.setText(R.id.tv_daijinquan_dizhi, entity.getKeTangMingCheng());
            } else {
                if (entity.getVipBiaoZhi() == 1) {
                    holder.setText(R.id.tv_daijinquan_dizhi, entity.getBiaoTi());
                } else {
                    holder.setText(R.id.tv_daijinquan_dizhi, "壹家教");
                }
            }
            holder.setText(R.id.tv_manjian_tiaojian, "");
            // Type 1 shows its spending threshold; other types show the general-voucher label. The
            // background is not changed here.
            if (entity.getLeiXing() == 1) {
                holder.setText(R.id.tv_manjian_tiaojian, "满" + StringFormatUtil.moneyToStr(entity.getMianTiaoJian()) + "可用");
            } else {
                holder.setText(R.id.tv_manjian_tiaojian, "通用券");
            }
            // Both start and end times must be non-null and at least 10 characters long, since
            // each is cut to its first 10 characters.
            String endtime = entity.getQiShiShiJian().substring(0, 10) + "至" + entity.getJieZhiShiJian().substring(0, 10);
            holder.setText(R.id.tv_youxiaoqi, endtime);

            int    mVipBiaoZhi = entity.getVipBiaoZhi();
            TextView tv_name   = holder.getView(R.id.tv_daijinquan_dizhi);
            // Flag 0 clears the right-hand icon and flag 1 shows the grey VIP icon.
            if (mVipBiaoZhi == 0) {
                setDrawableRight(tv_name, -1);
            } else if (mVipBiaoZhi == 1) {
                setDrawableRight(tv_name, R.drawable.icon_cip_grey);
            }
        }
    }

    //设置右侧图标，-1 表示清除
    private void setDrawableRight(TextView attention, int drawableId) {
        // -1 clears all compound drawables. Otherwise the drawable gets bounds from its minimum
        // size before being set on the right, because setCompoundDrawables uses those bounds.
        if (drawableId == -1) {
            attention.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attention.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
