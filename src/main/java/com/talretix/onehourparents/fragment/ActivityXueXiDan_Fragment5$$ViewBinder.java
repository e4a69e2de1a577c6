/*
 * Binds four views of an ActivityXueXiDan_Fragment5 to its fields and releases them again. bind
 * returns an InnerUnbinder whose constructor looks up each view in source by id and stores it in
 * the target's field. unbind nulls those fields and then its own target reference, so it can run
 * only once.
 */
package com.talretix.onehourparents.fragment;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class ActivityXueXiDan_Fragment5$$ViewBinder<T extends ActivityXueXiDan_Fragment5> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityXueXiDan_Fragment5> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
      // so the layout must contain all four views with these types.
      target.mWvShowDocument = finder.findRequiredViewAsType(source, R.id.wv_Show_Document, "field 'mWvShowDocument'", WebView.class);
      target.mProgressBar2 = finder.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar2'", ProgressBar.class);
      target.mRlOpenFile = finder.findRequiredViewAsType(source, R.id.rl_open_file, "field 'mRlOpenFile'", RelativeLayout.class);
      target.mCustomViewContainer = finder.findRequiredViewAsType(source, R.id.customViewContainer, "field 'mCustomViewContainer'", FrameLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWvShowDocument = null;
      target.mProgressBar2 = null;
      target.mRlOpenFile = null;
      target.mCustomViewContainer = null;

      this.target = null;
    }
  }
}
