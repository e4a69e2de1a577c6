/*
 * Connects the fragment's layout views to its fields and click handler, and later undoes that
 * connection. bind only creates an InnerUnbinder, whose constructor does every lookup. Three
 * clickable containers get a listener that forwards to the fragment's onClick, and eight other
 * views are looked up and cast by type. The unbinder keeps its own references to the three
 * clickable views so that unbind can detach their listeners after nulling the fragment's fields.
 * unbind may run only once per binding.
 */
package com.talretix.onehourparents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.xlistviews.XListView;

public class MianShouKeFragment$$ViewBinder<T extends MianShouKeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Every lookup runs eagerly in the constructor, so a required id that is missing from the
    // layout fails here rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MianShouKeFragment> implements Unbinder {
    /**
     * Held until unbind; null marks a binding that has already been cleared.
     */
    protected T target;

    /**
     * Kept apart from the fragment's field so that unbind can still remove the click listener
     * after that field has been set to null.
     */
    private View viewDiscipLinearAll;

    private View viewDiscipLinearSequence;

    private View viewDiscipLinearFilter;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is what the Finder puts in its error if the id is missing or the
      // view has the wrong type.
      view = finder.findRequiredView(source, R.id.discip_linear_all, "field 'mDiscipLinearAll' and method 'onClick'");
      target.mDiscipLinearAll = finder.castView(view, R.id.discip_linear_all, "field 'mDiscipLinearAll'");
      viewDiscipLinearAll = view;
      // A debouncing listener drops a click that arrives right after another one, so a quick
      // double tap runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.discip_linear_sequence, "field 'mDiscipLinearSequence' and method 'onClick'");
      target.mDiscipLinearSequence = finder.castView(view, R.id.discip_linear_sequence, "field 'mDiscipLinearSequence'");
      viewDiscipLinearSequence = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.discip_linear_filter, "field 'mDiscipLinearFilter' and method 'onClick'");
      target.mDiscipLinearFilter = finder.castView(view, R.id.discip_linear_filter, "field 'mDiscipLinearFilter'");
      viewDiscipLinearFilter = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These views have no click handler, so one typed lookup both finds and casts each of them.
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
      // A second call throws instead of silently doing nothing.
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

      // Detaching the listeners releases the anonymous classes, which captured target in the
      // constructor.
      viewDiscipLinearAll.setOnClickListener(null);
      viewDiscipLinearAll = null;
      viewDiscipLinearSequence.setOnClickListener(null);
      viewDiscipLinearSequence = null;
      viewDiscipLinearFilter.setOnClickListener(null);
      viewDiscipLinearFilter = null;

      this.target = null;
    }
  }
}
