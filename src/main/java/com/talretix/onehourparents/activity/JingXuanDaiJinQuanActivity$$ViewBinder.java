/*
 * Binds the activity's annotated view fields to views found in a layout source, and connects four
 * of those views to the activity's onClick handler through debouncing listeners. bind returns an
 * InnerUnbinder, and its constructor does every lookup. That unbinder keeps the target and the
 * four clickable views, so unbind can null each field and detach each listener. The required
 * lookups fail with the quoted field description when an id is missing from the layout, so every
 * listed id must be present.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

/**
 * Entry point called by ButterKnife.bind. T is bounded to the activity, so field writes go
 * straight to its package-private fields.
 */
public class JingXuanDaiJinQuanActivity$$ViewBinder<T extends JingXuanDaiJinQuanActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds exactly the state unbind needs to reverse the constructor: the target plus each view
   * that received a listener.
   */
  protected static class InnerUnbinder<T extends JingXuanDaiJinQuanActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener set on this view.
     */
    private View viewLlBack;

    private View viewTvShiyongKetang;

    private View viewLlShiyongGuize;

    private View viewIvErweima;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
      target.tvBackTitle = finder.findRequiredViewAsType(source, R.id.tv_back_title, "field 'tvBackTitle'", TextView.class);
      View view;
      // Fetched as a plain View first, so the same reference can be cast into the field, stored
      // for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      viewLlBack = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
      // fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four listeners forward to the same onClick, which dispatches on the view id.
          target.onClick(p0);
        }
      });
      target.tvAction = finder.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
      target.rlMoreSetting = finder.findRequiredViewAsType(source, R.id.rl_more_setting, "field 'rlMoreSetting'", RelativeLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivDaijinquanTupian = finder.findRequiredViewAsType(source, R.id.iv_daijinquan_tupian, "field 'ivDaijinquanTupian'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_shiyong_ketang, "field 'tvShiyongKetang' and method 'onClick'");
      target.tvShiyongKetang = finder.castView(view, R.id.tv_shiyong_ketang, "field 'tvShiyongKetang'");
      viewTvShiyongKetang = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvDaijinquanJine = finder.findRequiredViewAsType(source, R.id.tv_daijinquan_jine, "field 'tvDaijinquanJine'", TextView.class);
      target.tvDaijinquanLingquRenshu = finder.findRequiredViewAsType(source, R.id.tv_daijinquan_lingqu_renshu, "field 'tvDaijinquanLingquRenshu'", TextView.class);
      target.tvDaijinquanLingquYouxiaoqi = finder.findRequiredViewAsType(source, R.id.tv_daijinquan_lingqu_youxiaoqi, "field 'tvDaijinquanLingquYouxiaoqi'", TextView.class);
      target.btnLingqu = finder.findRequiredViewAsType(source, R.id.btn_lingqu, "field 'btnLingqu'", Button.class);
      target.llDaijinquanNeirong = finder.findRequiredViewAsType(source, R.id.ll_daijinquan_neirong, "field 'llDaijinquanNeirong'", LinearLayout.class);
      target.llDaijinquan = finder.findRequiredViewAsType(source, R.id.ll_daijinquan, "field 'llDaijinquan'", LinearLayout.class);
      // The field description uses the field's own name, so it matches the text reported when the
      // lookup fails.
      view = finder.findRequiredView(source, R.id.ll_shiyong_guize, "field 'll_shiyong_guize' and method 'onClick'");
      target.ll_shiyong_guize = finder.castView(view, R.id.ll_shiyong_guize, "field 'll_shiyong_guize'");
      viewLlShiyongGuize = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rl_tupian_beijing = finder.findRequiredViewAsType(source, R.id.rl_tupian_beijing, "field 'rl_tupian_beijing'", RelativeLayout.class);
      target.mLlTitlebarTransparent = finder.findRequiredViewAsType(source, R.id.ll_titlebar_transparent, "field 'mLlTitlebarTransparent'", LinearLayout.class);
      target.mTvDaijinquanDuihuanma = finder.findRequiredViewAsType(source, R.id.tv_daijinquan_duihuanma, "field 'mTvDaijinquanDuihuanma'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_erweima, "field 'mIvErweima' and method 'onClick'");
      target.mIvErweima = finder.castView(view, R.id.iv_erweima, "field 'mIvErweima'");
      viewIvErweima = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Not idempotent: target is cleared at the end, so a second call throws.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to the view tree.
      target.imgBack = null;
      target.tvBackTitle = null;
      target.llBack = null;
      target.tvAction = null;
      target.rlMoreSetting = null;
      target.tvTitle = null;
      target.ivDaijinquanTupian = null;
      target.tvShiyongKetang = null;
      target.tvDaijinquanJine = null;
      target.tvDaijinquanLingquRenshu = null;
      target.tvDaijinquanLingquYouxiaoqi = null;
      target.btnLingqu = null;
      target.llDaijinquanNeirong = null;
      target.llDaijinquan = null;
      target.ll_shiyong_guize = null;
      target.rl_tupian_beijing = null;
      target.mLlTitlebarTransparent = null;
      target.mTvDaijinquanDuihuanma = null;
      target.mIvErweima = null;

      // Removing the listeners releases the anonymous classes, which capture the target, from the
      // views.
      viewLlBack.setOnClickListener(null);
      viewLlBack = null;
      viewTvShiyongKetang.setOnClickListener(null);
      viewTvShiyongKetang = null;
      viewLlShiyongGuize.setOnClickListener(null);
      viewLlShiyongGuize = null;
      viewIvErweima.setOnClickListener(null);
      viewIvErweima = null;

      // Cleared last, so the guard above fires on any later call.
      this.target = null;
    }
  }
}
