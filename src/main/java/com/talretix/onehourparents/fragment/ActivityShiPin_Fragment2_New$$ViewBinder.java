/*
 * Connects the fragment's view fields and four click handlers to an inflated view tree, and later
 * undoes that connection. bind creates an InnerUnbinder, and its constructor does all the work:
 * for each field it looks up a view by resource id through the Finder, casts it and stores it on
 * the target. For four views it also installs a debouncing click listener that forwards to
 * updateRes, playVideo, getKnowLedge or openBrowser, and it keeps those four views in its own
 * fields. unbind may run once: it nulls every bound field, detaches the four listeners and drops
 * the target, and a second call throws.
 */
package com.talretix.onehourparents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.GrapeGridview;
import com.talretix.onehourparents.view.ScaleLayout;

import me.gujun.android.taggroup.TagGroup;

/**
 * The Unbinder returned from bind is the only handle on these bindings, so whoever calls bind must
 * keep it in order to release the views later.
 */
public class ActivityShiPin_Fragment2_New$$ViewBinder<T extends ActivityShiPin_Fragment2_New> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen eagerly here, so a required view that is missing from source makes the
    // Finder fail during binding rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between construction and unbind, and a null target is how unbind
   * recognises bindings that were already cleared.
   */
  protected static class InnerUnbinder<T extends ActivityShiPin_Fragment2_New> implements Unbinder {
    /**
     * Captured by the anonymous click listeners below, so the views keep the fragment reachable
     * until those listeners are removed.
     */
    protected T target;

    /**
     * Keeps the clickable update view so unbind can still reach it after the target's fields are
     * nulled. The three fields below do the same for the other clickable views.
     */
    private View view2131561330;

    private View view2131560779;

    private View view2131560754;

    private View view2131560786;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so a failed lookup reports every use
      // of this id.
      view = finder.findRequiredView(source, R.id.tv_to_Update, "field 'mTvToUpdate' and method 'updateRes'");
      target.mTvToUpdate = finder.castView(view, R.id.tv_to_Update, "field 'mTvToUpdate'");
      view2131561330 = view;
      // The debouncing listener filters out rapid repeated taps, so a double tap does not call
      // updateRes twice in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.updateRes();
        }
      });
      // Views that have no click handler are found and cast in one call, and the unbinder keeps no
      // extra reference to them.
      target.mRlResUpdate = finder.findRequiredViewAsType(source, R.id.rl_res_update, "field 'mRlResUpdate'", RelativeLayout.class);
      target.mIvImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
      target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
      target.mIvType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
      // The click target for playVideo is bound as a LinearLayout field on the fragment, even
      // though its field name suggests an image.
      view = finder.findRequiredView(source, R.id.iv_shipin, "field 'mIvShipin' and method 'playVideo'");
      target.mIvShipin = finder.castView(view, R.id.iv_shipin, "field 'mIvShipin'");
      view2131560779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.playVideo();
        }
      });
      target.mRlTitleImage = finder.findRequiredViewAsType(source, R.id.rl_title_image, "field 'mRlTitleImage'", ScaleLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvXueduan = finder.findRequiredViewAsType(source, R.id.tv_xueduan, "field 'mTvXueduan'", TextView.class);
      target.mTvNianduan = finder.findRequiredViewAsType(source, R.id.tv_nianduan, "field 'mTvNianduan'", TextView.class);
      target.mTvXueke = finder.findRequiredViewAsType(source, R.id.tv_xueke, "field 'mTvXueke'", TextView.class);
      target.mTvLeixing = finder.findRequiredViewAsType(source, R.id.tv_leixing, "field 'mTvLeixing'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_knowledge, "field 'mTvKnowledge' and method 'getKnowLedge'");
      target.mTvKnowledge = finder.castView(view, R.id.tv_knowledge, "field 'mTvKnowledge'");
      view2131560754 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getKnowLedge();
        }
      });
      target.mTagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'mTagGroup'", TagGroup.class);
      target.mTagGroup_ = finder.findRequiredViewAsType(source, R.id.tag_group_, "field 'mTagGroup_'", TagContainerLayout.class);
      // The dividers are bound as plain View, so no cast is needed.
      target.mDivider1 = finder.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
      target.mTagGroups = finder.findRequiredViewAsType(source, R.id.tag_groups, "field 'mTagGroups'", TagGroup.class);
      target.mTagcontainerLayout1 = finder.findRequiredViewAsType(source, R.id.tagcontainerLayout1, "field 'mTagcontainerLayout1'", TagContainerLayout.class);
      target.mLlKnowledge = finder.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'mLlKnowledge'", LinearLayout.class);
      target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
      target.mTvLaiyuan = finder.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'mTvLaiyuan'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mTvLiulanshu = finder.findRequiredViewAsType(source, R.id.tv_liulanshu, "field 'mTvLiulanshu'", TextView.class);
      target.mTvReadall = finder.findRequiredViewAsType(source, R.id.tv_readall, "field 'mTvReadall'", TextView.class);
      target.mGradview1 = finder.findRequiredViewAsType(source, R.id.gradview1, "field 'mGradview1'", GrapeGridview.class);
      view = finder.findRequiredView(source, R.id.ll_browse, "field 'mLlBrowse' and method 'openBrowser'");
      target.mLlBrowse = finder.castView(view, R.id.ll_browse, "field 'mLlBrowse'");
      view2131560786 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openBrowser();
        }
      });
      target.mTvNeirong = finder.findRequiredViewAsType(source, R.id.tv_neirong, "field 'mTvNeirong'", TextView.class);
      target.mProgressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null at its end, so a second call stops here with an
      // exception instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field lets the fragment outlive its view hierarchy without holding on
      // to the views.
      target.mTvToUpdate = null;
      target.mRlResUpdate = null;
      target.mIvImage = null;
      target.mIvLogo = null;
      target.mIvType = null;
      target.mIvShipin = null;
      target.mRlTitleImage = null;
      target.mTvTitle = null;
      target.mTvXueduan = null;
      target.mTvNianduan = null;
      target.mTvXueke = null;
      target.mTvLeixing = null;
      target.mTvKnowledge = null;
      target.mTagGroup = null;
      target.mTagGroup_ = null;
      target.mDivider1 = null;
      target.mTagGroups = null;
      target.mTagcontainerLayout1 = null;
      target.mLlKnowledge = null;
      target.mDivider = null;
      target.mTvLaiyuan = null;
      target.mTvTime = null;
      target.mTvLiulanshu = null;
      target.mTvReadall = null;
      target.mGradview1 = null;
      target.mLlBrowse = null;
      target.mTvNeirong = null;
      target.mProgressbar = null;

      // Listeners are removed through the stored views because the target's fields are already
      // null at this point, and without this the views would still reference the fragment through
      // their listeners.
      view2131561330.setOnClickListener(null);
      view2131561330 = null;
      view2131560779.setOnClickListener(null);
      view2131560779 = null;
      view2131560754.setOnClickListener(null);
      view2131560754 = null;
      view2131560786.setOnClickListener(null);
      view2131560786 = null;

      // Clearing the target last marks this unbinder as spent for the guard at the top.
      this.target = null;
    }
  }
}
