/*
 * Wires a KeBiao_ScreenActivity's views to its fields and click handler through ButterKnife. bind
 * creates an InnerUnbinder, and its constructor does the work. It finds each required view in the
 * source, assigns the target's fields, and attaches debouncing click listeners to the kid row, the
 * institution row and the back button. All three listeners route to target.onClick. The three
 * clickable views are kept in fields so unbind can detach their listeners; unbind works once, and
 * a second call finds target null and throws.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class KeBiao_ScreenActivity$$ViewBinder<T extends KeBiao_ScreenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KeBiao_ScreenActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the clickable views so unbind can remove their listeners; the back view has no field
     * on the target, so its reference here is the only way to reach it again.
     */
    private View view2131559157;

    private View view2131559160;

    private View view2131561936;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the source, and the description string
      // names the field and method in that failure.
      view = finder.findRequiredView(source, R.id.ll_select_kid, "field 'mLl_kid' and method 'onClick'");
      target.mLl_kid = finder.castView(view, R.id.ll_select_kid, "field 'mLl_kid'");
      view2131559157 = view;
      // doClick receives the clicked view and hands it to onClick, which switches on its id to
      // tell the three rows apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTv_kid = finder.findRequiredViewAsType(source, R.id.tv_kid, "field 'mTv_kid'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_institution, "field 'mLl_institution' and method 'onClick'");
      target.mLl_institution = finder.castView(view, R.id.ll_select_institution, "field 'mLl_institution'");
      view2131559160 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTv_institution = finder.findRequiredViewAsType(source, R.id.tv_institution, "field 'mTv_institution'", TextView.class);
      target.mTv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
      target.mIv_kid = finder.findRequiredViewAsType(source, R.id.iv_kid, "field 'mIv_kid'", ImageView.class);
      target.mIv_org = finder.findRequiredViewAsType(source, R.id.iv_org, "field 'mIv_org'", ImageView.class);
      // The back button is looked up only for its click handler, so it is neither cast nor stored
      // on the target.
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      view2131561936 = view;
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
      // A second unbind finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLl_kid = null;
      target.mTv_kid = null;
      target.mLl_institution = null;
      target.mTv_institution = null;
      target.mTv_title = null;
      target.mIv_kid = null;
      target.mIv_org = null;

      // Clearing each listener stops these views from holding the anonymous listeners, which
      // capture the target.
      view2131559157.setOnClickListener(null);
      view2131559157 = null;
      view2131559160.setOnClickListener(null);
      view2131559160 = null;
      view2131561936.setOnClickListener(null);
      view2131561936 = null;

      this.target = null;
    }
  }
}
