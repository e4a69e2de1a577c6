/*
 * Binds the activity's six view fields from its layout and clears them again. Each bind call
 * returns a new InnerUnbinder, whose constructor looks up every view by id through the Finder and
 * stores it on the target. Its unbind nulls those same fields and then drops its own target
 * reference, so a second unbind call throws IllegalStateException.
 */
package com.talretix.onehourparents.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.GridViewLin;

/**
 * Holds no state of its own, so each bind call yields an unbinder tied only to the target passed
 * in.
 */
public class XuanZeCityActivity$$ViewBinder<T extends XuanZeCityActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends XuanZeCityActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType uses the quoted field description in its error when the id is
            // missing from the source or the view has a different type, so a layout change fails
            // here at bind time.
            target.dangqianSelectedCity = finder.findRequiredViewAsType(source, R.id.dangqian_selected_city, "field 'dangqianSelectedCity'", TextView.class);
            target.dangqianCity = finder.findRequiredViewAsType(source, R.id.dangqian_city, "field 'dangqianCity'", TextView.class);
            target.llDangqianCity = finder.findRequiredViewAsType(source, R.id.ll_dangqian_city, "field 'llDangqianCity'", LinearLayout.class);
            target.zuijinFangwenGridview = finder.findRequiredViewAsType(source, R.id.zuijin_fangwen_gridview, "field 'zuijinFangwenGridview'", GridViewLin.class);
            target.llZuijinFangwen = finder.findRequiredViewAsType(source, R.id.ll_zuijin_fangwen, "field 'llZuijinFangwen'", LinearLayout.class);
            target.yikaitongFangwenGridview = finder.findRequiredViewAsType(source, R.id.yikaitong_fangwen_gridview, "field 'yikaitongFangwenGridview'", GridViewLin.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // The target reference is cleared last, so a repeated unbind sees null here and fails
            // immediately instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.dangqianSelectedCity = null;
            target.dangqianCity = null;
            target.llDangqianCity = null;
            target.zuijinFangwenGridview = null;
            target.llZuijinFangwen = null;
            target.yikaitongFangwenGridview = null;

            this.target = null;
        }
    }
}
