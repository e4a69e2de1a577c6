/*
 * Wires a JiGouFragment to its inflated layout for ButterKnife. bind hands the work to
 * InnerUnbinder, whose constructor looks up each required view by id and stores it in the matching
 * package-visible fragment field. It also attaches click forwarding to the two header tabs. The
 * returned Unbinder is the only handle for undoing this, and unbind can be called just once per
 * bind.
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

public class JiGouFragment$$ViewBinder<T extends com.talretix.onehourparents.fragment.JiGouFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the two tab views that carry listeners, because those listeners
   * must still be detached in unbind after the fragment fields have been nulled.
   */
  protected static class InnerUnbinder<T extends com.talretix.onehourparents.fragment.JiGouFragment> implements Unbinder {
    protected T target;

    private View jxMidLeftLayoutView;

    private View jxMidRightLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.shouyeRecyclerView = finder.findRequiredViewAsType(source, R.id.shouye_recyclerview, "field 'shouyeRecyclerView'", XRecyclerView.class);
      target.jxMidLeftText = finder.findRequiredViewAsType(source, R.id.jx_mid_left_text, "field 'jxMidLeftText'", TextView.class);
      target.jxMidLeftArrow = finder.findRequiredViewAsType(source, R.id.jx_mid_left_arrow, "field 'jxMidLeftArrow'", ImageView.class);
      target.jxMidLeftBottomImg = finder.findRequiredViewAsType(source, R.id.jx_mid_left_bottom_img, "field 'jxMidLeftBottomImg'", ImageView.class);
      // The left tab is both a field and a click source, so it is fetched as a plain View first,
      // cast for the field, and kept in jxMidLeftLayoutView for later listener removal.
      view = finder.findRequiredView(source, R.id.jx_mid_left_layout, "field 'jxMidLeftLayout' and method 'onClick'");
      target.jxMidLeftLayout = finder.castView(view, R.id.jx_mid_left_layout, "field 'jxMidLeftLayout'");
      jxMidLeftLayoutView = view;
      // DebouncingOnClickListener drops taps that come too soon after a previous one, then
      // forwards to the fragment's onClick, which decides what to do by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.jxMidRightText = finder.findRequiredViewAsType(source, R.id.jx_mid_right_text, "field 'jxMidRightText'", TextView.class);
      target.jxMidRightArrow = finder.findRequiredViewAsType(source, R.id.jx_mid_right_arrow, "field 'jxMidRightArrow'", ImageView.class);
      target.jxMidRightBottomImg = finder.findRequiredViewAsType(source, R.id.jx_mid_right_bottom_img, "field 'jxMidRightBottomImg'", ImageView.class);
      // Same pattern as the left tab: the right tab's view is kept so that its listener can be
      // cleared in unbind.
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
      target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
      target.ptr_jg = finder.findRequiredViewAsType(source, R.id.ptr_jg, "field 'ptr_jg'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails instead of silently
      // repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.shouyeRecyclerView = null;
      target.jxMidLeftText = null;
      target.jxMidLeftArrow = null;
      target.jxMidLeftBottomImg = null;
      target.jxMidLeftLayout = null;
      target.jxMidRightText = null;
      target.jxMidRightArrow = null;
      target.jxMidRightBottomImg = null;
      target.jxMidRightLayout = null;
      target.jxMidLayout = null;
      target.ll_empty = null;
      target.ptr_jg = null;

      // Clearing the listeners drops the anonymous classes' captured reference to target, so the
      // held views no longer keep the fragment reachable.
      jxMidLeftLayoutView.setOnClickListener(null);
      jxMidLeftLayoutView = null;
      jxMidRightLayoutView.setOnClickListener(null);
      jxMidRightLayoutView = null;

      this.target = null;
    }
  }
}
