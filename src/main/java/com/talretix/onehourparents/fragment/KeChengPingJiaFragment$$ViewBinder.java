/*
 * Binds a KeChengPingJiaFragment's view fields to the views found under a source object, and sends
 * clicks on five of them to the fragment's onClick. bind creates an InnerUnbinder, and its
 * constructor does every lookup and listener assignment at once. The returned Unbinder is the only
 * handle that can later clear the target's fields and detach those listeners. Each required lookup
 * fails when its id is absent, so the layout must contain every id listed. unbind works once; a
 * second call throws.
 */
package com.talretix.onehourparents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xlistviews.XListView;

public class KeChengPingJiaFragment$$ViewBinder<T extends KeChengPingJiaFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call does all lookups eagerly in the new InnerUnbinder's constructor; nothing is cached
    // between calls.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KeChengPingJiaFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, and that null is what marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here, apart from the target's fields, so unbind can still
     * detach their listeners after it has nulled those fields.
     */
    private View rlArrowMoreView;

    private View tvQuanbuView;

    private View tvHaopingView;

    private View tvZhongpingView;

    private View tvChapingView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description goes into the error raised when the id is missing or the view has
      // another type, naming the field that failed.
      target.ivTouxiang = finder.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
      target.tvMingzi = finder.findRequiredViewAsType(source, R.id.tv_mingzi, "field 'tvMingzi'", TextView.class);
      target.tvXuekeAddr = finder.findRequiredViewAsType(source, R.id.tv_xueke_addr, "field 'tvXuekeAddr'", TextView.class);
      // Clickable views are first found as plain View so the same instance can be cast into the
      // field, kept for unbind and given its listener.
      view = finder.findRequiredView(source, R.id.rl_arrow_more, "field 'rlArrowMore' and method 'onClick'");
      target.rlArrowMore = finder.castView(view, R.id.rl_arrow_more, "field 'rlArrowMore'");
      rlArrowMoreView = view;
      // The debouncing listener drops further clicks that arrive before it re-enables itself, so a
      // quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvPingfen = finder.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tvPingfen'", TextView.class);
      target.ratingMiaoshu = finder.findRequiredViewAsType(source, R.id.rating_miaoshu, "field 'ratingMiaoshu'", RatingBar.class);
      target.ratingTaidu = finder.findRequiredViewAsType(source, R.id.rating_taidu, "field 'ratingTaidu'", RatingBar.class);
      target.ratingSudu = finder.findRequiredViewAsType(source, R.id.rating_sudu, "field 'ratingSudu'", RatingBar.class);
      target.llPingfen = finder.findRequiredViewAsType(source, R.id.ll_pingfen, "field 'llPingfen'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_quanbu, "field 'tvQuanbu' and method 'onClick'");
      target.tvQuanbu = finder.castView(view, R.id.tv_quanbu, "field 'tvQuanbu'");
      tvQuanbuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_haoping, "field 'tvHaoping' and method 'onClick'");
      target.tvHaoping = finder.castView(view, R.id.tv_haoping, "field 'tvHaoping'");
      tvHaopingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_zhongping, "field 'tvZhongping' and method 'onClick'");
      target.tvZhongping = finder.castView(view, R.id.tv_zhongping, "field 'tvZhongping'");
      tvZhongpingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_chaping, "field 'tvChaping' and method 'onClick'");
      target.tvChaping = finder.castView(view, R.id.tv_chaping, "field 'tvChaping'");
      tvChapingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The two last lookups take no listener, so unbind only nulls their fields.
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
      target.iv_point = finder.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this point the fragment must not use any bound field, because every one is null.
      target.ivTouxiang = null;
      target.tvMingzi = null;
      target.tvXuekeAddr = null;
      target.rlArrowMore = null;
      target.tvPingfen = null;
      target.ratingMiaoshu = null;
      target.ratingTaidu = null;
      target.ratingSudu = null;
      target.llPingfen = null;
      target.tvQuanbu = null;
      target.tvHaoping = null;
      target.tvZhongping = null;
      target.tvChaping = null;
      target.listView = null;
      target.iv_point = null;

      // Removing the listeners stops these views from holding the anonymous listeners, which in
      // turn hold the target.
      rlArrowMoreView.setOnClickListener(null);
      rlArrowMoreView = null;
      tvQuanbuView.setOnClickListener(null);
      tvQuanbuView = null;
      tvHaopingView.setOnClickListener(null);
      tvHaopingView = null;
      tvZhongpingView.setOnClickListener(null);
      tvZhongpingView = null;
      tvChapingView.setOnClickListener(null);
      tvChapingView = null;

      this.target = null;
    }
  }
}
