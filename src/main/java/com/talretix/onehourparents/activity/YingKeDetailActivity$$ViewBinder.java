/*
 * Connects the course detail activity's annotated view fields to the views in its layout, and
 * later clears them. bind creates an InnerUnbinder whose constructor looks up each id through the
 * Finder and stores the typed view on the target. The returned Unbinder nulls those same fields.
 * Calls must go bind first, then unbind at most once, because the unbinder drops its target after
 * clearing.
 */
package com.talretix.onehourparents.activity;

import android.support.design.widget.CoordinatorLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.CommonTabLayout;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.ijkplayer.DaTouPlayer;
import com.talretix.onehourparents.view.ScrollDisabledListView;

/**
 * Binder registered for the activity type, so any subclass instance can be passed as target.
 */
public class YingKeDetailActivity$$ViewBinder<T extends com.talretix.onehourparents.activity.YingKeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens as a side effect of the constructor, so by the time this returns every field
    // is already set.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can clear exactly the fields that were filled; target becomes null
   * after the first unbind.
   */
  protected static class InnerUnbinder<T extends com.talretix.onehourparents.activity.YingKeDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks up the id in source and casts it to the given class. It fails
      // if the view is missing or of another type, and the quoted field description is what such
      // an error names.
      target.mTablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", CommonTabLayout.class);
      target.mClContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'mClContainer'", CoordinatorLayout.class);
      target.mLvLaoshi = finder.findRequiredViewAsType(source, R.id.lv_laoshi_container, "field 'mLvLaoshi'", ScrollDisabledListView.class);
      target.mLvMulu = finder.findRequiredViewAsType(source, R.id.lv_mulu, "field 'mLvMulu'", ScrollDisabledListView.class);
      target.mTvKechengDetail = finder.findRequiredViewAsType(source, R.id.tv_kecheng_detail, "field 'mTvKechengDetail'", TextView.class);
      target.mllLaoshi = finder.findRequiredViewAsType(source, R.id.ll_laoshi, "field 'mllLaoshi'", LinearLayout.class);
      target.mllMulu = finder.findRequiredViewAsType(source, R.id.ll_mulu, "field 'mllMulu'", LinearLayout.class);
      target.mllPingjia = finder.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'mllPingjia'", LinearLayout.class);
      target.mIvShowMoreMulu = finder.findRequiredViewAsType(source, R.id.iv_show_more_mulu, "field 'mIvShowMoreMulu'", ImageView.class);
      target.mPlayer = finder.findRequiredViewAsType(source, R.id.player, "field 'mPlayer'", DaTouPlayer.class);
      target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
      target.mIvShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvKechengDetailMore = finder.findRequiredViewAsType(source, R.id.tv_kecheng_detail_more, "field 'mTvKechengDetailMore'", TextView.class);
      target.mIvIsShow = finder.findRequiredViewAsType(source, R.id.iv_is_show, "field 'mIvIsShow'", ImageView.class);
      target.mTvPjMore = finder.findRequiredViewAsType(source, R.id.tv_pj_more, "field 'mTvPjMore'", TextView.class);
      target.mPlListview = finder.findRequiredViewAsType(source, R.id.pl_listview, "field 'mPlListview'", ScrollDisabledListView.class);
      target.mIvDetail = finder.findRequiredViewAsType(source, R.id.iv_detail, "field 'mIvDetail'", ImageView.class);
      target.mIvYkErp = finder.findRequiredViewAsType(source, R.id.iv_yk_erp, "field 'mIvYkErp'", ImageView.class);
      // Plain View lookup with no cast, matching the field's declared type View.
      target.mViewIvDivider = finder.findRequiredView(source, R.id.view_iv_divider, "field 'mViewIvDivider'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null here and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTablayout = null;
      target.mClContainer = null;
      target.mLvLaoshi = null;
      target.mLvMulu = null;
      target.mTvKechengDetail = null;
      target.mllLaoshi = null;
      target.mllMulu = null;
      target.mllPingjia = null;
      target.mIvShowMoreMulu = null;
      target.mPlayer = null;
      target.mIvBack = null;
      target.mIvShare = null;
      target.mTvTitle = null;
      target.mTvKechengDetailMore = null;
      target.mIvIsShow = null;
      target.mTvPjMore = null;
      target.mPlListview = null;
      target.mIvDetail = null;
      target.mIvYkErp = null;
      target.mViewIvDivider = null;

      // Clearing the reference is what makes the guard above trip on any later call.
      this.target = null;
    }
  }
}
