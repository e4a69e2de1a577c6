/*
 * Looks up each view that ShouYeFragment needs by its resource id, stores it in the fragment's
 * fields, and connects the click listeners of four of those views to the fragment's onClick. bind
 * only creates an InnerUnbinder, and that object's constructor does all the lookups. The unbinder
 * keeps the target and the four clickable views so that unbind can later null the fields and
 * detach the listeners. A second unbind is rejected.
 */
package com.talretix.onehourparents.fragment;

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

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.SyncHorizontalScrollView;

public class ShouYeFragment$$ViewBinder<T extends ShouYeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state that lives between bind and unbind. A null target means the bindings have
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends ShouYeFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the ll_left view so unbind can remove its listener. The next three view fields do the
     * same for iv_sys, ll_main_search and rl_msg, following the assignment order in the
     * constructor.
     */
    private View view2131560277;

    private View view2131561953;

    private View view2131559656;

    private View view2131561417;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error that quotes this description if the layout has no
      // view with this id. The cast then checks that the view type matches the field.
      view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
      target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
      view2131560277 = view;
      // DebouncingOnClickListener ignores a second click that arrives before the first one has
      // been handled, so a double tap runs onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_sys, "field 'ivSys' and method 'onClick'");
      target.ivSys = finder.castView(view, R.id.iv_sys, "field 'ivSys'");
      view2131561953 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call. These views get no
      // listener, so no field keeps them for unbind.
      target.ivMsg = finder.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
      target.llRight = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
      target.tvSousuo = finder.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_main_search, "field 'llMainSearch' and method 'onClick'");
      target.llMainSearch = finder.castView(view, R.id.ll_main_search, "field 'llMainSearch'");
      view2131559656 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llTitleBarShouye = finder.findRequiredViewAsType(source, R.id.ll_title_bar_shouye, "field 'llTitleBarShouye'", LinearLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      target.tvShiQu = finder.findRequiredViewAsType(source, R.id.tv_shi_qu, "field 'tvShiQu'", TextView.class);
      target.unreadMsgNumber = finder.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_msg, "field 'mRlMsg' and method 'onClick'");
      target.mRlMsg = finder.castView(view, R.id.rl_msg, "field 'mRlMsg'");
      view2131561417 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mSyncTablayout = finder.findRequiredViewAsType(source, R.id.sync_tablayout, "field 'mSyncTablayout'", SyncHorizontalScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here instead of nulling fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.llLeft = null;
      target.ivSys = null;
      target.ivMsg = null;
      target.llRight = null;
      target.tvSousuo = null;
      target.llMainSearch = null;
      target.llTitleBarShouye = null;
      target.viewpager = null;
      target.tvShiQu = null;
      target.unreadMsgNumber = null;
      target.mRlMsg = null;
      target.mSyncTablayout = null;

      // Removing the listeners drops the anonymous classes that hold target, so the views no
      // longer keep the fragment reachable.
      view2131560277.setOnClickListener(null);
      view2131560277 = null;
      view2131561953.setOnClickListener(null);
      view2131561953 = null;
      view2131559656.setOnClickListener(null);
      view2131559656 = null;
      view2131561417.setOnClickListener(null);
      view2131561417 = null;

      // Clearing target makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
