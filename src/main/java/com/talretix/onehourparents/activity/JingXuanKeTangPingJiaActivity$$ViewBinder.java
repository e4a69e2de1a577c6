/*
 * Wires the rating activity's views and click handling through Butterknife. bind returns an
 * InnerUnbinder whose constructor looks up each required view in source, stores it in the matching
 * field of target, and routes nine clickable views to target.onClick. The unbinder keeps its own
 * reference to each clickable view so that unbind can later null every target field, detach each
 * click listener and drop those references. Construction must come after the layout is in place,
 * since every lookup is required, and unbind may run only once per unbinder.
 */
package com.talretix.onehourparents.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

/**
 * Binding entry point; the type bound lets it serve the activity or any subclass of it.
 */
public class JingXuanKeTangPingJiaActivity$$ViewBinder<T extends JingXuanKeTangPingJiaActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, so every bind performs its own lookups and listener
    // registrations.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; target becomes null once
   * unbind has run, which is how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends JingXuanKeTangPingJiaActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; each of these fields is
     * set once, in the constructor.
     */
    private View view2131559100;

    private View view2131559101;

    private View view2131559102;

    private View view2131559103;

    private View view2131559104;

    private View view2131559105;

    private View view2131559554;

    private View view2131561956;

    private View view2131559768;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener; the reference is copied into
      // its own field before the variable is overwritten by the next lookup.
      View view;
      // findRequiredViewAsType throws, naming the field, when the view is missing or of another
      // type, so a layout that drops one of these ids fails at bind time rather than later.
      target.tvPingfen = finder.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tvPingfen'", TextView.class);
      target.tvPingjiaRenshu = finder.findRequiredViewAsType(source, R.id.tv_pingjia_renshu, "field 'tvPingjiaRenshu'", TextView.class);
      target.ratingMiaoshu = finder.findRequiredViewAsType(source, R.id.rating_miaoshu, "field 'ratingMiaoshu'", RatingBar.class);
      target.ratingTaidu = finder.findRequiredViewAsType(source, R.id.rating_taidu, "field 'ratingTaidu'", RatingBar.class);
      target.ratingSudu = finder.findRequiredViewAsType(source, R.id.rating_sudu, "field 'ratingSudu'", RatingBar.class);
      // The description string only feeds the error message if the lookup fails; it names both the
      // field and the handler that depend on this view.
      view = finder.findRequiredView(source, R.id.tv_quanbu, "field 'tvQuanbu' and method 'onClick'");
      target.tvQuanbu = finder.castView(view, R.id.tv_quanbu, "field 'tvQuanbu'");
      view2131559100 = view;
      // Butterknife's debouncing listener passes a click to doClick only when it is not a repeat
      // arriving before the previous click was handled; every handler here funnels into the
      // activity's single onClick, which dispatches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target here is the constructor parameter captured by the anonymous class, not
          // this.target, so clearing the field in unbind does not affect it; only detaching the
          // listener does.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_haoping, "field 'tvHaoping' and method 'onClick'");
      target.tvHaoping = finder.castView(view, R.id.tv_haoping, "field 'tvHaoping'");
      view2131559101 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_zhongping, "field 'tvZhongping' and method 'onClick'");
      target.tvZhongping = finder.castView(view, R.id.tv_zhongping, "field 'tvZhongping'");
      view2131559102 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_chaping, "field 'tvChaping' and method 'onClick'");
      target.tvChaping = finder.castView(view, R.id.tv_chaping, "field 'tvChaping'");
      view2131559103 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_laoshi_pingjia, "field 'tvLaoshiPingjia' and method 'onClick'");
      target.tvLaoshiPingjia = finder.castView(view, R.id.tv_laoshi_pingjia, "field 'tvLaoshiPingjia'");
      view2131559104 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_ketang_pingjia, "field 'tvKetangPingjia' and method 'onClick'");
      target.tvKetangPingjia = finder.castView(view, R.id.tv_ketang_pingjia, "field 'tvKetangPingjia'");
      view2131559105 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      target.rlCursor = finder.findRequiredViewAsType(source, R.id.rl_cursor, "field 'rlCursor'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01' and method 'onClick'");
      target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
      view2131559554 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02' and method 'onClick'");
      target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
      view2131561956 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llFuwuPingjia = finder.findRequiredViewAsType(source, R.id.ll_fuwu_pingjia, "field 'llFuwuPingjia'", LinearLayout.class);
      target.llPingfen = finder.findRequiredViewAsType(source, R.id.ll_pingfen, "field 'llPingfen'", LinearLayout.class);
      target.llJigouPingjia = finder.findRequiredViewAsType(source, R.id.ll_jigou_pingjia, "field 'llJigouPingjia'", LinearLayout.class);
      // These two are plain Views, so they are stored without a type check or cast.
      target.view01 = finder.findRequiredView(source, R.id.view_01, "field 'view01'");
      target.view02 = finder.findRequiredView(source, R.id.view_02, "field 'view02'");
      // This view gets a listener but no field on the target; its only reference lives in this
      // unbinder.
      view = finder.findRequiredView(source, R.id.rl_fanghui, "method 'onClick'");
      view2131559768 = view;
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
      // A second call finds target already null and fails here instead of dereferencing cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling the target's fields lets the views be collected even if the activity object
      // outlives its layout.
      target.tvPingfen = null;
      target.tvPingjiaRenshu = null;
      target.ratingMiaoshu = null;
      target.ratingTaidu = null;
      target.ratingSudu = null;
      target.tvQuanbu = null;
      target.tvHaoping = null;
      target.tvZhongping = null;
      target.tvChaping = null;
      target.tvLaoshiPingjia = null;
      target.tvKetangPingjia = null;
      target.viewpager = null;
      target.rlCursor = null;
      target.tv01 = null;
      target.tv02 = null;
      target.llFuwuPingjia = null;
      target.llPingfen = null;
      target.llJigouPingjia = null;
      target.view01 = null;
      target.view02 = null;

      // Listeners are removed before the references are dropped; each anonymous listener captures
      // the target, so leaving one attached would keep the activity reachable from its view.
      view2131559100.setOnClickListener(null);
      view2131559100 = null;
      view2131559101.setOnClickListener(null);
      view2131559101 = null;
      view2131559102.setOnClickListener(null);
      view2131559102 = null;
      view2131559103.setOnClickListener(null);
      view2131559103 = null;
      view2131559104.setOnClickListener(null);
      view2131559104 = null;
      view2131559105.setOnClickListener(null);
      view2131559105 = null;
      view2131559554.setOnClickListener(null);
      view2131559554 = null;
      view2131561956.setOnClickListener(null);
      view2131561956 = null;
      view2131559768.setOnClickListener(null);
      view2131559768 = null;

      // Cleared last, so the guard above only trips after a complete unbind.
      this.target = null;
    }
  }
}
