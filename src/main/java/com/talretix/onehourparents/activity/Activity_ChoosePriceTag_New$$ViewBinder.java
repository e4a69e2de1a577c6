/*
 * Looks up every view the price-choice screen needs from the given source, stores each one into
 * the screen's fields, and wires the back area and the right-hand button to the screen's finishd
 * and sure methods through debounced click listeners. bind creates an InnerUnbinder, whose
 * constructor does all lookups at once. unbind reverses that work: it nulls every field and
 * detaches both listeners. It works only once, because it clears its target reference at the end.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

public class Activity_ChoosePriceTag_New$$ViewBinder<T extends Activity_ChoosePriceTag_New> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups run eagerly inside the unbinder's constructor, so a missing or wrongly
    // typed required view fails here, at bind time, and not later on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Activity_ChoosePriceTag_New> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-area view that got a listener, so unbind can remove that listener without
     * looking the view up again.
     */
    private View view2131558965;

    /**
     * Keeps the right-hand button for the same reason, so its click listener can be detached in
     * unbind.
     */
    private View view2131558658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from the source or the view has another
      // type; the quoted description is only used to name the field in that error.
      target.tv_shiyuan = finder.findRequiredViewAsType(source, R.id.tv_shiyuan, "field 'tv_shiyuan'", TextView.class);
      target.im_seb1 = finder.findRequiredViewAsType(source, R.id.im_seb1, "field 'im_seb1'", ImageView.class);
      target.rl_shiyuan = finder.findRequiredViewAsType(source, R.id.rl_shiyuan, "field 'rl_shiyuan'", RelativeLayout.class);
      target.tv_ershi = finder.findRequiredViewAsType(source, R.id.tv_ershi, "field 'tv_ershi'", TextView.class);
      target.im_seb2 = finder.findRequiredViewAsType(source, R.id.im_seb2, "field 'im_seb2'", ImageView.class);
      target.rl_ershiyuan = finder.findRequiredViewAsType(source, R.id.rl_ershiyuan, "field 'rl_ershiyuan'", RelativeLayout.class);
      target.tv_wushi = finder.findRequiredViewAsType(source, R.id.tv_wushi, "field 'tv_wushi'", TextView.class);
      target.im_seb3 = finder.findRequiredViewAsType(source, R.id.im_seb3, "field 'im_seb3'", ImageView.class);
      target.rl_wushiyuan = finder.findRequiredViewAsType(source, R.id.rl_wushiyuan, "field 'rl_wushiyuan'", RelativeLayout.class);
      target.tv_yibai = finder.findRequiredViewAsType(source, R.id.tv_yibai, "field 'tv_yibai'", TextView.class);
      target.im_seb4 = finder.findRequiredViewAsType(source, R.id.im_seb4, "field 'im_seb4'", ImageView.class);
      target.rl_yibaiyuan = finder.findRequiredViewAsType(source, R.id.rl_yibaiyuan, "field 'rl_yibaiyuan'", RelativeLayout.class);
      target.tv_subname = finder.findRequiredViewAsType(source, R.id.tv_subname, "field 'tv_subname'", TextView.class);
      target.et_money = finder.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
      // One lookup serves both the field and the click method, so the view is found once and then
      // cast for the field.
      View view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'finishd'");
      target.rl_back = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
      view2131558965 = view;
      // The debouncing listener drops a second click that arrives while the first is still being
      // handled, so a double tap does not run finishd twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.finishd();
        }
      });
      target.btn_center = finder.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'sure'");
      target.btn_right = (Button) finder.castView(view, R.id.btn_right, "field 'btn_right'");
      view2131558658 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sure();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run once, so a repeat call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_shiyuan = null;
      target.im_seb1 = null;
      target.rl_shiyuan = null;
      target.tv_ershi = null;
      target.im_seb2 = null;
      target.rl_ershiyuan = null;
      target.tv_wushi = null;
      target.im_seb3 = null;
      target.rl_wushiyuan = null;
      target.tv_yibai = null;
      target.im_seb4 = null;
      target.rl_yibaiyuan = null;
      target.tv_subname = null;
      target.et_money = null;
      target.rl_back = null;
      target.btn_center = null;
      target.btn_right = null;

      // Listeners are removed before the references are dropped, because the anonymous listeners
      // capture the target and would otherwise keep it reachable from the views.
      view2131558965.setOnClickListener(null);
      view2131558965 = null;
      view2131558658.setOnClickListener(null);
      view2131558658 = null;

      this.target = null;
    }
  }
}
