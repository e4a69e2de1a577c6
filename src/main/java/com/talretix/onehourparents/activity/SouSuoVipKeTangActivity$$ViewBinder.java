/*
 * Binds the search screen's views to the activity. bind creates an InnerUnbinder that looks up six
 * required views in the source and assigns them to the activity's package-visible fields. It
 * routes clicks on the back container to the activity's onClick through a debouncing listener.
 * unbind reverses this by nulling the fields and detaching that listener, and it may run only
 * once.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;

public class SouSuoVipKeTangActivity$$ViewBinder<T extends SouSuoVipKeTangActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SouSuoVipKeTangActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View rlBackVipView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is what ButterKnife reports if this required view is missing from
      // the layout.
      view = finder.findRequiredView(source, R.id.rl_back_vip, "field 'rlBackVip' and method 'onClick'");
      target.rlBackVip = finder.castView(view, R.id.rl_back_vip, "field 'rlBackVip'");
      rlBackVipView = view;
      // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so
      // a double tap finishes the activity only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.etSousuo = finder.findRequiredViewAsType(source, R.id.et_sousuo, "field 'etSousuo'", EditText.class);
      target.rlSsTitleBar = finder.findRequiredViewAsType(source, R.id.rl_ss_title_bar, "field 'rlSsTitleBar'", RelativeLayout.class);
      target.tvSearchKetangName = finder.findRequiredViewAsType(source, R.id.tv_search_ketang_name, "field 'tvSearchKetangName'", TextView.class);
      target.rlNoContent = finder.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
      target.xRecyclerView = finder.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlBackVip = null;
      target.etSousuo = null;
      target.rlSsTitleBar = null;
      target.tvSearchKetangName = null;
      target.rlNoContent = null;
      target.xRecyclerView = null;

      rlBackVipView.setOnClickListener(null);
      rlBackVipView = null;

      this.target = null;
    }
  }
}
