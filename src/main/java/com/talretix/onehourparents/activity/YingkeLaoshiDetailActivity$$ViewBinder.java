/*
 * Connects YingkeLaoshiDetailActivity's four annotated view fields to views looked up by id, and
 * clears them again on unbind. bind builds an InnerUnbinder, whose constructor does every lookup.
 * The Unbinder it returns may be used once, since a second unbind throws.
 */
package com.talretix.onehourparents.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CircleImageView;

public class YingkeLaoshiDetailActivity$$ViewBinder<T extends YingkeLaoshiDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YingkeLaoshiDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
      // text names the field in that failure message.
      target.mIvLs = finder.findRequiredViewAsType(source, R.id.iv_ls, "field 'mIvLs'", CircleImageView.class);
      target.mTvLsName = finder.findRequiredViewAsType(source, R.id.tv_ls_name, "field 'mTvLsName'", TextView.class);
      target.mTvLsYear = finder.findRequiredViewAsType(source, R.id.tv_ls_year, "field 'mTvLsYear'", TextView.class);
      target.mTvLsDetail = finder.findRequiredViewAsType(source, R.id.tv_ls_detail, "field 'mTvLsDetail'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the already-unbound flag: it is nulled at the end, so a repeat call
      // lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvLs = null;
      target.mTvLsName = null;
      target.mTvLsYear = null;
      target.mTvLsDetail = null;

      this.target = null;
    }
  }
}
