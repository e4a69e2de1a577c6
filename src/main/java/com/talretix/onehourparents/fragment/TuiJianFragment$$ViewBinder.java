/*
 * Connects the fragment's annotated view fields and click handler to an inflated layout, then
 * releases them again. bind hands the work to an InnerUnbinder, whose constructor looks up each
 * required view by id in the source, casts it to the field's type and stores it on the fragment.
 * Three "more" text views also get click listeners that forward to the fragment's onClick. unbind
 * undoes all of this: it nulls every field, removes the three listeners and drops the target, so
 * it can succeed only once.
 */
package com.talretix.onehourparents.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.SupportScrollView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TuiJianFragment$$ViewBinder<T extends TuiJianFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens at once in the constructor, so a required view that is absent from the
    // layout fails here, when binding, and not at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment plus the three views that carry listeners, because unbind needs those
   * views again to detach the listeners.
   */
  protected static class InnerUnbinder<T extends TuiJianFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's click listener; the name carries no other meaning
     * in this code.
     */
    private View view2131560796;

    private View view2131559135;

    private View view2131560806;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener, so one lookup serves both the
      // cast and setOnClickListener.
      View view;
      target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
      target.jgXRecyclerView = finder.findRequiredViewAsType(source, R.id.jg_xRecyclerView, "field 'jgXRecyclerView'", RecyclerView.class);
      // The description names both the field and the method, so a lookup failure reports both
      // bindings that depend on this view.
      view = finder.findRequiredView(source, R.id.tv_more_jigou, "field 'tvMoreJigou' and method 'onClick'");
      target.tvMoreJigou = finder.castView(view, R.id.tv_more_jigou, "field 'tvMoreJigou'");
      view2131560796 = view;
      // The debouncing listener drops rapid repeated clicks before calling doClick, so a double
      // tap does not run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // All three listeners call the same onClick, which picks its action from the clicked
          // view's id.
          target.onClick(view);
        }
      });
      target.mskXRecyclerView = finder.findRequiredViewAsType(source, R.id.msk_xRecyclerView, "field 'mskXRecyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_more_msk, "field 'tvMoreMsk' and method 'onClick'");
      target.tvMoreMsk = finder.castView(view, R.id.tv_more_msk, "field 'tvMoreMsk'");
      view2131559135 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.llJigouTuijian = finder.findRequiredViewAsType(source, R.id.ll_jigou_tuijian, "field 'llJigouTuijian'", LinearLayout.class);
      target.llMskTuijian = finder.findRequiredViewAsType(source, R.id.ll_msk_tuijian, "field 'llMskTuijian'", LinearLayout.class);
      target.mIvYkBig = finder.findRequiredViewAsType(source, R.id.iv_yk_big, "field 'mIvYkBig'", ImageView.class);
      target.mTvYkBigTitle = finder.findRequiredViewAsType(source, R.id.tv_yk_big_title, "field 'mTvYkBigTitle'", TextView.class);
      target.mTvYkBigPrice = finder.findRequiredViewAsType(source, R.id.tv_yk_big_price, "field 'mTvYkBigPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_more_yk, "field 'mTvMoreYk' and method 'onClick'");
      target.mTvMoreYk = finder.castView(view, R.id.tv_more_yk, "field 'mTvMoreYk'");
      view2131560806 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mLlYkTuijian = finder.findRequiredViewAsType(source, R.id.ll_yk_tuijian, "field 'mLlYkTuijian'", LinearLayout.class);
      target.mYkXRecyclerView = finder.findRequiredViewAsType(source, R.id.yk_xRecyclerView, "field 'mYkXRecyclerView'", RecyclerView.class);
      target.mTvBmRenshuBig = finder.findRequiredViewAsType(source, R.id.tv_bm_renshu_big, "field 'mTvBmRenshuBig'", TextView.class);
      target.mRlImg = finder.findRequiredViewAsType(source, R.id.rl_img, "field 'mRlImg'", RelativeLayout.class);
      target.mLlYkBigItem = finder.findRequiredViewAsType(source, R.id.ll_yk_big_item, "field 'mLlYkBigItem'", LinearLayout.class);
      target.mTuijianPtr = finder.findRequiredViewAsType(source, R.id.tuijian_ptr, "field 'mTuijianPtr'", PtrFrameLayout.class);
      target.mTjScroll = finder.findRequiredViewAsType(source, R.id.tj_scroll, "field 'mTjScroll'", SupportScrollView.class);
    }

    @Override
    public void unbind() {
      // The local copy and null check make a second unbind call throw instead of silently doing
      // nothing.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.convenientBanner = null;
      target.jgXRecyclerView = null;
      target.tvMoreJigou = null;
      target.mskXRecyclerView = null;
      target.tvMoreMsk = null;
      target.llJigouTuijian = null;
      target.llMskTuijian = null;
      target.mIvYkBig = null;
      target.mTvYkBigTitle = null;
      target.mTvYkBigPrice = null;
      target.mTvMoreYk = null;
      target.mLlYkTuijian = null;
      target.mYkXRecyclerView = null;
      target.mTvBmRenshuBig = null;
      target.mRlImg = null;
      target.mLlYkBigItem = null;
      target.mTuijianPtr = null;
      target.mTjScroll = null;

      // Removing the listeners releases the anonymous classes that hold target, so the views no
      // longer reach the fragment through them.
      view2131560796.setOnClickListener(null);
      view2131560796 = null;
      view2131559135.setOnClickListener(null);
      view2131559135 = null;
      view2131560806.setOnClickListener(null);
      view2131560806 = null;

      // Clearing target is what makes any later unbind call hit the "already cleared" check above.
      this.target = null;
    }
  }
}
