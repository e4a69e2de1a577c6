/*
 * Fills five view fields of a ZhiBoTangFragment from its inflated layout; bind returns an
 * InnerUnbinder whose constructor does the lookups, and calling that unbinder's unbind clears the
 * same fields.
 */
package com.talretix.onehourparents.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ZhiBoTangFragment$$ViewBinder<T extends ZhiBoTangFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZhiBoTangFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of a different type fails here, and the
      // quoted field name goes into the error message.
      target.mImgEmpty = finder.findRequiredViewAsType(source, R.id.img_empty, "field 'mImgEmpty'", ImageView.class);
      target.mTvShow = finder.findRequiredViewAsType(source, R.id.tv_show, "field 'mTvShow'", TextView.class);
      target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
      target.mZbtRecyclerview = finder.findRequiredViewAsType(source, R.id.zbt_recyclerview, "field 'mZbtRecyclerview'", XRecyclerView.class);
      target.mPtrZbt = finder.findRequiredViewAsType(source, R.id.ptr_zbt, "field 'mPtrZbt'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgEmpty = null;
      target.mTvShow = null;
      target.mLlEmpty = null;
      target.mZbtRecyclerview = null;
      target.mPtrZbt = null;

      // Clearing the reference lets the check above catch repeat calls, and the unbinder no longer
      // keeps the fragment reachable.
      this.target = null;
    }
  }
}
