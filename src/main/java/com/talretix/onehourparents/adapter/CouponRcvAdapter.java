/*
 * Renders voucher entries in a RecyclerView row through BaseRcvAdapter's position-aware convert.
 * The last position hides both the coupon body and the tv_guoqi_quan view. Every other row binds
 * the amount, with a font size chosen from the amount string's length. It also binds a title
 * picked by voucher kind and VIP flag, a spending condition with a colored background, and a
 * validity line derived from the days left. setDrawableRight attaches or clears the VIP icon on
 * the title.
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

public class CouponRcvAdapter extends BaseRcvAdapter<DaiJinQuanListV4Bean.ListEntity> {

    public CouponRcvAdapter(Context context, int layoutId, List<DaiJinQuanListV4Bean.ListEntity> datas) {
        super(context, layoutId, datas);
    }

    /**
     * The position-less overload binds nothing; all binding happens in the overload that receives
     * the position.
     */
    @Override
    public void convert(ViewHolder holder, DaiJinQuanListV4Bean.ListEntity datas) {
    }

    @Override
    public void convert(final int position, ViewHolder holder, final DaiJinQuanListV4Bean.ListEntity entity) {
        // Runs the base class's position-aware convert before this row's own binding.
        super.convert(position, holder, entity);
        // The entry at the final index is not rendered as a coupon: ll_click and tv_guoqi_quan are
        // both hidden.
        if (position == mDatas.size() - 1) {
            holder.getView(R.id.tv_guoqi_quan).setVisibility(View.GONE);
            holder.getView(R.id.ll_click).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_guoqi_quan).setVisibility(View.GONE);
            holder.getView(R.id.ll_click).setVisibility(View.VISIBLE);
            //加载字段
            String mMoneyToStr = StringFormatUtil.moneyToStr(entity.getMianZhi());
            float  size        = 13 ;
            // Shorter amount strings get larger text. Lengths 0–3 give 43, exactly 4 gives 33, 5–7
            // give 20 and 8 or more give 13. For example, a 3-character string renders at 43 and a
            // 6-character one at 20. The initial 13 is always overwritten.
            int length=mMoneyToStr.length();
            if (length >= 0 && length <= 3) {
                size = 43;
            }else if (3 < length && length < 5)  {
                size = 33;
            } else if ( (5 <= length && length < 8)) {
                size = 20;
            } else {
                size = 13;
            }
            ((TextView)holder.getView(R.id.tv_daijinquan_jine)).setTextSize(size);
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
            // Type 1 is a threshold voucher ("满 X 可用") on a blue background; every other type
            // shows the general-voucher label on purple.
            if (entity.getLeiXing() == 1) {
                holder.setText(R.id.tv_manjian_tiaojian, "满" + StringFormatUtil.moneyToStr(entity.getMianTiaoJian()) + "可用");
                holder.getView(R.id.ll_voucher).setBackgroundResource(R.drawable.vouchers_bg_blue);
            } else {
                holder.setText(R.id.tv_manjian_tiaojian, "通用券");
                holder.getView(R.id.ll_voucher).setBackgroundResource(R.drawable.vouchers_bg_purple);
            }
            String endtime;
            // Days left of 1–3 show "N天后过期" and make the validity text clickable; any other count
            // leaves it non-clickable.
            if (entity.getJuLiJinTianTianShu() <= 3 && entity.getJuLiJinTianTianShu() > 0) {
                endtime = entity.getJuLiJinTianTianShu() + "天后过期";
                holder.getView(R.id.tv_youxiaoqi).setClickable(true);
            } else if (entity.getJuLiJinTianTianShu() > 3) {
                holder.getView(R.id.tv_youxiaoqi).setClickable(false);
                // For more than 3 days, the first 10 characters of the start and end times form a
                // range. With no start time, only the end is shown. The end time must be non-null
                // and at least 10 characters long, or substring throws.
                if (entity.getQiShiShiJian() != null) {
                    endtime = entity.getQiShiShiJian().substring(0, 10) + "至" + entity.getJieZhiShiJian().substring(0, 10);
                } else {
                    endtime = "有效期至 " + entity.getJieZhiShiJian().substring(0, 10);
                }
            } else if (entity.getJuLiJinTianTianShu() == 0) {
                holder.getView(R.id.tv_youxiaoqi).setClickable(false);
                endtime = "今天将过期，请及时使用";
            } else {
                holder.getView(R.id.tv_youxiaoqi).setClickable(false);
                endtime = "已过期";
            }
            holder.setText(R.id.tv_youxiaoqi, endtime);
            // VIP flag 0 clears the right-hand icon. Flag 1 adds the yellow VIP icon and forces
            // the purple background, overriding the blue one set for type 1.
            int    mVipBiaoZhi = entity.getVipBiaoZhi();
            TextView tv_name   = holder.getView(R.id.tv_daijinquan_dizhi);
            if (mVipBiaoZhi == 0) {
                setDrawableRight(tv_name, -1);
            } else if (mVipBiaoZhi == 1) {
                setDrawableRight(tv_name, R.drawable.icon_vip_yellow);
                holder.getView(R.id.ll_voucher).setBackgroundResource(R.drawable.vouchers_bg_purple);
            }
            // The use button is hidden on every rendered coupon row.
            holder.getView(R.id.tv_shiyong).setVisibility(View.GONE);
        }
    }

    //设置右侧图标，-1 表示清除
    private void setDrawableRight(TextView attention, int drawableId) {
        // -1 removes all compound drawables. Any other id is loaded and given bounds from its
        // minimum size, because setCompoundDrawables draws with the drawable's existing bounds.
        if (drawableId == -1) {
            attention.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attention.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 设置使用按钮的监听
     */
    public void setOnUsedListener(OnUsedListener listener) {
        // Stores the listener in listener_used.
        this.listener_used = listener;
    }

    private OnUsedListener listener_used;

    public interface OnUsedListener {
        void onUsed(int position);
    }
}
