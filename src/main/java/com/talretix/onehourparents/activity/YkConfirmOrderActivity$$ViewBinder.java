/*
 * Wires YkConfirmOrderActivity's eleven annotated view fields, and sends clicks on the
 * child-selection row and the pay row to target.onClick. The constructor looks up every view in
 * source. For the two clickable rows it also keeps the View in a private field so unbind can
 * detach their listeners. unbind nulls every field, removes both listeners and finally nulls
 * target, so a second call throws.
 */
package com.talretix.onehourparents.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class YkConfirmOrderActivity$$ViewBinder<T extends YkConfirmOrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YkConfirmOrderActivity> implements Unbinder {
    protected T target;

    private View view2131559940;

    private View view2131559950;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ykOrderHaiziTv = finder.findRequiredViewAsType(source, R.id.yk_order_haizi_tv, "field 'ykOrderHaiziTv'", TextView.class);
      // The untyped findRequiredView is used here because the same View serves as the field value
      // and as the click source; castView then converts it to the field's type.
      view = finder.findRequiredView(source, R.id.yk_order_haizi_ll, "field 'ykOrderHaiziLl' and method 'onClick'");
      target.ykOrderHaiziLl = finder.castView(view, R.id.yk_order_haizi_ll, "field 'ykOrderHaiziLl'");
      view2131559940 = view;
      // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
      // target.onClick, which tells the rows apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ykOrderCoursenameTv = finder.findRequiredViewAsType(source, R.id.yk_order_coursename_tv, "field 'ykOrderCoursenameTv'", TextView.class);
      target.ykOrderKetangTv = finder.findRequiredViewAsType(source, R.id.yk_order_ketang_tv, "field 'ykOrderKetangTv'", TextView.class);
      target.ykOrderKeciTv = finder.findRequiredViewAsType(source, R.id.yk_order_keci_tv, "field 'ykOrderKeciTv'", TextView.class);
      target.ykOrderRv = finder.findRequiredViewAsType(source, R.id.yk_order_rv, "field 'ykOrderRv'", RecyclerView.class);
      target.ykOrderZongjiaTv = finder.findRequiredViewAsType(source, R.id.yk_order_zongjia_tv, "field 'ykOrderZongjiaTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.ykbm_ll_op, "field 'ykbmLlOp' and method 'onClick'");
      target.ykbmLlOp = finder.castView(view, R.id.ykbm_ll_op, "field 'ykbmLlOp'");
      view2131559950 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ykbmFooter = finder.findRequiredViewAsType(source, R.id.ykbm_footer, "field 'ykbmFooter'", LinearLayout.class);
      target.ykbmZhifuKeci = finder.findRequiredViewAsType(source, R.id.ykbm_zhifu_keci, "field 'ykbmZhifuKeci'", TextView.class);
      target.ykbmZhifuPrice = finder.findRequiredViewAsType(source, R.id.ykbm_zhifu_price, "field 'ykbmZhifuPrice'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ykOrderHaiziTv = null;
      target.ykOrderHaiziLl = null;
      target.ykOrderCoursenameTv = null;
      target.ykOrderKetangTv = null;
      target.ykOrderKeciTv = null;
      target.ykOrderRv = null;
      target.ykOrderZongjiaTv = null;
      target.ykbmLlOp = null;
      target.ykbmFooter = null;
      target.ykbmZhifuKeci = null;
      target.ykbmZhifuPrice = null;

      // Listeners are removed through the stored Views rather than the target's fields, because
      // those fields were just set to null.
      view2131559940.setOnClickListener(null);
      view2131559940 = null;
      view2131559950.setOnClickListener(null);
      view2131559950 = null;

      this.target = null;
    }
  }
}
