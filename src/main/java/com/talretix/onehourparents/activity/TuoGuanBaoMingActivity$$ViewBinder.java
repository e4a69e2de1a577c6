/*
 * Binds the pre-registration screen's views for the ButterKnife library. bind does all the work in
 * the InnerUnbinder constructor: each required view is looked up in source and stored in a field
 * of the activity. The child-picker row and the submit button also get click listeners that
 * forward to target.onClick. unbind reverses this: it clears every bound field, detaches both
 * listeners and drops the target, so the activity can be collected.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class TuoGuanBaoMingActivity$$ViewBinder<T extends TuoGuanBaoMingActivity> implements ViewBinder<T> {
  /**
   * The binding happens as a side effect of creating the unbinder, so the returned object is the
   * only handle for releasing the views later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TuoGuanBaoMingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener attached below. The target field alone cannot be
     * relied on, because unbind sets it to null first.
     */
    private View llChooseChildView;

    private View btnBmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTgCourseName = finder.findRequiredViewAsType(source, R.id.tv_tg_course_name, "field 'mTvTgCourseName'", TextView.class);
      target.mTvTgChileName = finder.findRequiredViewAsType(source, R.id.tv_tg_chile_name, "field 'mTvTgChileName'", TextView.class);
      // A required lookup fails with an exception naming the field when the id is missing from the
      // layout. The same view serves both the field and the click method.
      view = finder.findRequiredView(source, R.id.ll_choose_child, "field 'mLlChooseChild' and method 'onClick'");
      target.mLlChooseChild = finder.castView(view, R.id.ll_choose_child, "field 'mLlChooseChild'");
      llChooseChildView = view;
      // A debouncing listener ignores repeated taps that arrive before the first one has been
      // handled, so onClick is not run twice for a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvTgPhone = finder.findRequiredViewAsType(source, R.id.tv_tg_phone, "field 'mTvTgPhone'", TextView.class);
      target.mEtTgInput = finder.findRequiredViewAsType(source, R.id.et_tg_input, "field 'mEtTgInput'", EditText.class);
      target.mTvTgCount = finder.findRequiredViewAsType(source, R.id.tv_tg_count, "field 'mTvTgCount'", TextView.class);
      target.mCbPay = finder.findRequiredViewAsType(source, R.id.cb_pay, "field 'mCbPay'", CheckBox.class);
      target.mTvTgPrice = finder.findRequiredViewAsType(source, R.id.tv_tg_price, "field 'mTvTgPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_bm, "field 'mBtnBm' and method 'onClick'");
      target.mBtnBm = finder.castView(view, R.id.btn_bm, "field 'mBtnBm'");
      btnBmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTsTgBm = finder.findRequiredViewAsType(source, R.id.ts_tg_bm, "field 'mTsTgBm'", TextSwitcher.class);
      target.mLlYufufei = finder.findRequiredViewAsType(source, R.id.ll_yufufei, "field 'mLlYufufei'", LinearLayout.class);
      target.mTvYouhui = finder.findRequiredViewAsType(source, R.id.tv_youhui, "field 'mTvYouhui'", TextView.class);
      target.mLlParentBm = finder.findRequiredViewAsType(source, R.id.ll_parent_bm, "field 'mLlParentBm'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to unbind fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTgCourseName = null;
      target.mTvTgChileName = null;
      target.mLlChooseChild = null;
      target.mTvTgPhone = null;
      target.mEtTgInput = null;
      target.mTvTgCount = null;
      target.mCbPay = null;
      target.mTvTgPrice = null;
      target.mBtnBm = null;
      target.mTsTgBm = null;
      target.mLlYufufei = null;
      target.mTvYouhui = null;
      target.mLlParentBm = null;

      // Removing the listeners drops the anonymous classes that hold target, so the views no
      // longer keep the activity alive.
      llChooseChildView.setOnClickListener(null);
      llChooseChildView = null;
      btnBmView.setOnClickListener(null);
      btnBmView = null;

      this.target = null;
    }
  }
}
