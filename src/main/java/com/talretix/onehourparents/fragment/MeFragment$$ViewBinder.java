/*
 * Binds MeFragment's view fields to views found in a source and wires seventeen of those views to
 * the fragment's single onClick method. bind hands all the work to a new InnerUnbinder, whose
 * constructor looks up every view, assigns it to the fragment field and attaches a debouncing
 * click listener where one is needed. The same unbinder keeps each view that got a listener, and
 * unbind later nulls every fragment field, detaches those listeners and clears its target. A
 * second unbind call throws IllegalStateException.
 */
package com.talretix.onehourparents.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.EmojiTextView;

/**
 * Each bind call builds a fresh InnerUnbinder, so every binding keeps its own record of the views
 * it must release.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  /**
   * All lookups happen inside the InnerUnbinder constructor; the returned Unbinder is the only
   * handle that can undo them, so the caller must keep it to release the views.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding between a MeFragment and its views, holding the fragment plus every view that
   * received a click listener.
   */
  protected static class InnerUnbinder<T extends MeFragment> implements Unbinder {
    /**
     * Stays non-null while bound; unbind sets it to null, and that null is what marks the bindings
     * as already cleared.
     */
    protected T target;

    /**
     * Each view... field keeps one clickable view so unbind can remove its listener. Views bound
     * only as fields have no listener and are not kept here.
     */
    private View view2131561416;

    private View view2131561417;

    private View view2131561419;

    private View view2131561422;

    private View view2131561423;

    private View view2131561435;

    private View view2131561436;

    private View view2131561437;

    private View view2131561438;

    private View view2131559080;

    private View view2131561439;

    private View view2131561440;

    private View view2131561441;

    private View view2131561432;

    private View view2131561428;

    private View view2131561434;

    private View view2131561443;

    /**
     * Any required view that is missing from source makes the finder fail instead of leaving a
     * fragment field null. The quoted description string names the field (and method) in that
     * failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: it holds the raw view long enough to cast it into the
      // field, store it and attach the listener.
      View view;
      // findRequiredViewAsType finds the view and casts it to the given class in one step, for
      // fields that need no listener.
      target.mIvWodeBeijing = finder.findRequiredViewAsType(source, R.id.iv_wode_beijing, "field 'mIvWodeBeijing'", ImageView.class);
      // Clickable views take two steps, find then castView, because the uncast view is also needed
      // for the listener and the unbind record.
      view = finder.findRequiredView(source, R.id.img_system_setup, "field 'mImgSystemSetup' and method 'onClick'");
      // castView's result type is inferred from the field it is assigned to, here an ImageView.
      target.mImgSystemSetup = finder.castView(view, R.id.img_system_setup, "field 'mImgSystemSetup'");
      view2131561416 = view;
      // The debouncing listener drops repeated clicks that arrive in quick succession before
      // calling doClick, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener forwards to the same onClick, which tells the sources apart by view id.
          // The listener captures the final target parameter, so unbind must remove it to drop
          // that reference.
          target.onClick(p0);
        }
      });
      target.mIvMsg = finder.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
      target.mUnreadMsgNumber = finder.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_msg, "field 'mRlMsg' and method 'onClick'");
      target.mRlMsg = finder.castView(view, R.id.rl_msg, "field 'mRlMsg'");
      view2131561417 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLlMeTopToolbar = finder.findRequiredViewAsType(source, R.id.ll_me_top_toolbar, "field 'mLlMeTopToolbar'", LinearLayout.class);
      target.mIvJiazhangTouxiang = finder.findRequiredViewAsType(source, R.id.iv_jiazhang_touxiang, "field 'mIvJiazhangTouxiang'", CircleImageView.class);
      target.mTvMingcheng = finder.findRequiredViewAsType(source, R.id.tv_mingcheng, "field 'mTvMingcheng'", EmojiTextView.class);
      target.mIvHuiyuanDengji = finder.findRequiredViewAsType(source, R.id.iv_huiyuan_dengji, "field 'mIvHuiyuanDengji'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_jiazhang_xinxi, "field 'mLlJiazhangXinxi' and method 'onClick'");
      target.mLlJiazhangXinxi = finder.castView(view, R.id.ll_jiazhang_xinxi, "field 'mLlJiazhangXinxi'");
      view2131561419 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_qiandao, "field 'mImgQiandao' and method 'onClick'");
      target.mImgQiandao = finder.castView(view, R.id.img_qiandao, "field 'mImgQiandao'");
      view2131561422 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvMeIntegral = finder.findRequiredViewAsType(source, R.id.tv_me_integral, "field 'mTvMeIntegral'", TextView.class);
      target.mImgIntegralWhat = finder.findRequiredViewAsType(source, R.id.img_integral_what, "field 'mImgIntegralWhat'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_me_integral, "field 'mLlMeIntegral' and method 'onClick'");
      target.mLlMeIntegral = finder.castView(view, R.id.ll_me_integral, "field 'mLlMeIntegral'");
      view2131561423 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvMeChildName = finder.findRequiredViewAsType(source, R.id.tv_me_child_name, "field 'mTvMeChildName'", TextView.class);
      target.mLlMeChildStudy = finder.findRequiredViewAsType(source, R.id.ll_me_child_study, "field 'mLlMeChildStudy'", LinearLayout.class);
      target.mRlBeijing = finder.findRequiredViewAsType(source, R.id.rl_beijing, "field 'mRlBeijing'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ll_wode_dingdan, "field 'mLlWodeDingdan' and method 'onClick'");
      target.mLlWodeDingdan = finder.castView(view, R.id.ll_wode_dingdan, "field 'mLlWodeDingdan'");
      view2131561435 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wode_yuyue, "field 'mLlWodeYuyue' and method 'onClick'");
      target.mLlWodeYuyue = finder.castView(view, R.id.ll_wode_yuyue, "field 'mLlWodeYuyue'");
      view2131561436 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_kaola_qianbao, "field 'mLlKaolaQianbao' and method 'onClick'");
      target.mLlKaolaQianbao = finder.castView(view, R.id.ll_kaola_qianbao, "field 'mLlKaolaQianbao'");
      view2131561437 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_huiyuan_zhongxin, "field 'mLlHuiyuanZhongxin' and method 'onClick'");
      target.mLlHuiyuanZhongxin = finder.castView(view, R.id.ll_huiyuan_zhongxin, "field 'mLlHuiyuanZhongxin'");
      view2131561438 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_daijinquan, "field 'mLlDaijinquan' and method 'onClick'");
      target.mLlDaijinquan = finder.castView(view, R.id.ll_daijinquan, "field 'mLlDaijinquan'");
      view2131559080 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wode_ziyuanquan, "field 'mLlWodeZiyuanquan' and method 'onClick'");
      target.mLlWodeZiyuanquan = finder.castView(view, R.id.ll_wode_ziyuanquan, "field 'mLlWodeZiyuanquan'");
      view2131561439 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wode_guanzhu, "field 'mLlWodeGuanzhu' and method 'onClick'");
      target.mLlWodeGuanzhu = finder.castView(view, R.id.ll_wode_guanzhu, "field 'mLlWodeGuanzhu'");
      view2131561440 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wode_ketang, "field 'mLlWodeKetang' and method 'onClick'");
      target.mLlWodeKetang = finder.castView(view, R.id.ll_wode_ketang, "field 'mLlWodeKetang'");
      view2131561441 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_child_ketang_study, "field 'mLlChildKetangStudy' and method 'onClick'");
      target.mLlChildKetangStudy = finder.castView(view, R.id.ll_child_ketang_study, "field 'mLlChildKetangStudy'");
      view2131561432 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_me_child_degree, "field 'mLlMeChildDegree' and method 'onClick'");
      target.mLlMeChildDegree = finder.castView(view, R.id.ll_me_child_degree, "field 'mLlMeChildDegree'");
      view2131561428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvMeNewZiyuanxuexi = finder.findRequiredViewAsType(source, R.id.tv_me_new_ziyuanxuexi, "field 'mTvMeNewZiyuanxuexi'", TextView.class);
      target.mTvMeNewKetangxuexi = finder.findRequiredViewAsType(source, R.id.tv_me_new_ketangxuexi, "field 'mTvMeNewKetangxuexi'", TextView.class);
      target.mImgMeChildDegree = finder.findRequiredViewAsType(source, R.id.img_me_child_degree, "field 'mImgMeChildDegree'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_add_child, "field 'mLlAddChild' and method 'onClick'");
      target.mLlAddChild = finder.castView(view, R.id.ll_add_child, "field 'mLlAddChild'");
      view2131561434 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_tousu_jianyi, "field 'll_tousu_jianyi' and method 'onClick'");
      target.ll_tousu_jianyi = finder.castView(view, R.id.ll_tousu_jianyi, "field 'll_tousu_jianyi'");
      view2131561443 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This field is declared as a plain View, so findRequiredView's result needs no cast.
      target.mLlWodeKetangView = finder.findRequiredView(source, R.id.ll_wode_ketang_view, "field 'mLlWodeKetangView'");
      target.mLlTousuJianyiView = finder.findRequiredView(source, R.id.ll_tousu_jianyi_view, "field 'mLlTousuJianyiView'");
      target.mLlMeChild = finder.findRequiredViewAsType(source, R.id.ll_me_child, "field 'mLlMeChild'", LinearLayout.class);
      target.mMeLayout = finder.findRequiredViewAsType(source, R.id.me_layout, "field 'mMeLayout'", RelativeLayout.class);
    }

    /**
     * Undoes the constructor: fragment fields first, then listeners, then the target itself.
     */
    @Override public void unbind() {
      T target = this.target;
      // Calling unbind twice reaches this line with a null target and fails here instead of
      // dereferencing cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields stops the fragment from holding views of a layout that has been torn
      // down.
      target.mIvWodeBeijing = null;
      target.mImgSystemSetup = null;
      target.mIvMsg = null;
      target.mUnreadMsgNumber = null;
      target.mRlMsg = null;
      target.mLlMeTopToolbar = null;
      target.mIvJiazhangTouxiang = null;
      target.mTvMingcheng = null;
      target.mIvHuiyuanDengji = null;
      target.mLlJiazhangXinxi = null;
      target.mImgQiandao = null;
      target.mTvMeIntegral = null;
      target.mImgIntegralWhat = null;
      target.mLlMeIntegral = null;
      target.mTvMeChildName = null;
      target.mLlMeChildStudy = null;
      target.mRlBeijing = null;
      target.mLlWodeDingdan = null;
      target.mLlWodeYuyue = null;
      target.mLlKaolaQianbao = null;
      target.mLlHuiyuanZhongxin = null;
      target.mLlDaijinquan = null;
      target.mLlWodeZiyuanquan = null;
      target.mLlWodeGuanzhu = null;
      target.mLlWodeKetang = null;
      target.mLlChildKetangStudy = null;
      target.mLlMeChildDegree = null;
      target.mTvMeNewZiyuanxuexi = null;
      target.mTvMeNewKetangxuexi = null;
      target.mImgMeChildDegree = null;
      target.mLlAddChild = null;
      target.ll_tousu_jianyi = null;
      target.mLlWodeKetangView = null;
      target.mLlTousuJianyiView = null;
      target.mLlMeChild = null;
      target.mMeLayout = null;

      // Each listener captures the fragment, so it is removed before the stored view reference is
      // dropped.
      view2131561416.setOnClickListener(null);
      view2131561416 = null;
      view2131561417.setOnClickListener(null);
      view2131561417 = null;
      view2131561419.setOnClickListener(null);
      view2131561419 = null;
      view2131561422.setOnClickListener(null);
      view2131561422 = null;
      view2131561423.setOnClickListener(null);
      view2131561423 = null;
      view2131561435.setOnClickListener(null);
      view2131561435 = null;
      view2131561436.setOnClickListener(null);
      view2131561436 = null;
      view2131561437.setOnClickListener(null);
      view2131561437 = null;
      view2131561438.setOnClickListener(null);
      view2131561438 = null;
      view2131559080.setOnClickListener(null);
      view2131559080 = null;
      view2131561439.setOnClickListener(null);
      view2131561439 = null;
      view2131561440.setOnClickListener(null);
      view2131561440 = null;
      view2131561441.setOnClickListener(null);
      view2131561441 = null;
      view2131561432.setOnClickListener(null);
      view2131561432 = null;
      view2131561428.setOnClickListener(null);
      view2131561428 = null;
      view2131561434.setOnClickListener(null);
      view2131561434 = null;
      view2131561443.setOnClickListener(null);
      view2131561443 = null;

      // This null is the state the guard at the top checks, so it must be the last step.
      this.target = null;
    }
  }
}
