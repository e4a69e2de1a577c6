/*
 * Fills the fragment's five view fields from an inflated view and clears them again. bind creates
 * an InnerUnbinder, whose constructor looks up each view by id in source and casts it to the
 * field's type; unbind nulls those same fields and then its own target reference, so a binding can
 * be released only once.
 */
package com.talretix.onehourparents.fragment;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class ActivityShiTi_Fragment3$$ViewBinder<T extends com.talretix.onehourparents.fragment.ActivityShiTi_Fragment3> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talretix.onehourparents.fragment.ActivityShiTi_Fragment3> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error ButterKnife raises when the id is absent from
      // source or the view found there has a different type.
      target.mTvToUpdate = finder.findRequiredViewAsType(source, R.id.tv_to_Update, "field 'mTvToUpdate'", TextView.class);
      target.mRlResUpdate = finder.findRequiredViewAsType(source, R.id.rl_res_update, "field 'mRlResUpdate'", RelativeLayout.class);
      target.mWvShowDocument = finder.findRequiredViewAsType(source, R.id.wv_Show_Document, "field 'mWvShowDocument'", WebView.class);
      target.mProgressBar2 = finder.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar2'", ProgressBar.class);
      target.mRlOpenFile = finder.findRequiredViewAsType(source, R.id.rl_open_file, "field 'mRlOpenFile'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call reaches this check and throws
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvToUpdate = null;
      target.mRlResUpdate = null;
      target.mWvShowDocument = null;
      target.mProgressBar2 = null;
      target.mRlOpenFile = null;

      this.target = null;
    }
  }
}
