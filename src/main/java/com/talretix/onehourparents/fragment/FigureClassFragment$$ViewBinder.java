/*
 * Binds FigureClassFragment's four annotated fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.talretix.onehourparents.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.ListViewLin;

public class FigureClassFragment$$ViewBinder<T extends FigureClassFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FigureClassFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
      // the quoted field name appears in that error.
      target.mTv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTv_money'", TextView.class);
      target.mTv_figure = finder.findRequiredViewAsType(source, R.id.tv_figure, "field 'mTv_figure'", TextView.class);
      target.mLv_figure = finder.findRequiredViewAsType(source, R.id.elv_class_figure, "field 'mLv_figure'", ListViewLin.class);
      target.mLl_class = finder.findRequiredViewAsType(source, R.id.ll_class, "field 'mLl_class'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTv_money = null;
      target.mTv_figure = null;
      target.mLv_figure = null;
      target.mLl_class = null;

      this.target = null;
    }
  }
}
