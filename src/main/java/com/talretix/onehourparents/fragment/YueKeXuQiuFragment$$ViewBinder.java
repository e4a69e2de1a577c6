/*
 * Wires YueKeXuQiuFragment's views in ButterKnife's generated style: bind creates an
 * InnerUnbinder, whose constructor looks up each view by id in source, stores it in the target's
 * field and routes taps on tv_find_teacher to target.onClick(). unbind reverses this by nulling
 * the fields and removing the click listener, and must be called only once.
 */
package com.talretix.onehourparents.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;

/**
 * Binds YueKeXuQiuFragment's @BindView fields and routes tv_find_teacher to onClick().
 */
public class YueKeXuQiuFragment$$ViewBinder<T extends YueKeXuQiuFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YueKeXuQiuFragment> implements Unbinder {
    protected T target;

    private View tvFindTeacherView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with the quoted field description when the id is absent or
      // has another type.
      target.rlEmptyYueke = finder.findRequiredViewAsType(source, R.id.rl_empty_yueke, "field 'rlEmptyYueke'", RelativeLayout.class);
      target.xRecyclerView = finder.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
      target.tvWudingdan = finder.findRequiredViewAsType(source, R.id.tv_wudingdan, "field 'tvWudingdan'", TextView.class);
      View view = finder.findRequiredView(source, R.id.tv_find_teacher, "field 'tvFindTeacher' and method 'onClick'");
      target.tvFindTeacher = (TextView) finder.castView(view, R.id.tv_find_teacher, "field 'tvFindTeacher'");
      // Kept so unbind can remove the listener even after the target's field is nulled.
      tvFindTeacherView = view;
      // DebouncingOnClickListener drops taps that arrive in quick succession, so one burst of taps
      // calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlEmptyYueke = null;
      target.xRecyclerView = null;
      target.tvWudingdan = null;
      target.tvFindTeacher = null;

      tvFindTeacherView.setOnClickListener(null);
      tvFindTeacherView = null;
      this.target = null;
    }
  }
}
