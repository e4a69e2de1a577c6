/*
 * Connects the views of the fragment's layout to its fields through ButterKnife and sends four of
 * their clicks to fragment methods. bind hands all the work to the InnerUnbinder constructor. That
 * constructor looks up each required view in source by id, casts it to the field's type and
 * assigns it on the target. For four views it also keeps the view and attaches a listener that
 * calls updateRes, openJiaoAn, getKnowLedge or openBrowser. unbind reverses all of this, may run
 * at most once, and throws on a second call.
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
 * Entry point that ButterKnife calls with the finder, the target fragment and the source object
 * the finder searches.
 */
public class ActivityJiaoAn_Fragment1_New$$ViewBinder<T extends ActivityJiaoAn_Fragment1_New> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object both does the binding and serves as the handle that undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four click-bound views, so unbind can clear exactly what the
   * constructor set.
   */
  protected static class InnerUnbinder<T extends ActivityJiaoAn_Fragment1_New> implements Unbinder {
    protected T target;

    /**
     * This and the next three View fields are kept only so unbind can detach the click listener
     * set on each of them.
     */
    private View view2131561330;

    private View view2131560893;

    private View view2131560754;

    private View view2131560788;

    /**
     * Every lookup here is a required one, so a layout missing any of these ids makes binding fail
     * instead of leaving a field null.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so a failed lookup reports which
      // binding it belongs to.
      view = finder.findRequiredView(source, R.id.tv_to_Update, "field 'mTvToUpdate' and method 'updateRes'");
      target.mTvToUpdate = finder.castView(view, R.id.tv_to_Update, "field 'mTvToUpdate'");
      view2131561330 = view;
      // The debouncing listener keeps a quick double tap from running updateRes twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.updateRes();
        }
      });
      // Views without a click handler are found and cast in one step, because nothing else needs
      // to keep them.
      target.mRlResUpdate = finder.findRequiredViewAsType(source, R.id.rl_res_update, "field 'mRlResUpdate'", RelativeLayout.class);
      target.mIvImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
      target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
      target.mIvType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_jiaoan, "field 'mIvJiaoan' and method 'openJiaoAn'");
      target.mIvJiaoan = finder.castView(view, R.id.iv_jiaoan, "field 'mIvJiaoan'");
      view2131560893 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openJiaoAn();
        }
      });
      target.mLlJiaoan = finder.findRequiredViewAsType(source, R.id.ll_jiaoan, "field 'mLlJiaoan'", LinearLayout.class);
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
      // The dividers are bound as plain View, so no cast type is given.
      target.mDivider1 = finder.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
      target.mTagGroups = finder.findRequiredViewAsType(source, R.id.tag_groups, "field 'mTagGroups'", TagGroup.class);
      target.mTagGroup_ = finder.findRequiredViewAsType(source, R.id.tag_group_, "field 'mTagGroup_'", TagContainerLayout.class);
      target.mTagcontainerLayout1 = finder.findRequiredViewAsType(source, R.id.tagcontainerLayout1, "field 'mTagcontainerLayout1'", TagContainerLayout.class);
      target.mLlKnowledge = finder.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'mLlKnowledge'", LinearLayout.class);
      target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
      target.mTvLaiyuan = finder.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'mTvLaiyuan'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mTvLiulanshu = finder.findRequiredViewAsType(source, R.id.tv_liulanshu, "field 'mTvLiulanshu'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_readall, "field 'mTvReadall' and method 'openBrowser'");
      target.mTvReadall = finder.castView(view, R.id.tv_readall, "field 'mTvReadall'");
      view2131560788 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openBrowser();
        }
      });
      target.mGradview1 = finder.findRequiredViewAsType(source, R.id.gradview1, "field 'mGradview1'", GrapeGridview.class);
      target.mLlScan = finder.findRequiredViewAsType(source, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
      target.mTvNeirong = finder.findRequiredViewAsType(source, R.id.tv_neirong, "field 'mTvNeirong'", TextView.class);
      target.mTvNeirong2 = finder.findRequiredViewAsType(source, R.id.tv_neirong2, "field 'mTvNeirong2'", TextView.class);
      target.mProgressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws instead of quietly doing nothing, because the target
      // was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields releases the fragment's hold on its views; after this the fragment must
      // not touch them.
      target.mTvToUpdate = null;
      target.mRlResUpdate = null;
      target.mIvImage = null;
      target.mIvLogo = null;
      target.mIvType = null;
      target.mIvJiaoan = null;
      target.mLlJiaoan = null;
      target.mRlTitleImage = null;
      target.mTvTitle = null;
      target.mTvXueduan = null;
      target.mTvNianduan = null;
      target.mTvXueke = null;
      target.mTvLeixing = null;
      target.mTvKnowledge = null;
      target.mTagGroup = null;
      target.mDivider1 = null;
      target.mTagGroups = null;
      target.mTagGroup_ = null;
      target.mTagcontainerLayout1 = null;
      target.mLlKnowledge = null;
      target.mDivider = null;
      target.mTvLaiyuan = null;
      target.mTvTime = null;
      target.mTvLiulanshu = null;
      target.mTvReadall = null;
      target.mGradview1 = null;
      target.mLlScan = null;
      target.mTvNeirong = null;
      target.mTvNeirong2 = null;
      target.mProgressbar = null;

      // Each listener captures target, so removing it stops the views from keeping the fragment
      // reachable.
      view2131561330.setOnClickListener(null);
      view2131561330 = null;
      view2131560893.setOnClickListener(null);
      view2131560893 = null;
      view2131560754.setOnClickListener(null);
      view2131560754 = null;
      view2131560788.setOnClickListener(null);
      view2131560788 = null;

      // Dropping the target is also what makes a repeated unbind throw.
      this.target = null;
    }
  }
}
