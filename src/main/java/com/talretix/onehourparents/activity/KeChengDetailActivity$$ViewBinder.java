/*
 * Connects the eight views of a KeChengDetailActivity to its fields. bind builds an InnerUnbinder,
 * whose constructor finds each required view by id in the source and casts it to TextView or
 * LinearLayout before assigning the target field. No click listeners are attached. unbind nulls
 * every field and the stored target, and a second call throws because target is already null.
 */
package com.talretix.onehourparents.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class KeChengDetailActivity$$ViewBinder<T extends KeChengDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KeChengDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType checks that the view both exists and has the requested type; the
      // string names the field in any failure.
      target.mTvKcKind = finder.findRequiredViewAsType(source, R.id.tv_kc_kind, "field 'mTvKcKind'", TextView.class);
      target.mTvKcSubject = finder.findRequiredViewAsType(source, R.id.tv_kc_subject, "field 'mTvKcSubject'", TextView.class);
      target.mTvKcGrade = finder.findRequiredViewAsType(source, R.id.tv_kc_grade, "field 'mTvKcGrade'", TextView.class);
      target.mTvKcTime = finder.findRequiredViewAsType(source, R.id.tv_kc_time, "field 'mTvKcTime'", TextView.class);
      target.mTvKcJiesao = finder.findRequiredViewAsType(source, R.id.tv_kc_jiesao, "field 'mTvKcJiesao'", TextView.class);
      target.mTvKcTeshe = finder.findRequiredViewAsType(source, R.id.tv_kc_teshe, "field 'mTvKcTeshe'", TextView.class);
      target.mTvKcZaiyao = finder.findRequiredViewAsType(source, R.id.tv_kc_zaiyao, "field 'mTvKcZaiyao'", TextView.class);
      target.mLlContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvKcKind = null;
      target.mTvKcSubject = null;
      target.mTvKcGrade = null;
      target.mTvKcTime = null;
      target.mTvKcJiesao = null;
      target.mTvKcTeshe = null;
      target.mTvKcZaiyao = null;
      target.mLlContent = null;

      this.target = null;
    }
  }
}
