/*
 * Butter Knife ViewBinder for FigureDetailsActivity. bind returns an InnerUnbinder whose
 * constructor looks up six views by id in the source and stores each one in the matching target
 * field. unbind sets those fields back to null and drops its reference to the target, so the
 * binding can be cleared only once.
 */
package com.talretix.onehourparents.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.tablayout.SlidingTabLayout;

public class FigureDetailsActivity$$ViewBinder<T extends FigureDetailsActivity> implements ViewBinder<T>{

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The finder and source are used only inside the constructor; the unbinder keeps just the
        // target.
        return new InnerUnbinder<>(target,finder,source);
    }

    protected static class InnerUnbinder<T extends FigureDetailsActivity> implements Unbinder{

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws if the id is missing or the view has the wrong type;
            // the quoted field name is used in that error message.
            target.mRl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'mRl_back'", RelativeLayout.class);
            target.mTv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
            target.mLl_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'mLl_right'", LinearLayout.class);
            target.mTv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTv_right'", TextView.class);
            target.mTab_nav = finder.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTab_nav'", SlidingTabLayout.class);
            target.mVp_figure = finder.findRequiredViewAsType(source, R.id.vp_figure, "field 'mVp_figure'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if(target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mRl_back = null;
            target.mTv_title = null;
            target.mLl_right = null;
            target.mTv_right = null;
            target.mTab_nav = null;
            target.mVp_figure = null;
            this.target = null;
        }
    }

}
