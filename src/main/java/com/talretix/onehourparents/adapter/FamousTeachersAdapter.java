/*
 * Binds each featured teacher into a RecyclerView row through BaseRcvAdapter's position-aware
 * convert, after calling the base version first. The row shows the teacher's name (real name, else
 * nickname), strengths, teaching years, hours sold, minimum price, rating, photo loaded by
 * Universal Image Loader, and a count of passed certifications. Tapping the ll_mingshi area
 * reports the position to the OnItemDetailsClickListener set through the setter, if one has been
 * set.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.rcvadapter.BaseRcvAdapter;
import com.talretix.onehourparents.base.rcvadapter.ViewHolder;
import com.talretix.onehourparents.bean.JingXuanKeTangLaoShiLieBiaoBean;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 名师列表
 */
public class FamousTeachersAdapter extends BaseRcvAdapter<JingXuanKeTangLaoShiLieBiaoBean.ListEntity> {

    private OnItemDetailsClickListener itemDetailsListener;

    public FamousTeachersAdapter(Context context,int layoutId, List<JingXuanKeTangLaoShiLieBiaoBean.ListEntity> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Left empty; all binding happens in the overload below that also receives the position.
     */
    @Override
    public void convert(ViewHolder holder, JingXuanKeTangLaoShiLieBiaoBean.ListEntity datas) {

    }
    @Override
    public void convert(final int position, ViewHolder holder, JingXuanKeTangLaoShiLieBiaoBean.ListEntity bean) {
        super.convert(position, holder, bean);
        // Only flags 0 and 1 change the recommendation badge; any other value leaves its current
        // visibility.
        if (bean.getTuiJianBiaoZhi()==0){
            holder.getView(R.id.iv_tuijian_biaozhi).setVisibility(View.GONE);
        }else if (bean.getTuiJianBiaoZhi()==1){
            holder.getView(R.id.iv_tuijian_biaozhi).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_laoshi_mingzi, TextUtils.isEmpty(bean.getZhenShiXingMing()) ?bean.getNiCheng(): bean.getZhenShiXingMing());
        String xueDuan = NianJiXueKeUtil.xueDuan(bean.getShanChangXueDuan());
        String xueKe = NianJiXueKeUtil.xueKe(bean.getShanChangXueKe());
        // The strengths line is hidden only when both stage and subject are "不限". Otherwise each
        // "不限" is stripped before joining, so a subject-only limit shows the stage text alone.
        if("不限".equals(xueDuan)&&"不限".equals(xueKe)){
            holder.getView(R.id.tv_shanchang_nianjixueke).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_shanchang_nianjixueke).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_shanchang_nianjixueke,xueDuan.replace("不限", "") + xueKe.replace("不限", ""));
        }

        // Hours use one decimal place, e.g. 3.46 shows as "成交3.5课时"; the price is printed exactly
        // as the bean returns it.
        holder.setText(R.id.tv_jiaoling, String.valueOf(bean.getJiaoLing())+"年教龄")
                .setText(R.id.tv_chengjiao_keshi, "成交"+String.format("%.1f",bean.getLeiJiShiChang())+"课时")
                .setText(R.id.tv_jiage,"￥"+bean.getShouKeZuiDiJiaGe()+"元/小时");
        RatingBar mRatingBar = (RatingBar) holder.getView(R.id.rat_laoshi);
        mRatingBar.setRating(bean.getPingJiaFenShu());
        ImageView mIvLaoShi = (ImageView) holder.getView(R.id.iv_laoshi_beijing);
        ImageLoader.getInstance().displayImage(bean.getXingXiangZhaoUrl(), mIvLaoShi, ImageTools.getFadeOptionsDefault());
        //认证数量
        int stateNum = 0;
        if (bean.getShenFenZhengRenZhengZhuangTai()== 2){
            stateNum++;
        }
        if (bean.getJiaoShiZhengRenZhengZhuangTai()== 2){
            stateNum++;
        }
        if (bean.getXueLiZhengRenZhengZhuangTai()== 2){
            stateNum++;
        }
        if (bean.getZhuanYeZiZhiRenZhengZhuangTai()== 2){
            stateNum++;
        }
        if (bean.getYiJiaJiaoRenZhengZhuangTai()== 2){
            stateNum++;
        }

        holder.setText(R.id.tv_renzheng_shuliang,String.valueOf(stateNum)+"项认证");
        // The listener is looked up when tapped, so one set after binding still receives the click
        // with the position captured here.
        holder.getView(R.id.ll_mingshi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDetailsListener != null){
                    itemDetailsListener.onItemDetailsClick(position);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; null disables the row detail taps.
     */
    public void setOnItemDetailsClickListener(OnItemDetailsClickListener itemDetailsListener){
        this.itemDetailsListener = itemDetailsListener;
    }

    public interface OnItemDetailsClickListener{
        void onItemDetailsClick(int position);
    }

}
