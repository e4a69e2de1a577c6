/*
 * Connects a ChildDegreeActivity to its layout through ButterKnife. bind creates an InnerUnbinder,
 * and its constructor finds each required view in source and assigns it to the activity's fields.
 * Clicks on the study button and on the degree-level row are routed to the activity's onClick. The
 * unbinder keeps those two clickable views so that unbind can detach their listeners, then nulls
 * the activity fields and its own target, which makes a second unbind throw.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class ChildDegreeActivity$$ViewBinder<T extends ChildDegreeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChildDegreeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set below; the activity's own
     * mBtnLoveStudy field is cleared separately.
     */
    private View btnLoveStudyView;

    private View llChildDegreeLevelView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mChildDegreeSv = finder.findRequiredViewAsType(source, R.id.child_degree_sv, "field 'mChildDegreeSv'", HorizontalScrollView.class);
      target.mImgDegreeLevel = finder.findRequiredViewAsType(source, R.id.img_degreeLevel, "field 'mImgDegreeLevel'", ImageView.class);
      View view;
      // findRequiredView fails when the id is not in the layout, and this description names both
      // the field and the onClick method that depend on the view.
      view = finder.findRequiredView(source, R.id.btn_love_study, "field 'mBtnLoveStudy' and method 'onClick'");
      target.mBtnLoveStudy = (Button) finder.castView(view, R.id.btn_love_study, "field 'mBtnLoveStudy'");
      btnLoveStudyView = view;
      // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
      // click has finished, so a rapid double tap reaches the activity's onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLlChildDegree = finder.findRequiredViewAsType(source, R.id.ll_child_degree, "field 'mLlChildDegree'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_child_degree_level, "field 'mLlChildDegreeLevel' and method 'onClick'");
      target.mLlChildDegreeLevel = (LinearLayout) finder.castView(view, R.id.ll_child_degree_level, "field 'mLlChildDegreeLevel'");
      llChildDegreeLevelView = view;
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
      // Target is set to null at the end of unbind, so a repeated call lands here instead of
      // touching views already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mChildDegreeSv = null;
      target.mImgDegreeLevel = null;
      target.mBtnLoveStudy = null;
      target.mLlChildDegree = null;
      target.mLlChildDegreeLevel = null;

      // Removing the listeners stops the views from keeping the anonymous listeners, and through
      // them the activity, reachable after unbind.
      btnLoveStudyView.setOnClickListener(null);
      btnLoveStudyView = null;
      llChildDegreeLevelView.setOnClickListener(null);
      llChildDegreeLevelView = null;

      this.target = null;
    }
  }
}
