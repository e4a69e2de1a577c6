/*
 * Connects KeChengPingJiaActivity's view fields to the views of its layout and sends clicks on
 * five of those views to the activity's onClick. bind creates an InnerUnbinder, whose constructor
 * does every lookup at once. The unbinder keeps the five clickable views so that unbind can later
 * detach their listeners and clear every field it set. Each InnerUnbinder serves one bind followed
 * by one unbind.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

/**
 * Holds no state of its own; each bind call returns a new InnerUnbinder that owns that binding.
 */
public class KeChengPingJiaActivity$$ViewBinder<T extends KeChengPingJiaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * target is set in the constructor and set back to null by unbind, which is how a second unbind
   * is detected.
   */
  protected static class InnerUnbinder<T extends KeChengPingJiaActivity> implements Unbinder {
    protected T target;

    /**
     * These five views are kept only so unbind can remove their click listeners; the target's own
     * fields for them are cleared separately.
     */
    private View btnPingjiaView;

    private View ivCameraView;

    private View llHaopingView;

    private View llZhongpingView;

    private View llChapingView;

    /**
     * The findRequired* calls fail with an exception naming the field when an id is absent or has
     * the wrong type. A layout change that drops or retypes one of these ids therefore breaks here
     * at bind time, not later through a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvKcpj = finder.findRequiredViewAsType(source, R.id.tv_kcpj, "field 'tvKcpj'", TextView.class);
      target.rating_miaoshu = finder.findRequiredViewAsType(source, R.id.rating_miaoshu, "field 'rating_miaoshu'", RatingBar.class);
      target.tv_miaoshu_scores = finder.findRequiredViewAsType(source, R.id.tv_miaoshu_scores, "field 'tv_miaoshu_scores'", TextView.class);
      target.tvJxtd = finder.findRequiredViewAsType(source, R.id.tv_jxtd, "field 'tvJxtd'", TextView.class);
      target.ratingTaidu = finder.findRequiredViewAsType(source, R.id.rating_taidu, "field 'ratingTaidu'", RatingBar.class);
      target.tvTaiduScores = finder.findRequiredViewAsType(source, R.id.tv_taidu_scores, "field 'tvTaiduScores'", TextView.class);
      target.tvXysd = finder.findRequiredViewAsType(source, R.id.tv_xysd, "field 'tvXysd'", TextView.class);
      target.ratingSudu = finder.findRequiredViewAsType(source, R.id.rating_sudu, "field 'ratingSudu'", RatingBar.class);
      target.tvSuduScores = finder.findRequiredViewAsType(source, R.id.tv_sudu_scores, "field 'tvSuduScores'", TextView.class);
      target.llPj = finder.findRequiredViewAsType(source, R.id.ll_pj, "field 'llPj'", LinearLayout.class);
      target.etNeirong = finder.findRequiredViewAsType(source, R.id.et_neirong, "field 'etNeirong'", EditText.class);
      // A view that is both a field and a click source is looked up once and cast for the field.
      // It is also kept untyped for unbind, and the description names the method too, so a lookup
      // error mentions both uses.
      View view = finder.findRequiredView(source, R.id.btn_pingjia, "field 'btnPingjia' and method 'onClick'");
      target.btnPingjia = (Button) finder.castView(view, R.id.btn_pingjia, "field 'btnPingjia'");
      btnPingjiaView = view;
      // DebouncingOnClickListener drops a click that comes too soon after one already handled. It
      // passes the clicked view on, so onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_imageview_list = finder.findRequiredViewAsType(source, R.id.ll_imageview_list, "field 'll_imageview_list'", LinearLayout.class);
      // Same pattern as the submit button: the photo tile and the three grade options all forward
      // to the single onClick.
      view = finder.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onClick'");
      target.iv_camera = (ImageView) finder.castView(view, R.id.iv_camera, "field 'iv_camera'");
      ivCameraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_haoping, "field 'll_haoping' and method 'onClick'");
      target.ll_haoping = (LinearLayout) finder.castView(view, R.id.ll_haoping, "field 'll_haoping'");
      llHaopingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_zhongping, "field 'll_zhongping' and method 'onClick'");
      target.ll_zhongping = (LinearLayout) finder.castView(view, R.id.ll_zhongping, "field 'll_zhongping'");
      llZhongpingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_chaping, "field 'll_chaping' and method 'onClick'");
      target.ll_chaping = (LinearLayout) finder.castView(view, R.id.ll_chaping, "field 'll_chaping'");
      llChapingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.iv_haoping = finder.findRequiredViewAsType(source, R.id.iv_haoping, "field 'iv_haoping'", ImageView.class);
      target.iv_zhongping = finder.findRequiredViewAsType(source, R.id.iv_zhongping, "field 'iv_zhongping'", ImageView.class);
      target.iv_chaping = finder.findRequiredViewAsType(source, R.id.iv_chaping, "field 'iv_chaping'", ImageView.class);
      target.tv_haoping = finder.findRequiredViewAsType(source, R.id.tv_haoping, "field 'tv_haoping'", TextView.class);
      target.tv_zhongping = finder.findRequiredViewAsType(source, R.id.tv_zhongping, "field 'tv_zhongping'", TextView.class);
      target.tv_chaping = finder.findRequiredViewAsType(source, R.id.tv_chaping, "field 'tv_chaping'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag, so a second unbind throws instead of failing on a null
      // view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Once these are null, any later use of these views inside the activity throws
      // NullPointerException.
      target.tvKcpj = null;
      target.rating_miaoshu = null;
      target.tv_miaoshu_scores = null;
      target.tvJxtd = null;
      target.ratingTaidu = null;
      target.tvTaiduScores = null;
      target.tvXysd = null;
      target.ratingSudu = null;
      target.tvSuduScores = null;
      target.llPj = null;
      target.etNeirong = null;
      target.btnPingjia = null;
      target.ll_imageview_list = null;
      target.iv_camera = null;
      target.ll_haoping = null;
      target.ll_zhongping = null;
      target.ll_chaping = null;
      target.iv_haoping = null;
      target.iv_zhongping = null;
      target.iv_chaping = null;
      target.tv_haoping = null;
      target.tv_zhongping = null;
      target.tv_chaping = null;

      // Listeners are removed before the references are dropped, because after this the unbinder
      // has no other way to reach the clickable views.
      btnPingjiaView.setOnClickListener(null);
      btnPingjiaView = null;
      ivCameraView.setOnClickListener(null);
      ivCameraView = null;
      llHaopingView.setOnClickListener(null);
      llHaopingView = null;
      llZhongpingView.setOnClickListener(null);
      llZhongpingView = null;
      llChapingView.setOnClickListener(null);
      llChapingView = null;

      this.target = null;
    }
  }
}
