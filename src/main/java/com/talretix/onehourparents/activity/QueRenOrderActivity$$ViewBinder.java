/*
 * Binds the order-confirmation activity's views to its fields and sends clicks on three of them to
 * the activity's onClick method. bind only creates an InnerUnbinder, and its constructor does all
 * the work: it finds each view by id in the source, casts it to the field's type and assigns it.
 * The Finder reports a missing view or a wrong type using the quoted field description. The three
 * clickable views are also stored in the unbinder so unbind can remove their listeners. unbind
 * clears everything and then drops the target, so it can run only once.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class QueRenOrderActivity$$ViewBinder<T extends QueRenOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every view is looked up before this returns, so the activity's fields are ready as soon as
    // bind completes.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QueRenOrderActivity> implements Unbinder {
    protected T target;

    /**
     * The view is stored here rather than read back from the target, because unbind nulls the
     * target's field before it removes this view's listener.
     */
    private View tvQianwangZhifuView;

    private View ivArrowView;

    private View llShangkeHaiziView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // For clickable views, findRequiredView and castView are called separately so the uncast
      // View can be kept and its listener removed later.
      View view;
      target.tv01 = finder.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
      target.tvYingfuJine = finder.findRequiredViewAsType(source, R.id.tv_yingfu_jine, "field 'tvYingfuJine'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_qianwang_zhifu, "field 'tvQianwangZhifu' and method 'onClick'");
      target.tvQianwangZhifu = finder.castView(view, R.id.tv_qianwang_zhifu, "field 'tvQianwangZhifu'");
      tvQianwangZhifuView = view;
      // ButterKnife's debouncing listener ignores a click that arrives before its previous click
      // has been processed, so a quick double tap on pay triggers onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same onClick, and the activity tells them apart by view
          // id.
          target.onClick(p0);
        }
      });
      target.rlBottomZhifu = finder.findRequiredViewAsType(source, R.id.rl_bottom_zhifu, "field 'rlBottomZhifu'", RelativeLayout.class);
      target.tvLaoshiName = finder.findRequiredViewAsType(source, R.id.tv_laoshi_name, "field 'tvLaoshiName'", TextView.class);
      target.tvShangkeKemu = finder.findRequiredViewAsType(source, R.id.tv_shangke_kemu, "field 'tvShangkeKemu'", TextView.class);
      target.tvKeshiDanjia = finder.findRequiredViewAsType(source, R.id.tv_keshi_danjia, "field 'tvKeshiDanjia'", TextView.class);
      target.tvGoumaiKeshi = finder.findRequiredViewAsType(source, R.id.tv_goumai_keshi, "field 'tvGoumaiKeshi'", TextView.class);
      target.tvGoumaiKeci = finder.findRequiredViewAsType(source, R.id.tv_goumai_keci, "field 'tvGoumaiKeci'", TextView.class);
      target.tvZongjia = finder.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tvZongjia'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onClick'");
      target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
      ivArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llKeciAnpai = finder.findRequiredViewAsType(source, R.id.ll_keci_anpai, "field 'llKeciAnpai'", LinearLayout.class);
      target.ll_keci_list = finder.findRequiredViewAsType(source, R.id.ll_keci_list, "field 'll_keci_list'", LinearLayout.class);
      target.ll_changdi_feiyong = finder.findRequiredViewAsType(source, R.id.ll_changdi_feiyong, "field 'll_changdi_feiyong'", LinearLayout.class);
      target.tv_changdi_feiyong = finder.findRequiredViewAsType(source, R.id.tv_changdi_feiyong, "field 'tv_changdi_feiyong'", TextView.class);
      target.tvShangkeHaizi = finder.findRequiredViewAsType(source, R.id.tv_shangke_haizi, "field 'tvShangkeHaizi'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_shangke_haizi, "field 'llShangkeHaizi' and method 'onClick'");
      target.llShangkeHaizi = finder.castView(view, R.id.ll_shangke_haizi, "field 'llShangkeHaizi'");
      llShangkeHaiziView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails here instead of
      // throwing a NullPointerException further down.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv01 = null;
      target.tvYingfuJine = null;
      target.tvQianwangZhifu = null;
      target.rlBottomZhifu = null;
      target.tvLaoshiName = null;
      target.tvShangkeKemu = null;
      target.tvKeshiDanjia = null;
      target.tvGoumaiKeshi = null;
      target.tvGoumaiKeci = null;
      target.tvZongjia = null;
      target.ivArrow = null;
      target.llKeciAnpai = null;
      target.ll_keci_list = null;
      target.ll_changdi_feiyong = null;
      target.tv_changdi_feiyong = null;
      target.tvShangkeHaizi = null;
      target.llShangkeHaizi = null;

      // Removing the listeners stops the views from holding the target through the anonymous
      // listener classes after unbinding.
      tvQianwangZhifuView.setOnClickListener(null);
      tvQianwangZhifuView = null;
      ivArrowView.setOnClickListener(null);
      ivArrowView = null;
      llShangkeHaiziView.setOnClickListener(null);
      llShangkeHaiziView = null;

      // Clearing the target last makes any later unbind call fail the check at the top.
      this.target = null;
    }
  }
}
