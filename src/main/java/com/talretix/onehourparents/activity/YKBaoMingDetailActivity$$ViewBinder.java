/*
 * Puts the views of YKBaoMingDetailActivity's layout into its fields and hooks the signup button's
 * click to its onClick method, then clears them again. bind hands all work to an InnerUnbinder,
 * whose constructor does every lookup against the given source. Each lookup is a required one, so
 * a missing view id fails during binding rather than later. The unbinder keeps the target and the
 * button view so that unbind can null every field and detach the listener, and a second unbind
 * throws.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.weidianstudent.utils.XCFlowLayout;

public class YKBaoMingDetailActivity$$ViewBinder<T extends YKBaoMingDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YKBaoMingDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the button view so that unbind can still remove its click listener after the target's
     * field has been nulled.
     */
    private View view2131561267;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ykbmJigouName = finder.findRequiredViewAsType(source, R.id.ykbm_jigou_name, "field 'ykbmJigouName'", TextView.class);
      target.ykbmJigouAddress = finder.findRequiredViewAsType(source, R.id.ykbm_jigou_address, "field 'ykbmJigouAddress'", TextView.class);
      target.ykbmDistance = finder.findRequiredViewAsType(source, R.id.ykbm_distance, "field 'ykbmDistance'", TextView.class);
      // The button is looked up once as a plain View, and that one instance serves both the cast
      // into the field and the listener registration.
      view = finder.findRequiredView(source, R.id.ykbm_btn_baoming, "field 'ykbmBtnBaoming' and method 'onClick'");
      target.ykbmBtnBaoming = finder.castView(view, R.id.ykbm_btn_baoming, "field 'ykbmBtnBaoming'");
      view2131561267 = view;
      // The debouncing listener drops rapid repeat clicks before doClick forwards to the
      // activity's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.ykbmBaomingNum = finder.findRequiredViewAsType(source, R.id.ykbm_baoming_num, "field 'ykbmBaomingNum'", TextView.class);
      target.ykbmBaomingFl = finder.findRequiredViewAsType(source, R.id.ykbm_baoming_fl, "field 'ykbmBaomingFl'", XCFlowLayout.class);
      target.mLlImgBm = finder.findRequiredViewAsType(source, R.id.ll_img_bm, "field 'mLlImgBm'", LinearLayout.class);
      target.mLlBmItem = finder.findRequiredViewAsType(source, R.id.ll_bm_item, "field 'mLlBmItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also serves as the cleared flag: it is null only after an earlier unbind, so a
      // repeat call throws instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ykbmJigouName = null;
      target.ykbmJigouAddress = null;
      target.ykbmDistance = null;
      target.ykbmBtnBaoming = null;
      target.ykbmBaomingNum = null;
      target.ykbmBaomingFl = null;
      target.mLlImgBm = null;
      target.mLlBmItem = null;

      view2131561267.setOnClickListener(null);
      view2131561267 = null;

      this.target = null;
    }
  }
}
