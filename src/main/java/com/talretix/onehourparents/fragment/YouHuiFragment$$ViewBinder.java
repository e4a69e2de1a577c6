/*
 * Binds the coupon fragment's views. bind creates an InnerUnbinder, and its constructor looks up
 * every required view by id in the given source, stores each one in the matching field of the
 * fragment, and gives the two filter-tab layouts debounced click listeners that forward to the
 * fragment's onClick. unbind nulls those same fields and detaches both listeners. A binding is
 * meant to be cleared once: a second unbind throws.
 */
package com.talretix.onehourparents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class YouHuiFragment$$ViewBinder<T extends YouHuiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a missing required id fails here,
    // during binding, and not later when the field is used.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YouHuiFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the raw tab view so unbind can still reach it and remove its listener after the
     * fragment's field has been nulled.
     */
    private View jxMidLeftLayoutView;

    private View jxMidRightLayoutView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.xRecyclerView = finder.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
      target.jxMidLeftText = finder.findRequiredViewAsType(source, R.id.jx_mid_left_text, "field 'jxMidLeftText'", TextView.class);
      target.jxMidLeftArrow = finder.findRequiredViewAsType(source, R.id.jx_mid_left_arrow, "field 'jxMidLeftArrow'", ImageView.class);
      target.jxMidLeftBottomImg = finder.findRequiredViewAsType(source, R.id.jx_mid_left_bottom_img, "field 'jxMidLeftBottomImg'", ImageView.class);
      // Found untyped because the same view serves both as a field and as a click source; it is
      // cast separately for the field and kept as-is for the listener.
      view = finder.findRequiredView(source, R.id.jx_mid_left_layout, "field 'jxMidLeftLayout' and method 'onClick'");
      target.jxMidLeftLayout = finder.castView(view, R.id.jx_mid_left_layout, "field 'jxMidLeftLayout'");
      jxMidLeftLayoutView = view;
      // Both tab clicks are debounced, so a quick double tap does not open the popup twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.jxMidRightText = finder.findRequiredViewAsType(source, R.id.jx_mid_right_text, "field 'jxMidRightText'", TextView.class);
      target.jxMidRightArrow = finder.findRequiredViewAsType(source, R.id.jx_mid_right_arrow, "field 'jxMidRightArrow'", ImageView.class);
      target.jxMidRightBottomImg = finder.findRequiredViewAsType(source, R.id.jx_mid_right_bottom_img, "field 'jxMidRightBottomImg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.jx_mid_right_layout, "field 'jxMidRightLayout' and method 'onClick'");
      target.jxMidRightLayout = finder.castView(view, R.id.jx_mid_right_layout, "field 'jxMidRightLayout'");
      jxMidRightLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.jxMidLayout = finder.findRequiredViewAsType(source, R.id.jx_mid_layout, "field 'jxMidLayout'", LinearLayout.class);
      target.discip_linear_fail = finder.findRequiredViewAsType(source, R.id.discip_linear_fail, "field 'discip_linear_fail'", LinearLayout.class);
      target.ptr_youhui = finder.findRequiredViewAsType(source, R.id.ptr_youhui, "field 'ptr_youhui'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is set to null at the end of unbind and serves as the "already cleared"
      // marker, so a second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.xRecyclerView = null;
      target.jxMidLeftText = null;
      target.jxMidLeftArrow = null;
      target.jxMidLeftBottomImg = null;
      target.jxMidLeftLayout = null;
      target.jxMidRightText = null;
      target.jxMidRightArrow = null;
      target.jxMidRightBottomImg = null;
      target.jxMidRightLayout = null;
      target.jxMidLayout = null;
      target.discip_linear_fail = null;
      target.ptr_youhui = null;

      // Removing the listener drops the anonymous class's reference to the fragment, so the view
      // no longer holds it after unbinding.
      jxMidLeftLayoutView.setOnClickListener(null);
      jxMidLeftLayoutView = null;
      jxMidRightLayoutView.setOnClickListener(null);
      jxMidRightLayoutView = null;

      this.target = null;
    }
  }
}
