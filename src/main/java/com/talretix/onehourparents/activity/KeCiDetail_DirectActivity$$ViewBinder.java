/*
 * Connects KeCiDetail_DirectActivity's bound fields to the views in its layout and routes four of
 * those views' clicks back to the activity. bind returns an InnerUnbinder, and its constructor
 * does the work: it looks up each view by id and stores it in the activity field. For the
 * evaluation button, order number, address row and teacher-list row it also installs a debouncing
 * listener that calls the activity's onClick. unbind reverses all of this by nulling every field,
 * detaching the four listeners and dropping the target, so it may run only once after bind.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.ListViewLin;

/**
 * Binder for any subclass of the activity, so a subclass reuses the same field wiring.
 */
public class KeCiDetail_DirectActivity$$ViewBinder<T extends KeCiDetail_DirectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // source is the object the views are searched in; the finder decides how an id is resolved
    // against it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind; a null target means the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends KeCiDetail_DirectActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept apart from the target fields so unbind can still detach their
     * listeners after those fields are nulled.
     */
    private View btnPingjiaView;

    private View tvOrderNumView;

    private View llDizhiView;

    private View llLaoshiListView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an exception that carries this description when the id is
      // absent, so every listed view must exist in the layout.
      view = finder.findRequiredView(source, R.id.btn_pingjia, "field 'btnPingjia' and method 'onClick'");
      target.btnPingjia = finder.castView(view, R.id.btn_pingjia, "field 'btnPingjia'");
      btnPingjiaView = view;
      // The debouncing wrapper filters rapid repeated clicks before forwarding the view to
      // target.onClick, where the switch on the view id picks the action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The AsType lookup also checks the view's class, so a layout element of the wrong type
      // fails here and not later at first use.
      target.kechengState = finder.findRequiredViewAsType(source, R.id.kecheng_state, "field 'kechengState'", TextView.class);
      target.tvTeacherName = finder.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum' and method 'onClick'");
      target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
      tvOrderNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvSubject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.imgLoc = finder.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
      // Field names are kept exactly as the activity declares them, including the underscore and
      // m-prefixed forms.
      target.ll_qingjia_liyou = finder.findRequiredViewAsType(source, R.id.ll_qingjia_liyou, "field 'll_qingjia_liyou'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_dizhi, "field 'll_dizhi' and method 'onClick'");
      target.ll_dizhi = finder.castView(view, R.id.ll_dizhi, "field 'll_dizhi'");
      llDizhiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_qingjia_liyou = finder.findRequiredViewAsType(source, R.id.tv_qingjia_liyou, "field 'tv_qingjia_liyou'", TextView.class);
      target.mTv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'mTv_state'", TextView.class);
      target.mtv_method = finder.findRequiredViewAsType(source, R.id.tv_method_type, "field 'mtv_method'", TextView.class);
      // ListViewLin fields get the same required lookup as the platform widgets.
      target.mKcxyZiyuanList = finder.findRequiredViewAsType(source, R.id.kcxy_ziyuan_list, "field 'mKcxyZiyuanList'", ListViewLin.class);
      target.mLv_relook = finder.findRequiredViewAsType(source, R.id.lv_relook, "field 'mLv_relook'", ListViewLin.class);
      target.mKcxqZiyuanLayout = finder.findRequiredViewAsType(source, R.id.kcxq_ziyuan_layout, "field 'mKcxqZiyuanLayout'", LinearLayout.class);
      target.mLl_reLook = finder.findRequiredViewAsType(source, R.id.ll_reLook, "field 'mLl_reLook'", LinearLayout.class);
      target.tvHaizi = finder.findRequiredViewAsType(source, R.id.tv_haizi, "field 'tvHaizi'", TextView.class);
      target.tvClassType = finder.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
      target.mTvTeacher = finder.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
      target.listFour01 = finder.findRequiredViewAsType(source, R.id.list_four_01, "field 'listFour01'", ImageView.class);
      target.listFour02 = finder.findRequiredViewAsType(source, R.id.list_four_02, "field 'listFour02'", ImageView.class);
      target.listFour03 = finder.findRequiredViewAsType(source, R.id.list_four_03, "field 'listFour03'", ImageView.class);
      target.listFour04 = finder.findRequiredViewAsType(source, R.id.list_four_04, "field 'listFour04'", ImageView.class);
      target.llIv04 = finder.findRequiredViewAsType(source, R.id.ll_iv_04, "field 'llIv04'", LinearLayout.class);
      target.ivThree01 = finder.findRequiredViewAsType(source, R.id.iv_three_01, "field 'ivThree01'", ImageView.class);
      target.ivThree02 = finder.findRequiredViewAsType(source, R.id.iv_three_02, "field 'ivThree02'", ImageView.class);
      target.ivThree03 = finder.findRequiredViewAsType(source, R.id.iv_three_03, "field 'ivThree03'", ImageView.class);
      target.llIv03 = finder.findRequiredViewAsType(source, R.id.ll_iv_03, "field 'llIv03'", LinearLayout.class);
      target.ivTwo01 = finder.findRequiredViewAsType(source, R.id.iv_two_01, "field 'ivTwo01'", ImageView.class);
      target.ivTwo02 = finder.findRequiredViewAsType(source, R.id.iv_two_02, "field 'ivTwo02'", ImageView.class);
      target.llIv02 = finder.findRequiredViewAsType(source, R.id.ll_iv_02, "field 'llIv02'", LinearLayout.class);
      target.ivOne01 = finder.findRequiredViewAsType(source, R.id.iv_one_01, "field 'ivOne01'", ImageView.class);
      target.llIv01 = finder.findRequiredViewAsType(source, R.id.ll_iv_01, "field 'llIv01'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_laoshi_list, "field 'llLaoshiList' and method 'onClick'");
      target.llLaoshiList = finder.castView(view, R.id.ll_laoshi_list, "field 'llLaoshiList'");
      llLaoshiListView = view;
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
      // A second unbind, or one without a bind, fails here instead of dereferencing fields that
      // were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field bound in the constructor is cleared, so the activity must not read its views
      // after unbind.
      target.btnPingjia = null;
      target.kechengState = null;
      target.tvTeacherName = null;
      target.tvOrderNum = null;
      target.tvSubject = null;
      target.tvTime = null;
      target.tvAddress = null;
      target.imgLoc = null;
      target.ll_qingjia_liyou = null;
      target.ll_dizhi = null;
      target.tv_qingjia_liyou = null;
      target.mTv_state = null;
      target.mtv_method = null;
      target.mKcxyZiyuanList = null;
      target.mLv_relook = null;
      target.mKcxqZiyuanLayout = null;
      target.mLl_reLook = null;
      target.tvHaizi = null;
      target.tvClassType = null;
      target.mTvTeacher = null;
      target.listFour01 = null;
      target.listFour02 = null;
      target.listFour03 = null;
      target.listFour04 = null;
      target.llIv04 = null;
      target.ivThree01 = null;
      target.ivThree02 = null;
      target.ivThree03 = null;
      target.llIv03 = null;
      target.ivTwo01 = null;
      target.ivTwo02 = null;
      target.llIv02 = null;
      target.ivOne01 = null;
      target.llIv01 = null;
      target.llLaoshiList = null;

      // Removing the listeners drops the anonymous classes that hold the target, so the views no
      // longer reference the activity.
      btnPingjiaView.setOnClickListener(null);
      btnPingjiaView = null;
      tvOrderNumView.setOnClickListener(null);
      tvOrderNumView = null;
      llDizhiView.setOnClickListener(null);
      llDizhiView = null;
      llLaoshiListView.setOnClickListener(null);
      llLaoshiListView = null;

      // Clearing the target last makes any later unbind call hit the guard above.
      this.target = null;
    }
  }
}
