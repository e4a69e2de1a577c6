/*
 * Connects a MianshoukeActivity to its layout views. bind creates an InnerUnbinder, and its
 * constructor looks up each required view by resource id and stores it in the matching activity
 * field. It also gives the three filter-bar rows debounced click listeners that forward to
 * target.onClick. The unbinder keeps those three rows so unbind can detach their listeners. unbind
 * then nulls the activity fields and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.talretix.weidianstudent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.ruanko.R;

public class MianshoukeActivity$$ViewBinder<T extends MianshoukeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so the activity's fields are filled as
    // soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MianshoukeActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable rows are kept here, not read back from the activity, because unbind
     * nulls the activity fields before it detaches these listeners.
     */
    private View allView;

    private View sequenceView;

    private View filterView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the method that need this view, so a missing or
      // wrongly typed view fails bind with a message naming them.
      view = finder.findRequiredView(source, R.id.discip_linear_all, "field 'mDiscipLinearAll' and method 'onClick'");
      target.mDiscipLinearAll = finder.castView(view, R.id.discip_linear_all, "field 'mDiscipLinearAll'");
      allView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a row reaches
      // onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.discip_linear_sequence, "field 'mDiscipLinearSequence' and method 'onClick'");
      target.mDiscipLinearSequence = finder.castView(view, R.id.discip_linear_sequence, "field 'mDiscipLinearSequence'");
      sequenceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.discip_linear_filter, "field 'mDiscipLinearFilter' and method 'onClick'");
      target.mDiscipLinearFilter = finder.castView(view, R.id.discip_linear_filter, "field 'mDiscipLinearFilter'");
      filterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These views only need assigning; they get no listener, so no reference to them is kept.
      target.mDiscipLinearFail = finder.findRequiredViewAsType(source, R.id.discip_linear_fail, "field 'mDiscipLinearFail'", LinearLayout.class);
      target.courseListView = finder.findRequiredViewAsType(source, R.id.discip_listview, "field 'courseListView'", XListView.class);
      target.mSubjectImg = finder.findRequiredViewAsType(source, R.id.subject_img, "field 'mSubjectImg'", ImageView.class);
      target.mSequenceImg = finder.findRequiredViewAsType(source, R.id.sequence_img, "field 'mSequenceImg'", ImageView.class);
      target.mFilterImg = finder.findRequiredViewAsType(source, R.id.filter_img, "field 'mFilterImg'", ImageView.class);
      target.mSubjectTxt = finder.findRequiredViewAsType(source, R.id.subject_txt, "field 'mSubjectTxt'", TextView.class);
      target.mSequenceTxt = finder.findRequiredViewAsType(source, R.id.sequence_txt, "field 'mSequenceTxt'", TextView.class);
      target.mFilterTxt = finder.findRequiredViewAsType(source, R.id.filter_txt, "field 'mFilterTxt'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is non-null only between construction and the first
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDiscipLinearAll = null;
      target.mDiscipLinearSequence = null;
      target.mDiscipLinearFilter = null;
      target.mDiscipLinearFail = null;
      target.courseListView = null;
      target.mSubjectImg = null;
      target.mSequenceImg = null;
      target.mFilterImg = null;
      target.mSubjectTxt = null;
      target.mSequenceTxt = null;
      target.mFilterTxt = null;

      // Listeners are removed before the references are dropped, so a late click can't call
      // onClick on a torn-down activity.
      allView.setOnClickListener(null);
      allView = null;
      sequenceView.setOnClickListener(null);
      sequenceView = null;
      filterView.setOnClickListener(null);
      filterView = null;

      this.target = null;
    }
  }
}
