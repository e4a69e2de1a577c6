/*
 * Connects the views of the JingXuanKeTangZhuYeActivity layout to that activity's fields and
 * routes taps on eleven of them to its single onClick method. bind creates an InnerUnbinder, whose
 * constructor does every lookup against the given source through the Finder, stores each view in
 * the target and keeps its own reference to each clickable view. unbind reverses this: it nulls
 * every target field, detaches the click listeners it installed and then drops the target, so a
 * second unbind call throws. bind must run before the activity reads any bound field, and unbind
 * must run only once after that.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.MyHorizontalScrollView;
import com.talretix.onehourparents.view.ObservableScrollView;

/**
 * The type bound lets the same binder serve the activity or any subclass of it, since only fields
 * and onClick declared there are touched.
 */
public class JingXuanKeTangZhuYeActivity$$ViewBinder<T extends JingXuanKeTangZhuYeActivity> implements ViewBinder<T> {
    /**
     * All binding work happens in the InnerUnbinder constructor, and the returned object is the
     * handle that later undoes it. source is whatever the Finder searches and is passed through
     * untouched.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and, separately, each view that got a click listener, because unbind must
     * still reach those views after the target's own fields have been nulled.
     */
    protected static class InnerUnbinder<T extends JingXuanKeTangZhuYeActivity> implements Unbinder {
        /**
         * Private copies of the clickable views only; unbind nulls the activity's fields first, so
         * these are what remain to detach listeners from.
         */
        private View llDianpingView;
        private View ivFanhuiView;
        private View ivShoucangView;
        private View ivFenxiangView;
        private View rlXiangceView;
        private View llKetangQuanchengView;
        /**
         * Holds the view bound to ll_ketang_pinglun, whatever its own name suggests.
         */
        private View llKetangPingjiaView;
        private View llDianhuaView;
        private View llDizhiView;
        private View tvMoreMingshiView;
        private View tvMoreMskView;
        /**
         * Non-null from construction until unbind; a null value marks the bindings as already
         * cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails when the id is not found in source, and the description
            // string names the field and method so that failure says which binding broke. The
            // result goes into the local view because it is used three times: cast into the field,
            // saved for unbind, and given a listener.
            view = finder.findRequiredView(source, R.id.ll_dianping, "field 'llDianping' and method 'onClick'");
            // castView casts to the type of the field being assigned, LinearLayout here, using the
            // id and description in any error it raises.
            target.llDianping = finder.castView(view, R.id.ll_dianping, "field 'llDianping'");
            llDianpingView = view;
            // Each clickable view gets its own ButterKnife DebouncingOnClickListener, which calls
            // doClick only for a click that is not a rapid repeat. Every doClick forwards to
            // target.onClick, and the activity tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Views that are only displayed are looked up and cast in one findRequiredViewAsType
            // call and are not kept in this class, since no listener has to be removed from them
            // later.
            target.ivBeijing = finder.findRequiredViewAsType(source, R.id.iv_beijing, "field 'ivBeijing'", ImageView.class);
            view = finder.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onClick'");
            target.ivFanhui = finder.castView(view, R.id.iv_fanhui, "field 'ivFanhui'");
            ivFanhuiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang' and method 'onClick'");
            target.ivShoucang = finder.castView(view, R.id.iv_shoucang, "field 'ivShoucang'");
            ivShoucangView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_fenxiang, "field 'ivFenxiang' and method 'onClick'");
            target.ivFenxiang = finder.castView(view, R.id.iv_fenxiang, "field 'ivFenxiang'");
            ivFenxiangView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.llFanhuiFenxiang = finder.findRequiredViewAsType(source, R.id.ll_fanhui_fenxiang, "field 'llFanhuiFenxiang'", LinearLayout.class);
            target.tvXiangceShuliang = finder.findRequiredViewAsType(source, R.id.tv_xiangce_shuliang, "field 'tvXiangceShuliang'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_xiangce, "field 'rlXiangce' and method 'onClick'");
            target.rlXiangce = finder.castView(view, R.id.rl_xiangce, "field 'rlXiangce'");
            rlXiangceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.rlBeijing = finder.findRequiredViewAsType(source, R.id.rl_beijing, "field 'rlBeijing'", RelativeLayout.class);
            target.tvKetangQuancheng = finder.findRequiredViewAsType(source, R.id.tv_ketang_quancheng, "field 'tvKetangQuancheng'", TextView.class);
            target.llRenzhengState = finder.findRequiredViewAsType(source, R.id.ll_renzheng_state, "field 'llRenzhengState'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.ll_ketang_quancheng, "field 'llKetangQuancheng' and method 'onClick'");
            target.llKetangQuancheng = finder.castView(view, R.id.ll_ketang_quancheng, "field 'llKetangQuancheng'");
            llKetangQuanchengView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.ratKetang = finder.findRequiredViewAsType(source, R.id.rat_ketang, "field 'ratKetang'", RatingBar.class);
            target.tvKetangPingfen = finder.findRequiredViewAsType(source, R.id.tv_ketang_pingfen, "field 'tvKetangPingfen'", TextView.class);
            target.tvPinglunShuliang = finder.findRequiredViewAsType(source, R.id.tv_pinglun_shuliang, "field 'tvPinglunShuliang'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_ketang_pinglun, "field 'llKetangPinglun' and method 'onClick'");
            target.llKetangPinglun = finder.castView(view, R.id.ll_ketang_pinglun, "field 'llKetangPinglun'");
            llKetangPingjiaView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_dianhua, "field 'llDianhua' and method 'onClick'");
            target.llDianhua = finder.castView(view, R.id.ll_dianhua, "field 'llDianhua'");
            llDianhuaView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.tvKetangDizhi = finder.findRequiredViewAsType(source, R.id.tv_ketang_dizhi, "field 'tvKetangDizhi'", TextView.class);
            target.tvKetangJuli = finder.findRequiredViewAsType(source, R.id.tv_ketang_juli, "field 'tvKetangJuli'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_dizhi, "field 'llDizhi' and method 'onClick'");
            target.llDizhi = finder.castView(view, R.id.ll_dizhi, "field 'llDizhi'");
            llDizhiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.llYouhuijuan = finder.findRequiredViewAsType(source, R.id.ll_youhuijuan, "field 'llYouhuijuan'", LinearLayout.class);
            target.tvJingxuanMoreQuanNumber = finder.findRequiredViewAsType(source, R.id.tv_jingxuan_more_quan_number, "field 'tvJingxuanMoreQuanNumber'", TextView.class);
            target.llJingxuanMoreQuanBtn = finder.findRequiredViewAsType(source, R.id.ll_jingxuan_more_quan_btn, "field 'llJingxuanMoreQuanBtn'", LinearLayout.class);
            target.llYouhuijuanLiebiao = finder.findRequiredViewAsType(source, R.id.ll_youhuijuan_liebiao, "field 'llYouhuijuanLiebiao'", LinearLayout.class);
            target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
            target.mingshiHorizontalScrollView = finder.findRequiredViewAsType(source, R.id.mingshi_horizontalScrollView, "field 'mingshiHorizontalScrollView'", MyHorizontalScrollView.class);
            view = finder.findRequiredView(source, R.id.tv_more_mingshi, "field 'tvMoreMingshi' and method 'onClick'");
            target.tvMoreMingshi = finder.castView(view, R.id.tv_more_mingshi, "field 'tvMoreMingshi'");
            tvMoreMingshiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.llMingshi = finder.findRequiredViewAsType(source, R.id.ll_mingshi, "field 'llMingshi'", LinearLayout.class);
            target.mskHorizontalScrollView = finder.findRequiredViewAsType(source, R.id.msk_horizontalScrollView, "field 'mskHorizontalScrollView'", MyHorizontalScrollView.class);
            view = finder.findRequiredView(source, R.id.tv_more_msk, "field 'tvMoreMsk' and method 'onClick'");
            target.tvMoreMsk = finder.castView(view, R.id.tv_more_msk, "field 'tvMoreMsk'");
            tvMoreMskView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.llMianshouke = finder.findRequiredViewAsType(source, R.id.ll_mianshouke, "field 'llMianshouke'", LinearLayout.class);
            target.tvJianjieContent = finder.findRequiredViewAsType(source, R.id.tv_jianjie_content, "field 'tvJianjieContent'", TextView.class);
            target.llJianjie = finder.findRequiredViewAsType(source, R.id.ll_jianjie, "field 'llJianjie'", LinearLayout.class);
            // Bound last; the activity's initListeners later attaches its scroll listener to this
            // view, so the bind must already have happened by then.
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local first so the null check and all the clears use one
            // reference.
            T target = this.target;
            // A second unbind call lands here, because the final step of this method sets target
            // to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every field set in the constructor is nulled, display-only ones included, so the
            // activity keeps no view references after unbinding.
            target.llDianping = null;
            target.ivBeijing = null;
            target.ivFanhui = null;
            target.ivShoucang = null;
            target.ivFenxiang = null;
            target.llFanhuiFenxiang = null;
            target.tvXiangceShuliang = null;
            target.rlXiangce = null;
            target.rlBeijing = null;
            target.tvKetangQuancheng = null;
            target.llRenzhengState = null;
            target.llKetangQuancheng = null;
            target.ratKetang = null;
            target.tvKetangPingfen = null;
            target.tvPinglunShuliang = null;
            target.llKetangPinglun = null;
            target.llDianhua = null;
            target.tvKetangDizhi = null;
            target.tvKetangJuli = null;
            target.llDizhi = null;
            target.llYouhuijuan = null;
            target.tvJingxuanMoreQuanNumber = null;
            target.llJingxuanMoreQuanBtn = null;
            target.llYouhuijuanLiebiao = null;
            target.llHeader = null;
            target.mingshiHorizontalScrollView = null;
            target.tvMoreMingshi = null;
            target.llMingshi = null;
            target.mskHorizontalScrollView = null;
            target.tvMoreMsk = null;
            target.llMianshouke = null;
            target.tvJianjieContent = null;
            target.llJianjie = null;
            target.scrollView = null;

            // Listeners are removed through the saved views rather than the target fields, which
            // are already null at this point; each saved view is then dropped as well.
            llDianpingView.setOnClickListener(null);
            llDianpingView = null;
            ivFanhuiView.setOnClickListener(null);
            ivFanhuiView = null;
            ivShoucangView.setOnClickListener(null);
            ivShoucangView = null;
            ivFenxiangView.setOnClickListener(null);
            ivFenxiangView = null;
            rlXiangceView.setOnClickListener(null);
            rlXiangceView = null;
            llKetangQuanchengView.setOnClickListener(null);
            llKetangQuanchengView = null;
            llKetangPingjiaView.setOnClickListener(null);
            llKetangPingjiaView = null;
            llDianhuaView.setOnClickListener(null);
            llDianhuaView = null;
            llDizhiView.setOnClickListener(null);
            llDizhiView = null;
            tvMoreMingshiView.setOnClickListener(null);
            tvMoreMingshiView = null;
            tvMoreMskView.setOnClickListener(null);
            tvMoreMskView = null;

            // Clearing target last is what makes any further unbind throw, as checked at the top.
            this.target = null;
        }
    }
}
