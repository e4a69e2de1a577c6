/*
 * Wires the views of the session selection screen into the activity's fields, routes clicks on
 * three of them to its onClick method, and undoes all of it on demand. bind returns an
 * InnerUnbinder whose constructor does the lookups against the given source. unbind nulls every
 * field, detaches the three click listeners and clears its target, so it may run only once per
 * bind.
 */
package com.talretix.onehourparents.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

/**
 * Stateless; each bind call creates a new InnerUnbinder that owns that one binding.
 */
public class YKSelectKeCiActivity$$ViewBinder<T extends YKSelectKeCiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so unbind can later clear what the constructor
   * set.
   */
  protected static class InnerUnbinder<T extends YKSelectKeCiActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove this view's click listener; the activity's field points to
     * the same view.
     */
    private View llDetailItemView;

    private View ykbmLlOpView;

    private View ykbmTvXuanzekeciView;

    /**
     * Every lookup is required, so a layout that lacks one of these ids, or holds it as another
     * view type, fails here with a message naming the field. The layout and the field types must
     * change together.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for the three clickable views, each of which is both stored in a field and given a
      // listener.
      View view;
      target.ykbmCourseImg = finder.findRequiredViewAsType(source, R.id.ykbm_course_img, "field 'ykbmCourseImg'", ImageView.class);
      target.ykbmCourseName = finder.findRequiredViewAsType(source, R.id.ykbm_course_name, "field 'ykbmCourseName'", TextView.class);
      target.ykbmShiheNianji = finder.findRequiredViewAsType(source, R.id.ykbm_shihe_nianji, "field 'ykbmShiheNianji'", TextView.class);
      target.ykbmSubject = finder.findRequiredViewAsType(source, R.id.ykbm_subject, "field 'ykbmSubject'", TextView.class);
      target.ykbmZongkeci = finder.findRequiredViewAsType(source, R.id.ykbm_zongkeci, "field 'ykbmZongkeci'", TextView.class);
      target.ykbmRightArrow = finder.findRequiredViewAsType(source, R.id.ykbm_right_arrow, "field 'ykbmRightArrow'", ImageView.class);
      target.ykbmPrice = finder.findRequiredViewAsType(source, R.id.ykbm_price, "field 'ykbmPrice'", TextView.class);
      // The description names both the field and onClick because this one view serves both
      // bindings.
      view = finder.findRequiredView(source, R.id.ll_detail_item, "field 'llDetailItem' and method 'onClick'");
      target.llDetailItem = finder.castView(view, R.id.ll_detail_item, "field 'llDetailItem'");
      llDetailItemView = view;
      // The debouncing listener drops rapid repeat clicks. All three listeners forward to the same
      // onClick, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ykbmLlContent = finder.findRequiredViewAsType(source, R.id.ykbm_ll_content, "field 'ykbmLlContent'", LinearLayout.class);
      target.ykbmSelectKeci = finder.findRequiredViewAsType(source, R.id.ykbm_select_keci, "field 'ykbmSelectKeci'", TextView.class);
      target.ykbmSelectPrice = finder.findRequiredViewAsType(source, R.id.ykbm_select_price, "field 'ykbmSelectPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.ykbm_ll_op, "field 'ykbmLlOp' and method 'onClick'");
      target.ykbmLlOp = finder.castView(view, R.id.ykbm_ll_op, "field 'ykbmLlOp'");
      ykbmLlOpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ykbmFooter = finder.findRequiredViewAsType(source, R.id.ykbm_footer, "field 'ykbmFooter'", LinearLayout.class);
      target.ykbmRv = finder.findRequiredViewAsType(source, R.id.ykbm_rv, "field 'ykbmRv'", RecyclerView.class);
      target.ykbmSelectTv = finder.findRequiredViewAsType(source, R.id.ykbm_select_tv, "field 'ykbmSelectTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.ykbm_tv_xuanzekeci, "field 'ykbmTvXuanzekeci' and method 'onClick'");
      target.ykbmTvXuanzekeci = finder.castView(view, R.id.ykbm_tv_xuanzekeci, "field 'ykbmTvXuanzekeci'");
      ykbmTvXuanzekeciView = view;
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
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ykbmCourseImg = null;
      target.ykbmCourseName = null;
      target.ykbmShiheNianji = null;
      target.ykbmSubject = null;
      target.ykbmZongkeci = null;
      target.ykbmRightArrow = null;
      target.ykbmPrice = null;
      target.llDetailItem = null;
      target.ykbmLlContent = null;
      target.ykbmSelectKeci = null;
      target.ykbmSelectPrice = null;
      target.ykbmLlOp = null;
      target.ykbmFooter = null;
      target.ykbmRv = null;
      target.ykbmSelectTv = null;
      target.ykbmTvXuanzekeci = null;

      // Removing the listeners drops the views' references to the anonymous listeners, each of
      // which captures the target activity.
      llDetailItemView.setOnClickListener(null);
      llDetailItemView = null;
      ykbmLlOpView.setOnClickListener(null);
      ykbmLlOpView = null;
      ykbmTvXuanzekeciView.setOnClickListener(null);
      ykbmTvXuanzekeciView = null;

      // Clearing the target last is what makes a repeat unbind hit the check above.
      this.target = null;
    }
  }
}
