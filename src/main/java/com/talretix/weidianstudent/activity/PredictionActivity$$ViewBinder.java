/*
 * Connects the prediction screen's view fields to views found in a layout source, routes two of
 * those views' clicks to the screen's onClick handler, and can undo all of it later. bind only
 * creates an InnerUnbinder, whose constructor looks up each required view through the Finder,
 * casts it and stores it on the target. The two clickable views are kept in fields so their
 * listeners can be removed later. unbind may be called once: it nulls every field, detaches both
 * listeners and clears the target, and a second call throws.
 */
package com.talretix.weidianstudent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.ruanko.R;

/**
 * Holds no state of its own; each call to bind makes a fresh InnerUnbinder, so binding the same
 * target twice gives two unbinders, each with its own pair of listener views.
 */
public class PredictionActivity$$ViewBinder<T extends com.talretix.weidianstudent.activity.PredictionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PredictionActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two views that got listeners so unbind can reverse exactly what the
   * constructor set; a null target doubles as the already-unbound marker.
   */
  protected static class InnerUnbinder<T extends com.talretix.weidianstudent.activity.PredictionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the choose-child click listener.
     */
    private View view2131559525;

    /**
     * Kept only so unbind can detach the confirm button's click listener.
     */
    private View view2131559538;

    /**
     * Lookups are required, so a layout missing one of these views fails here at bind time instead
     * of leaving a null field; the description string names the field, and the method where one is
     * bound, in that failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mPreCourseTxt = finder.findRequiredViewAsType(source, R.id.pre_course_txt, "field 'mPreCourseTxt'", TextView.class);
      // The name view is taken as a plain TextView, matching the type the activity declares for
      // this field.
      target.mPreNameEdt = finder.findRequiredViewAsType(source, R.id.pre_name_edt, "field 'mPreNameEdt'", TextView.class);
      target.mPrePhoneTxt = finder.findRequiredViewAsType(source, R.id.pre_phone_txt, "field 'mPrePhoneTxt'", TextView.class);
      target.mPreBrokerEdt = finder.findRequiredViewAsType(source, R.id.pre_broker_edt, "field 'mPreBrokerEdt'", EditText.class);
      target.mPreContentEdt = finder.findRequiredViewAsType(source, R.id.pre_content_edt, "field 'mPreContentEdt'", EditText.class);
      target.mPreEdtCount = finder.findRequiredViewAsType(source, R.id.pre_edt_count, "field 'mPreEdtCount'", TextView.class);
      target.mSelCheckImg = finder.findRequiredViewAsType(source, R.id.sel_check_img, "field 'mSelCheckImg'", ImageView.class);
      target.mPredictionDiscount = finder.findRequiredViewAsType(source, R.id.prediction_discount, "field 'mPredictionDiscount'", TextView.class);
      target.mPreParenName = finder.findRequiredViewAsType(source, R.id.pre_paren_name, "field 'mPreParenName'", TextSwitcher.class);
      target.mPreMoneyTxt = finder.findRequiredViewAsType(source, R.id.pre_money_txt, "field 'mPreMoneyTxt'", TextView.class);
      target.mPreBrokerRy = finder.findRequiredViewAsType(source, R.id.pre_broker_ry, "field 'mPreBrokerRy'", LinearLayout.class);
      target.mPreParentRy = finder.findRequiredViewAsType(source, R.id.pre_parent_ry, "field 'mPreParentRy'", RelativeLayout.class);
      target.mPayPredictionLy = finder.findRequiredViewAsType(source, R.id.pay_prediction_ly, "field 'mPayPredictionLy'", LinearLayout.class);
      // Clickable views use an untyped lookup followed by castView, because the untyped view is
      // also needed to hold the listener and to be stored for unbind.
      View view = finder.findRequiredView(source, R.id.ll_choose_child, "field 'mLlChooseChild' and method 'onClick'");
      target.mLlChooseChild = finder.castView(view, R.id.ll_choose_child, "field 'mLlChooseChild'");
      view2131559525 = view;
      // The debouncing listener drops rapid repeat taps before forwarding to the activity's shared
      // onClick, which tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTextView3 = finder.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
      target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
      target.mPreLy1 = finder.findRequiredViewAsType(source, R.id.pre_ly1, "field 'mPreLy1'", LinearLayout.class);
      target.mPreParentTxt = finder.findRequiredViewAsType(source, R.id.pre_parent_txt, "field 'mPreParentTxt'", TextView.class);
      target.mPreTotalTxt = finder.findRequiredViewAsType(source, R.id.pre_total_txt, "field 'mPreTotalTxt'", TextView.class);
      // The same local variable is reused for the confirm button; the choose-child view was
      // already stored in its own field above.
      view = finder.findRequiredView(source, R.id.pre_sure_btn, "field 'mPreSureBtn' and method 'onClick'");
      target.mPreSureBtn = finder.castView(view, R.id.pre_sure_btn, "field 'mPreSureBtn'");
      view2131559538 = view;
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
      // A null target means unbind already ran, so a second call fails loudly instead of passing
      // unnoticed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is cleared so the target holds no references to these views after
      // unbinding.
      target.mPreCourseTxt = null;
      target.mPreNameEdt = null;
      target.mPrePhoneTxt = null;
      target.mPreBrokerEdt = null;
      target.mPreContentEdt = null;
      target.mPreEdtCount = null;
      target.mSelCheckImg = null;
      target.mPredictionDiscount = null;
      target.mPreParenName = null;
      target.mPreMoneyTxt = null;
      target.mPreBrokerRy = null;
      target.mPreParentRy = null;
      target.mPayPredictionLy = null;
      target.mLlChooseChild = null;
      target.mTextView3 = null;
      target.mTv1 = null;
      target.mPreLy1 = null;
      target.mPreParentTxt = null;
      target.mPreTotalTxt = null;
      target.mPreSureBtn = null;

      // Listeners are removed before the stored views are dropped, so the views no longer call
      // back into the target.
      view2131559525.setOnClickListener(null);
      view2131559525 = null;
      view2131559538.setOnClickListener(null);
      view2131559538 = null;

      // Clearing the target last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
