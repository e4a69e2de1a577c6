/*
 * Connects ActivityShiJuan_Fragment4's four view fields to the inflated layout and clears them
 * again. bind wraps the target in an InnerUnbinder. Its constructor looks up the WebView,
 * FrameLayout, ProgressBar and RelativeLayout by id in source. Each view is required and cast to
 * its type, so a missing or mistyped view fails at bind time and the error names the quoted field.
 * unbind nulls those fields and its own target reference, so a second call throws
 * IllegalStateException.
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

public class ActivityShiJuan_Fragment4$$ViewBinder<T extends ActivityShiJuan_Fragment4> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityShiJuan_Fragment4> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mWvShowDocument = finder.findRequiredViewAsType(source, R.id.wv_Show_Document, "field 'mWvShowDocument'", WebView.class);
      target.mFlContainerJiaoan = finder.findRequiredViewAsType(source, R.id.fl_container_jiaoan, "field 'mFlContainerJiaoan'", FrameLayout.class);
      target.mProgressBar2 = finder.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar2'", ProgressBar.class);
      target.mRlOpenFile = finder.findRequiredViewAsType(source, R.id.rl_open_file, "field 'mRlOpenFile'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWvShowDocument = null;
      target.mFlContainerJiaoan = null;
      target.mProgressBar2 = null;
      target.mRlOpenFile = null;

      this.target = null;
    }
  }
}
