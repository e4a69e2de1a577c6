/*
 * Binds the views of a YingKeFragment layout to its fields and routes clicks on its three header
 * layouts to the fragment's onClick. bind builds an InnerUnbinder, whose constructor looks up each
 * view by id in source through the Finder, stores it on the target, and attaches a click listener
 * to each of the three layouts. The unbinder keeps its own references to those three layouts
 * because unbind clears the target's fields before it removes the listeners. A second unbind call
 * throws, because the first one sets target to null.
 */
package com.talretix.onehourparents.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.LoopViewPager;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class YingKeFragment$$ViewBinder<T extends YingKeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen at once in the constructor. The returned Unbinder is the only way to undo
    // them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YingKeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept here because unbind has already set the matching target field to null by the time it
     * removes this view's listener.
     */
    private View ykLeftLayoutView;

    private View ykMidLayoutView;

    private View ykRightLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each of the three clickable layouts, which each need both a field assignment
      // and a listener.
      View view;
      target.mYkLeftText = finder.findRequiredViewAsType(source, R.id.yk_left_text, "field 'mYkLeftText'", TextView.class);
      target.mYkLeftArrow = finder.findRequiredViewAsType(source, R.id.yk_left_arrow, "field 'mYkLeftArrow'", ImageView.class);
      target.mYkLeftBottomImg = finder.findRequiredViewAsType(source, R.id.yk_left_bottom_img, "field 'mYkLeftBottomImg'", ImageView.class);
      // The description names both the field and the method, so a missing view reports both uses
      // in its error.
      view = finder.findRequiredView(source, R.id.yk_left_layout, "field 'mYkLeftLayout' and method 'onClick'");
      target.mYkLeftLayout = finder.castView(view, R.id.yk_left_layout, "field 'mYkLeftLayout'");
      ykLeftLayoutView = view;
      // The debouncing listener filters rapid repeat clicks before it calls doClick, which
      // forwards the view to the fragment's onClick switch.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mYkMidText = finder.findRequiredViewAsType(source, R.id.yk_mid_text, "field 'mYkMidText'", TextView.class);
      target.mYkMidArrow = finder.findRequiredViewAsType(source, R.id.yk_mid_arrow, "field 'mYkMidArrow'", ImageView.class);
      target.mYkMidBottomImg = finder.findRequiredViewAsType(source, R.id.yk_mid_bottom_img, "field 'mYkMidBottomImg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.yk_mid_layout, "field 'mYkMidLayout' and method 'onClick'");
      target.mYkMidLayout = finder.castView(view, R.id.yk_mid_layout, "field 'mYkMidLayout'");
      ykMidLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mYkRightText = finder.findRequiredViewAsType(source, R.id.yk_right_text, "field 'mYkRightText'", TextView.class);
      target.mYkRightArrow = finder.findRequiredViewAsType(source, R.id.yk_right_arrow, "field 'mYkRightArrow'", ImageView.class);
      target.mYkRightBottomImg = finder.findRequiredViewAsType(source, R.id.yk_right_bottom_img, "field 'mYkRightBottomImg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.yk_right_layout, "field 'mYkRightLayout' and method 'onClick'");
      target.mYkRightLayout = finder.castView(view, R.id.yk_right_layout, "field 'mYkRightLayout'");
      ykRightLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The remaining views are field-only. A missing id or a wrong view type makes the required
      // lookup throw, so the layout must contain every one of them.
      target.mYingkeRecyclerview = finder.findRequiredViewAsType(source, R.id.yingke_recyclerview, "field 'mYingkeRecyclerview'", XRecyclerView.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", LoopViewPager.class);
      target.mContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", CoordinatorLayout.class);
      target.mLlSxContainer = finder.findRequiredViewAsType(source, R.id.ll_sx_container, "field 'mLlSxContainer'", LinearLayout.class);
      target.mYingkePtr = finder.findRequiredViewAsType(source, R.id.yingke_ptr, "field 'mYingkePtr'", PtrFrameLayout.class);
      target.mYingkeAppbarlayout = finder.findRequiredViewAsType(source, R.id.yingke_appbarlayout, "field 'mYingkeAppbarlayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is cleared at the end of unbind, so this guard rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mYkLeftText = null;
      target.mYkLeftArrow = null;
      target.mYkLeftBottomImg = null;
      target.mYkLeftLayout = null;
      target.mYkMidText = null;
      target.mYkMidArrow = null;
      target.mYkMidBottomImg = null;
      target.mYkMidLayout = null;
      target.mYkRightText = null;
      target.mYkRightArrow = null;
      target.mYkRightBottomImg = null;
      target.mYkRightLayout = null;
      target.mYingkeRecyclerview = null;
      target.mViewPager = null;
      target.mContainer = null;
      target.mLlSxContainer = null;
      target.mYingkePtr = null;
      target.mYingkeAppbarlayout = null;

      // The listeners are detached through the kept references, because target.mYkLeftLayout and
      // its siblings are already null at this point.
      ykLeftLayoutView.setOnClickListener(null);
      ykLeftLayoutView = null;
      ykMidLayoutView.setOnClickListener(null);
      ykMidLayoutView = null;
      ykRightLayoutView.setOnClickListener(null);
      ykRightLayoutView = null;

      // Marks the binding as released, which arms the guard above.
      this.target = null;
    }
  }
}
