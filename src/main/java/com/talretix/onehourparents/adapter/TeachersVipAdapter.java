/*
 * Binds one teacher entry to each list row. The position-taking convert fills in the
 * recommendation badge, the name (real name, or the nickname when the real name is empty), a
 * strengths label, teaching years, booked hours, price, rating, photo and a count of passed
 * certifications. Tapping the ll_mingshi area passes the row position to the
 * OnItemDetailsClickListener registered through setOnItemDetailsClickListener; with none
 * registered the tap does nothing.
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
import com.talretix.onehourparents.bean.TeacherList_VipEntity;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 老师列表
 */
public class TeachersVipAdapter extends BaseRcvAdapter<TeacherList_VipEntity.SuccListBean> {
    /**
     * 构造方法
     *
     * @param mContext 上下文环境
     * @param layoutId 适配器布局
     * @param datas    数据源
     */
    public TeachersVipAdapter(Context mContext, int layoutId, List<TeacherList_VipEntity.SuccListBean> datas) {
        super(mContext, layoutId, datas);
    }
    /**
     * Does nothing, because all row binding happens in the overload below that also receives the
     * position.
     */
    @Override
    public void convert(ViewHolder holder, TeacherList_VipEntity.SuccListBean datas) {
    }
    @Override
    public void convert(final int position, ViewHolder holder, TeacherList_VipEntity.SuccListBean bean) {
        // Lets the base class bind first; the row-specific fields are set after it.
        super.convert(position, holder, bean);
        //推荐标志
        if (bean.list.tuiJianBiaoZhi == 0) {
            // A flag of 0 hides the badge and 1 shows it; any other value leaves the visibility
            // the recycled row already had.
            holder.getView(R.id.iv_tuijian_biaozhi).setVisibility(View.GONE);
        } else if (bean.list.tuiJianBiaoZhi == 1) {
            holder.getView(R.id.iv_tuijian_biaozhi).setVisibility(View.VISIBLE);
        }
        //老师名字
        holder.setText(R.id.tv_laoshi_mingzi, TextUtils.isEmpty(bean.list.zhenShiXingMing) ? bean.list.niCheng : bean.list.zhenShiXingMing);
        //擅长学段，学科
        String shangChangXueDuan = NianJiXueKeUtil.xueDuan(bean.list.shanChangXueDuan);
        String shangChangXueKe = NianJiXueKeUtil.xueKe(bean.list.shanChangXueKe);
        // When both parts are "不限" the label is hidden. Otherwise each "不限" is removed and the two
        // parts are joined, so when only the subject is "不限" the label shows just the stage text.
        if ("不限".equals(shangChangXueDuan) && "不限".equals(shangChangXueKe)) {
            holder.getView(R.id.tv_shanchang_nianjixueke).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_shanchang_nianjixueke).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_shanchang_nianjixueke, shangChangXueDuan.replace("不限", "") + shangChangXueKe.replace("不限", ""));
        }
        //教龄,成交
        holder.setText(R.id.tv_jiaoling, bean.list.jiaoLing + "年教龄")
                .setText(R.id.tv_chengjiao_keshi, "成交" + String.format("%.1f", bean.list.leiJiShiChang) + "课时")
                .setText(R.id.tv_jiage, "￥" + bean.list.shouKeZuiDiJiaGe + "元/小时");
        //等级
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rat_laoshi);
        // The score is narrowed to float because RatingBar takes a float rating.
        ratingBar.setRating((float) bean.list.pingJiaFenShu);
        //头像
        ImageLoader.getInstance().displayImage(bean.list.xingXiangZhaoUrl, (ImageView) holder.getView(R.id.iv_laoshi_beijing), ImageTools.getFadeOptionsDefault());
        //认证数量
        int Num = 0;
        // Each of the five certification statuses equal to 2 adds one, so the count runs from 0 to
        // 5. For example, shenFenZhengRenZhengZhuangTai and xueLiZhengRenZhengZhuangTai at 2 with
        // the other three at other values gives "2项认证".
        if (bean.list.shenFenZhengRenZhengZhuangTai == 2) {
            Num++;
        }
        if (bean.list.jiaoShiZhengRenZhengZhuangTai == 2) {
            Num++;
        }
        if (bean.list.xueLiZhengRenZhengZhuangTai == 2) {
            Num++;
        }
        if (bean.list.zhuanYeZiZhiRenZhengZhuangTai == 2) {
            Num++;
        }
        if (bean.list.yiJiaJiaoRenZhengZhuangTai == 2) {
            Num++;
        }
        holder.setText(R.id.tv_renzheng_shuliang, String.valueOf(Num) + "项认证");
        //名师风采
        holder.getView(R.id.ll_mingshi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound. Each bind installs a new
                // listener, so a recycled row reports the item it now shows.
                if (itemDetailsListener != null) {
                    itemDetailsListener.onItemDetailsClick(position);
                }
            }
        });

    }
    /**
     * Stays null until setOnItemDetailsClickListener is called, and clicks are ignored while it is
     * null.
     */
    private OnItemDetailsClickListener itemDetailsListener;
    //接口
    public interface OnItemDetailsClickListener {
        void onItemDetailsClick(int position);
    }
    public void setOnItemDetailsClickListener(OnItemDetailsClickListener onItemDetailsClickListener) {
        this.itemDetailsListener = onItemDetailsClickListener;
    }

}
