/*
 * Binds views to the FuJinLaoShiActivity fields named in each lookup message. bind builds an
 * InnerUnbinder, whose constructor looks up each view in source, casts it, and stores it in the
 * target's field. The seven views that also take clicks are kept in clickViews and get one
 * listener each, which forwards to target.onClick. unbind sets those fields back to null, removes
 * the listeners, and may run once only.
 */
package com.talretix.onehourparents.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.talretix.onehourparents.R;

/**
 * Binds FuJinLaoShiActivity's @BindView fields and routes its @OnClick views to onClick.
 */
public class FuJinLaoShiActivity$$ViewBinder<T extends FuJinLaoShiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target from construction until unbind and uses a null value to mark the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends FuJinLaoShiActivity> implements Unbinder {
    protected T target;

    /**
     * Size 7 matches the number of views given a click handler below; every slot is filled before
     * the listener loop, which dereferences each one.
     */
    private final View[] clickViews = new View[7];

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with the given description if the id is absent or the view
      // has a different type, so a layout change shows up at bind time.
      target.tvSousuo = finder.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
      // Views with a click handler are looked up once and then cast, because the same View object
      // is also kept in clickViews.
      View view = finder.findRequiredView(source, R.id.ll_main_search, "field 'llMainSearch' and method 'onClick'");
      target.llMainSearch = (LinearLayout) finder.castView(view, R.id.ll_main_search, "field 'llMainSearch'");
      clickViews[0] = view;
      view = finder.findRequiredView(source, R.id.ll_click, "field 'llClick' and method 'onClick'");
      target.llClick = (LinearLayout) finder.castView(view, R.id.ll_click, "field 'llClick'");
      clickViews[1] = view;
      view = finder.findRequiredView(source, R.id.img_type, "field 'imgType' and method 'onClick'");
      target.imgType = (ImageView) finder.castView(view, R.id.img_type, "field 'imgType'");
      clickViews[2] = view;
      target.tvLaoshiShuliang = finder.findRequiredViewAsType(source, R.id.tv_laoshi_shuliang, "field 'tvLaoshiShuliang'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_dingwei, "field 'ivDingwei' and method 'onClick'");
      target.ivDingwei = (ImageView) finder.castView(view, R.id.iv_dingwei, "field 'ivDingwei'");
      clickViews[3] = view;
      view = finder.findRequiredView(source, R.id.iv_kuai_zhao, "field 'ivKuaiZhao' and method 'onClick'");
      target.ivKuaiZhao = (ImageView) finder.castView(view, R.id.iv_kuai_zhao, "field 'ivKuaiZhao'");
      clickViews[4] = view;
      view = finder.findRequiredView(source, R.id.iv_yueke, "field 'ivYueke' and method 'onClick'");
      target.ivYueke = (ImageView) finder.castView(view, R.id.iv_yueke, "field 'ivYueke'");
      clickViews[5] = view;
      target.tvMiaoshu = finder.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
      target.rlLaoshi = finder.findRequiredViewAsType(source, R.id.rl_laoshi, "field 'rlLaoshi'", RelativeLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.rl_back_base, "field 'rlBackBase' and method 'onClick'");
      target.rlBackBase = (RelativeLayout) finder.castView(view, R.id.rl_back_base, "field 'rlBackBase'");
      clickViews[6] = view;
      target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
      // Each clickable view gets its own DebouncingOnClickListener, so a quick double tap does not
      // call onClick twice; the view passed on lets onClick tell the views apart.
      for (View clickView : clickViews) {
        clickView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvSousuo = null;
      target.llMainSearch = null;
      target.llClick = null;
      target.imgType = null;
      target.tvLaoshiShuliang = null;
      target.ivDingwei = null;
      target.ivKuaiZhao = null;
      target.ivYueke = null;
      target.tvMiaoshu = null;
      target.rlLaoshi = null;
      target.viewPager = null;
      target.rlBackBase = null;
      target.mapView = null;

      // Removing the listeners drops their reference to the target, so the views no longer keep
      // the activity reachable.
      for (int i = 0; i < clickViews.length; i++) {
        clickViews[i].setOnClickListener(null);
        clickViews[i] = null;
      }
      // Clearing target makes any later unbind call fail the check above.
      this.target = null;
    }
  }
}
