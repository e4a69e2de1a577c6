/*
 * Attaches the activity's view fields to the views in its layout and detaches them again. bind
 * returns an InnerUnbinder whose constructor looks up each view by id and stores it in the
 * matching field of the target. unbind sets the same fields back to null and drops the target. So
 * unbind may run only once per bind: a second call finds no target and throws.
 */
package com.talretix.onehourparents.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class YingKeBaoMingActivity$$ViewBinder<T extends YingKeBaoMingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder has already filled every field, because all lookups happen in its
    // constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity until unbind runs. A null target is the marker that the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends YingKeBaoMingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing from source or the view is not of the
      // given class. The quoted field text names the field in that error, so the layout must hold
      // all seventeen ids with these types.
      target.mLlDetailItem = finder.findRequiredViewAsType(source, R.id.ll_detail_item, "field 'mLlDetailItem'", LinearLayout.class);
      target.jxMidLeftText = finder.findRequiredViewAsType(source, R.id.jx_mid_left_text, "field 'jxMidLeftText'", TextView.class);
      target.jxMidLeftArrow = finder.findRequiredViewAsType(source, R.id.jx_mid_left_arrow, "field 'jxMidLeftArrow'", ImageView.class);
      target.jxMidLeftBottomImg = finder.findRequiredViewAsType(source, R.id.jx_mid_left_bottom_img, "field 'jxMidLeftBottomImg'", ImageView.class);
      target.jxMidLeftLayout = finder.findRequiredViewAsType(source, R.id.jx_mid_left_layout, "field 'jxMidLeftLayout'", LinearLayout.class);
      target.jxMidRightText = finder.findRequiredViewAsType(source, R.id.jx_mid_right_text, "field 'jxMidRightText'", TextView.class);
      target.jxMidRightArrow = finder.findRequiredViewAsType(source, R.id.jx_mid_right_arrow, "field 'jxMidRightArrow'", ImageView.class);
      target.jxMidRightBottomImg = finder.findRequiredViewAsType(source, R.id.jx_mid_right_bottom_img, "field 'jxMidRightBottomImg'", ImageView.class);
      target.jxMidRightLayout = finder.findRequiredViewAsType(source, R.id.jx_mid_right_layout, "field 'jxMidRightLayout'", LinearLayout.class);
      target.jxMidLayout = finder.findRequiredViewAsType(source, R.id.jx_mid_layout, "field 'jxMidLayout'", LinearLayout.class);
      target.mXListView = finder.findRequiredViewAsType(source, R.id.yk_bm_lv, "field 'mXListView'", ListView.class);
      target.mIvJiesao = finder.findRequiredViewAsType(source, R.id.iv_jiesao, "field 'mIvJiesao'", ImageView.class);
      target.mTvCourseName = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
      target.mTvSectionStr = finder.findRequiredViewAsType(source, R.id.tv_sectionStr, "field 'mTvSectionStr'", TextView.class);
      target.mTvSubject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
      target.mTvKeci = finder.findRequiredViewAsType(source, R.id.tv_keci, "field 'mTvKeci'", TextView.class);
      target.mIvYkVideo = finder.findRequiredViewAsType(source, R.id.iv_yk_video, "field 'mIvYkVideo'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // This guard makes a repeated unbind fail loudly instead of silently nulling fields on an
      // activity that may be bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlDetailItem = null;
      target.jxMidLeftText = null;
      target.jxMidLeftArrow = null;
      target.jxMidLeftBottomImg = null;
      target.jxMidLeftLayout = null;
      target.jxMidRightText = null;
      target.jxMidRightArrow = null;
      target.jxMidRightBottomImg = null;
      target.jxMidRightLayout = null;
      target.jxMidLayout = null;
      target.mXListView = null;
      target.mIvJiesao = null;
      target.mTvCourseName = null;
      target.mTvSectionStr = null;
      target.mTvSubject = null;
      target.mTvKeci = null;
      target.mIvYkVideo = null;

      // Dropping the reference ends this unbinder's hold on the activity and arms the guard above
      // for any later call.
      this.target = null;
    }
  }
}
