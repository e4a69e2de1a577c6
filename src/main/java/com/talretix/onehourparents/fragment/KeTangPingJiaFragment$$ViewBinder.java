/*
 * Binds the review fragment's annotated view fields and click handlers. bind returns an
 * InnerUnbinder whose constructor finds each required view in source, casts it and stores it on
 * the target, and gives the five clickable views listeners that forward to target.onClick. The
 * unbinder keeps the target and those five views so that unbind can null every bound field and
 * detach the listeners. unbind may run only once, because a second call finds target already null
 * and throws.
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
import com.talretix.onehourparents.xlistviews.XListView;

public class KeTangPingJiaFragment$$ViewBinder<T extends com.talretix.onehourparents.fragment.KeTangPingJiaFragment> implements butterknife.internal.ViewBinder<T> {
  /**
   * The binder holds no state; everything needed to undo this bind lives in the returned
   * InnerUnbinder.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talretix.onehourparents.fragment.KeTangPingJiaFragment> implements Unbinder {
    /**
     * Set once in the constructor and cleared at the end of unbind; a null value marks this
     * unbinder as already used.
     */
    protected T target;

    /**
     * Only the views that get a click listener are kept here, so that unbind can detach their
     * listeners; plain bound views need no reference of their own.
     */
    private View view2131560039;

    private View view2131559100;

    private View view2131559101;

    private View view2131559102;

    private View view2131559103;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws rather than returning null when the id is missing or has the
      // wrong type, and the description string names the field in that error.
      target.ivTouxiang = finder.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
      target.tvMingzi = finder.findRequiredViewAsType(source, R.id.tv_mingzi, "field 'tvMingzi'", TextView.class);
      target.tvXuekeAddr = finder.findRequiredViewAsType(source, R.id.tv_xueke_addr, "field 'tvXuekeAddr'", TextView.class);
      // Views that are both a field and a click target are found first and cast separately, so the
      // same View can be stored for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.rl_arrow_more, "field 'rlArrowMore' and method 'onClick'");
      target.rlArrowMore = (RelativeLayout) finder.castView(view, R.id.rl_arrow_more, "field 'rlArrowMore'");
      view2131560039 = view;
      // ButterKnife's debouncing listener passes the click on to the fragment's onClick, whose
      // switch on the view id picks the action.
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
      // The four filter tabs are wired the same way as the arrow row, and all of them share the
      // single onClick handler.
      view = finder.findRequiredView(source, R.id.tv_quanbu, "field 'tvQuanbu' and method 'onClick'");
      target.tvQuanbu = (TextView) finder.castView(view, R.id.tv_quanbu, "field 'tvQuanbu'");
      view2131559100 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_haoping, "field 'tvHaoping' and method 'onClick'");
      target.tvHaoping = (TextView) finder.castView(view, R.id.tv_haoping, "field 'tvHaoping'");
      view2131559101 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_zhongping, "field 'tvZhongping' and method 'onClick'");
      target.tvZhongping = (TextView) finder.castView(view, R.id.tv_zhongping, "field 'tvZhongping'");
      view2131559102 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_chaping, "field 'tvChaping' and method 'onClick'");
      target.tvChaping = (TextView) finder.castView(view, R.id.tv_chaping, "field 'tvChaping'");
      view2131559103 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The list view and the arrow icon need no click handling, so they are bound as fields only.
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
      target.iv_point = finder.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise null already-cleared fields and call
      // setOnClickListener on null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields releases the fragment's references to the view tree; any fragment code
      // that runs after this sees null views.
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

      // Removing each listener drops the anonymous listener's hold on target before the stored
      // view reference is cleared.
      view2131560039.setOnClickListener(null);
      view2131560039 = null;
      view2131559100.setOnClickListener(null);
      view2131559100 = null;
      view2131559101.setOnClickListener(null);
      view2131559101 = null;
      view2131559102.setOnClickListener(null);
      view2131559102 = null;
      view2131559103.setOnClickListener(null);
      view2131559103 = null;

      // Clearing target last makes a later unbind call hit the guard at the top.
      this.target = null;
    }
  }
}
