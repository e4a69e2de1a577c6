/*
 * Binds the detail screen's views and two click handlers onto an activity instance, and later
 * clears them. bind returns an InnerUnbinder whose constructor looks up each required view by id,
 * casts it into a field of the target, and wires debounced listeners for the back area to onBack
 * and for the menu icon to showDialog. unbind reverses all of this and may run only once per
 * binding.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyResourceDetails_New$$ViewBinder<T extends MyResourceDetails_New> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Every lookup happens eagerly in the constructor, so a missing or wrongly typed view throws
    // here, before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyResourceDetails_New> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target field so unbind can still detach the listener after that field is
     * nulled.
     */
    private View rlBackMydbView;

    private View ivMenuView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
      // The untyped lookup followed by castView is used here, instead of the typed lookup, because
      // the same View is also needed for the click listener.
      view = finder.findRequiredView(source, R.id.rl_back_mydb, "field 'mRlBackMydb' and method 'onBack'");
      target.mRlBackMydb = finder.castView(view, R.id.rl_back_mydb, "field 'mRlBackMydb'");
      rlBackMydbView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
      target.mTvRetitle1111 = finder.findRequiredViewAsType(source, R.id.tv_retitle1111, "field 'mTvRetitle1111'", TextView.class);
      target.mDfsf = finder.findRequiredViewAsType(source, R.id.dfsf, "field 'mDfsf'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_menu, "field 'mIvMenu' and method 'showDialog'");
      target.mIvMenu = finder.castView(view, R.id.iv_menu, "field 'mIvMenu'");
      ivMenuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showDialog();
        }
      });
      target.mBtnEdit = finder.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
      target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
      target.mFlContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
      target.mProgressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titlebar = null;
      target.mRlBackMydb = null;
      target.mTvRetitle1111 = null;
      target.mDfsf = null;
      target.mIvMenu = null;
      target.mBtnEdit = null;
      target.mRlTitleBar = null;
      target.mFlContainer = null;
      target.mProgressbar = null;

      // Detaching the listeners drops the anonymous listeners' hold on target, which they captured
      // in the constructor.
      rlBackMydbView.setOnClickListener(null);
      rlBackMydbView = null;
      ivMenuView.setOnClickListener(null);
      ivMenuView = null;

      this.target = null;
    }
  }
}
