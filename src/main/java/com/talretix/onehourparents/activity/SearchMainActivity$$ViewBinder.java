/*
 * Connects a SearchMainActivity to its inflated layout. bind returns an InnerUnbinder whose
 * constructor looks up each required view through the Finder and casts it into the matching
 * activity field. For the eight clickable views it also keeps its own reference and installs a
 * debouncing click listener that forwards to target.onClick. unbind reverses this: it nulls every
 * activity field, detaches the eight listeners and then drops the target, so a second unbind
 * fails.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.AutoNextView;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;

/**
 * Holds no state; each bind call builds a fresh InnerUnbinder, so bindings made by separate calls
 * share nothing.
 */
public class SearchMainActivity$$ViewBinder<T extends com.talretix.onehourparents.activity.SearchMainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding. target is non-null from construction until unbind, and its null value
   * doubles as the already-unbound flag.
   */
  protected static class InnerUnbinder<T extends com.talretix.onehourparents.activity.SearchMainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener set on the cancel-search view; each of the other
     * seven view fields below plays the same role for one clickable view.
     */
    private View view2131559631;

    private View view2131559632;

    private View view2131559644;

    private View view2131559645;

    private View view2131559647;

    private View view2131559643;

    private View view2131559649;

    private View view2131559651;

    /**
     * Each findRequiredView call fails when the id is absent from source, so a layout missing any
     * of these views stops here instead of leaving a null field; the quoted strings only label
     * that failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views are fetched untyped first so the same instance can be cast into the field,
      // stored for unbind and given the listener.
      view = finder.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onClick'");
      target.tvCancelSearch = finder.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'");
      view2131559631 = view;
      // The debouncing wrapper filters rapid repeated clicks before calling doClick, which hands
      // the view to the activity's single onClick switch; every clickable view below is wired the
      // same way.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler are looked up and type-checked in one step, and no reference
      // is kept here because unbind only needs to null the field.
      target.tvSearchType = finder.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_change_search_type, "field 'llChangeSearchType' and method 'onClick'");
      target.llChangeSearchType = finder.castView(view, R.id.ll_change_search_type, "field 'llChangeSearchType'");
      view2131559632 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etSearchContent = finder.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
      target.llTitleBar = finder.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
      target.flowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", AutoNextView.class);
      target.llHistorySearch = finder.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
      target.historySearchListview = finder.findRequiredViewAsType(source, R.id.history_search_listview, "field 'historySearchListview'", ListView.class);
      target.llSearchStart = finder.findRequiredViewAsType(source, R.id.ll_search_start, "field 'llSearchStart'", LinearLayout.class);
      target.llSearchEnd = finder.findRequiredViewAsType(source, R.id.ll_search_end, "field 'llSearchEnd'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.ll_item_mianshouke, "field 'llItemMianshouke' and method 'onClick'");
      target.llItemMianshouke = finder.castView(view, R.id.ll_item_mianshouke, "field 'llItemMianshouke'");
      view2131559644 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item_ketang, "field 'llItemKetang' and method 'onClick'");
      target.llItemKetang = finder.castView(view, R.id.ll_item_ketang, "field 'llItemKetang'");
      view2131559645 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item_teacher, "field 'llItemTeacher' and method 'onClick'");
      target.llItemTeacher = finder.castView(view, R.id.ll_item_teacher, "field 'llItemTeacher'");
      view2131559647 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_popupMenu, "field 'llPopupMenu' and method 'onClick'");
      target.llPopupMenu = finder.castView(view, R.id.ll_popupMenu, "field 'llPopupMenu'");
      view2131559643 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.lsListview = finder.findRequiredViewAsType(source, R.id.ls_listview, "field 'lsListview'", ListView.class);
      target.jgXRecyclerView = finder.findRequiredViewAsType(source, R.id.jgXRecyclerView, "field 'jgXRecyclerView'", XRecyclerView.class);
      target.ykXRecyclerView = finder.findRequiredViewAsType(source, R.id.ykXRecyclerView, "field 'ykXRecyclerView'", XRecyclerView.class);
      target.mskListview = finder.findRequiredViewAsType(source, R.id.msk_listview, "field 'mskListview'", ListView.class);
      view = finder.findRequiredView(source, R.id.ll_item_yingke, "field 'mLlItemYingke' and method 'onClick'");
      target.mLlItemYingke = finder.castView(view, R.id.ll_item_yingke, "field 'mLlItemYingke'");
      view2131559649 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item_tuoguan, "field 'mLlItemTuoguan' and method 'onClick'");
      target.mLlItemTuoguan = finder.castView(view, R.id.ll_item_tuoguan, "field 'mLlItemTuoguan'");
      view2131559651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These three are bound as plain View, so no cast or type check is applied to them.
      target.item_yingke_view = finder.findRequiredView(source, R.id.item_yingke_view, "field 'item_yingke_view'");
      target.item_tuoguan_view = finder.findRequiredView(source, R.id.item_tuoguan_view, "field 'item_tuoguan_view'");
      target.mTgXRecyclerView = finder.findRequiredViewAsType(source, R.id.tgXRecyclerView, "field 'mTgXRecyclerView'", XRecyclerView.class);
      target.mItemTeacherView = finder.findRequiredView(source, R.id.item_teacher_view, "field 'mItemTeacherView'");
    }

    /**
     * Must be called at most once. It nulls the activity's fields first, then removes the
     * listeners from the retained views so those views stop holding anonymous listeners that
     * capture target.
     */
    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call throws rather than repeating the
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCancelSearch = null;
      target.tvSearchType = null;
      target.llChangeSearchType = null;
      target.etSearchContent = null;
      target.llTitleBar = null;
      target.flowLayout = null;
      target.llHistorySearch = null;
      target.historySearchListview = null;
      target.llSearchStart = null;
      target.llSearchEnd = null;
      target.llItemMianshouke = null;
      target.llItemKetang = null;
      target.llItemTeacher = null;
      target.llPopupMenu = null;
      target.lsListview = null;
      target.jgXRecyclerView = null;
      target.ykXRecyclerView = null;
      target.mskListview = null;
      target.mLlItemYingke = null;
      target.mLlItemTuoguan = null;
      target.item_yingke_view = null;
      target.item_tuoguan_view = null;
      target.mTgXRecyclerView = null;
      target.mItemTeacherView = null;

      // Listeners are removed through the stored references, not the activity fields, which were
      // set to null just above.
      view2131559631.setOnClickListener(null);
      view2131559631 = null;
      view2131559632.setOnClickListener(null);
      view2131559632 = null;
      view2131559644.setOnClickListener(null);
      view2131559644 = null;
      view2131559645.setOnClickListener(null);
      view2131559645 = null;
      view2131559647.setOnClickListener(null);
      view2131559647 = null;
      view2131559643.setOnClickListener(null);
      view2131559643 = null;
      view2131559649.setOnClickListener(null);
      view2131559649 = null;
      view2131559651.setOnClickListener(null);
      view2131559651 = null;

      // Clearing target last marks this binder as spent for the check at the top.
      this.target = null;
    }
  }
}
