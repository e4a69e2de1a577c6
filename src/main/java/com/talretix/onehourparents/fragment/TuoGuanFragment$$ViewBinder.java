/*
 * Butter Knife binding for the fragment's filter bar and list. bind hands the target and finder to
 * an InnerUnbinder. Its constructor looks up each required view by id, assigns it to the
 * fragment's field, and wires the three filter-section layouts to the fragment's shared onClick.
 * The unbinder keeps those three layouts so that unbind can later detach their listeners and null
 * every field. unbind may run only once per bind.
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

/**
 * Generic over T so the same binder serves TuoGuanFragment or any subclass of it that keeps these
 * fields.
 */
public class TuoGuanFragment$$ViewBinder<T extends TuoGuanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a fresh unbinder. The caller keeps the returned Unbinder to release these
    // bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TuoGuanFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener from the left section layout. The mid and
     * right fields below do the same for their sections.
     */
    private View view2131562065;

    private View view2131562069;

    private View view2131562073;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails if the id is absent from source or the view is not a
      // TextView, so a layout change that drops or retypes this view fails at bind time.
      target.mYkLeftText = finder.findRequiredViewAsType(source, R.id.yk_left_text, "field 'mYkLeftText'", TextView.class);
      target.mYkLeftArrow = finder.findRequiredViewAsType(source, R.id.yk_left_arrow, "field 'mYkLeftArrow'", ImageView.class);
      target.mYkLeftBottomImg = finder.findRequiredViewAsType(source, R.id.yk_left_bottom_img, "field 'mYkLeftBottomImg'", ImageView.class);
      // The view is fetched untyped first so one lookup feeds both the field cast and the click
      // listener.
      view = finder.findRequiredView(source, R.id.yk_left_layout, "field 'mYkLeftLayout' and method 'onClick'");
      target.mYkLeftLayout = finder.castView(view, R.id.yk_left_layout, "field 'mYkLeftLayout'");
      view2131562065 = view;
      // The debouncing listener forwards to the fragment's single onClick, which switches on the
      // view id to tell the three sections apart.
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
      view2131562069 = view;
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
      view2131562073 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTuoguanRecyclerview = finder.findRequiredViewAsType(source, R.id.tuoguan_recyclerview, "field 'mTuoguanRecyclerview'", XRecyclerView.class);
      target.mLlSxContainer = finder.findRequiredViewAsType(source, R.id.ll_sx_container, "field 'mLlSxContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind after target has already been cleared.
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
      target.mTuoguanRecyclerview = null;
      target.mLlSxContainer = null;

      // The anonymous listeners capture target. Removing them drops the views' references to the
      // fragment.
      view2131562065.setOnClickListener(null);
      view2131562065 = null;
      view2131562069.setOnClickListener(null);
      view2131562069 = null;
      view2131562073.setOnClickListener(null);
      view2131562073 = null;

      this.target = null;
    }
  }
}
