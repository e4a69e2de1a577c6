/*
 * Binds the fragment's views from its inflated layout into the target's fields and wires four
 * filter layouts to the target's onClick. It returns an Unbinder that undoes both steps later.
 * bind does no lookups of its own: the InnerUnbinder constructor finds and assigns every view at
 * once, so all ids must be present in source when bind runs. The unbinder keeps the target and the
 * four clickable views so that unbind can null the fields and detach the listeners. Each bind
 * allows one unbind; a second call throws.
 */
package com.talretix.onehourparents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class XueXiZiYuanFragment$$ViewBinder<T extends XueXiZiYuanFragment> implements ViewBinder<T> {

  /**
   * The generic bound lets subclasses of the fragment reuse this binder, and the returned object
   * is the only handle for clearing the bindings later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends XueXiZiYuanFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null here as a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the zy_laiyuan_layout view; the next
     * three fields do the same for the xueke, leixing and biaoqian layouts.
     */
    private View view2131562051;

    private View view2131562054;

    private View view2131562057;

    private View view2131562060;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mZyLaiyuanText = finder.findRequiredViewAsType(source, R.id.zy_laiyuan_text, "field 'mZyLaiyuanText'", TextView.class);
      target.mZyLaiyuanArrow = finder.findRequiredViewAsType(source, R.id.zy_laiyuan_arrow, "field 'mZyLaiyuanArrow'", ImageView.class);
      // findRequiredView is used instead of the typed lookup because this one view is both cast
      // into a field and given a listener; the description string names both uses for the error
      // message thrown when the id is missing.
      View view = finder.findRequiredView(source, R.id.zy_laiyuan_layout, "field 'mZyLaiyuanLayout' and method 'onClick'");
      target.mZyLaiyuanLayout = finder.castView(view, R.id.zy_laiyuan_layout, "field 'mZyLaiyuanLayout'");
      view2131562051 = view;
      // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
      // reach onClick once. All four layouts forward to the same target.onClick, which tells them
      // apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mZyXuekeText = finder.findRequiredViewAsType(source, R.id.zy_xueke_text, "field 'mZyXuekeText'", TextView.class);
      target.mZyXuekeArrow = finder.findRequiredViewAsType(source, R.id.zy_xueke_arrow, "field 'mZyXuekeArrow'", ImageView.class);
      view = finder.findRequiredView(source, R.id.zy_xueke_layout, "field 'mZyXuekeLayout' and method 'onClick'");
      target.mZyXuekeLayout = finder.castView(view, R.id.zy_xueke_layout, "field 'mZyXuekeLayout'");
      view2131562054 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mZyLeixingText = finder.findRequiredViewAsType(source, R.id.zy_leixing_text, "field 'mZyLeixingText'", TextView.class);
      target.mZyLeixingArrow = finder.findRequiredViewAsType(source, R.id.zy_leixing_arrow, "field 'mZyLeixingArrow'", ImageView.class);
      view = finder.findRequiredView(source, R.id.zy_leixing_layout, "field 'mZyLeixingLayout' and method 'onClick'");
      target.mZyLeixingLayout = finder.castView(view, R.id.zy_leixing_layout, "field 'mZyLeixingLayout'");
      view2131562057 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mZyBiaoqianText = finder.findRequiredViewAsType(source, R.id.zy_biaoqian_text, "field 'mZyBiaoqianText'", TextView.class);
      target.mZyBiaoqianArrow = finder.findRequiredViewAsType(source, R.id.zy_biaoqian_arrow, "field 'mZyBiaoqianArrow'", ImageView.class);
      view = finder.findRequiredView(source, R.id.zy_biaoqian_layout, "field 'mZyBiaoqianLayout' and method 'onClick'");
      target.mZyBiaoqianLayout = finder.castView(view, R.id.zy_biaoqian_layout, "field 'mZyBiaoqianLayout'");
      view2131562060 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The remaining views are bound as fields only and get no listeners.
      target.mLlSxContainer = finder.findRequiredViewAsType(source, R.id.ll_sx_container, "field 'mLlSxContainer'", LinearLayout.class);
      target.mXxzyRecyclerview = finder.findRequiredViewAsType(source, R.id.xxzy_recyclerview, "field 'mXxzyRecyclerview'", XRecyclerView.class);
      target.emptyView = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
      target.ptrZiYuan = finder.findRequiredViewAsType(source, R.id.ptr_ziyuan, "field 'ptrZiYuan'", PtrFrameLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, because the stored views below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field means the fragment holds no view references once its view is
      // gone.
      target.mZyLaiyuanText = null;
      target.mZyLaiyuanArrow = null;
      target.mZyLaiyuanLayout = null;
      target.mZyXuekeText = null;
      target.mZyXuekeArrow = null;
      target.mZyXuekeLayout = null;
      target.mZyLeixingText = null;
      target.mZyLeixingArrow = null;
      target.mZyLeixingLayout = null;
      target.mZyBiaoqianText = null;
      target.mZyBiaoqianArrow = null;
      target.mZyBiaoqianLayout = null;
      target.mLlSxContainer = null;
      target.mXxzyRecyclerview = null;
      target.emptyView = null;
      target.ptrZiYuan = null;

      // The anonymous listeners capture target, so they are detached before the view references
      // are dropped; otherwise a view could still reach the fragment.
      view2131562051.setOnClickListener(null);
      view2131562051 = null;
      view2131562054.setOnClickListener(null);
      view2131562054 = null;
      view2131562057.setOnClickListener(null);
      view2131562057 = null;
      view2131562060.setOnClickListener(null);
      view2131562060 = null;

      // Clearing target last is what makes a later unbind call fail the guard above.
      this.target = null;
    }
  }
}
