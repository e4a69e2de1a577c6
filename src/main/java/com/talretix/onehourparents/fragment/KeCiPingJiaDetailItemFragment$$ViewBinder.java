/*
 * Connects a KeCiPingJiaDetailItemFragment to its inflated layout. bind hands the finder, target
 * and source to InnerUnbinder, whose constructor looks up each view by resource id, stores it in
 * the matching target field, and wires the arrow row's click to target.onClick. The returned
 * Unbinder is the only way to undo this: unbind clears those fields and the click listener, and it
 * may run once per bind.
 */
package com.talretix.onehourparents.fragment;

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
import com.talretix.onehourparents.view.CircleImageView;

/**
 * The type parameter lets subclasses of the abstract fragment be bound by this same binder.
 */
public class KeCiPingJiaDetailItemFragment$$ViewBinder<T extends KeCiPingJiaDetailItemFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All work happens in the InnerUnbinder constructor, so every lookup and the listener are
        // in place before bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends KeCiPingJiaDetailItemFragment> implements Unbinder {
        /**
         * Keeps the arrow row view that received the click listener, so unbind can still detach it
         * after the target field has been nulled.
         */
        private View view2131560039;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws if the id is missing from source or the view is not of
            // the given class. The quoted text names the field in that error, so a layout change
            // that drops or retypes any of these ids fails here.
            target.ivTouxiang = finder.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
            target.tvMingzi = finder.findRequiredViewAsType(source, R.id.tv_mingzi, "field 'tvMingzi'", TextView.class);
            target.tvNameAddr = finder.findRequiredViewAsType(source, R.id.tv_name_addr, "field 'tvNameAddr'", TextView.class);
            target.tvFeiyong = finder.findRequiredViewAsType(source, R.id.tv_feiyong, "field 'tvFeiyong'", TextView.class);
            target.ivPoint = finder.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
            // The arrow row is found once as a plain View and then cast, because the same instance
            // both fills rlArrowMore and receives the click listener.
            View view = finder.findRequiredView(source, R.id.rl_arrow_more, "field 'rlArrowMore' and method 'onClick'");
            target.rlArrowMore = (RelativeLayout) finder.castView(view, R.id.rl_arrow_more, "field 'rlArrowMore'");
            view2131560039 = view;
            // The debouncing listener ignores taps that follow too closely on an earlier one, so a
            // fast double tap reaches onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick();
                }
            });
            target.tvPingfen = finder.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tvPingfen'", TextView.class);
            target.ratingMiaoshu = finder.findRequiredViewAsType(source, R.id.rating_miaoshu, "field 'ratingMiaoshu'", RatingBar.class);
            target.ratingTaidu = finder.findRequiredViewAsType(source, R.id.rating_taidu, "field 'ratingTaidu'", RatingBar.class);
            target.ratingSudu = finder.findRequiredViewAsType(source, R.id.rating_sudu, "field 'ratingSudu'", RatingBar.class);
            target.llPingfen = finder.findRequiredViewAsType(source, R.id.ll_pingfen, "field 'llPingfen'", LinearLayout.class);
            target.ivJiazhangTouxiang = finder.findRequiredViewAsType(source, R.id.iv_jiazhang_touxiang, "field 'ivJiazhangTouxiang'", CircleImageView.class);
            target.tvJiazhangMingzi = finder.findRequiredViewAsType(source, R.id.tv_jiazhang_mingzi, "field 'tvJiazhangMingzi'", TextView.class);
            target.tvNianYueRi = finder.findRequiredViewAsType(source, R.id.tv_nian_yue_ri, "field 'tvNianYueRi'", TextView.class);
            target.tvPingjiaNeirong = finder.findRequiredViewAsType(source, R.id.tv_pingjia_neirong, "field 'tvPingjiaNeirong'", TextView.class);
            target.llLastIvList = finder.findRequiredViewAsType(source, R.id.ll_last_ivList, "field 'llLastIvList'", LinearLayout.class);
            target.llHuifu = finder.findRequiredViewAsType(source, R.id.ll_huifu, "field 'llHuifu'", LinearLayout.class);
            target.llLastPingjia = finder.findRequiredViewAsType(source, R.id.ll_last_pingjia, "field 'llLastPingjia'", LinearLayout.class);
            target.tv_xueduan_nianji_kemu_item = finder.findRequiredViewAsType(source, R.id.tv_xueduan_nianji_kemu_item, "field 'tv_xueduan_nianji_kemu_item'", TextView.class);
            target.tv_shouke_fangshi = finder.findRequiredViewAsType(source, R.id.tv_shouke_fangshi, "field 'tv_shouke_fangshi'", TextView.class);
            target.tv_shijian = finder.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call throws instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every field means the fragment no longer holds views from the old layout.
            target.ivTouxiang = null;
            target.tvMingzi = null;
            target.tvNameAddr = null;
            target.tvFeiyong = null;
            target.ivPoint = null;
            target.rlArrowMore = null;
            target.tvPingfen = null;
            target.ratingMiaoshu = null;
            target.ratingTaidu = null;
            target.ratingSudu = null;
            target.llPingfen = null;
            target.ivJiazhangTouxiang = null;
            target.tvJiazhangMingzi = null;
            target.tvNianYueRi = null;
            target.tvPingjiaNeirong = null;
            target.llLastIvList = null;
            target.llHuifu = null;
            target.llLastPingjia = null;
            target.tv_xueduan_nianji_kemu_item = null;
            target.tv_shouke_fangshi = null;
            target.tv_shijian = null;

            // The anonymous listener captures target, so it is removed from the stored view to
            // keep the view from still reaching the fragment.
            view2131560039.setOnClickListener(null);
            view2131560039 = null;

            // Clearing target last is what the null check at the top of unbind relies on.
            this.target = null;
        }
    }
}
