/*
 * Implements the Butter Knife view binder for the class search screen. bind returns an
 * InnerUnbinder, and that constructor does all the work: it looks up nine required views in
 * source, stores them in the activity's fields, and puts debouncing click listeners on two more
 * views that forward to target.onClick. unbind undoes this in reverse. It nulls the fields,
 * detaches both listeners, drops the target, and throws if it is called a second time.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;

public class JxSouSuoKeTangActivity$$ViewBinder<T extends JxSouSuoKeTangActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the InnerUnbinder constructor, so the returned object has already
    // done the binding and also keeps what unbind needs to undo it.
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JxSouSuoKeTangActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the view found for R.id.tv_cancel so unbind can detach its listener later.
     */
    private View view2131559144;

    /**
     * Keeps the view found for R.id.ll_main_search for the same reason.
     */
    private View view2131559656;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup finds the id in source and casts it to the given class; the quoted description
      // is what the finder reports if a required view is absent.
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
      target.llHistorySearch = finder.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
      target.tvSearchKetangName = finder.findRequiredViewAsType(source, R.id.tv_search_ketang_name, "field 'tvSearchKetangName'", TextView.class);
      target.rlNoContent = finder.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
      target.tvKetangShuliang = finder.findRequiredViewAsType(source, R.id.tv_ketang_shuliang, "field 'tvKetangShuliang'", TextView.class);
      target.xRecyclerView = finder.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
      target.llKetangListResult = finder.findRequiredViewAsType(source, R.id.ll_ketang_list_result, "field 'llKetangListResult'", LinearLayout.class);
      target.rlKetangList = finder.findRequiredViewAsType(source, R.id.rl_ketang_list, "field 'rlKetangList'", RelativeLayout.class);
      // The two clickable views are fetched as plain View, since only their click is bound, and
      // the local variable is reused for both.
      view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
      view2131559144 = view;
      // DebouncingOnClickListener filters rapid repeat taps, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_main_search, "method 'onClick'");
      view2131559656 = view;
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
      // target is nulled at the end of unbind, so a second call lands here and throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etContent = null;
      target.listview = null;
      target.llHistorySearch = null;
      target.tvSearchKetangName = null;
      target.rlNoContent = null;
      target.tvKetangShuliang = null;
      target.xRecyclerView = null;
      target.llKetangListResult = null;
      target.rlKetangList = null;

      // The listeners capture target, so they are removed before the view references are dropped.
      view2131559144.setOnClickListener(null);
      view2131559144 = null;
      view2131559656.setOnClickListener(null);
      view2131559656 = null;

      this.target = null;
    }
  }
}
